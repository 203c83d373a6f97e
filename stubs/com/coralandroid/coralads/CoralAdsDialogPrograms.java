package com.coralandroid.coralads;

import android.app.Activity;
import android.app.DialogFragment;
import android.util.Log;

/** Stand-in for the CoralAds dialog (no ad service here): an empty dialog fragment. */
public class CoralAdsDialogPrograms extends DialogFragment {
	public static CoralAdsDialogPrograms newInstance(Activity activity) {
		Log.i("CoralAds", "newInstance");
		return new CoralAdsDialogPrograms();
	}
}
