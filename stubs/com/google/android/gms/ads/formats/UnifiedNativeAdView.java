/* Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): an ad service that can't be
 * used here. */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The view that shows a native ad: it knows which child shows each asset.
 */
public class UnifiedNativeAdView extends FrameLayout {

    private View mediaView;
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;
    private UnifiedNativeAd nativeAd;

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getMediaView() { return mediaView; }
    public void setMediaView(View view) { this.mediaView = view; }
    public View getHeadlineView() { return headlineView; }
    public void setHeadlineView(View view) { this.headlineView = view; }
    public View getBodyView() { return bodyView; }
    public void setBodyView(View view) { this.bodyView = view; }
    public View getCallToActionView() { return callToActionView; }
    public void setCallToActionView(View view) { this.callToActionView = view; }
    public View getIconView() { return iconView; }
    public void setIconView(View view) { this.iconView = view; }
    public UnifiedNativeAd getNativeAd() { return nativeAd; }
    public void setNativeAd(UnifiedNativeAd ad) { this.nativeAd = ad; }
}
