package com.cyleren.android.ads.network;

import android.util.Log;

/** Stand-in for the ad SDK's connection manager: no ad server here, so it only logs the URL. */
public class ConnectionManager {
	public void fireVastTrackEvent(String url) {
		Log.i("ConnectionManager", "fireVastTrackEvent " + url);
	}
}
