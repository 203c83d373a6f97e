/*
 * Lets the user pick a gallery photo and then pinch, twist and drag it before taking a snapshot of
 * the layout for the cutting screen. On creation it makes the ad calls, connects the image view to
 * scale, rotate and move gesture detectors, and opens an image picker right away. The picked URI
 * is turned into a file path through MediaStore queries. The image is then decoded with a sample
 * size based on the screen size and shown in the view. On each touch, the detector listeners
 * update the shared scale, rotation and focus fields, and the view matrix is rebuilt from them.
 * The cut button puts a copy of the snapshot and the layout size into the StaticBitmap singleton
 * before it starts CutImageActivity, and back recycles the bitmaps that are held.
 */
package gt.app.cutpaste;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class MainActivity extends Activity implements View.OnTouchListener{

	static Bitmap templateImg = null;
	static Bitmap faceTemplate = null;

	/**
	 * Holds the decoded gallery photo that is shown in imageView, and is recycled when the user
	 * presses back.
	 */
	static Bitmap photoImg = null;
	static Bitmap resizedImg = null;
	public static Bitmap argumentBitmap = null;
	int mScreenHeight, mScreenWidth;
	Canvas canvas;

	public boolean touchFlag;

	Path path = new Path();

	RelativeLayout main;
	PointF cPoint;
	ArrayList<PointF> points = new ArrayList<PointF>();
	ImageView imageView;
	private int mImageHeight, mImageWidth;
	private TextView textView;
	private Button close;
	private RelativeLayout message;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		AllAds.getInstance().initialiseStartApp(this);
	       AllAds.getInstance().initialiseDiscovery(this);
	       AllAds.getInstance().initialiseCyleren(this);
	       AllAds.getInstance().initialiseAdmob(this);
	       AllAds.getInstance().showAdmob();
	       AllAds.getInstance().showCyleren();
	       AllAds.getInstance().showDiscovery();
	       AllAds.getInstance().showAvocarrot(this);

		main = findViewById(R.id.image_layout);
		message = findViewById(R.id.message);
		imageView = findViewById(R.id.cp_img);
		close = findViewById(R.id.close);
		textView = findViewById(R.id.textMessage);

		// Field initialisers run before onCreate, so the matrix and the 0.8 scale are ready and
		// the photo first appears at 80% size.
		cutImageMatrix.postScale(cutImageScaleFactor, cutImageScaleFactor);
		imageView.setImageMatrix(cutImageMatrix);

		cutImageScaleDetector = new ScaleGestureDetector(this, new CutScaleListener());
		cutImageRotateDetector = new RotateGestureDetector(this, new CutRotateListener());
		cutImageMoveDetector = new MoveGestureDetector(this, new CutMoveListener());

		imageView.setOnTouchListener(this);

		// The picker opens at once, and its result comes back through onActivityResult with
		// request code 1.
		chooseFromGallery();
	}

	public void onCloseButton(View v) {
		if(v.getId()==R.id.close){
			textView.setVisibility(View.GONE);
			close.setVisibility(View.GONE);
			message.setVisibility(View.GONE);
		}
	}

	public void chooseFromGallery() {
		// Both branches use request code 1, which is the only code onActivityResult acts on.
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT)   
        {
			Intent chooseIntent = MediaStoreUtils.getPickImageIntent(this);
			startActivityForResult(chooseIntent, 1);
        }
        else
        {

        	Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(intent, 1);
        }

	}

	@Override
	protected void onResume() {
		StaticBitmap.getInstance().getBitmap();

		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Starts empty so that a null result intent leads setSelectedImage to log the empty path
		// and show nothing.
		String path = "";

		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1) {
				if (data != null) {
					path = getGalleryImagePath(data);
				}
				if(path!= null)
				{
					setSelectedImage(path);
				}

			}
		}
	}

	private String getGalleryImagePath(Intent data) {
		String filePath="";
		Uri imgUri = null;
		if(data.getData() != null){
		imgUri = data.getData();
		}
		// On API 15 and lower, the path is resolved only when the intent has a MIME type. Above
		// 15, the DATA column is read only when there is no type and there is a URI. In any other
		// case the empty string is returned.
		if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
		{
		if(data.getType() != null){
	        filePath=getImagePath(imgUri);
		}
		}
		if(Build.VERSION.SDK_INT>Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
		{
		if(data.getType() == null && imgUri != null)
		{
		String[] filePathColumn = { MediaStore.Images.Media.DATA };

            // Get the cursor
            Cursor cursor = getContentResolver().query(imgUri, filePathColumn, null, null, null);
            // Move to first row
            cursor.moveToFirst();

            int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
            cursor.moveToFirst();
            filePath = cursor.getString(columnIndex);
            cursor.close();
		}
		}
	return filePath;
	}

	public String getImagePath(Uri uri){
        Cursor cursor = getContentResolver().query(uri, null, null, null, null );
        cursor.moveToFirst();
        String document_id = cursor.getString(0);
        // Keeps only the text after the last colon, so "image:42" becomes "42", which is then
        // matched against the _ID of the external images table.
        document_id = document_id.substring(document_id.lastIndexOf(":")+1);
        cursor.close();
        cursor = getContentResolver().query(
        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, android.provider.MediaStore.Images.Media._ID + " = ? ", new String[]{document_id}, null);
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        cursor.close();
        return path;
        }
	private void setSelectedImage(String imgDecodableString) {
		if(!imgDecodableString.equalsIgnoreCase("") && imgDecodableString!= null)

		{
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode only fills outWidth and outHeight and allocates no pixels, so the
		// sample size can be chosen before the real decode.
		options.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(imgDecodableString, options);

//		Screen Resolution Pixels - 480*800 - resize - 800*1000
		mScreenWidth = getResources().getDisplayMetrics().widthPixels;
		mScreenHeight = getResources().getDisplayMetrics().heightPixels;
		// Screens up to 480x800 aim for a longest side of about 800 pixels, and larger screens aim
		// for 1000.
		if (mScreenWidth<= 480 && mScreenHeight <=800) {
			options.inSampleSize = calculateImageSize(options,800);
		}
		else
			options.inSampleSize = this.calculateImageSize(options,1000);
		
		options.inJustDecodeBounds = false;

		canvas = new Canvas();

		photoImg = BitmapFactory.decodeFile(imgDecodableString, options);
		// If decoding fails, the path is logged and the view keeps whatever image it had before.
		if (photoImg == null) {
			Log.e("setselectedimage","path "+imgDecodableString);
			return;
		}
		// The gesture sizes come from the subsampled bitmap, not the file on disk, so the centre
		// math in onTouch matches what is drawn.
		mImageHeight = cutImageHeight = photoImg.getHeight();
		mImageWidth = cutImageWidth = photoImg.getWidth();
		// The focus starts at the photo's centre, so the first touch leaves the photo where it is.
		cutImageFocusX = cutImageWidth * cutImageScaleFactor / 2;
		cutImageFocusY = cutImageHeight * cutImageScaleFactor / 2;

		imageView.setImageBitmap(photoImg);
		}
		else{
			Log.e("setselectedimage","path "+imgDecodableString);
		}
	}

	/**
	 * Scales down by the smaller of the two integer ratios. For example, a 4000x3000 file with a
	 * 1000x1000 target decodes with inSampleSize min(4,3)=3.
	 */
	public Bitmap getResizedBitmap( int targetW, int targetH, String path) {
//		Get the dimensions of the bitmap
	BitmapFactory.Options bmOptions = new BitmapFactory.Options();
	bmOptions.inJustDecodeBounds = true;
	BitmapFactory.decodeFile(path, bmOptions);
	int photoW = bmOptions.outWidth;
	int photoH = bmOptions.outHeight;
//	Determine how much to scale down the image
	int scaleFactor = Math.min(photoW / targetW, photoH / targetH);

//	Decode the image file into a Bitmap sized to fill the view
	bmOptions.inJustDecodeBounds = false;
	bmOptions.inSampleSize = scaleFactor;
	
	bmOptions.inPurgeable = true;

	return BitmapFactory.decodeFile(path, bmOptions);
	}

	/**
	 * Divides the longer side by the target and rounds. For example, 3000x4000 with a target of
	 * 1000 gives 4, and 1400x900 gives round(1.4)=1.
	 */
	private int calculateImageSize(BitmapFactory.Options opts, int target) {
    final int oheight = opts.outHeight;
    final int owidth =opts.outWidth;
    int sampleSize;
    if (owidth >= oheight) {
             sampleSize = Math.round(((float) owidth) / target);
        } else {
             sampleSize = Math.round(((float) oheight) / target);
        }

    return sampleSize;
  }

	@Override
	public void onBackPressed() {
		if (photoImg != null) {
			// Detaches the drawable before recycling so the view does not try to draw a recycled
			// bitmap.
			imageView.setImageDrawable(null);
			photoImg.recycle();
		}
		if(StaticBitmap.getInstance().getBitmap() != null)
		{
			// Recycles the copy that onCutPhotoButton put into the singleton.
			StaticBitmap.getInstance().getBitmap().recycle();	
		}
		if(resizedImg != null)
		{
			resizedImg.recycle();
			resizedImg = null;
		}
		System.gc();

		super.onBackPressed();
	}
	
	/**
	 * Rebuilt from scratch on every touch, using the scale, rotation and focus fields below.
	 */
	private Matrix cutImageMatrix = new Matrix();

	/**
	 * Starts at 0.8 and is kept between 0.1 and 10 by CutScaleListener.
	 */
	private float cutImageScaleFactor = 0.8f;
	private float cutImageRotationDegrees = 0.f;
	private float cutImageFocusX = 0.f;
	private float cutImageFocusY = 0.f;
	private int cutImageHeight = 0;
	private int cutImageWidth = 0;

	private ScaleGestureDetector cutImageScaleDetector;
	private RotateGestureDetector cutImageRotateDetector;
	private MoveGestureDetector cutImageMoveDetector;

	private float photoScaleFactor = 0.8f;


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean handled = false;

		if(v.getId() == R.id.cp_img)
		{
			// All three detectors see every event, so a pinch, a twist and a drag can act
			// together. The listeners only change fields, and the matrix below applies them.
			cutImageScaleDetector.onTouchEvent(event);
			cutImageRotateDetector.onTouchEvent(event);
			cutImageMoveDetector.onTouchEvent(event);

			final float imgCenterX = (cutImageWidth * cutImageScaleFactor) / 2;
			final float imgCenterY = (cutImageHeight * cutImageScaleFactor) / 2;

			// The order matters: scale about the origin, rotate about the centre of the scaled
			// image, then translate that centre onto the focus point. For example, a 1000x800
			// photo at 0.8 has its centre at (400,320), and the starting focus (400,320) gives a
			// translation of zero.
			cutImageMatrix.reset();
			cutImageMatrix.postScale(cutImageScaleFactor, cutImageScaleFactor);
			cutImageMatrix.postRotate(cutImageRotationDegrees, imgCenterX, imgCenterY);
			cutImageMatrix.postTranslate(cutImageFocusX
					- imgCenterX, cutImageFocusY
					- imgCenterY);

			((ImageView) v).setImageMatrix(cutImageMatrix);
			// Returning true consumes the down event, so this listener also gets the move and up
			// events for the rest of the gesture.
			handled = true;
		}

		return handled;
	}

	/**
	 * Captures the layout as it is shown, with the current matrix applied, rather than the source
	 * photo.
	 */
	public void onCutPhotoButton(View v) {
			mScreenHeight = main.getHeight();
			mScreenWidth = main.getWidth();
			
			// The drawing cache is switched on only long enough to copy it into resizedImg.
			main.setDrawingCacheEnabled(true);
			resizedImg = Bitmap.createBitmap(main.getDrawingCache());

			// Passes a mutable ARGB_8888 copy to the singleton, along with the layout's height and
			// width, before CutImageActivity starts.
			StaticBitmap.getInstance().setBitmap(resizedImg.copy(Bitmap.Config.ARGB_8888, true));
			StaticBitmap.imageViewHeight = mScreenHeight;
			StaticBitmap.imageViewWidth = mScreenWidth;
			main.setDrawingCacheEnabled(false);
			Intent i = new Intent(this,CutImageActivity.class);
			startActivity(i);
	}
	


	private class CutMoveListener extends MoveGestureDetector.SimpleOnMoveGestureListener {
		@Override
		public boolean onMove(MoveGestureDetector detector) {
			PointF d = detector.getFocusDelta();
			// Adds the per-event change of the touch focus, so the image centre follows the
			// finger.
			cutImageFocusX += d.x;
			cutImageFocusY += d.y;
			return true;
		}
	}

	private class CutRotateListener extends RotateGestureDetector.SimpleOnRotateGestureListener {
		@Override
		public boolean onRotate(RotateGestureDetector detector) {
			// Adds each event's rotation change to the total with its sign reversed.
			cutImageRotationDegrees -= detector.getRotationDegreesDelta();
			return true;
		}
	}

	private class CutScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			// Multiplies by each event's scale ratio, so 0.8 × 1.25 gives 1.0, then clamps the
			// result to the range 0.1 to 10.
			cutImageScaleFactor *= detector.getScaleFactor();
			cutImageScaleFactor = Math.max(0.1f, Math.min(cutImageScaleFactor, 10.0f));
			return true;
		}
	}
}
