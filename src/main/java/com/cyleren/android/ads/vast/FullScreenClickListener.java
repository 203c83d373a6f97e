/*
 * Handles taps on the fullscreen button: if a player and a toggle listener are both attached, it
 * asks the listener to toggle the screen, then it shows the controls again.
 */
package com.cyleren.android.ads.vast;

import android.view.View;

final class FullScreenClickListener implements View.OnClickListener {

    public final void onClick(View view)
    {
        if(controller.mediaPlayer != null && controller.fullScreenToggleListener != null)
            controller.fullScreenToggleListener.ToggleScreen();
        // The same 10-hour timeout used by show().
        controller.show(36000000);
    }

    private VastMediaController controller;

    FullScreenClickListener(VastMediaController controller)
    {
        this.controller = controller;
    }
}
