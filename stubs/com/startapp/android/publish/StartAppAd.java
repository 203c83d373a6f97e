package com.startapp.android.publish;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the StartApp ad SDK (no ad service here): logs what it is asked, shows no ad. */
public class StartAppAd {
	public StartAppAd(Activity activity) {
		Log.i("StartApp", "new StartAppAd");
	}

	public static void showSlider(Activity activity) {
		Log.i("StartApp", "showSlider");
	}

	public void onResume() {
		Log.i("StartApp", "onResume");
	}

	public void onPause() {
		Log.i("StartApp", "onPause");
	}

	public void onBackPressed() {
		Log.i("StartApp", "onBackPressed");
	}

	public void showAd() {
		Log.i("StartApp", "showAd");
	}

	public void loadAd() {
		Log.i("StartApp", "loadAd");
	}
}
