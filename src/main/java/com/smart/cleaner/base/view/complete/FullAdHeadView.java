/*
 * Empty RelativeLayout subclass whose only constructor passes a null context.
 */
package com.smart.cleaner.base.view.complete;

import android.widget.RelativeLayout;

public class FullAdHeadView extends RelativeLayout {

  protected FullAdHeadView() {
    super(null);
  }
}
