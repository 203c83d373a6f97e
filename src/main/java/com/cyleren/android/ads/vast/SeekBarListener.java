/*
 * Ties the seek bar to the player: a drag holds the controls up and pauses the progress refresh,
 * each move made by the user seeks, and release restarts the refresh.
 */
package com.cyleren.android.ads.vast;

import android.widget.SeekBar;

final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final void onStartTrackingTouch(SeekBar seekBar)
    {
        controller.show(36000000);
        controller.dragging = true;
        // Without this, a pending refresh would move the thumb under the finger.
        controller.handler.removeMessages(2);
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // The bar runs 0..1000, so the time sought is that share of the duration.
        if(fromUser)
        {
            // Long math keeps duration times progress from overflowing an int; 120000 ms at 250
            // gives 30000.
            int position = (int)(((long)controller.mediaPlayer.getDuration() * progress) / 1000L);
            controller.mediaPlayer.seekTo(position);
            if(controller.currentTimeView != null)
                controller.currentTimeView.setText(VastMediaController.formatTime(controller, position));
        }
    }

    public final void onStopTrackingTouch(SeekBar seekBar)
    {
        controller.dragging = false;
        controller.updateProgress();
        controller.updatePausePlay();
        controller.handler.sendEmptyMessage(2);
    }

    private VastMediaController controller;

    SeekBarListener(VastMediaController controller)
    {
        this.controller = controller;
    }
}
