// Stand-in for the Facebook Audience Network SDK, which is not served here; see README.
package com.facebook.ads;

/** An ad of the stand-in SDK. */
public interface Ad {
}
