/*
 * Checks that each branch of AllAds reaches its ad network, judged by the messages the networks
 * log under their tags and, for the interstitial, by the dialog fragment it adds.
 */
package gt.app.cutpaste;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AllAdsTest {

	/**
	 * Returns the messages under one tag and clears the whole log, so the next call sees only what
	 * came after.
	 */
	private static List<String> logged(String network) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(network)) {
			messages.add(item.msg);
		}
		ShadowLog.clear();
		return messages;
	}

	@Test
	public void branchesReachTheirNetworks() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AllAds ads = AllAds.getInstance();
		ads.initialiseStartApp(activity);
		// Drops what initialising logged, so only the show calls are compared.
		ShadowLog.clear();
		for (int type = 1; type <= 4; type++) {
			ads.showStartApp(type);
		}
		// Types 1 to 4 and the call without a type each log one message, in this order.
		ads.showStartApp();
		assertEquals(Arrays.asList("onResume", "onPause", "onBackPressed", "showAd", "loadAd"), logged("StartApp"));

		ads.initialiseCoralAds(activity);
		// The second message of initialising tells whether the intent's internal_called extra was
		// set, false when the intent lacks it.
		assertEquals("setInternalCalled false", logged("CoralAds").get(1));
		activity.setIntent(new Intent().putExtra("internal_called", true));
		ads.initialiseCoralAds(activity);
		assertEquals("setInternalCalled true", logged("CoralAds").get(1));

		ads.showCoralAdsInterstitial(activity);
		// Runs what is queued on the main looper before the fragment is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(activity.getFragmentManager().findFragmentByTag("AdsDialogFragment"));
	}
}
