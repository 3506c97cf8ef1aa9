package com.google.android.gms.ads.initialization;

import java.util.Map;

/**
 * Stand-in for the Google Mobile Ads SDK's initialisation result (the SDK is not served by Maven
 * Central): the state of each ad network adapter, by adapter class name.
 */
public interface InitializationStatus {
    Map<String, Object> getAdapterStatusMap();
}
