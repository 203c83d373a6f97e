package com.avocarrot.androidsdk;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the Avocarrot ad SDK (no ad service here): logs what it is asked, shows no ad. */
public class AvocarrotInterstitial {
	public AvocarrotInterstitial(Activity activity, String apiKey, String placementKey) {
		Log.i("Avocarrot", "new AvocarrotInterstitial " + apiKey + " " + placementKey);
	}

	public void setSandbox(boolean sandbox) {
		Log.i("Avocarrot", "setSandbox " + sandbox);
	}

	public void setLogger(boolean enabled, String level) {
		Log.i("Avocarrot", "setLogger " + enabled + " " + level);
	}

	public void loadAndShowAd() {
		Log.i("Avocarrot", "loadAndShowAd");
	}
}
