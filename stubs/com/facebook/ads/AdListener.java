/* Stand-in for the Facebook Audience Network SDK (com.facebook.ads), an ad service that can't be
 * used here: loading always fails with "no fill", nothing is fetched or shown. */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
