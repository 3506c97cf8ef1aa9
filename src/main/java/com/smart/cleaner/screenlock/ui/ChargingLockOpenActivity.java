/*
 * Guide page that offers to turn on the charging lock (function 1) or the screen lock (any other
 * function value) and then closes. launch skips the page when the chosen feature is already on,
 * and passes the function and scene as extras. onCreate builds the pager and texts, sends the show
 * event and stores the start time. A tap on the open button enables the feature at once when
 * PermissionUtils reports the permission. Otherwise it requests the permission, and the next
 * onResume retries without asking again. Page events "1" to "3" go out at most once per instance,
 * and the time on the page is sent from onDestroy.
 */
package com.smart.cleaner.screenlock.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.AnalyticsManager;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.base.utils.analytics.bean.PageTimeEvent;
import com.smart.cleaner.screenlock.ScreenLockDrawableRes;
import com.smart.cleaner.screenlock.ScreenLockIdRes;
import com.smart.cleaner.screenlock.ScreenLockLayoutRes;
import com.smart.cleaner.screenlock.ScreenLockStringRes;
import com.smart.cleaner.screenlock.analytics.ScreenLockAnalytics;
import com.smart.cleaner.screenlock.analytics.ScreenLockReporter;
import com.smart.cleaner.screenlock.entity.ScreenLockEvent;
import com.smart.cleaner.screenlock.preferences.ScreenLockPreferences;
import com.smart.cleaner.screenlock.lifecycle.ScreenLockManager;

import app.permission.overlay.util.PermissionUtils;

import com.smart.applock.utils.Logger2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 充电加锁引导页
 */
public class ChargingLockOpenActivity extends BaseActivity {

    /**
     * Sends back event "2" before the default back handling. A second back press sends nothing,
     * because reportPageEvent drops repeated keys.
     */
    @Override
    public boolean onBackClick() {
        reportPageEvent("2");
        return super.onBackClick();
    }

    /**
     * Set only when a tap had to request the permission. onResume clears it after reporting a
     * grant, and getPendingPermissionFlag reads it.
     */
    private boolean waitingForPermission = false;
    /**
     * Single indicator slot. Its length is also the pager's page count, so the pager holds one
     * page.
     */
    private ImageView[] pointViews = new ImageView[1];
    /**
     * Static, so every instance shares one start time and the newest onCreate wins.
     */
    private static long startTime;
    private int functionType = 1; // 1 充电加锁，2 屏幕加锁
            /**
             * Static flag, set true on each resume and false on destroy.
             */
            static boolean screenActive;
            /**
             * Marks a tap on the open button so that only the next onResume retries enabling.
             */
            private boolean openClicked = false;
    /**
     * Keys that reportPageEvent sends at most once per instance.
     */
    private final List<String> eventKeys = Arrays.asList("1", "2", "3");
    /**
     * Keys already sent by this instance.
     */
    private final ArrayList<String> reportedEvents = new ArrayList<>(eventKeys.size());


    /**
     * 根据 scene 获取上报用的场景值
     */
    private String getReportScene() {
        // Missing extra (-1) gives "3" when the page entry is "1002", otherwise "2". Scene 3 gives
        // "4", 4 gives "5", 1 gives "1" and 5 gives "9". Any other value, such as 2, gives "",
        // which also stops reportPageTime.
        int scene = getIntent().getIntExtra("scene", -1);
        if (scene == -1) {
            if ("1002".equals(reportEntrys.pageEntry)) {
                return "3";
            }
            return "2";
        } else if (scene == 3) {
            return "4";

        } else if (scene == 4) {
            return "5";
        } else if(scene == 1){
            return "1";
        } else if(scene == 5){

            return "9";
        }
        return "";
    }


    /**
     * Unlike getReportScene, scene 5 falls through to "" here.
     */
    private String getPageEntry() {
        // Missing extra falls back to reportEntrys.pageEntry. Scenes 1, 3 and 4 map to "a001",
        // "a003"'s sibling "a002" and "a003" respectively.
        int scene = getIntent().getIntExtra("scene", -1);
        if (scene == -1) {
            return reportEntrys.pageEntry;
        } else if (scene == 3) {
            return "a002";

        } else if (scene == 4) {
            return "a003";
        } else if( scene == 1){
            return "a001";

        }
        return "";
    }


