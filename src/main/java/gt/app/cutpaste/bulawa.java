package gt.app.cutpaste;

import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends the launch report, the app name and the device UUID, in one HTTP request off the main
 * thread. A failure is only logged.
 */
public class bulawa {
	/** The report address; its default is the report server stand-in on this machine. */
	public static String reportUrl = "http://127.0.0.1:8765/report";

	/**
	 * Built when the class loads; every caller shares it.
	 */
	private static bulawa instance = new bulawa();

	public static bulawa getInstance() {
		return instance;
	}

	public void call(final String appName, final String uuid) {
		// A new thread per call, since Android forbids network on the main thread.
		new Thread(new Runnable() {
			public void run() {
				try {
					// Both values are URL-encoded in UTF-8, so a space in the app name becomes
					// '+'.
					HttpURLConnection connection = (HttpURLConnection) new URL(reportUrl + "?app="
							+ URLEncoder.encode(appName, "UTF-8") + "&uuid=" + URLEncoder.encode(uuid, "UTF-8")).openConnection();
					// getResponseCode sends the request and waits for the answer; openConnection
					// alone does not connect.
					Log.i("bulawa", "report sent: " + connection.getResponseCode());
					connection.disconnect();
				} catch (Exception e) {
					Log.e("bulawa", "report failed", e);
				}
			}
		}).start();
	}
}
