/*
 * Package-private click listener type that adds nothing to View.OnClickListener.
 */
package com.smart.applock.module.ui.widget;

import android.view.View;

interface WidgetClickListener extends View.OnClickListener {

}
