/*
 * Shows the launch splash page, which asks for privacy agreement and, on later launches, can show
 * a native ad until it is skipped. On a first launch only the agreement layout is shown. On later
 * launches a delayed task is scheduled to leave the page and an ad is loaded; the agreement layout
 * reappears if privacy is still not agreed. Taps on the checkbox or start button post an
 * AgreeEvent on the default EventBus. An agreeing PrivacyPolicyDialog.AgreeEvent received on the
 * main thread stores the agreement and calls loadCard. initSplash uses the views and handler that
 * createView sets up, so createView must have run first; onDestroy cancels pending tasks and
 * unregisters from the bus.
 */
package com.smart.cleaner.main.splash.view;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.smart.cleaner.adlibrary.loader.adver.AdHelper;
import com.smart.cleaner.adlibrary.loader.adver.ad.AdInfo;
import com.smart.cleaner.adlibrary.loader.adver.ad.AdLoadCallback;
import com.smart.cleaner.adlibrary.ui.AdContainerLayout;
import com.smart.cleaner.adlibrary.ui.CircleSkipView;
import com.smart.cleaner.base.data.AppUsageInfo;
import com.smart.cleaner.base.state.AppVisibilityChecker;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.main.PrivacyPolicyDialog;
import com.smart.cleaner.notify.config.NotifyParamConfigManager;
import com.smart.cleaner.setting.privacy.PrivacyActivity;
import com.smart.cleaner.util.CloudControlCache;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.phone.cleaner.R;

import clean.extrasupport.QuaviRixNavigator;
import config.feature.FeatureConfig;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;
import app.deviceinfo.AppConfig;
import app.lock.common.prefs.PrefUtils;

public class SplashAgreePage extends SplashCardBase implements View.OnClickListener {
    private View agreeLayout;
    private Button startButton;
    private CheckBox agreeCheckBox;
    private FrameLayout adViewFrame;
    private AdContainerLayout adContainer;
    private CircleSkipView skipView;
    private Handler pageHandler;
    /**
     * Replaced by the constructor's value. On later launches, initSplash waits this many
     * milliseconds before running autoSkipTask.
     */
    private int delayMillis = 2000;

    // Leaves the splash page when no ad has been shown within the delay
    private Runnable autoSkipTask = new Runnable() {
        @Override
        public void run() {
            skipToNext();
        }
    };

    public SplashAgreePage(SplashCardBase.OnEntryListener entryListener, int delayMillis) {
        super(null, entryListener);
        this.delayMillis = delayMillis;
        // initSplash runs last, so delayMillis is already set when the auto-skip task is posted.
        this.initSplash();
    }

    private void makeAgreeLayoutInvisible() {
        this.agreeLayout.setVisibility(View.INVISIBLE);
    }

    private void setupAgreementText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A single color shared by the plain and linked parts of the agreement text.
        int linkColor = Color.parseColor("#FF85D8FF");
        this.agreeCheckBox.setOnClickListener(this);
        this.startButton.setOnClickListener(this);

        try {
            // Guarded because EventBus throws when the same subscriber is registered twice; any
            // failure here is ignored.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception ignored) {
        }

