package com.cyleren.android.ads.vast;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Bound to the main looper, so hide() and updateProgress() run on the UI thread whichever thread
 * sends the message.
 */
final class ControllerHandler extends Handler {

    public final void handleMessage(Message message)
    {
        // Message 1 is show()'s timeout. Message 2 refreshes the progress and, while the controls
        // show a playing video that is not being dragged, comes again at the next whole second.
        if(message.what == 1)
            controller.hide();
        else if(message.what == 2)
        {
            int position = controller.updateProgress();
            // The delay lands the next refresh on a whole second of playback: at position 4300 it
            // waits 700 ms.
            if(controller.showing && !controller.dragging && controller.mediaPlayer != null && controller.mediaPlayer.isPlaying())
                sendMessageDelayed(obtainMessage(2), 1000 - position % 1000);
        }
    }

    private VastMediaController controller;

    ControllerHandler(VastMediaController controller)
    {
        super(Looper.getMainLooper());
        this.controller = controller;
    }
}
