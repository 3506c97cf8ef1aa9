/* Stand-in for the Facebook Audience Network SDK (com.facebook.ads), an ad service that can't be
 * used here: loading always fails with "no fill", nothing is fetched or shown. */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A plain frame where the SDK would put its ad content. */
public class AdIconView extends FrameLayout {

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
