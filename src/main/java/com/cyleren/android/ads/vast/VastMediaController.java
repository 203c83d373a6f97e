/*
 * A bottom-docked playback bar for VAST video that adds itself to an anchor ViewGroup.
 * setAnchorView inflates the controls layout and wires its buttons and seek bar to listener
 * objects in this package, which call back into the package-private fields and static helpers
 * here. setMediaPlayer supplies the player that the controls drive. show adds the view to the
 * anchor, refreshes progress and posts handler message 2 at once and message 1 after the timeout;
 * hide removes the view again. Touch, trackball and key input all call show, so the anchor must be
 * set before any of them has a visible effect.
 */
package com.cyleren.android.ads.vast;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyleren.android.ads.common.vast.controller.VastAdController;
import com.cyleren.android.ads.network.ConnectionManager;

import java.util.Formatter;
import java.util.Locale;

public class VastMediaController extends FrameLayout {
	/**
	 * Called by the fullscreen button's listener, and only while a media player is attached.
	 */
	public interface FullScreenToggleListener {
		public void ToggleScreen();
	}

	public ImageButton mFullscreenButton;
	public View.OnClickListener mFullscreenListener;
	/**
	 * The player the controls drive. While it is null, updateProgress returns 0, pause and resume
	 * do nothing, and dispatchKeyEvent consumes every key.
	 */
	MediaController.MediaPlayerControl mediaPlayer;
	TextView endTimeView;
	FullScreenToggleListener fullScreenToggleListener;
	/**
	 * While true, updateProgress leaves the bar and the time labels alone, so playback doesn't
	 * overwrite a position being dragged.
	 */
	boolean dragging;
	/**
	 * show checks this so the view is added to the anchor only once; a failed addView leaves it
	 * false.
	 */
	boolean showing;
	boolean pendingShow = false;
	VastVideoView videoView;
	ImageView soundButton;
	/**
	 * Gets message 2 on every show call and message 1 after the show timeout; hide cancels only
	 * pending message 2.
	 */
	Handler handler = new ControllerHandler(this);
	private View controllerView;
	private ProgressBar progressBar;
	TextView currentTimeView;
	/**
	 * The buffer behind formatter. Both stay null until initControllerViews runs, so formatTime
	 * needs the views wired first.
	 */
	private StringBuilder formatBuilder;
	private Formatter formatter;
	private ViewGroup anchorView;
	private Context context;
	private View.OnClickListener nextListener;
    private View.OnClickListener prevListener;
    private SeekBar.OnSeekBarChangeListener seekBarListener;
	private boolean initialized;

	public VastMediaController(Context context) {
		this(context, true);
		Log.i("MediaControllers", "MediaControllers");
	}

	/**
	 * Used for XML inflation. controllerView starts null, so onFinishInflate has nothing to wire
	 * until setAnchorView inflates the controls.
	 */
	public VastMediaController(Context context, AttributeSet attrs) {
		super(context, attrs);
		mFullscreenListener = new FullScreenClickListener(this);
		seekBarListener = new SeekBarListener(this);
		controllerView = null;
		this.context = context;
		initialized = true;
		Log.i("MediaControllers", "MediaControllers");
	}

	public VastMediaController(Context context, boolean flag) {
		super(context);
		mFullscreenListener = new FullScreenClickListener(this);
		seekBarListener = new SeekBarListener(this);
		this.context = context;
		Log.i("MediaControllers", "MediaControllers");
	}

	/**
	 * Splits whole seconds and drops the milliseconds. For 3725400 ms, rest is 3725, so seconds
	 * are 5; rest then becomes 62, so minutes are 2 and hours are 1, giving "1:02:05". For 59000
	 * ms the hour field is left out, giving "00:59".
	 */
	private String formatTime(int timeMs) {
		int rest = timeMs / 1000;
		int seconds = rest % 60;
		rest /= 60;
		int minutes = rest % 60;
		rest /= 60;
		// Formatter appends to formatBuilder, so the buffer is cleared first; toString returns a
		// copy that outlives the next reset.
		formatBuilder.setLength(0);
		if (rest > 0)
			return formatter.format("%d:%02d:%02d", rest, minutes, seconds).toString();
		else
			return formatter.format("%02d:%02d", minutes, seconds).toString();
	}

