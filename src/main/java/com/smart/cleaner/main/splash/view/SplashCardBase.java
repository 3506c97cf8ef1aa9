/*
 * Base for splash and recommendation cards, holding the activity, the inflated card view, an
 * optional entry listener and a lazily made main-thread handler. The constructor stores the
 * activity and listener, then calls the subclass createView, so subclasses can use both but not
 * their own constructor state. loadCard reports the card and asks the listener to open
 * MainActivity. It does this at once, or for s004 two seconds after the toggle answers. onDestroy
 * cancels that delayed call.
 */
package com.smart.cleaner.main.splash.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.main.MainActivity;
import com.smart.cleaner.main.splashcard.data.SplashCardModel;
import com.smart.cleaner.provider.UiHost.ToggleListener;
import com.smart.cleaner.provider.UiHost.UiHostHolder;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.phone.cleaner.R;

import com.smart.applock.utils.Logger2;

/**
 * 闪屏卡片基类
 */

public abstract class SplashCardBase {

	public SplashCardBase(Activity activity) {
		this(activity, null);
	}

	/**
	 * createView runs before subclass constructor bodies and field initializers. The view it
	 * returns is kept in mCardView, and any subclass field it sets must have no initializer.
	 */
	public SplashCardBase(Activity activity, OnEntryListener listener) {
		mActivity = activity;
		mListener = listener;
		mCardView = createView();
	}

	/**
	 * 子类实现创建
	 */
	public abstract View createView();

	/***
	 * 初始化和加载.每张卡片不一样
	 */
	public void loadCard(final SplashCardModel cardModel) {
		// Only a non-null model with card number s004 takes the toggle path. A null model, an
		// empty number or any other number goes straight to entry.
		if (cardModel != null && !TextUtils.isEmpty(cardModel.mCardNumber) && "s004".equals(cardModel.mCardNumber)) {
			UiHostHolder.getProvider().show(mCardView, "1004", new ToggleListener() {
				@Override
				public void onToggle(boolean newEnableState) {
					// This runs for either toggle answer. It relabels the button, sets the
					// description and makes the skip view invisible, which keeps its space in the
					// layout.
					Button mAdverButton = (Button) mCardView.findViewById(R.id.splash_newfeature_use);//设置Button内容
					mAdverButton.setText(ResourceUtil.getStringOrEmpty(R.string.main_recommend_smart_charging_open));
					TextView description = (TextView) mCardView.findViewById(R.id.splash_newfeature_descript);
					description.setText(ResourceUtil.getStringOrEmpty(R.string.main_recommend_smartcharging_open_descri));
					View skip = mCardView.findViewById(R.id.tv_skip);
					skip.setVisibility(View.INVISIBLE);
					// The handler is made on first use on the main looper, so the delayed entry
					// runs on the UI thread. onDestroy clears it and sets it to null.
					if (mHandler == null) {
						mHandler = new Handler(Looper.getMainLooper());
					}
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							Bundle data = null;
							if (cardModel != null) {
								data = new Bundle();
								data.putString("splash_card_name", cardModel.mCardNumber);
								PageEvent event = new PageEvent(
                                        "1",
                                        cardModel.mReportPage,
                                        cardModel.mReportContent,
                                        "2",
                                        cardModel.mReportContent1);
                                DataReporter.getInstance().report(event);
							}
							if (mListener != null) {
								mListener.onEntry(data, MainActivity.class, true);
							}
						}
					}, 2 * 1000);
				}
			});

		} else {
			Log.e("Middle", "load entry mainActitivytfd." );

			// With a null model the listener is still called, but with a null bundle and no
			// report.
			Bundle data = null;
			if (cardModel != null) {
				data = new Bundle();
				data.putString("splash_card_name", cardModel.mCardNumber);
				PageEvent event = new PageEvent(
                        "1",
                        cardModel.mReportPage,
                        cardModel.mReportContent,
                        "2",
                        cardModel.mReportContent1);
                DataReporter.getInstance().report(event);
			}
			if (mListener != null) {
				Log.e("Middle", "load entry mainActitivytfd. mListener");
				mListener.onEntry(data, MainActivity.class, true);
			}
		}//endelse
	}//endmethod

	public void onDestroy() {
		if (DebugFlag.isEnabled())
			Logger2.debug("SplashCard","onDestory");
		if (mHandler != null) {
			if (DebugFlag.isEnabled())
				Logger2.debug("SplashCard", "removeCallbacks");
			// Passing null removes every pending callback and message, including the delayed entry
			// posted by loadCard.
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}
		mDestroy = true;
	}

	public View getCardView() {
		return mCardView;
	}

	public void onShow() {
	}

	public interface OnEntryListener {
		/**
		 * loadCard always passes MainActivity as the target and true as finish.
		 */
		void onEntry(Bundle data, Class<?> target, boolean finish);
	}

	protected Activity mActivity;
	protected View mCardView;
	protected Handler mHandler;
	protected boolean mDestroy = false;
	protected OnEntryListener mListener;
}
