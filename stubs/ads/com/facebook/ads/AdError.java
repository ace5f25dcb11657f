// Stand-in for the Facebook Audience Network SDK, which is not served here; see README.
package com.facebook.ads;

/** Why a load of the stand-in SDK ended without an ad. */
public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
