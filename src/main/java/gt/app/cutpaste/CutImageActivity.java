package gt.app.cutpaste;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows the snapshot from StaticBitmap unscaled, lets the user trace the outline of the part to
 * keep with one finger, and cuts that part out: inside the outline the snapshot's pixels, outside
 * transparent.
 */
public class CutImageActivity extends Activity implements View.OnTouchListener {

	private ImageView imageView;
	private Bitmap source;
	private Bitmap traced;
	private Canvas tracedCanvas;
	private final Paint linePaint = new Paint();
	/**
	 * The outline in touch order; the first entry is where the finger went down.
	 */
	private final ArrayList<Point> points = new ArrayList<Point>();
	/**
	 * True from ACTION_UP until the next cut or new touch; onCutButton does nothing otherwise.
	 */
	private boolean closed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cut_image);
		imageView = findViewById(R.id.cut_img);
		// The view takes the snapshot's layout size, so a touch lands on the same pixel.
		imageView.getLayoutParams().width = StaticBitmap.imageViewWidth;
		imageView.getLayoutParams().height = StaticBitmap.imageViewHeight;
		source = StaticBitmap.getInstance().getBitmap();
		imageView.setImageBitmap(source);
		imageView.setOnTouchListener(this);
		linePaint.setColor(Color.RED);
		linePaint.setStrokeWidth(3);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Point point = new Point();
		point.x = event.getX();
		point.y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// A new outline replaces the last one; the line is drawn on a copy of the snapshot.
			points.clear();
			closed = false;
			// The red line goes on a copy, so source keeps clean pixels for the cut.
			traced = source.copy(Bitmap.Config.ARGB_8888, true);
			tracedCanvas = new Canvas(traced);
			imageView.setImageBitmap(traced);
			break;
		case MotionEvent.ACTION_MOVE:
			// ACTION_DOWN stored the first point, so the list is not empty here.
			drawLineTo(point);
			break;
		case MotionEvent.ACTION_UP:
			drawLineTo(point);
			// Added before closing so the path includes the lift point; the early return keeps it
			// from being added twice.
			points.add(point);
			// Lifting the finger closes the outline back to where it started.
			drawLineTo(points.get(0));
			closed = true;
			imageView.invalidate();
			return true;
		}
		points.add(point);
		imageView.invalidate();
		return true;
	}

	private void drawLineTo(Point point) {
		Point last = points.get(points.size() - 1);
		tracedCanvas.drawLine(last.x, last.y, point.x, point.y, linePaint);
	}

	public void onCutButton(View v) {
		if (!closed) {
			return;
		}
		Path outline = new Path();
		// The first lineTo goes to this same point and adds no edge.
		outline.moveTo(points.get(0).x, points.get(0).y);
		for (Point point : points) {
			outline.lineTo(point.x, point.y);
		}
		outline.close();
		// A new ARGB_8888 bitmap starts transparent, so whatever the clip leaves out stays
		// transparent.
		Bitmap cut = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(cut);
		canvas.clipPath(outline);
		canvas.drawBitmap(source, 0, 0, null);
		// A later outline cuts from this result, not from the first snapshot; a second cut needs a
		// new outline.
		source = cut;
		closed = false;
		imageView.setImageBitmap(cut);
	}

	@Override
	public void onBackPressed() {
		// Releases the shared snapshot before leaving; StaticBitmap then returns null.
		StaticBitmap.getInstance().destroy();
		super.onBackPressed();
	}
}
