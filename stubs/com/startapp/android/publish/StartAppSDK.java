package com.startapp.android.publish;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the StartApp ad SDK (no ad service here): logs what it is asked. */
public class StartAppSDK {
	public static void init(Activity activity, String appId, boolean returnAds) {
		Log.i("StartApp", "init " + appId + " " + returnAds);
	}
}
