/*
 * A process-wide singleton that holds one bitmap plus the view size it was taken from, so one
 * activity can hand the bitmap to another. destroy recycles the bitmap and clears it.
 */
package gt.app.cutpaste;

import android.graphics.Bitmap;

public class StaticBitmap {
	private Bitmap bitmap;
	private static StaticBitmap instance = new StaticBitmap();
	public static int imageViewHeight = 0;
	public static int imageViewWidth = 0;

	public static StaticBitmap getInstance() {
		return instance;
	}
	
	public Bitmap getBitmap() {
		return bitmap;
	}
	
	public void setBitmap(Bitmap bmp) {
		this.bitmap = bmp;
	}
	
	public void destroy() {
		if(bitmap != null) {
			bitmap.recycle();
			bitmap =null;
		}
	}
}
