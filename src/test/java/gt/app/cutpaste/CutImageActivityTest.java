/*
 * Tests the cut screen: the photo screen's cut button hands its snapshot over through
 * StaticBitmap, a traced square cuts out just that square, back frees the snapshot, and cutting
 * with no closed outline does nothing. Touches are sent straight to onTouch.
 */
package gt.app.cutpaste;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutImageActivityTest {

	/**
	 * Reads the bitmap the cut view shows now.
	 */
	private static Bitmap shown(CutImageActivity activity) {
		return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.cut_img)).getDrawable()).getBitmap();
	}

	/**
	 * Sizing the view to the snapshot keeps touch points and pixels one to one.
	 */
	private static CutImageActivity startWithSnapshot(Bitmap snapshot) {
		StaticBitmap.getInstance().setBitmap(snapshot);
		StaticBitmap.imageViewWidth = snapshot.getWidth();
		StaticBitmap.imageViewHeight = snapshot.getHeight();
		return Robolectric.buildActivity(CutImageActivity.class).setup().get();
	}

	private static void trace(CutImageActivity activity, int action, float x, float y) {
		View image = activity.findViewById(R.id.cut_img);
		long now = SystemClock.uptimeMillis();
		// A one-finger event at (x, y) with the given action.
		activity.onTouch(image, MotionEvent.obtain(now, now, action, x, y, 0));
	}

	@Test
	public void cutButtonHandsTheSnapshotToTheCutScreen() throws Exception {
		// A 200 by 200 blue photo picked on the photo screen.
		MainActivity photoScreen = MainActivityTest.pickPhoto(200, 200);
		View imageLayout = photoScreen.findViewById(R.id.image_layout);
		photoScreen.findViewById(R.id.cut).performClick();
		Intent started = shadowOf(photoScreen).getNextStartedActivity();
		assertEquals(CutImageActivity.class.getName(), started.getComponent().getClassName());
		Bitmap snapshot = StaticBitmap.getInstance().getBitmap();
		// The snapshot has the image layout's size, not the photo's.
		assertEquals(imageLayout.getWidth(), snapshot.getWidth());
		assertEquals(imageLayout.getHeight(), snapshot.getHeight());
		assertEquals(Color.BLUE, snapshot.getPixel(10, 10));
		CutImageActivity cutScreen = Robolectric.buildActivity(CutImageActivity.class, started).setup().get();
		// The cut screen shows the very same bitmap, not a copy.
		assertSame(snapshot, shown(cutScreen));
	}

	@Test
	public void cutKeepsOnlyTheTracedOutlineAndBackFreesTheSnapshot() {
		Bitmap snapshot = Bitmap.createBitmap(120, 100, Bitmap.Config.ARGB_8888);
		snapshot.eraseColor(Color.GREEN);
		snapshot.setPixel(30, 30, Color.RED);
		// An unchangeable copy to compare the cut against.
		Bitmap original = snapshot.copy(Bitmap.Config.ARGB_8888, false);
		CutImageActivity activity = startWithSnapshot(snapshot);
		// Traces the square (20,20) (60,20) (60,60) (20,60); lifting the finger closes it.
		trace(activity, MotionEvent.ACTION_DOWN, 20, 20);
		trace(activity, MotionEvent.ACTION_MOVE, 60, 20);
		trace(activity, MotionEvent.ACTION_MOVE, 60, 60);
		trace(activity, MotionEvent.ACTION_UP, 20, 60);
		activity.onCutButton(null);
		Bitmap cut = shown(activity);
		assertEquals(120, cut.getWidth());
		for (int x = 0; x < 120; x++) {
			for (int y = 0; y < 100; y++) {
				// Pixels well inside the square must match the snapshot, and those two or more
				// pixels outside it must be transparent; the band around the line is left
				// unchecked.
				if (x > 20 && x < 59 && y > 20 && y < 59) {
					assertEquals(original.getPixel(x, y), cut.getPixel(x, y));
				} else if (x < 19 || x > 61 || y < 19 || y > 61) {
					assertEquals(Color.TRANSPARENT, cut.getPixel(x, y));
				}
			}
		}
		activity.onBackPressed();
		// Back clears the shared snapshot.
		assertNull(StaticBitmap.getInstance().getBitmap());
	}

	@Test
	public void cutWithNothingTracedKeepsTheSnapshot() {
		Bitmap snapshot = Bitmap.createBitmap(50, 40, Bitmap.Config.ARGB_8888);
		CutImageActivity activity = startWithSnapshot(snapshot);
		// With no outline closed the button returns at once, so the same bitmap stays shown.
		activity.onCutButton(null);
		assertSame(snapshot, shown(activity));
	}
}