	// Helpers for the controller's listeners
	static String formatTime(VastMediaController controller, int timeMs) {
		return controller.formatTime(timeMs);
	}

	/**
	 * Turns the event name into a tracking URL through the VastAdController singleton and sends it
	 * with a new ConnectionManager.
	 */
	static void fireTrackingEvent(VastMediaController controller, String event) {
		new ConnectionManager().fireVastTrackEvent(VastAdController.getInstance().getTrackingUrl(event));
	}

	private void checkPlayer() {
	}

	/**
	 * Finds each child by resource name in the host app's package at run time. The fullscreen and
	 * sound buttons are used without a null check, so the layout must contain them; the progress
	 * bar and the time labels are optional.
	 */
	private void initControllerViews(View view) {
		mFullscreenButton = view.findViewById(getResources().getIdentifier("fullscreen", "id", getContext().getPackageName()));
		mFullscreenButton.setOnClickListener(mFullscreenListener);
		soundButton = view.findViewById(getResources().getIdentifier("iv_sound_button", "id", getContext().getPackageName()));
		soundButton.setOnClickListener(new SoundClickListener(this));
		progressBar = view.findViewById(getResources().getIdentifier("mediacontroller_progress", "id", getContext().getPackageName()));
		if (progressBar != null) {
			// Seek and touch listeners are attached only when the progress view is a SeekBar; a
			// plain ProgressBar just displays progress.
			if (progressBar instanceof SeekBar) {
				((SeekBar) progressBar).setOnSeekBarChangeListener(seekBarListener);
				progressBar.setOnTouchListener(new ProgressTouchListener(this));
			}
			// A fixed scale of 1000 steps; updateProgress maps both the position and the buffer
			// level onto it.
			progressBar.setMax(1000);
		}
		currentTimeView = view.findViewById(getResources().getIdentifier("time_current", "id", getContext().getPackageName()));
		endTimeView = view.findViewById(getResources().getIdentifier("time", "id", getContext().getPackageName()));
		formatBuilder = new StringBuilder();
		formatter = new Formatter(formatBuilder, Locale.getDefault());
	}

	/**
	 * Returns the position in ms, or 0 when no player is attached or while dragging; the UI is
	 * refreshed only in the first case.
	 */
	final int updateProgress() {
		int position;
		if (mediaPlayer != null && !dragging) {
			position = mediaPlayer.getCurrentPosition();
			int duration = mediaPlayer.getDuration();
			if (progressBar != null) {
				if (duration > 0) {
					// Computed in long because a position above 2147483 ms times 1000 would
					// overflow int; 30000 ms of 120000 ms gives 250. A duration of 0 or less
					// leaves the bar unchanged.
					progressBar.setProgress((int) (1000L * position / duration));
				}
				// The buffer percentage (0–100) times 10 fits the same 0–1000 scale, so 45%
				// becomes 450.
				progressBar.setSecondaryProgress(mediaPlayer.getBufferPercentage() * 10);
			}
			if (currentTimeView != null)
				currentTimeView.setText(formatTime(position));
			if (endTimeView != null)
				endTimeView.setText(formatTime(duration));
		} else {
			position = 0;
		}
		return position;
	}

	/**
	 * With no player attached, every key is consumed. Actions fire only on the first ACTION_DOWN
	 * (repeat count 0), so a held key toggles once.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean handled;
		if (mediaPlayer == null)
			handled = true;
		else {
			int keyCode = event.getKeyCode();
			boolean firstDown = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
			// Each of these toggles playback and keeps the controls up.
			if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_SPACE) {
				if (firstDown) {
					doPauseResume();
					show(36000000);
				}
				handled = true;
			} else {
				// BACK and MENU hide the controls and are consumed.
				if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
					if (firstDown)
						hide();
					handled = true;
				} else {
					// Any other key shows the controls first and then goes through normal view
					// dispatch.
					show(36000000);
					handled = super.dispatchKeyEvent(event);
				}
			}
		}
		return handled;
	}

	/**
	 * Pauses only when playing, so it never resumes playback.
	 */
	public void doPause() {
		if (mediaPlayer == null)
			return;
		if (mediaPlayer.isPlaying())
			mediaPlayer.pause();
		updatePausePlay();
	}

