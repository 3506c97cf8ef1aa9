/* Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): an ad service that can't be
 * used here. */
package com.google.android.gms.ads.initialization;

/** Status of the ad networks after initialization; the stand-in has none. */
public interface InitializationStatus {
}
