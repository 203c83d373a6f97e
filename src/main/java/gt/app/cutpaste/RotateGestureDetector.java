package gt.app.cutpaste;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Follows the angle of the line between the first two fingers and reports on each move how far it
 * turned: the previous angle minus the current one, in degrees.
 */
public class RotateGestureDetector {

	public static class SimpleOnRotateGestureListener {
		public boolean onRotate(RotateGestureDetector detector) {
			return false;
		}
	}

	private final SimpleOnRotateGestureListener listener;
	/**
	 * NaN means no twist is in progress, so the next move only sets the angle.
	 */
	private float previousAngle = Float.NaN;
	private float rotationDegreesDelta;

	public RotateGestureDetector(Context context, SimpleOnRotateGestureListener listener) {
		this.listener = listener;
	}

	public float getRotationDegreesDelta() {
		return rotationDegreesDelta;
	}

	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		// A finger going up ends the twist; the next move of two fingers starts a new one.
		if (event.getPointerCount() < 2 || action == MotionEvent.ACTION_POINTER_UP
				|| action == MotionEvent.ACTION_CANCEL) {
			previousAngle = Float.NaN;
			return true;
		}
		// Angle of the line from pointer 0 to pointer 1, in -180..180.
		float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
		if (action == MotionEvent.ACTION_MOVE && !Float.isNaN(previousAngle)) {
			// Kept within -180..180, so crossing the angle's wrap-around is not read as a full turn.
			rotationDegreesDelta = (previousAngle - angle + 540) % 360 - 180;
			listener.onRotate(this);
		}
		previousAngle = angle;
		return true;
	}
}
