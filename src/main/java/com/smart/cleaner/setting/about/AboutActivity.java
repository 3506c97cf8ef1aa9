/*
 * Shows the about screen: an app version line plus rows for privacy policy, rating and emailing
 * feedback. onCreate sets the layout and calls initViews, which fills each row through initItem
 * and registers this activity as the row's click listener; onClick then routes by view id to a
 * handler that reports a PageEvent before opening its target. dispatchTouchEvent drops any touch
 * that starts within 500 ms of the last accepted one, so double taps cannot launch a target twice.
 * onStart, onStopExtra and both back paths report page and time events through DataReporter.
 */
package com.smart.cleaner.setting.about;

import com.smart.cleaner.main.ViewInject;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.AppUtils;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.ExternalIntents;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.base.utils.analytics.bean.PageTimeEvent;
import com.smart.cleaner.setting.privacy.PrivacyActivity;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.phone.cleaner.R;

import app.deviceinfo.AppConfig;
import com.smart.cleaner.main.ViewInject;

/**
 * Show about UI, including app info, privacy policy, etc.
 * 
 * Child: Start PrivacyActivity to show app privacy policy.
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    // ===========================================================
    // Constants
    // ===========================================================
    private static final int useCastTime = 500;

    // ===========================================================
    // Fields
    // ===========================================================

    private long lastClickTime = 0;
    /**
     * initViews reads all four of these fields, so they must be non-null by the time onCreate
     * calls it.
     */
    @ViewInject(id = R.id.privacy)
    RelativeLayout privacyLayout;
    @ViewInject(id = R.id.rate_us_layout)
    RelativeLayout rateUsLayout;
    @ViewInject(id = R.id.email_layout)
    RelativeLayout emailLayout;
    @ViewInject(id = R.id.about_version)
    TextView aboutVersion;

    // Returns true for a touch within useCastTime ms of the last accepted one, so it can be swallowed.
    private boolean isRepeatedTouch() {

        // Starts as "repeated", and only a touch outside the window flips it and moves
        // lastClickTime; swallowed touches leave the timestamp alone, so they do not extend the
        // window.
        boolean result = true;
        long currentTime = System.currentTimeMillis();

        // Example: accepted at 1000 ms, touch at 1300 gives 300, which is swallowed; touch at 1600
        // gives 600, which is accepted and sets lastClickTime to 1600. The first touch compares
        // against 0 and always passes. A negative gap, from the clock moving back, also passes, so
        // the screen cannot get stuck.
        long castTime = currentTime - lastClickTime;
        if (castTime < 0 || castTime > useCastTime) {
            result = false;
            lastClickTime = currentTime;
        }

        return result;
    }


    private void emailUs() {
        PageEvent pageEvent = new PageEvent("5019", "5008", "3", "2");
        DataReporter.getInstance().report(pageEvent);
        ExternalIntents.sendFeedbackEmail(this, "feedback@mail.example", "");
    }


    private void rateUs() {
        PageEvent pageEvent = new PageEvent("5019", "5008", "6", "2");
        DataReporter.getInstance().report(pageEvent);
        ExternalIntents.openPlayStoreRating(this);

    }


    private void openPrivacy() {
        PageEvent pageEvent = new PageEvent("5019", "5008", "4", "2");
        DataReporter.getInstance().report(pageEvent);
        ActivityUtil.startPageSafely(this, PrivacyActivity.class);
    }

    /**
     * The row layout must contain about_image_item and about_text_item, or the lookups come back
     * null and the setters throw. Registering the row as clickable is what lets onClick receive
     * it.
     */
    private void initItem(RelativeLayout rl, int imgId, int stResId) {
        ImageView imageView = (ImageView) rl.findViewById(R.id.about_image_item);
        imageView.setImageDrawable(ResourceUtil.getDrawable(imgId));
        TextView stView = (TextView) rl.findViewById(R.id.about_text_item);
        stView.setText(ResourceUtil.getStringOrEmpty(stResId));
        View line_view = rl.findViewById(R.id.line_view);
        rl.setOnClickListener(this);
    }

    @Override
    protected void onStopExtra() {
        super.onStopExtra();
        // Reports how long the screen was shown, using getElapsedTime from the base class.
        PageTimeEvent pageTimeEvent =
                new PageTimeEvent("5019", "5008", String.valueOf(getElapsedTime()));
        DataReporter.getInstance().report(pageTimeEvent);

    }

    public void initViews() {
        String versionName = AppConfig.getVersionName();
        // The version name is inserted into a formatted string resource.
        aboutVersion.setText(ResourceUtil.getString(R.string.main_about_app_version, versionName));
        initItem(privacyLayout, R.drawable.ic_about_privacy, R.string.main_about_text_user_promise);

        AppUtils.getLanguage();
        // The rate row is only shown and wired when one of these AppConfig checks passes.
        // Otherwise it is hidden and never gets a click listener.
        if (AppConfig.isMcsChannel() || AppConfig.isOverseaPreloaded()) {
            rateUsLayout.setVisibility(View.VISIBLE);
            initItem(rateUsLayout, R.drawable.ic_about_rate, R.string.main_about_google_play_rate);
        } else {
            rateUsLayout.setVisibility(View.GONE);
        }
        initItem(emailLayout, R.drawable.ic_about_email, R.string.main_about_email_us);
        privacyLayout.setOnClickListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the down event is checked. Returning true consumes it before any view sees it, so
        // the repeated tap never reaches the rows.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isRepeatedTouch()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onBackClick() {
        // Reports the leave event and then the return event, and sets reportEntrys.preEntry before
        // the base class handles the back action.
        PageEvent events = new PageEvent("5019", "5008", "5", "2");
        DataReporter.getInstance().report(events);
        PageEvent stayevent = new PageEvent("5008", "5019", "", "1");
        DataReporter.getInstance().report(stayevent);
        reportEntrys.preEntry = "5008";
        return super.onBackClick();
    }

    // ===========================================================
    // Overridden methods
    // ===========================================================

    @Override
    public void onBackPressed() {
        // Reports the same two events as onBackClick, but only after the base class has handled
        // the back press, and it leaves preEntry unchanged.
        super.onBackPressed();
        PageEvent events = new PageEvent("5019", "5008", "5", "2");
        DataReporter.getInstance().report(events);
        PageEvent stayevent = new PageEvent("5008", "5019", "", "1");
        DataReporter.getInstance().report(stayevent);
    }

    @Override
    public void onClick(View v) {

        // The cases match the ids of the three rows that initItem wires. The rate row only gets
        // here when it is visible.
        switch (v.getId()) {
            case R.id.privacy:
                openPrivacy();
                break;
            case R.id.rate_us_layout:
                rateUs();
                break;
            case R.id.email_layout:
                emailUs();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initViews, because initViews reads the bound views.
        setContentView(R.layout.main_activity_about);
        getActionBarCompat().setDisplayHomeAsUpEnabled(true);
        getActionBarCompat().setHomeButtonEnabled(true);
        initViews();
        setActionBarTitleRes(R.string.main_title_activity_about);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible, which pairs it with the duration event in
        // onStopExtra.
        PageEvent pageEvent = new PageEvent("5019", "5008", "", "1");
        DataReporter.getInstance().report(pageEvent);
    }
}
