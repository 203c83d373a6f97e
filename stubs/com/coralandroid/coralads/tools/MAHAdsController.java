package com.coralandroid.coralads.tools;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the CoralAds controller (no ad service here): logs what it is asked. */
public class MAHAdsController {
	public static void init(Activity activity, String url) {
		Log.i("CoralAds", "init " + url);
	}

	public static void setInternalCalled(boolean internalCalled) {
		Log.i("CoralAds", "setInternalCalled " + internalCalled);
	}
}
