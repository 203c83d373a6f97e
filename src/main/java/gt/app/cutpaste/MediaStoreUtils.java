package gt.app.cutpaste;

import android.content.Context;
import android.content.Intent;

/**
 * The photo picker used below API 19: a chooser over everything that gives image content.
 */
public class MediaStoreUtils {
	/**
	 * A chooser lets the user pick the app each time, titled with R.string.gallery.
	 */
	public static Intent getPickImageIntent(Context context) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		return Intent.createChooser(intent, context.getString(R.string.gallery));
	}
}