        String agreeText = ResourceUtil.getStringOrEmpty(R.string.main_splash_agree_text);
        String privacyText = ResourceUtil.getStringOrEmpty(R.string.main_splash_agree_privacy);
        String serverText = ResourceUtil.getStringOrEmpty(R.string.main_splash_agree_server);
        // The links are Spanned HTML text, so the span offsets below use their Spanned lengths
        // rather than the raw string lengths.
        Spanned privacyLink = Html.fromHtml("<html><body><U><font color=" + ResourceUtil.getColor(R.color.main_guide_page_text_title) + ">&#160" + privacyText + " </font></U></body></html>");
        Spanned serverLink = Html.fromHtml("<html><body><U><font color=" + ResourceUtil.getColor(R.color.main_guide_page_text_title) + ">&#160" + serverText + " </font></U></body></html>");
        builder.append(agreeText);
        builder.append(privacyLink);
        ColoredLinkSpan agreeSpan = new ColoredLinkSpan(linkColor, false) {
            @Override
            public void onClick(View view) {
            }
        };
        // The agreement and "and" parts get non-underlined spans with empty click handlers, so
        // they only take the link color. 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        builder.setSpan(agreeSpan, 0, agreeText.length(), 33);
        SplashAgreePage.ColoredLinkSpan privacySpan = new ColoredLinkSpan(linkColor, true) {
            @Override
            public void onClick(View view) {
                if (SplashAgreePage.this.mListener != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("PAGE_TITLE", R.string.main_splash_agree_privacy);
                    // Opens PrivacyActivity with the privacy string as its page title, then
                    // reports the link click.
                    SplashAgreePage.this.mListener.onEntry(bundle, PrivacyActivity.class, false);
                }

                PageEvent event = new PageEvent("1", "1001", "2", "2");
                DataReporter.getInstance().report(event);
            }
        };
        // Offsets follow the append order: agreeText, privacyLink, andText, serverLink. With
        // lengths 10, 8 and 3, the privacy span covers 10 to 18, the "and" span 18 to 21, and the
        // server span starts at 21.
        int start = agreeText.length();
        builder.setSpan(privacySpan, start, privacyLink.length() + start, 33);
        String andText = ResourceUtil.getStringOrEmpty(R.string.main_splash_and_text);
        builder.append(andText);
        ColoredLinkSpan andSpan = new ColoredLinkSpan(linkColor, false) {
            @Override
            public void onClick(View view) {
            }
        };
        int privacyLength = privacyLink.length();
        builder.setSpan(andSpan, start + privacyLength, andText.length() + start + privacyLength, 33);
        builder.append(serverLink);
        SplashAgreePage.ColoredLinkSpan serverSpan = new SplashAgreePage.ColoredLinkSpan(linkColor, true) {
            @Override
            public void onClick(View view) {
                // Works like the privacy link but uses the server title and reports no event.
                if (SplashAgreePage.this.mListener != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("PAGE_TITLE", R.string.main_splash_agree_server);
                    SplashAgreePage.this.mListener.onEntry(bundle, PrivacyActivity.class, false);
                }

            }
        };
        start += privacyLink.length() + andText.length();
        builder.setSpan(serverSpan, start, start + serverLink.length(), 33);
        this.agreeCheckBox.setText(builder);
        // LinkMovementMethod is what lets the spans inside the checkbox label receive clicks.
        this.agreeCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void loadSplashAd() {
        AdHelper.INSTANCE.loadNativeAd(BaseApplication.getContext(), 0, new AdLoadCallback() {
            @Override
            public void onAdStarted(int adId) {
            }

            @Override
            public void onAdReady(int adId, AdInfo adInfo) {
                // The callback can arrive after onDestroy, so the ready ad is shown only while the
                // page is alive.
                if (!SplashAgreePage.this.mDestroy) {
                    SplashAgreePage.this.showSplashAd();
                }

            }

            @Override
            public void onAdFailed(int adId, int errorCode, String errorMessage) {
            }
        });
    }

    private void makeAgreeLayoutGone() {
        this.agreeLayout.setVisibility(View.GONE);
    }

