// Stand-in for the Google Mobile Ads SDK, which is not served here; see README.
package com.google.android.gms.ads;

/** Why a load ended without an ad: here always no fill. */
public class LoadAdError {
}
