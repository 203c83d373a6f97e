package gt.app.cutpaste;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;

/**
 * Starts the app in its host, Robolectric: StartActivity with Log on the console, and what the start
 * screen shows saved as target/start-screen.png. Run by name only (see the README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLauncher {
	@Test
	public void start() throws Exception {
		// Set before the activity starts, so its startup Log lines reach the console too.
		ShadowLog.stream = System.out;
		// setup() lays out a visible window; a zero size would make createBitmap throw.
		View screen = Robolectric.buildActivity(StartActivity.class).setup().get().getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		// Fails if target does not exist in the working directory.
		try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The launch report goes out off the main thread.
		Thread.sleep(1000);
	}
}
