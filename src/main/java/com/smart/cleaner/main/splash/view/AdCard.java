/*
 * Shows one recommendation card and routes its button tap by the model's mCardNumber; the icon,
 * title, button label and button background all come from a SplashCardSettings model. The base
 * constructor calls createView, which inflates the layout and finds the views. Only after that
 * returns is the model stored and bindData run. Each handled tap launches a feature or shows a
 * toggle, and reports a PageEvent whose last field identifies the card.
 */
package com.smart.cleaner.main.splash.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.gamebox.ui.activity.GameBoostActivity;
import com.smart.cleaner.main.splashcard.data.SplashCardSettings;
import com.smart.cleaner.provider.UiHost.ToggleListener;
import com.smart.cleaner.provider.UiHost.UiHostHolder;
import com.smart.cleaner.screenlock.preferences.ScreenLockPreferences;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.notify.guide.NotifyGuideActivity;
import com.smart.notify.guide.NotifyGuideSecondActivity;
import com.smart.notify.intercept.NotifyInterceptActivity;
import com.smart.notify.intercept.NotifyInterceptGroupActivity;
import com.smart.phone.cleaner.R;

import clean.extrasupport.ActivityReports;
import clean.extrasupport.SpaceLifecycleHelper;
import app.notify.center.NotifyDataCenter;
import e.c.g.notify.NotificationListenerChecker;
import e.c.g.config.InterceptSettings;

public class AdCard extends SplashCardBase implements View.OnClickListener {
    /**
     * The context must be an Activity or the cast throws. mCardModel is assigned only after super
     * returns, so createView cannot read it. bindData is therefore called here, to fill the views
     * that were created during super.
     */
    public AdCard(Context context, SplashCardSettings cardModel) {
        super((Activity) context);
        mCardModel = cardModel;
        bindData();
    }

    /**
     * With a null model it returns without touching the views, leaving the layout defaults and no
     * click listener. Otherwise layoutStyle is used as the icon resource id, displayOrder as the
     * title text, maxCount as the button text and minCount as the drawable id of the button
     * background.
     */
    public void bindData() {
        if (mCardModel == null) {
            return;
        }
        mIcon.setImageResource(mCardModel.layoutStyle);
        mButton.setOnClickListener(this);
        mTitle.setText(mCardModel.displayOrder);
        mButton.setText(mCardModel.maxCount);
        mButton.setBackgroundDrawable(ResourceUtil.getDrawable(mCardModel.minCount));
        mButton.setTextColor(Color.WHITE);
    }

    @Override
    public void onClick(View v) {
        // Without a model there is no card number to route on, so the tap is ignored. The view id
        // is checked only on the h001 path and the fallback path. The other branches act on any
        // click, and the button is the only view this class gives this listener.
        if (mCardModel == null) {
            return;
        }
        // Codes h008, h001, h006 and h007 are handled here. Any other code falls to
        // handleRecommendClick, which reports only for h002, h003 and h004.
        if (mCardModel.mCardNumber.equals("h008")) {
            GameBoostActivity.startInNewTask(BaseApplication.getContext(), "14");
            PageEvent event = new PageEvent(
                    "1002",
                    "1012",
                    "1",
                    "2",
                    "8");
            DataReporter.getInstance().report(event);
        } else if (mCardModel.mCardNumber.equals("h001")) {
            handleNotifyClick(v.getId());
        } else if (mCardModel.mCardNumber.equals("h006")) {
            SpaceLifecycleHelper.startSession(BaseApplication.getContext(), "1012", "6");
            PageEvent event = new PageEvent(
                    "1002",
                    "1012",
                    "1",
                    "2",
                    "6");
            DataReporter.getInstance().report(event);
        } else if (mCardModel.mCardNumber.equals("h007")) {
            // smart charging already turned on
            if(ScreenLockPreferences.getInstance().getChargingState() == 1){
                // Returning here also skips the PageEvent below, so a tap on this card is not
                // reported once charging state is 1.
                return;
            }
            // The toggle host is shown against this card view with entry "1012". The event below
            // is reported straight away, whatever the user later picks.
            UiHostHolder.getProvider().show(mCardView, "1012", new ToggleListener() {
                @Override
                public void onToggle(boolean newEnableState) {
                    // Turning the feature off leaves the card as it is. Turning it on swaps the
                    // button to the opened label, the alpha background drawable and the recommend
                    // text color, and replaces the title with the opened description.
                    if(!newEnableState) {
                        return;
                    }
                    mButton.setText(R.string.main_recommend_smart_charging_open);
                    mButton.setBackgroundDrawable(ResourceUtil.getDrawable(R.drawable.main_recommend_card_button_alpha_bg));
                    mButton.setTextColor(ResourceUtil.getColor(R.color.main_recommend_btn_text_color));
                    mTitle.setText(R.string.main_recommend_smartcharging_open_descri);
                }
            });
           PageEvent event = new PageEvent(
                    "1002",
                    "1012",
                    "1",
                    "2",
                    "7");
           DataReporter.getInstance().report(event);
        } else {
            handleRecommendClick(v.getId());
        }
    }

