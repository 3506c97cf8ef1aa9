/*
 * Footer row for the result screen: inflates a layout with a description text, a progress bar and
 * a clickable container, and passes clicks on that container to the public clickListener field.
 * Every constructor runs init, so the child views exist right after construction. The setters,
 * which null-check those views, can therefore be called at once.
 */
package com.smart.cleaner.base.view.complete;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res.drawable.IdRes;
import app.lock.core.LayoutRes;
import common.core.log.util.LogUtils;

import com.smart.cleaner.base.utils.DebugFlag;

public class CustomFootView extends RelativeLayout {
  private Context context;
  private CharSequence description = "";
  private ProgressBar progressBar;
  public TextView descriptionView;
  public View footView;

  public CustomFootView(Context context) {
    super(context);
    init();
  }

  private void init() {
    this.context = getContext();
    initViews();
  }

  private void initViews() {
    context = getContext();
    // Inflating with this as the parent attaches the layout's children here, so the lookups below
    // search the new tree.
    View footViewContainer = LayoutInflater.from(context).inflate(LayoutRes.result_complete_foot, this);
    descriptionView = (TextView) footViewContainer.findViewById(IdRes.tv_des);
    progressBar = (ProgressBar) footViewContainer.findViewById(IdRes.progress_load_more);
    footView = footViewContainer.findViewById(IdRes.lay_complete_foot);
    footView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(final View v) {
        if (DebugFlag.isEnabled()) {
          LogUtils.logInfo("CustomFootView", "-----onClick-----");
        }
        // The field is read at click time, so it can be assigned at any point. When it is null, a
        // click only logs in debug builds.
        if(clickListener != null){
          clickListener.onClick(v);
        }

      }
    });
  }

  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }

  public void setBackgroundColor(int color) {
    super.setBackgroundColor(color);
  }

  public void setDescription(final CharSequence description) {
    this.description = description;
    if (descriptionView != null) {
      descriptionView.setText(this.description);
    }
  }

  /**
   * Java picks this overload over the CharSequence one for arguments typed SpannableStringBuilder.
   * It updates the text view but leaves the description field unchanged.
   */
  public void setDescription(final SpannableStringBuilder description) {
    if (descriptionView != null) {
      descriptionView.setText(description);
    }
  }

  public void setProgressVisibility(final boolean isVisible) {
    if (progressBar != null) {
      if (isVisible) {
        progressBar.setVisibility(VISIBLE);
      } else {
        progressBar.setVisibility(GONE);
      }
    }
  }

  /**
   * Hides or shows only the clickable container, using GONE so it takes no space.
   */
  public void setVisibiity(final boolean isVisible) {
    if (footView == null) {
      return;
    }
    if (isVisible) {
      footView.setVisibility(VISIBLE);

    } else {
      footView.setVisibility(GONE);
    }
  }

  /**
   * These setters accept values and do nothing.
   */
  public void setPageCode(String pageFrom) {}

  public void setIsHasOneItem(int cardOneSize) {}

  public void setEnter(String enter){}

  public OnClickListener clickListener;

  public CustomFootView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public CustomFootView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }
}
