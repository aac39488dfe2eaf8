/* Stand-in for the ads SDK's full-screen ad (an ad service, not rebuilt): the app only declares one. */
package com.google.android.gms.ads;

public class InterstitialAd {
}
