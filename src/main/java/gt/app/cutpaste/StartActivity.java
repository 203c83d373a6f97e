/*
 * Shows the start screen, passes the app name and a device UUID from did to bulawa's call method,
 * and then makes the ad initialise and show calls. The gallery button opens MainActivity, which
 * goes straight to the image picker.
 */
package gt.app.cutpaste;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class StartActivity extends Activity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.startlayout);
		did deviceIdentity = new did(this);
		bulawa.getInstance().call(getString(R.string.appname), deviceIdentity.getDeviceUuid().toString());

		   AllAds.getInstance().initialiseStartApp(this);
	       AllAds.getInstance().initialiseDiscovery(this);
	       AllAds.getInstance().initialiseCyleren(this);
	       AllAds.getInstance().initialiseAdmob(this);
	       AllAds.getInstance().showAdmob();
	       AllAds.getInstance().showCyleren();
	       AllAds.getInstance().showDiscovery();
	       AllAds.getInstance().showAvocarrot(this);
	}

	public void onGalleryButton(View v)
	{
		Intent galleryIntent = new Intent(getApplicationContext(), MainActivity.class);
		startActivity(galleryIntent);
	}
	@Override
	public void onResume()
	{
		super.onResume();
	}

}
