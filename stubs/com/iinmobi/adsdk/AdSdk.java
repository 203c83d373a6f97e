package com.iinmobi.adsdk;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the Discovery (iinmobi) ad SDK (no ad service here): logs what it is asked. */
public class AdSdk {
	private static AdSdk instance = new AdSdk();

	public static AdSdk getInstance() {
		return instance;
	}

	public void setAppPub(String appPub) {
		Log.i("Discovery", "setAppPub " + appPub);
	}

	public void start(Activity activity) {
		Log.i("Discovery", "start");
	}

	public void notWhetherStartSilentDownload() {
		Log.i("Discovery", "notWhetherStartSilentDownload");
	}

	public void noInstallWindow() {
		Log.i("Discovery", "noInstallWindow");
	}

	public void activityStart(Activity activity) {
		Log.i("Discovery", "activityStart");
	}

	public void setInterstitialAd(String appPub) {
		Log.i("Discovery", "setInterstitialAd " + appPub);
	}

	public void setShowAppList(boolean show) {
		Log.i("Discovery", "setShowAppList " + show);
	}

	public void activityStop(Activity activity) {
		Log.i("Discovery", "activityStop");
	}
}
