/*
 * A card variant copied from a generic RecommendDisplayBean; doAction returns null, so no Intent
 * comes from target.
 */
package com.smart.cleaner.setting.recommend.bean;

import android.app.Activity;
import android.content.Intent;

import com.smart.cleaner.base.utils.DebugFlag;

import com.smart.applock.utils.Logger2;

public class RecommendDisplayBroswerBean extends RecommendDisplayBean {

	public RecommendDisplayBroswerBean() {
	}

	/**
	 * Copies twelve fields; tyle, backgroundColorId and canScroll keep 0, 0 and true, and a null
	 * bean throws NullPointerException.
	 */
	public RecommendDisplayBroswerBean(RecommendDisplayBean bean) {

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

		// The log text names the class as a literal, so code 4 gives
		// RecommendDisplayBroswerBean=create===4.
		if (DebugFlag.isEnabled()) {
			Logger2.log("RecommendManager", "RecommendDisplayBroswerBean=create===" + code, new Object[0]);
		}
	}

	@Override
	public Intent doAction(Activity activity) {
		return null;
	}

}
