package com.cyleren.android.ads.vast;

import android.view.MotionEvent;
import android.view.View;

final class ProgressTouchListener implements View.OnTouchListener {

    public final boolean onTouch(View view, MotionEvent event)
    {
        // Not consumed, so the seek bar's own drag (SeekBarListener) takes the touch.
        return false;
    }

    /**
     * Takes the controller but keeps no reference, so the listener holds no state.
     */
    ProgressTouchListener(VastMediaController controller)
    {
    }
}
