/*
 * Gathers setup and display calls for several ad SDKs behind one eagerly created singleton,
 * reached through getInstance. Each network follows an initialise-then-show order: one call
 * creates or configures the SDK object for an Activity, and later calls display ads or pass
 * lifecycle events to it. StartAppAd and the Cyleren ad view are kept in fields, so their show and
 * lifecycle methods depend on the matching initialise call having run. The Discovery and Cyleren
 * paths are skipped whenever BuildConfig.DEBUG is true.
 */
package gt.app.cutpaste;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;

import com.avocarrot.androidsdk.AvocarrotInterstitial;
import com.coralandroid.coralads.CoralAdsDialogPrograms;
import com.coralandroid.coralads.tools.MAHAdsController;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.iinmobi.adsdk.AdSdk;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.cyleren.android.ads.api.CylerenAdView;

public class AllAds {

    /**
     * Set only by initialiseCyleren and read by the show and lifecycle methods below.
     */
    CylerenAdView mBillboardAdView;
    private InterstitialAd admob;

    /**
     * Created when the class loads; getInstance always returns this one object.
     */
    private static AllAds all = new AllAds();

    public static AllAds getInstance() {
        return all;
    }

    private static boolean showAds = true;
    AdRequest adRequest;

    public void checkUpdate(Activity ac) {
    }

    public void checkUpdate(Context co, Activity ac) {
    }


    public void initialiseStartApp(Activity ac) {
        startApp(ac);
    }

    /**
     * Static, so all callers share the one StartAppAd that startApp creates. It stays null until
     * initialiseStartApp runs, and both showStartApp methods need it set.
     */
    private static StartAppAd startAppAd;

    /**
     * Initialises the SDK before building the StartAppAd from the same Activity, then shows a
     * slider right away.
     */
    private void startApp(Activity activity) {
        StartAppSDK.init(activity,
		        "YOUR_STARTAPP_APP_ID",
                true
        );
        startAppAd = new StartAppAd(activity);
        StartAppAd.showSlider(activity);
    }
    /**
     * Passes Activity lifecycle events by code: 1 is resume, 2 is pause and 3 is back press; any
     * other value does nothing.
     */
    public void showStartApp(int type) {
        switch (type) {
            case 1:
                startAppAd.onResume();
                break;
            case 2:
                startAppAd.onPause();
                break;
            case 3:
                startAppAd.onBackPressed();
        }
    }
    public void showStartApp() {
        // Shows the ad already loaded, then starts loading the next one so a later call has
        // something to show.
        startAppAd.showAd();
        startAppAd.loadAd();
    }

    /**
     * Builds a new interstitial on each call, with sandbox mode off and full logging, and loads
     * and shows it in one step, so nothing is kept between calls.
     */
    public void showAvocarrot(Activity activity){
        AvocarrotInterstitial avocarrotInterstitial = new AvocarrotInterstitial(activity,"YOUR_AVOCARROT_API_KEY","YOUR_AVOCARROT_PLACEMENT_KEY");
        avocarrotInterstitial.setSandbox(false);
        avocarrotInterstitial.setLogger(true,"ALL");
        avocarrotInterstitial.loadAndShowAd();

    }

    public void initialiseAdmob(Activity ac) {
    }

    public void showAdmob() {
    }

    public void displayInterstitial() {
    }


    public void initialiseMobileCore(final Activity activity) {
    }

    public void showMobileCoreOfferWall(Activity activity) {
    }
    public void showMobileCoreOnFinish(Activity activity) {
    }
    public boolean isMobilecoreReady(){
        return false;
    }
    public void initialiseAppodeal(Activity activity) {
    }
    public void showAppodeal(Activity activity) {
    }
    /**
     * The Discovery and Cyleren methods return early in debug builds, so no ad SDK calls are made
     * there.
     */
    public void initialiseDiscovery(final Activity ac) {
        if (BuildConfig.DEBUG)
            return;
        // The publisher ID is set before start is called.
        AdSdk.getInstance().setAppPub("YOUR_APP_PUB_ID");
        AdSdk.getInstance().start(ac);
    }

    /**
     * Configures the SDK for this Activity after initialiseDiscovery and is paired with
     * stopDiscovery for the same Activity.
     */
    public void startDiscovery(final Activity ac) {
        if (BuildConfig.DEBUG)
            return;
        AdSdk.getInstance().notWhetherStartSilentDownload();
        AdSdk.getInstance().noInstallWindow();
        AdSdk.getInstance().activityStart(ac);
        AdSdk.getInstance().setInterstitialAd("YOUR_APP_PUB_ID");
        AdSdk.getInstance().setShowAppList(false);
    }

    public void showDiscovery() {
        if (BuildConfig.DEBUG)
            return;
        AdSdk.getInstance().setInterstitialAd("YOUR_APP_PUB_ID");
    }

    public void stopDiscovery(final Activity ac) {
        if (BuildConfig.DEBUG)
            return;
        AdSdk.getInstance().activityStop(ac);
    }

    /**
     * The ad is loaded and cached up front so that showCyleren can display it later.
     */
    public void initialiseCyleren(Activity ac) {
        if (BuildConfig.DEBUG)
            return;

        mBillboardAdView = new CylerenAdView(ac, "",
                CylerenAdView.UX_INTERSTITIAL);

        // The zone and the interstitial type are both set before loadAd is called.
        mBillboardAdView.setZoneId("YOUR_ZONE_ID");

        mBillboardAdView.setUxType(CylerenAdView.UX_INTERSTITIAL);

        mBillboardAdView.loadAd();

        mBillboardAdView.cacheAd();

    }

    /**
     * Requires initialiseCyleren to have run. In a debug build mBillboardAdView stays null, so this
     * call and the Cyleren lifecycle methods below throw.
     */
    public void showCyleren() {
        mBillboardAdView.showAd();

    }

    /**
     * These three pass the host Activity's resume, pause and back-press events to the ad view.
     */
    public void onResumeCyleren() {
        mBillboardAdView.onResume();
    }
    public void onPauseCyleren() {
        mBillboardAdView.onPause();
    }
    public void onExitCyleren() {
        mBillboardAdView.onBackPressed();
    }
    public void setupAirpush(final Activity ac) {
    }
    public void initialiseAirpush(Activity ac){}
    public void showAirpushSmartwall(final Activity ac) {
    }
    //CoralAds
    public void initialiseCoralAds(Activity activity){
        // After init, reads the internal_called flag from the intent that started the Activity and
        // passes it to the controller; the flag is false when the extra is absent.
        MAHAdsController.init(activity, "http://coralbit.com/appt/appads/");
        Intent intent = activity.getIntent();
        MAHAdsController.setInternalCalled(intent.getBooleanExtra("internal_called", false));
    }
    public void showCoralAdsInterstitial(Activity activity){
        // Builds a fresh dialog on each call and shows it through a new transaction under the tag
        // AdsDialogFragment.
        FragmentManager fm = activity.getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        CoralAdsDialogPrograms adsDialog = CoralAdsDialogPrograms.newInstance(activity);
        adsDialog.show(ft, "AdsDialogFragment");
    }

}
