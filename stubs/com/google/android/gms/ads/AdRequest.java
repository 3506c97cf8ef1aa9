/* Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is an ad service that
 * can't be used here: requests are built but never sent anywhere. */
package com.google.android.gms.ads;

/**
 * An ad request. It carries nothing; loading it always ends in "no fill".
 */
public class AdRequest {

    /** Error code the SDK reports when no ad is available for the request. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
