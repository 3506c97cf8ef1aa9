/*
 * Card-styled container that adds no behaviour to CardView and offers the three standard View
 * constructors for code and XML inflation.
 */
package com.smart.cleaner.screenlock.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * 广告容器,继承 {@link CardView}。
 */
public class AdContainer extends CardView {

  public AdContainer(Context context) {
    super(context);
  }

  public AdContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AdContainer(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Both overrides only call super, so layout and measuring are exactly CardView's.
   */
  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
