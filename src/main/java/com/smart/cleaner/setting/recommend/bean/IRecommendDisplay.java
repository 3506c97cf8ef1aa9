/*
 * A Serializable contract: a card turns a click in an Activity into an Intent.
 */
package com.smart.cleaner.setting.recommend.bean;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;

/**
 * 推荐展示数据的接口,由{@link RecommendDisplayBean}及其子类实现具体的操作.
 */
public interface IRecommendDisplay extends Serializable {
    Intent doAction(final Activity activity);
}
