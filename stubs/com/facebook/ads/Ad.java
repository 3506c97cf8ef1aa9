/* Stand-in for the Facebook Audience Network SDK (com.facebook.ads), an ad service that can't be
 * used here: loading always fails with "no fill", nothing is fetched or shown. */
package com.facebook.ads;

/** An ad of any format. */
public interface Ad {
    void loadAd();

    void destroy();

    boolean isAdInvalidated();
}
