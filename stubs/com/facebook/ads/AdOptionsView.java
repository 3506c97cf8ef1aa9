/* Stand-in for the Facebook Audience Network SDK (com.facebook.ads), an ad service that can't be
 * used here: loading always fails with "no fill", nothing is fetched or shown. */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** The "ad choices" corner of a native ad; empty, as no ad is ever shown. */
public class AdOptionsView extends LinearLayout {

    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout layout) {
        super(context);
    }
}