    private void initViews() {
        // Defaults to 1, the charging lock, when the extra is absent.
        functionType = getIntent().getIntExtra("function", 1);
        final ViewPager mViewPager = (ViewPager) findViewById(ScreenLockIdRes.viewpager);
        View openBtn = findViewById(ScreenLockIdRes.btn_open);
        pointViews[0] = ((ImageView) findViewById(ScreenLockIdRes.iv_point1));

                final TextView descTextView = ((TextView) findViewById(ScreenLockIdRes.tv_desc));


                // Function 1 starts on desc1 and others on desc0. onPageSelected shows the other
                // text.
                descTextView.setText(functionType == 1 ? ScreenLockStringRes.screenlock_guide_desc1 : ScreenLockStringRes.screenlock_guide_desc0);
        mViewPager.setAdapter(new PagerAdapter() {
    @Override
    public int getCount() {
        return pointViews.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the ImageView itself, so identity is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(ChargingLockOpenActivity.this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        // Charging illustration for function 1, screen demo for any other value.
                        int pic = functionType == 1 ? ScreenLockDrawableRes.screenlock_charge_body : ScreenLockDrawableRes.screenlock_demo_screen_open;
        imageView.setImageResource(pic);
        container.addView(imageView);
        return imageView;
    }
            });
                mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                // Reports "1" (once only) and swaps the description.
                reportPageEvent("1");
                descTextView.setText(functionType == 1 ? ScreenLockStringRes.screenlock_guide_desc0 : ScreenLockStringRes.screenlock_guide_desc1);
            }
        });
                openBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Set before the call so that, if the permission screen opens, the following
                // onResume repeats the attempt.
                openClicked = true;
                handleOpenClick(true);


            }

         });

                // When preferences report no support, the ad notice is hidden. Any exception from
                // finding or hiding it is swallowed.
                if (!ScreenLockPreferences.getInstance().isSupported()) {

            try {
        findViewById(ScreenLockIdRes.ad_notice).setVisibility(View.INVISIBLE);
            } catch (Exception e) {

    }

        }
    }

    /**
     * 开启对应的加锁功能并关闭本页
     */
    private void applyAndExit() {
        // Sends action "6" under this page's id before enabling anything. Only functions 1 and 2
        // act below; any other value closes nothing.
        ScreenLockAnalytics.report(getPageId(), "6");
                switch (functionType) {
            case 1: {
                // 开启充电加锁
                ScreenLockManager.start(getApplicationContext());
                ScreenLockPreferences
                        .getInstance()
                        .setChargingEnabled(true, getReportScene());
                if(getReportScene()=="9"){

                    // Scene 5 maps to "9" and only then sends event "19" with the elapsed time and
                    // the pending-permission flag.
                    ScreenLockEvent.report(getReportScene(),"19",ScreenLockReporter.getInstance().getOpenStates(),getElapsedTime(),getPendingPermissionFlag());

                }


                // Shares key "1" with the page-selected event, so at most one of them is sent.
                reportPageEvent("1");
                finish();
                break;
            }
            case 2: {
                // 开启屏幕加锁
                ScreenLockManager.start(context);
                ScreenLockPreferences
                        .getInstance()
                        .setScreenLockEnabled(true, getReportScene());


                reportPageEvent("1");
                finish();
                break;
            }
        }

    }

    public String getPendingPermissionFlag() {

        // "1" while a permission request from a tap is still pending, else "2". onResume calls
        // handleOpenClick before clearing the flag, so an enable right after granting reports "1".
        if(waitingForPermission)
            return "1";
        else
            return "2";


    }

    /**
     * 根据功能类型, 获取本页的埋点用的统计定义Id
     */
    private String getPageId() {
        // "a010" for function 1, "a009" for every other value.
        return functionType == 1 ? "a010" : "a009";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ScreenLockLayoutRes.screenlock_activity_charging_lock_open);
        initViews();

        // Show event; reportPageEvent gives key "3" flag "1".
        reportPageEvent("3");

        startTime = System.currentTimeMillis();





        // Counts how often the notice was shown for this scene. Note the default here is 3, not -1
        // as in the scene mappings.
        ScreenLockPreferences
                .getInstance()
                .incrementFunctionNoticeTimes(getIntent().getIntExtra("scene", 3));


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        screenActive = false;

        reportPageTime();
    }

    /**
     * The order here matters. handleOpenClick(false) runs while waitingForPermission is still
     * true, so applyAndExit reports "1" through getPendingPermissionFlag when the lock was enabled
     * right after the permission screen. Passing false keeps a still-denied permission from being
     * requested again on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (openClicked) {
            handleOpenClick(false);
        }
        // Cleared so a later resume with no new tap does nothing.
        openClicked = false;
        screenActive = true;
        if (waitingForPermission) {
            // A grant sends a008 with "2","2". A still-denied permission sends nothing, and the
            // waiting flag is cleared either way.
            if (PermissionUtils.hasPermission()) {

                FBPageEvent pageEvent = new FBPageEvent(reportEntrys != null && reportEntrys.pageEntry != null ? reportEntrys.pageEntry : "", "a008", "2", "2");
                AnalyticsManager.getInstance().report(pageEvent);
            } 
            waitingForPermission = false;
        }

    }
    /**
     * createEntry is true only for a tap. Then a missing permission is requested and a008 "1","1"
     * is sent. With false, a missing permission leaves the page unchanged.
     */
    private void handleOpenClick(boolean createEntry) {

        if (PermissionUtils.hasPermission()) {
                applyAndExit();
        } else {
            if (createEntry) {
                waitingForPermission = true;

                FBPageEvent pageEvent = new FBPageEvent(reportEntrys != null && reportEntrys.pageEntry != null ? reportEntrys.pageEntry : "", "a008", "1", "1");
                AnalyticsManager.getInstance().report(pageEvent);
                // Uses "a010" as the source for both function types.
                PermissionUtils.requestPermission(ScreenLockStringRes.screenlock_permission_window_anim_title, true, "a010");

            }
        }

    }
    private void reportPageTime(){

        String scene = getReportScene();
        // An unmapped scene gives "", and then no page time is sent. startTime is static, so a
        // newer instance overwrites it. For example, created at 1000 ms and destroyed at 4500 ms
        // sends "3500".
        if (scene != null && !scene.isEmpty())
        {
            PageTimeEvent event = new PageTimeEvent(scene, getPageId(), "" + (System.currentTimeMillis() - startTime));

            Logger2.log("TAGT", "timeEvent:" + event.toJson(), new Object[0]);
            DataReporter.getInstance().report(event);

        }
    }

    /**
     * Returns without opening anything when the requested feature is already on. A function other
     * than 1 or 2 always opens the page. Function and scene are passed to the page as extras.
     * NEW_TASK lets a non-Activity context start the page.
     */
    public static void launch(Context context, int function, int scene) {

        if (function == 1) {
            if (ScreenLockPreferences.getInstance().isChargingLockOn()) {

                return;
            }
        } else if (function == 2) {
            if (ScreenLockPreferences.getInstance().isScreenLockOn()) {

                return;
            }
        }

        Intent intent = new Intent(context, ChargingLockOpenActivity.class);
        intent.putExtra("function", function);
        intent.putExtra("scene", scene);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * A key in eventKeys is sent once and then ignored. A key outside it would be sent every time.
     * Example: onCreate sends "3" with flag "1"; a later back sends "2" with flag "2"; a second
     * back sends nothing.
     */
    private void reportPageEvent(String key){

        // 已记录过的值不再上报
        if (reportedEvents.contains(key)) {
            return;
        } else if (eventKeys.contains(key)) {
            reportedEvents.add(key);
        }

        String flag = "2";
        if ("3".equals(key)) {
            flag = "1";
        }

        FBPageEvent pageEvent = new FBPageEvent(getPageEntry(), getPageId(), key, flag);
        DataReporter.getInstance().report(pageEvent);

    }






}
