/*
 * Mute button of the controls: each click flips the music stream's mute state, swaps the button
 * image to match and sends a tracking event named after the new state.
 */
package com.cyleren.android.ads.vast;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.widget.ImageView;

final class SoundClickListener implements View.OnClickListener {

    public final void onClick(View view)
    {
        // Toggles mute of the music stream and shows the new state on the button.
        Context context = controller.getContext();
        AudioManager audioManager = (AudioManager) context.getSystemService("audio");
        // The state is read from the stream itself, so a mute set elsewhere is flipped correctly
        // too.
        boolean mute = !audioManager.isStreamMute(AudioManager.STREAM_MUSIC);
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, mute ? AudioManager.ADJUST_MUTE : AudioManager.ADJUST_UNMUTE, 0);
        ((ImageView) view).setImageResource(context.getResources().getIdentifier(mute ? "cyleren_mute" : "cyleren_unmute", "drawable", context.getPackageName()));
        VastMediaController.fireTrackingEvent(controller, mute ? "mute" : "unmute");
    }

    private VastMediaController controller;

    SoundClickListener(VastMediaController controller)
    {
        this.controller = controller;
    }
}
