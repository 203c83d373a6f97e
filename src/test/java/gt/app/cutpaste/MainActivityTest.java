/*
 * Tests the photo screen with Robolectric's native graphics: picking a photo through a test
 * content provider, showing it decoded at a smaller sample size, ignoring a cancelled or
 * unreadable pick, turning, scaling and moving the shown photo with touch gestures, and its
 * private sample-size rule. Touch events are built by hand with finger pointers and timestamps
 * that only go forward, and the effects are read through the image view's matrix.
 */
package gt.app.cutpaste;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

	/** Stands in the media store's place: its one row's DATA column holds the photo's path. */
	public static class Photos extends ContentProvider {
		/**
		 * Shared with pick(), which sets it before the provider is queried.
		 */
		static String path;

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Every query gets one row, whatever it asks for.
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	static String writePhoto(int width, int height) throws Exception {
		Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// Blue all over, so a later check can tell the photo's pixels.
		photo.eraseColor(Color.BLUE);
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}

	/** Starts the photo screen and answers its picker with a photo of the given size. */
	static MainActivity pickPhoto(int width, int height) throws Exception {
		return pick(writePhoto(width, height));
	}

	/** Starts the photo screen and answers its picker with the file at path. */
	static MainActivity pick(String path) {
		Photos.path = path;
		Robolectric.setupContentProvider(Photos.class, "photos");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The screen starts its picker on launch; the test answers that request with RESULT_OK and
		// the photo's URI.
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://photos/1")));
		return activity;
	}

	/**
	 * Event time; it only grows from one event to the next.
	 */
	private long time;

	private MotionEvent touch(int action, float... xy) {
		// xy holds x, y pairs, one per finger; pointer i gets id i.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		// Gestures lie a second apart, so no two taps make a double tap.
		time += action == MotionEvent.ACTION_DOWN ? 1000 : 20;
		return MotionEvent.obtain(time, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0,
				InputDevice.SOURCE_TOUCHSCREEN, 0);
	}

	/** Two fingers at the given angle and distance either side of (cx, cy). */
	private MotionEvent twoFingers(int action, float cx, float cy, double degrees, float half) {
		// The fingers lie on the line at the given angle, half away from (cx, cy) on each side: at
		// 0 degrees and half 100 around (200, 300) they are at (100, 300) and (300, 300).
		float dx = (float) (half * Math.cos(Math.toRadians(degrees)));
		float dy = (float) (half * Math.sin(Math.toRadians(degrees)));
		return touch(action, cx - dx, cy - dy, cx + dx, cy + dy);
	}

	private static float[] map(ImageView view, float x, float y) {
		float[] point = { x, y };
		// Maps a point of the bitmap to view coordinates through the current image matrix.
		view.getImageMatrix().mapPoints(point);
		return point;
	}

	@Test
	public void pickedPhotoIsShownDecodedWithSampleSize() throws Exception {
		MainActivity activity = pickPhoto(1600, 1200);
		Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.cp_img)).getDrawable()).getBitmap();
		// 1600 by 1200 comes out 800 by 600, so it was decoded at sample size 2.
		assertEquals(800, shown.getWidth());
		assertEquals(600, shown.getHeight());
	}

	@Test
	public void cancelledOrUnreadablePickChangesNothing() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ImageView image = (ImageView) activity.findViewById(R.id.cp_img);
		Object before = image.getDrawable();
		// A cancelled pick leaves the very same drawable in place.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
				Activity.RESULT_CANCELED, null);
		assertSame(before, image.getDrawable());

		// A picked file that is no image leaves the placeholder in place.
		File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
		try (FileOutputStream out = new FileOutputStream(text)) {
			out.write("no image".getBytes());
		}
		image = (ImageView) pick(text.getPath()).findViewById(R.id.cp_img);
		assertEquals(R.drawable.photo_placeholder, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void pinchTwistAndDragMoveThePhoto() throws Exception {
		MainActivity activity = pickPhoto(400, 200);
		ImageView image = (ImageView) activity.findViewById(R.id.cp_img);
		// The image matrix before any gesture.
		float[] start = values(image);

		// A first touch leaves the photo where it is.
		activity.onTouch(image, touch(MotionEvent.ACTION_DOWN, 10, 10));
		activity.onTouch(image, touch(MotionEvent.ACTION_UP, 10, 10));
		assertArrayEquals(start, values(image), 0.01f);

		// A twist turns the photo clockwise with the fingers, about its centre (200, 100).
		float[] centre = map(image, 200, 100);
		// The first finger goes down, then the second as pointer index 1, both at 0 degrees; each
		// move then turns the pair 10 degrees, up to 90.
		activity.onTouch(image, touch(MotionEvent.ACTION_DOWN, 100, 300));
		activity.onTouch(image, twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200, 300, 0, 100));
		for (int degrees = 10; degrees <= 90; degrees += 10) {
			activity.onTouch(image, twoFingers(MotionEvent.ACTION_MOVE, 200, 300, degrees, 100));
		}
		activity.onTouch(image, twoFingers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200, 300, 90, 100));
		activity.onTouch(image, touch(MotionEvent.ACTION_UP, 200, 200));
		assertArrayEquals(centre, map(image, 200, 100), 0.01f);
		// Screen y grows downward, so a growing angle turns clockwise: the bitmap point 100 px
		// right of the centre ends straight below it, 80 view px away.
		assertArrayEquals(new float[] { centre[0], centre[1] + 80 }, map(image, 300, 100), 0.01f);

		// A pinch apart scales the photo up about the same centre.
		activity.onTouch(image, touch(MotionEvent.ACTION_DOWN, 50, 300));
		// The pair starts 300 px apart and spreads to 600 px.
		activity.onTouch(image, twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200, 300, 0, 150));
		for (int half = 160; half <= 300; half += 10) {
			activity.onTouch(image, twoFingers(MotionEvent.ACTION_MOVE, 200, 300, 0, half));
		}
		float[] after = map(image, 300, 100);
		assertArrayEquals(centre, map(image, 200, 100), 0.01f);
		assertEquals(centre[0], after[0], 0.01f);
		// After the quarter turn the point stays straight below the centre, now more than 120 px
		// away, 1.5 times the 80 before.
		assertTrue(after[1] - centre[1] > 120);

		// A drag moves it by as much as the finger.
		activity.onTouch(image, touch(MotionEvent.ACTION_DOWN, 50, 50));
		activity.onTouch(image, touch(MotionEvent.ACTION_MOVE, 65, 70));
		activity.onTouch(image, touch(MotionEvent.ACTION_MOVE, 80, 90));
		assertArrayEquals(new float[] { centre[0] + 30, centre[1] + 40 }, map(image, 200, 100), 0.01f);
	}

	private static float[] values(ImageView image) {
		float[] values = new float[9];
		image.getImageMatrix().getValues(values);
		return values;
	}

	@Test
	public void sampleSizesRoundTheLongerSideAndTakeTheSmallerRatio() throws Exception {
		// calculateImageSize is private, so it is reached by reflection.
		Method calculateImageSize = MainActivity.class.getDeclaredMethod("calculateImageSize", BitmapFactory.Options.class, int.class);
		calculateImageSize.setAccessible(true);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
		// Each row is width, height and the expected result for a requested size of 1000; the
		// results equal the longer side over 1000, rounded: 1.4 gives 1, 1.5 gives 2, 2.6 gives 3.
		int[][] cases = { { 1400, 900, 1 }, { 1500, 900, 2 }, { 900, 2600, 3 } };
		for (int[] c : cases) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.outWidth = c[0];
			options.outHeight = c[1];
			assertEquals(c[2], calculateImageSize.invoke(activity, options, 1000));
		}
		// A 400 by 300 photo asked for at 100 by 100 comes out 400 / 3 = 133 wide.
		Bitmap resized = activity.getResizedBitmap(100, 100, writePhoto(400, 300));
		assertEquals(400 / 3, resized.getWidth());
	}
}
