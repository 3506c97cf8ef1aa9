/* Stand-in for the Facebook Audience Network SDK (com.facebook.ads), an ad service that can't be
 * used here: loading always fails with "no fill", nothing is fetched or shown. */
package com.facebook.ads;

/** Why an ad failed to load. */
public class AdError {

    /** The SDK's "no fill" answer, code 1001. */
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    private final int errorCode;
    private final String errorMessage;

    private AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
