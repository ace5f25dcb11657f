// Stand-in for the Google Mobile Ads SDK, which is not served here; see README.
package com.google.android.gms.ads;

/** A request for one ad; it carries no options here. */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
