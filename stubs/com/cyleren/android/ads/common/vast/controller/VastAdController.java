package com.cyleren.android.ads.common.vast.controller;

/** Stand-in for the ad SDK's VAST ad controller: no ad server here, so no ad and no tracking URL. */
public class VastAdController {
	private static VastAdController instance = new VastAdController();

	public static VastAdController getInstance() {
		return instance;
	}

	public String getTrackingUrl(String event) {
		return null;
	}
}
