package gt.app.cutpaste;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Follows the focus (the mean point) of the fingers on screen and reports on each move how far it
 * went since the last event. A finger going down or up moves the focus without a report.
 */
public class MoveGestureDetector {

	public static class SimpleOnMoveGestureListener {
		public boolean onMove(MoveGestureDetector detector) {
			return false;
		}
	}

	private final SimpleOnMoveGestureListener listener;
	/**
	 * Overwritten on every move, so read it inside onMove.
	 */
	private final PointF focusDelta = new PointF();
	/**
	 * Null while no finger is down, so the first event only sets it and reports nothing.
	 */
	private PointF focus;

	public MoveGestureDetector(Context context, SimpleOnMoveGestureListener listener) {
		this.listener = listener;
	}

	public PointF getFocusDelta() {
		return focusDelta;
	}

	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			focus = null;
			return true;
		}
		// The finger going up is left out of the focus.
		int up = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
		float x = 0, y = 0;
		for (int i = 0; i < event.getPointerCount(); i++) {
			if (i != up) {
				x += event.getX(i);
				y += event.getY(i);
			}
		}
		// UP and CANCEL returned above, and POINTER_UP needs two fingers, so count is at least 1.
		// Fingers at x 0 and 100 with the second lifting give focus x 0.
		int count = event.getPointerCount() - (up < 0 ? 0 : 1);
		PointF current = new PointF(x / count, y / count);
		// Only moves report; a finger joining or leaving shifts the focus without reading as a
		// drag.
		if (action == MotionEvent.ACTION_MOVE && focus != null) {
			focusDelta.set(current.x - focus.x, current.y - focus.y);
			listener.onMove(this);
		}
		focus = current;
		return true;
	}
}
