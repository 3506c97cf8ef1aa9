package com.smart.cleaner.screenlock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Layout for two text children.
 *
 * <p>When both children don't fit side by side, the first child is limited
 * to the width left over by the second.</p>
 */
public class ChargeTextLayout extends LinearLayout {

  public ChargeTextLayout(Context context) {
    super(context);
  }

  public ChargeTextLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ChargeTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if (getChildCount() != 2) {
      return;
    }

    View leadText = getChildAt(0);
    View speedText = getChildAt(1);
    // The largest size a MeasureSpec can hold is used with UNSPECIFIED so each child reports its
    // natural width.
    leadText.measure(
        MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.UNSPECIFIED),
        MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.UNSPECIFIED));
    speedText.measure(
        MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.UNSPECIFIED),
        MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.UNSPECIFIED));
    // If both natural widths fit, the plain LinearLayout measurement is restored.
    if (leadText.getMeasuredWidth() + speedText.getMeasuredWidth() <= MeasureSpec.getSize(widthMeasureSpec)) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }

    // Limit the first child to the width left over by the second.
    leadText.measure(
        MeasureSpec.makeMeasureSpec(getMeasuredWidth() - speedText.getMeasuredWidth(), MeasureSpec.AT_MOST),
        MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.UNSPECIFIED));
    // The cast needs LinearLayout params. The clamped width is held in the params only while
    // super measures again, then the original width is put back for later layout passes.
    LinearLayout.LayoutParams params = (LayoutParams) leadText.getLayoutParams();
    int originalWidth = params.width;
    params.width = leadText.getMeasuredWidth();
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    params.width = originalWidth;
  }
}
