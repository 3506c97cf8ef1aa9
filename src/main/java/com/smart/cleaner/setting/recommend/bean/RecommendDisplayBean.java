/*
 * The base recommendation card: a serializable item model whose doAction turns target into an
 * Intent through IntentUtil.openUrl, while subclasses copy its fields. Strings default to empty,
 * ints to 0 and canScroll to true.
 */
package com.smart.cleaner.setting.recommend.bean;

import android.app.Activity;
import android.content.Intent;

import com.smart.cleaner.util.IntentUtil;
import com.smart.cleaner.util.multitype.ItemModel;

import java.io.Serializable;

public class RecommendDisplayBean implements IRecommendDisplay,
		Serializable, ItemModel {

	/**
	 * 卡片类型
	 */
	public String type;

	/**
	 * 卡片功能编号
	 */
	public int code;

	public int contentId;

	/**
	 * 卡片图标
	 */
	public String icon = "";

	/**
	 * 卡片标题
	 */
	public String title = "";

	/**
	 * 卡片内容
	 */
	public String content = "";

	/**
	 * 卡片按钮文字
	 */
	public String btnContent = "";

	/**
	 * 卡片的顺序
	 */
	public int order;

	/**
	 * 支持的语言
	 */
	public String language = "";

	/**
	 * 结果页类型
	 */
	public String resultPageType = "";

	/**
	 * 默认图标ID
	 */
	public int iconDefaultId;

	/**
	 * 跳转目标
	 */
	public String target = "";

	/**
	 * 按钮的样式
	 */
	public int tyle;

	/**
	 * 底色颜色ID
	 */
	public int backgroundColorId;

	public boolean canScroll = true;
	/**
	 * 根据 target 生成跳转 Intent，不可用时返回 null
	 */
	@Override
	public Intent doAction(Activity activity) {
		// An empty target passes this check; only a null target, a null activity or a finishing
		// activity return null here.
		if (target == null || activity == null || activity.isFinishing()) {
			return null;
		}
		return IntentUtil.openUrl(activity, target);
	}

	/**
	 * Returns the int as text, so the default 0 gives "0".
	 */
	public String getContentId() {
		return String.valueOf(contentId);
	}

	@Override
	public String toString() {
		// Uses full-width commas and no separator after code, so code 5 with type a prints
		// code=5type=a.
		return "RecommendDisplayBean{" +
				"code=" + code + "type=" + type +"\uFF0Corder=" + order + "\uFF0C"+
				" icon=" + icon +
				", title='" + title + '\'' +
				", target=" + target +
				'}';
	}
}
