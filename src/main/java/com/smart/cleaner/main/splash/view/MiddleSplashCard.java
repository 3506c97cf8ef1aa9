/*
 * Fills a full-size container on the middle splash page with the view of a SplashAgreePage. The
 * page is built in createView, which the base constructor calls after storing the listener, so the
 * page receives the entry listener. onDestroy passes destruction on to the page.
 */
package com.smart.cleaner.main.splash.view;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.phone.cleaner.R;

/**
 * 闪屏卡片：中间的页面.
 */

public class MiddleSplashCard extends SplashCardBase {

  private SplashAgreePage mLoader;
  private FrameLayout mAdContainer;


  public MiddleSplashCard(Activity activity, OnEntryListener listener) {
    super(activity, listener);
  }

  private void setContent(View handleView) {
    // Existing children are removed first, so the container only ever holds the loader's view.
    mAdContainer.removeAllViews();
    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.FILL_PARENT,
        FrameLayout.LayoutParams.FILL_PARENT);
    mAdContainer.addView(handleView, lp);
  }

  private void showAd() {

    View handleView = mLoader.getCardView();

    setContent(handleView);

  }

  @Override
  public View createView() {
    mCardView = View.inflate(BaseApplication.getContext(), R.layout.splash_cardview_middle, null);
    mAdContainer = (FrameLayout)mCardView.findViewById(R.id.splash_advertisement_middle);
    // mListener is already set at this point, because the base constructor assigns it before
    // calling createView.
    mLoader = new SplashAgreePage(mListener, 5000);

    showAd();

    return mCardView;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (mLoader != null) {
      mLoader.onDestroy();
    }

  }

  @Override
  public void onShow() {
    super.onShow();

  }

}