    private void showSplashAd() {
        this.skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SplashAgreePage.this.skipToNext();
            }
        });
        // Cancels the auto skip, so the ad stays until the skip view is clicked.
        this.pageHandler.removeCallbacks(this.autoSkipTask);
        this.adViewFrame.setVisibility(View.VISIBLE);
        AdHelper.INSTANCE.showNativeAd(this.adContainer, 0);
    }

    private void handleAgreement() {
        PageEvent event = new PageEvent("1", "1001", "1", "2");
        DataReporter.getInstance().report(event);
        CloudControlCache.getInstance().setLastVersionName(AppConfig.getVersionName());
        if (QuaviRixNavigator.isQuaviRixRunning()) {
            QuaviRixNavigator.startQuaviRixTask(BaseApplication.getContext());
            String countState;
            // countState is "2" when the count exceeds the limit and "1" when it is equal or
            // below. It is reported with event 5021 before the count is cleared.
            if (QuaviRixNavigator.getQuaviRixCount() > QuaviRixNavigator.getQuaviRixLimit()) {
                countState = "2";
            } else {
                countState = "1";
            }

            PageEvent notifyEvent = new PageEvent("null", "5021", "1", "1", countState);
            DataReporter.getInstance().report(notifyEvent);
            QuaviRixNavigator.clearQuaviRix(BaseApplication.getContext());
        }

        // Moves to the next card, then drops every pending handler task, including autoSkipTask,
        // so skipToNext cannot call loadCard a second time.
        this.loadCard(null);
        this.pageHandler.removeCallbacksAndMessages(null);
        PrefUtils.putBoolean(BaseApplication.getContext(), "junk_list_open_on-0", true);
    }

    private void skipToNext() {
        // Does nothing once the page is destroyed or while privacy is not agreed, so the auto skip
        // cannot get past the agreement layout.
        if (!this.mDestroy) {
            if (FeatureConfig.getInstance().isPrivacyAgreed()) {
                this.loadCard(null);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pending tasks are removed before unregistering from the bus and before the base class
        // teardown.
        this.cancelDelayedTasks();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void initSplash() {
        this.setupAgreementText();
        // First launch marks the app as launched, records the install data and shows only the
        // agreement layout. No auto skip is posted and no ad is loaded.
        if (!FeatureConfig.getInstance().hasLaunchedBefore()) {
            FeatureConfig.getInstance().markLaunched();
            AppUsageInfo.getInstance().recordFirstLaunch();
            this.makeAgreeLayoutInvisible();
            PageEvent event = new PageEvent("1", "1001", "3", "2");
            this.agreeLayout.setVisibility(View.VISIBLE);
            NotifyParamConfigManager.getInstance().setAppFirstInstallTime(System.currentTimeMillis());
            DataReporter.getInstance().report(event);
        } else {
            // On a later launch the agreement is hidden, the auto skip is posted and an ad is
            // requested. If privacy is still not agreed, the layout is shown again and the auto
            // skip does nothing when it fires.
            this.makeAgreeLayoutGone();
            this.pageHandler.postDelayed(this.autoSkipTask, this.delayMillis);
            this.loadSplashAd();
            if (!FeatureConfig.getInstance().isPrivacyAgreed()) {
                this.agreeLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    public void cancelDelayedTasks() {
        // Null until createView has run.
        if (this.pageHandler != null) {
            this.pageHandler.removeCallbacksAndMessages(null);
        }

    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.check_box_agree:
                // A checkbox tap posts an agreeing event only when AppVisibilityChecker.check
                // passes for the card's context.
                if (AppVisibilityChecker.check(this.getCardView().getContext())) {
                    EventBus.getDefault().post(new SplashAgreePage.AgreeEvent(true));
                }
                break;
            case R.id.start_button:
                // Posts the checkbox state. createView sets the box to checked, so an untouched
                // box gives agreed true.
                EventBus.getDefault().post(new SplashAgreePage.AgreeEvent(this.agreeCheckBox.isChecked()));
        }

    }

    /**
     * Receives PrivacyPolicyDialog.AgreeEvent, not this class's AgreeEvent, and runs on the main
     * thread because it changes views.
     */
    @Subscribe(
            threadMode = ThreadMode.MainThread
    )
    public void onEventEventAgree(PrivacyPolicyDialog.AgreeEvent resultEvent) {
        // Only an agreeing result marks privacy agreed, hides the layout and moves on.
        if (resultEvent != null && resultEvent.agreed) {
            // The agreement is stored before handleAgreement, so skipToNext and later launches see
            // it.
            FeatureConfig.getInstance().setPrivacyAgreed(true);
            this.makeAgreeLayoutGone();
            this.handleAgreement();
        }
    }

    @Override
    public View createView() {
        // The handler binds to the looper of the thread that calls createView, and autoSkipTask
        // runs there.
        this.pageHandler = new Handler();
        this.mCardView = View.inflate(BaseApplication.getContext(), R.layout.splash_cardview_usual, null);
        this.agreeLayout = this.mCardView.findViewById(R.id.main_app_splash_agree_layout);
        this.startButton = (Button)this.mCardView.findViewById(R.id.start_button);
        this.agreeCheckBox = (CheckBox)this.mCardView.findViewById(R.id.check_box_agree);
        this.agreeCheckBox.setChecked(true);
        this.adViewFrame = (FrameLayout)this.mCardView.findViewById(R.id.fl_ad_view);
        this.adContainer = (AdContainerLayout)this.mCardView.findViewById(R.id.ad_container);
        this.skipView = (CircleSkipView)this.mCardView.findViewById(R.id.skip_view);
        return this.mCardView;
    }

    /**
     * Carries the agreement choice that onClick posts on the default EventBus.
     */
    public static class AgreeEvent {
        public final boolean agreed;

        public AgreeEvent(boolean agreed) {
            this.agreed = agreed;
        }
    }

    /**
     * Click span whose color and underline are fixed per instance; each subclass supplies its own
     * onClick.
     */
    private abstract class ColoredLinkSpan extends ClickableSpan {
        final int linkColor;
        final boolean underlined;

        public ColoredLinkSpan(int linkColor, boolean underlined) {
            this.linkColor = linkColor;
            this.underlined = underlined;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            // Applies the default link styling first, then overrides its color and underline.
            super.updateDrawState(paint);
            paint.setColor(this.linkColor);
            paint.setUnderlineText(this.underlined);
        }
    }
}
