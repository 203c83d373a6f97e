package com.google.android.gms.ads;

/** Stand-in for the AdMob type (no ad service here): only the type is used. */
public class InterstitialAd {
}
