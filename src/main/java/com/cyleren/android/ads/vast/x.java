package com.cyleren.android.ads.vast;

import android.view.MotionEvent;
import android.view.View;

final class x implements android.view.View.OnTouchListener {

    public final boolean onTouch(View view, MotionEvent event)
    {
        // Not consumed, so the seek bar's own drag (t) takes the touch.
        return false;
    }

    x(VastMediaController paramCyleRenMediaController)
    {
    }
}
