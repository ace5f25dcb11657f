// Stand-in for the Google Mobile Ads SDK, which is not served here; see README.
package com.google.android.gms.ads;

/** Callbacks of an InterstitialAd; each does nothing unless overridden. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
