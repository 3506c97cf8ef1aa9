/*
 * Base for recommendation cards built on one shared layout: setupViews binds the title, content,
 * action button, icon and icon background, and clicks on the main layout reach onItemClick(0).
 * Subclasses give a layout id and handle the click. The text setters pass plain strings through
 * toHtml before display.
 */
package com.smart.cleaner.base.view.complete;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.drawable.IdRes;
import app.lock.core.LayoutRes;
import common.core.log.util.LogUtils;

import com.smart.cleaner.base.utils.DebugFlag;

public abstract class DefaultRecommendItemView extends BaseRecommendItemView {
  protected TextView actionView;
  public ImageView iconView;
  protected TextView contentView;
  protected TextView titleView;
  protected View iconBgView;
  protected View mainLayout;

  public DefaultRecommendItemView(Context context, String pageCode, String src) {
    super(context, pageCode, src);
  }

  @Override
  public void setupViews() {
    titleView = findViewById(IdRes.recommend_main);
    contentView = findViewById(IdRes.recommend_text);
    actionView = findViewById(IdRes.result_card_button);
    iconView = findViewById(IdRes.result_card_icon);
    mainLayout = findViewById(IdRes.main_layout);
    iconBgView = findViewById(IdRes.lay_bg);
    // Only mainLayout is registered, and onClick ignores which view was tapped, always reporting
    // index 0.
    mainLayout.setOnClickListener(this);
  }

  @Override
  public int getViewLayoutId() {
    if (DebugFlag.isEnabled()) {
      LogUtils.logMessage("ResultCard", "DefaultRecommendItemView:getViewLayoutId()");
    }
    // A positive subclass id wins, while zero or a negative value falls back to the default card
    // layout.
    return getLayoutId() > 0 ? getLayoutId() : LayoutRes.result_recommend_card_default;
  }

  @Override
  public void onClick(View v) {
    onItemClick(0);
  }

  public void setAction(String text) {
    if (actionView != null) {
      actionView.setText(text);
    }
  }

  public void setContent(String text) {
    this.setContent(toHtml(text));
  }

  /**
   * Unlike most setters, this one and setIconBg(int) use their view without a null check, so
   * setupViews must have run and found it.
   */
  public void setContent(Spanned html) {
    contentView.setText(html);
  }

  public void setContentVisible(boolean visible) {
    if (contentView != null) {
      contentView.setVisibility(visible ? VISIBLE : GONE);
    }
  }

  public void setIconBg(int res) {
    iconBgView.setBackgroundResource(res);
  }

  /**
   * 设置背景
   */
  public void setIconBg(Drawable background) {
    if (iconBgView != null) {
      // setBackground exists from API 16, and older releases use setBackgroundDrawable.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        iconBgView.setBackground(background);
      } else {
        iconBgView.setBackgroundDrawable(background);
      }
    }
  }

  /**
   * setIconUrl and loadIcon(String, int) both go through setIcon. setIcon passes iconView to the
   * inherited three-argument loadIcon and does nothing before setupViews binds it.
   */
  public void setIconUrl(String url, int defaultIcon) {
    setIcon(url, defaultIcon);
  }

  public void loadIcon(String url, int defaultIcon) {
    setIcon(url, defaultIcon);
  }

  public void setIcon(String url, int defaultIcon) {
    if (iconView != null) {
      loadIcon(iconView, url, defaultIcon);
    }
  }

  public void setTitle(String text) {

    this.setTitle(toHtml(text));
  }

  public void setTitle(Spanned html) {
    if (titleView != null) {
      titleView.setText(html);
    }
  }

  public abstract void onItemClick(int index);

  public abstract int getLayoutId();
}
