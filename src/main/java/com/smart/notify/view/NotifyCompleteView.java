/*
 * Builds an empty FrameLayout on the application-wide context. Its constructor is protected, so
 * only subclasses or classes in this package can create it.
 */
package com.smart.notify.view;

import android.widget.FrameLayout;

import com.smart.mig.commonframework.base.BaseApplication;

public class NotifyCompleteView extends FrameLayout {
	protected NotifyCompleteView() {
		super(BaseApplication.getContext());
	}

}
