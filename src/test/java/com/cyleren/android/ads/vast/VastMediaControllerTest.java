/*
 * Robolectric tests of VastMediaController against a fake player: showing attaches the controls to
 * the anchor and follows playback until the timeout, keys toggle playback and hide, and the seek
 * bar, full-screen and sound buttons act on the player, the listener and the audio stream. Time is
 * advanced by idling the main looper, where the controls' handler runs.
 */
package com.cyleren.android.ads.vast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;

import gt.app.cutpaste.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VastMediaControllerTest {

	/** The caller's player: 2 minutes long, at 30 s. */
	static class Player implements MediaController.MediaPlayerControl {
		int position = 30000;
		/**
		 * Counts start and pause calls, so a test sees how many toggles happened.
		 */
		int toggles;
		boolean playing;

		public void start() {
			playing = true;
			toggles++;
		}

		public void pause() {
			playing = false;
			toggles++;
		}

		public int getDuration() {
			return 120000;
		}

		public int getCurrentPosition() {
			return position;
		}

		public void seekTo(int position) {
			this.position = position;
		}

		public boolean isPlaying() {
			return playing;
		}

		public int getBufferPercentage() {
			// Half buffered, which the bar shows as secondary progress 500 of 1000.
			return 50;
		}

		public boolean canPause() {
			return true;
		}

		public boolean canSeekBackward() {
			return true;
		}

		public boolean canSeekForward() {
			return true;
		}

		public int getAudioSessionId() {
			return 0;
		}
	}

	private Activity activity;
	private FrameLayout anchor;
	private VastMediaController controller;
	private Player player = new Player();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		anchor = new FrameLayout(activity);
		activity.setContentView(anchor);
		controller = new VastMediaController(activity);
		controller.setAnchorView(anchor);
		controller.setMediaPlayer(player);
	}

	private String text(int id) {
		return ((TextView) controller.findViewById(id)).getText().toString();
	}

	/**
	 * Sends a down, the same down as a repeat (count 1) and an up, so a press that toggled twice
	 * would show in the toggle count.
	 */
	private void press(int keyCode) {
		controller.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		controller.dispatchKeyEvent(KeyEvent.changeTimeRepeat(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode), 0, 1));
		controller.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	@Test
	public void showFollowsThePlayerUntilTheTimeout() {
		player.start();
		controller.show(5000);
		assertSame(anchor, controller.getParent());
		SeekBar bar = (SeekBar) controller.findViewById(R.id.mediacontroller_progress);
		// 30000 of 120000 ms is a quarter of the 0..1000 bar.
		assertEquals(250, bar.getProgress());
		assertEquals(500, bar.getSecondaryProgress());
		assertEquals("00:30", text(R.id.time_current));
		assertEquals("02:00", text(R.id.time));

		player.position = 60000;
		// While playing, the refresh comes back after 1000 - 30000 % 1000 = 1000 ms and reads the
		// new position 60000, half the bar.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(500, bar.getProgress());
		assertEquals("01:00", text(R.id.time_current));

		// Five seconds after show(5000), the timeout hides the controls and takes them off the
		// anchor.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertFalse(controller.isShowing());
		assertNull(controller.getParent());
	}

	@Test
	public void keysToggleOncePerPressAndHide() {
		controller.show();
		press(85);
		press(79);
		press(62);
		// Three keys, each pressed with a repeat, toggle three times, so the paused player ends up
		// playing.
		assertEquals(3, player.toggles);
		assertTrue(player.isPlaying());
		// Each of the next two keys hides the controls, the second after a new show().
		press(4);
		assertFalse(controller.isShowing());
		controller.show();
		press(82);
		assertFalse(controller.isShowing());
	}

	@Test
	public void controlsActOnPlayerScreenAndSound() {
		final boolean[] toggled = { false };
		controller.setFullScreenToggleListener(new VastMediaController.FullScreenToggleListener() {
			public void ToggleScreen() {
				toggled[0] = true;
			}
		});
		// The full-screen button reaches the listener even before show().
		controller.findViewById(R.id.fullscreen).performClick();
		assertTrue(toggled[0]);

		controller.show();
		SeekBar bar = (SeekBar) controller.findViewById(R.id.mediacontroller_progress);
		// An arrow key steps the bar by its default key step, 1000 / 20 = 50, as a user change:
		// 250 becomes 300, so the player seeks to 36000 ms, shown as 00:36.
		bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		assertEquals(120000 * bar.getProgress() / 1000, player.position);
		assertEquals("00:36", text(R.id.time_current));

		AudioManager audio = (AudioManager) activity.getSystemService("audio");
		ImageView sound = (ImageView) controller.findViewById(R.id.iv_sound_button);
		// Two clicks mute and then unmute the music stream, and the button's image follows,
		// checked by resource id.
		sound.performClick();
		assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
		assertEquals(R.drawable.cyleren_mute, shadowOf(sound.getDrawable()).getCreatedFromResId());
		sound.performClick();
		assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
		assertEquals(R.drawable.cyleren_unmute, shadowOf(sound.getDrawable()).getCreatedFromResId());
	}
}
