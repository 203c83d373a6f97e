/*
 * Tests the start screen: launching it sends one launch report, caught by a local socket server,
 * with the app name and device UUID, and its first button opens the photo screen.
 */
package gt.app.cutpaste;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLEncoder;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	@Test
	public void startSendsOneReportWithAppNameAndDeviceUuid() throws Exception {
		// Any free port on loopback, with a backlog of one.
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			// A missing report fails after 5 s rather than hanging.
			server.setSoTimeout(5000);
			bulawa.reportUrl = "http://127.0.0.1:" + server.getLocalPort() + "/report";
			StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
			String request;
			try (Socket socket = server.accept()) {
				// The request line holds the query with both values.
				request = new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine();
				// An answer lets the reporting thread's getResponseCode return.
				socket.getOutputStream().write("HTTP/1.1 204 No Content\r\n\r\n".getBytes("UTF-8"));
			}
			did deviceIdentity = new did(activity);
			// The UUID is stored on first use, so every call gives the same one.
			assertEquals(deviceIdentity.getDeviceUuid(), deviceIdentity.getDeviceUuid());
			assertTrue(request, request.contains("uuid=" + deviceIdentity.getDeviceUuid()));
			assertTrue(request, request.contains("app=" + URLEncoder.encode(activity.getString(R.string.appname), "UTF-8")));
			// Any second connection within 500 ms fails the test.
			server.setSoTimeout(500);
			try (Socket second = server.accept()) {
				throw new AssertionError("a second report");
			} catch (java.net.SocketTimeoutException expected) {
			}
		}
	}

	@Test
	public void galleryButtonStartsPhotoScreen() {
		StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
		ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// The layout's first child is taken as the gallery button.
		layout.getChildAt(0).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