	public void doPauseResume() {
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying())
				mediaPlayer.pause();
			else
				mediaPlayer.start();
			updatePausePlay();
		}
	}

	/**
	 * Does nothing when no anchor is set. If removeView throws IllegalArgumentException, the error
	 * is logged and showing still becomes false.
	 */
	public void hide() {
		if (anchorView != null) {
			try {
				anchorView.removeView(this);
				handler.removeMessages(2);
			} catch (IllegalArgumentException e) {
				Log.w("MediaController", "already removed");
			}
			showing = false;
		}
	}

	public boolean isShowing() {
		return showing;
	}

	/**
	 * Wires child views only if setAnchorView already inflated them; after plain XML inflation
	 * controllerView is null and nothing happens.
	 */
	public void onFinishInflate() {
		if (controllerView != null)
			initControllerViews(controllerView);
	}

	/**
	 * A touch shows the controls and is consumed (returns true); a trackball event also shows them
	 * but returns false, leaving it unconsumed.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		show(36000000);
		return true;
	}

	public boolean onTrackballEvent(MotionEvent event) {
		show(36000000);
		return false;
	}

	/**
	 * Must be called before show can do anything. Each call removes earlier children, inflates a
	 * fresh copy of the controls layout and rewires its listeners and formatter. The layout is
	 * inflated with a null root, so addView supplies the full-size params.
	 */
	public void setAnchorView(ViewGroup view) {
		anchorView = view;
		ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		removeAllViews();
		LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
		int id = getResources().getIdentifier("cyleren_media_controllers", "layout", getContext().getPackageName());
		controllerView = inflater.inflate(id, null);
		initControllerViews(controllerView);
		addView(controllerView, params);
	}

	public void setEnabled(boolean enabled) {
		if (progressBar != null)
			progressBar.setEnabled(enabled);
		checkPlayer();
		super.setEnabled(enabled);
	}

	public void setFullScreenToggleListener(FullScreenToggleListener listener) {
		fullScreenToggleListener = listener;
	}

	public void setMediaPlayer(MediaController.MediaPlayerControl player) {
		mediaPlayer = player;
		updatePausePlay();
		updateFullScreen();
	}

	public void setPrevNextListeners(View.OnClickListener prev, View.OnClickListener next) {
		nextListener = next;
		prevListener = prev;
	}

	public void setScreenStatus(boolean flag) {
	}

	public void setVideoView(VastVideoView view) {
		videoView = view;
	}

	/**
	 * Uses 36000000 ms, the same timeout that every input handler in this class passes.
	 */
	public void show() {
		show(36000000);
	}

	/**
	 * Adds this view at the bottom of the anchor (full width, wrap height) only when
	 * not already showing. A failed addView leaves showing false. A timeout of 0 keeps any earlier
	 * pending message 1 instead of rescheduling it.
	 */
	public void show(int timeout) {
		// Progress is refreshed before addView so the bar and the times are current when the view
		// appears.
		if (!showing && anchorView != null) {
			updateProgress();
			checkPlayer();
			try {
				anchorView.addView(this, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
				showing = true;
			} catch (Exception exception) {
			}
		}
		updatePausePlay();
		updateFullScreen();
		// Sent on every call, even when the view was already showing.
		handler.sendEmptyMessage(2);
		Message message = handler.obtainMessage(1);
		if (timeout != 0) {
			// Removing first leaves only the newest timeout pending: show(5000) after
			// show(36000000) makes message 1 due in 5 s.
			handler.removeMessages(1);
			handler.sendMessageDelayed(message, timeout);
		}
	}

	public void updateFullScreen() {
	}

	public void updatePausePlay() {
	}

	public void updatePlayPauseStatus() {
	}
}
