/*
 * A card variant copied from a generic RecommendDisplayBean that returns no Intent from doAction.
 */
package com.smart.cleaner.setting.recommend.bean;

import android.app.Activity;
import android.content.Intent;

import com.smart.cleaner.base.utils.DebugFlag;

import com.smart.applock.utils.Logger2;

public class RecommendDisplayGameBoostBean extends RecommendDisplayBean {

	public RecommendDisplayGameBoostBean() {
	}

	/**
	 * Only twelve fields are copied, leaving tyle, backgroundColorId and canScroll at their
	 * defaults; a null bean throws NullPointerException.
	 */
	public RecommendDisplayGameBoostBean(RecommendDisplayBean bean) {

		this.type = bean.type;
		this.code = bean.code;
		this.contentId = bean.contentId;
		this.icon = bean.icon;
		this.title = bean.title;
		this.content = bean.content;
		this.btnContent = bean.btnContent;
		this.order = bean.order;
		this.language = bean.language;
		this.resultPageType = bean.resultPageType;
		this.iconDefaultId = bean.iconDefaultId;
		this.target = bean.target;

		// Runs only when DebugFlag is enabled, with the class name written as a literal string.
		if (DebugFlag.isEnabled()) {
			Logger2.log("RecommendManager", "RecommendDisplayGameBoostBean=create===" + code, new Object[0]);
		}
	}

	@Override
	public Intent doAction(Activity activity) {
		return null;
	}
}
