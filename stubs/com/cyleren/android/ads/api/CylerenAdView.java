package com.cyleren.android.ads.api;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Cyleren ad view (no ad service here): logs what it is asked, shows no ad. */
public class CylerenAdView {
	public static final int UX_INTERSTITIAL = 1;

	public CylerenAdView(Context context, String zoneId, int uxType) {
		Log.i("Cyleren", "new CylerenAdView " + zoneId + " " + uxType);
	}

	public void setZoneId(String zoneId) {
		Log.i("Cyleren", "setZoneId " + zoneId);
	}

	public void setUxType(int uxType) {
		Log.i("Cyleren", "setUxType " + uxType);
	}

	public void loadAd() {
		Log.i("Cyleren", "loadAd");
	}

	public void cacheAd() {
		Log.i("Cyleren", "cacheAd");
	}

	public void showAd() {
		Log.i("Cyleren", "showAd");
	}

	public void onResume() {
		Log.i("Cyleren", "onResume");
	}

	public void onPause() {
		Log.i("Cyleren", "onPause");
	}

	public void onBackPressed() {
		Log.i("Cyleren", "onBackPressed");
	}
}