    /**
     * Taps on anything other than recom_btn are ignored. The space entry report is sent for every
     * code that reaches here. A PageEvent is sent only for h002, h003 and h004, with the code's
     * digit as its last field; for example, h003 reports "3".
     */
    private void handleRecommendClick(int viewId) {
        if (viewId == R.id.recom_btn) {
            ActivityReports.reportSpaceEntry(mActivity);
            if(mCardModel.mCardNumber.equals("h003")){
                PageEvent event = new PageEvent(
                        "1002",
                        "1012",
                        "1",
                        "2",
                        "3");
                DataReporter.getInstance().report(event);
            }else if(mCardModel.mCardNumber.equals("h002")){
                PageEvent event = new PageEvent(
                        "1002",
                        "1012",
                        "1",
                        "2",
                        "2");
                DataReporter.getInstance().report(event);
            }else if(mCardModel.mCardNumber.equals("h004")){
                PageEvent event = new PageEvent(
                        "1002",
                        "1012",
                        "1",
                        "2",
                        "4");
                DataReporter.getInstance().report(event);
            }
        }
    }

    @Override
    public View createView() {
        // Runs from the SplashCardBase constructor, before this class's constructor body. The
        // fields set here have no initializers, so these views survive. Giving them an initializer
        // such as null would overwrite them after super returns, and bindData would then throw.
        mCardView = View.inflate(mActivity, R.layout.main_fragment_ad_layout, null);
        mIcon = (ImageView) mCardView.findViewById(R.id.recom_icon);
        mTitle = (TextView) mCardView.findViewById(R.id.recom_text);
        mButton = (Button) mCardView.findViewById(R.id.recom_btn);
        return mCardView;
    }
    /**
     * Opens one of four pages. When the notification listener is enabled and interception is on,
     * the intercept mode picks the grouped or the plain intercept page. Otherwise the first guide
     * opens if it is still needed, else the second guide. Each page gets entry "1012" and the
     * caller's class name, and one PageEvent ending in "1" follows whichever page opened.
     */
    private void handleNotifyClick(int viewId) {
        if (viewId == R.id.recom_btn) {
            if (NotificationListenerChecker.isListenerEnabled(mActivity) && NotifyDataCenter.getInstance().isInterceptEnabled(mActivity)) {
                // 2: grouped intercept mode
                if (InterceptSettings.getInstance().getMode() == 2){
                    ActivityUtil.startPage(mActivity, NotifyInterceptGroupActivity.class, "1012", mActivity.getClass().getName());
                } else {
                    ActivityUtil.startPage(mActivity, NotifyInterceptActivity.class, "1012", mActivity.getClass().getName());
                }
            } else {
                if(NotifyDataCenter.getInstance().isFirstGuideNeeded(mActivity)){
                    ActivityUtil.startPage(mActivity, NotifyGuideActivity.class, "1012", mActivity.getClass().getName());
                } else {
                    ActivityUtil.startPage(mActivity, NotifyGuideSecondActivity.class, "1012", mActivity.getClass().getName());
                }
            }
            PageEvent event = new PageEvent(
                    "1002",
                    "1012",
                    "1",
                    "2",
                    "1");
            DataReporter.getInstance().report(event);
        }
    }

    private ImageView mIcon;
    private TextView mTitle;
    private Button mButton;
    private SplashCardSettings mCardModel;
}
