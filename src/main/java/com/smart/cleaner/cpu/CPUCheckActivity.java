/*
 * Runs the CPU cooling screen. It reads a temperature from the launching intent and plays a scan
 * animation and a falling-temperature animation. Meanwhile a background process scan passes its
 * results to a clean task. When the scan ends, a result fragment replaces the animation and shows
 * the temperature drop and recommendation cards. onCreate picks a full run, or a short replay that
 * restores saved reductions when the last cooling began less than five minutes ago. The scan
 * view's end listener moves the screen to the result, sometimes through an interstitial ad.
 * showResult must follow setupResultPage, which creates the fragment and ScoreData that it fills
 * in.
 */
package com.smart.cleaner.cpu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.smart.cleaner.adlibrary.loader.adver.AdHelper;
import com.smart.cleaner.adlibrary.loader.adver.ad.AdEventListener;
import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.CpuEvent;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.base.utils.analytics.bean.PageTimeEvent;
import com.smart.cleaner.base.view.complete.CompleteFragment;
import com.smart.cleaner.base.view.complete.PositionListener;
import com.smart.cleaner.base.view.complete.ScoreData;
import com.smart.cleaner.boost.engine.data.ListHolder;
import com.smart.cleaner.boost.task.clean.CleanItems;
import com.smart.cleaner.boost.task.clean.CleanRequest;
import com.smart.cleaner.boost.task.clean.CleanRunner;
import com.smart.cleaner.boost.ProcessCache;
import com.smart.cleaner.boost.scan.BoostTask;
import com.smart.cleaner.boost.scan.ProcessTaskConfig;
import com.smart.cleaner.boost.scan.ScanState;
import com.smart.cleaner.boost.scan.TaskConfig;
import com.smart.cleaner.cpu.manager.CpuCoolState;
import com.smart.cleaner.cpu.view.cooling.CpuScanView;
import com.smart.cleaner.setting.control.bean.CloudControlDisplayBean;
import com.smart.cleaner.setting.recommend.RecommendHelper;
import com.smart.cleaner.setting.recommend.RecommendManager;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplayBean;
import com.smart.cleaner.util.CloudControlCache;
import app.lock.core.LayoutRes;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.framework.notification.EventListener;
import com.smart.framework.notification.NotificationCenter;
import app.notification.delegate.NotificationModuleLauncher;
import app.quavirix.delegate.QuaviRixBarLauncher;
import com.smart.applock.utils.Logger2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CPUCheckActivity extends BaseActivity {
    private final static String TAG = CPUCheckActivity.class.getSimpleName();

    /**
     * Weak-referencing handler on the main thread. Delayed work and process-scan results all pass
     * through it, and onDestroy clears its queue.
     */
    private final WeakHandler handler = new WeakHandler(this);

    private CpuScanView scanView;

    private View coolingView;
    private TextView coolingTv;
    private TextView coolingLabel;
    private FrameLayout completeContainer;

    /**
     * Screen phase. currentPageId turns 0 through 4 into report ids; startCooling sets 2, a result
     * with a reduction sets 3 and the no-heating result sets 4.
     */
    private int pageState = 0;

    /**
     * Header data for the result fragment. Each setupResultPage call creates a new one, which
     * showResult or unitListener then fills in.
     */
    private ScoreData scoreData;


    /**
     * Celsius reading from the intent, clamped so a missing or negative value reads as 0. A 0
     * turns off the number animation and reports level "4".
     */
    private int cpuTemp;

    private CompleteFragment completeFragment;

    private static final int primaryColor = ResourceUtil.getColor(ColorResources.primary_color);

    /**
     * Static, so it outlives the instance. onBackClick sets it to null after redirecting from the
     * shortcut, and a null value makes the next back simply finish.
     */
    public static String fromWhere = "";
    /**
     * True between onPause and onResume. It stops temperature text updates and delays the post-ad
     * result in waitAndFinish.
     */
    private boolean paused = false;
    /**
     * Set in onSaveInstanceState and cleared in onResume, so showCompleteFragment skips commits
     * that would fail after the state is saved.
     */
    private boolean stateSaved = false;

    private View rootView;

    /**
     * Read from cloud config at creation. When true, the interstitial waits for the first back
     * press on the result instead of appearing right after the scan.
     */
    private boolean interstitialAtLast = false;
    /**
     * Marks that the single back-press interception has happened. Together with resultShown, it
     * makes onResume finish the screen when returning from the ad.
     */
    private boolean backIntercepted = false;
    /**
     * Makes showResult build the result only once, even if several paths request it.
     */
    private boolean resultShown = false;

    /**
     * Degrees removed, computed in startTemperatureAnimation. Zero makes unitListener show the
     * plain completed title.
     */
    private int reduceCelsius;

    /**
     * Difference between the converted start and end temperatures, not reduceCelsius scaled by
     * 1.8.
     */
    private int reduceFahrenheit;

    private int coolLevel;

    /**
     * Recommendation cards fetched once; later results reuse the same list.
     */
    private ArrayList<RecommendDisplayBean> recommendCache;

    private ValueAnimator tempAnimator;


    /**
     * When the fragment reports position 1, the navigation icon switches to the close drawable.
     */
    private PositionListener positionListener = new PositionListener() {
        @Override
        public void onPositionSelected(int position) {
            if(position == 1){
                initToolbar().setNavigationIcon(CpuDrawables.ad_close);
            }
        }
    };

    private ValueAnimator pendingAnimator;

    /**
     * Fades the temperature number and label to transparent over 500 ms. Only views that are
     * currently visible are animated.
     */
    private void fadeOutTexts() {
        if (coolingTv != null && coolingTv.getVisibility() == View.VISIBLE) {
            ObjectAnimator a = ObjectAnimator.ofFloat(coolingTv, "alpha", 1f, 0f);
            a.setDuration(500);
            a.start();
        }
        if (coolingLabel != null && coolingLabel.getVisibility() == View.VISIBLE) {
            ObjectAnimator a = ObjectAnimator.ofFloat(coolingLabel, "alpha", 1f, 0f);
            a.setDuration(500);
            a.start();
        }
    }

    /**
     * True on the short replay path. The scan end listener and handleScanFinished branch on it,
     * and handleScanFinished resets it.
     */
    private boolean shortScan = false;

    /**
     * Reacts to "space_cpu_unit_turn" by rebuilding the result title in the newly chosen unit. It
     * does nothing until setupResultPage has created a ScoreData.
     */
    EventListener unitListener = new EventListener() {
        @Override
        public void onEvent(String event, Object payload) {
            if (scoreData != null) {
                // The no-heating result keeps its fixed title in either unit.
                if(pageState == 4){
                    scoreData.setTitle(ResourceUtil.getStringOrEmpty(StringRes.result_no_heating_apps));
                }else if(reduceCelsius==0){
                    scoreData.setTitle(ResourceUtil.getStringOrEmpty(StringRes.cpu_cool_completed));
                }else{
                    int whiteColor = ResourceUtil.getColor(ColorResources.cpu_white);
                    int blueColor = Color.parseColor("#3EB5FF");
                    String msg;
                    // Unit 0 is Celsius, as elsewhere in this class. The title is HTML: white text
                    // followed by the blue degree figure.
                    if(CpuCoolState.getTempUnit() == 0){
                        msg = "<html><body><font color="+whiteColor+">"+ResourceUtil.getStringOrEmpty(StringRes.cpu_cooled)+"</font><font color="+blueColor+">"+reduceCelsius+ResourceUtil.getStringOrEmpty(StringRes.cpu_degrees_celsius)+"</font></body></html>";

                    }else{
                        msg = "<html><body><font color="+whiteColor+">"+ResourceUtil.getStringOrEmpty(StringRes.cpu_cooled)+"</font><font color="+blueColor+">"+reduceFahrenheit+ResourceUtil.getStringOrEmpty(StringRes.cpu_degrees_fahrenheit)+"</font></body></html>";
                        // Only the Fahrenheit branch sends this page event.
                        FBPageEvent fbCpuEvent = new FBPageEvent(getPageEntry(), "8004", "6", "1");
                        DataReporter.getInstance().report(fbCpuEvent);
                    }

                    scoreData.setTitle(Html.fromHtml(msg));
                }
                // The fragment already holds scoreData, so it must redraw to show the new title.
                if (completeFragment != null) {
                    completeFragment.refreshAdapter();
                }
            }
        }
    };

    /**
     * Set after the first successful commit, so repeated setupResultPage calls don't replace the
     * fragment again.
     */
    private boolean fragmentCommitted = false;

    /**
     * Returns the text with each ASCII digit wrapped in its own color span, one character at a
     * time. For example, "down to 38°C" colors only the 3 and the 8. Null or blank text gives an
     * empty string.
     */
    private CharSequence colorizeDigits(String text, int colorId) {
        if (text == null || text.trim().length() == 0) {
            return "";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0, length = text.length(); i < length; i++) {
            String letter = "" + text.charAt(i);
            if (digits.contains(letter)) {
                ForegroundColorSpan fcs = new ForegroundColorSpan(colorId);
                SpannableString spanStr = new SpannableString(letter);
                spanStr.setSpan(fcs, 0, letter.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(spanStr);
            } else {
                builder.append(letter);
            }
        }
        return builder;
    }

    /**
     * Single-character strings that colorizeDigits matches against each character. Digits from
     * other scripts are left uncolored.
     */
    private final List<String> digits = Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9");



    /**
     * Puts completeFragment into the cpu_complete container at most once. A commit after the state
     * is saved throws IllegalStateException, so it is skipped while stateSaved is set or the
     * manager reports saved state. Any other commit failure is only logged when debugging is on.
     */
    private void showCompleteFragment() {
        FragmentManager fm = getSupportFragmentManager();
        if (!fragmentCommitted && fm != null && !fm.isStateSaved() && !stateSaved && !isFinishing() && !resultShown) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(IdRes.cpu_complete, completeFragment);
            try {
                ft.commit();
                fragmentCommitted = true;
            } catch (Exception ex) {
                if (DebugFlag.isEnabled()) {
                    Logger2.log(ex);
                }
            }
        }
    }

    /**
     * Runs when the full scan animation ends. It stores the cooling time, the reductions and the
     * cooled temperature in CpuCoolState, so a reopen within the short window can replay them. It
     * then reports the result event and shows the result.
     */
    private void reportCoolResult() {
        RecommendHelper.prepare();

        long now = System.currentTimeMillis();
        CpuCoolState.setCoolTime(now);
        CpuCoolState.setLastCoolTime(now);
        NotificationModuleLauncher.launch();

        CpuCoolState.setReduceCelsius(reduceCelsius);
        CpuCoolState.setReduceFahrenheit(reduceFahrenheit);
        // Stores the resulting temperature; for example, 45 with a reduction of 5 stores 40.
        CpuCoolState.setCooledTemp(cpuTemp - reduceCelsius);
        CpuCoolState.setCoolLevel(coolLevel);

        CpuEvent event = new CpuEvent(getPageEntry(), "4", "", String.valueOf(cpuTemp), "", String.valueOf(reduceCelsius), temperatureLevel());
        DataReporter.getInstance().report(event);

        // Set before setupResultPage, so reports from here on use the result id.
        pageState = 3;
        setupResultPage("8003", "8004");

        QuaviRixBarLauncher.launch();

        // show the interstitial now unless it is configured to show at last
        if (!interstitialAtLast) {
            // If no ad is ready, the result shows at once. Otherwise the ad's close handler
            // reaches it through waitAndFinish.
            if (!tryShowInterstitial()) {
                showResult(false, 60, reduceCelsius, reduceFahrenheit);
            }
        } else {
            showResult(false, 60, reduceCelsius, reduceFahrenheit);
        }
    }

    /**
     * Milliseconds since the cooling start stored in CpuCoolState. onCreate and resumeCooling both
     * measure against it.
     */
    private long elapsedSinceCool() {
        long coolStartTime = CpuCoolState.getCoolStartTime();
        return System.currentTimeMillis() - coolStartTime;
    }

    /**
     * Result for the short replay, decided by the whole seconds left in the 60-second cooling
     * window. With 45 s elapsed, left = 15 and the saved reductions show; with 70 s elapsed, left
     * = -10 and the no-heating result shows with zero reductions.
     */
    private void resumeCooling() {
        setupResultPage(getPageEntry(), "8005");

        long time = elapsedSinceCool();
        int left = (int) ((60 * 1000 - time) / 1000);

        if (left > 0) {
            pageState = 3;
            reduceCelsius = CpuCoolState.getSavedReduceCelsius();
            reduceFahrenheit = CpuCoolState.getSavedReduceFahrenheit();
            showResult(false, left, CpuCoolState.getSavedReduceCelsius(), CpuCoolState.getSavedReduceFahrenheit());
        } else {
            pageState = 4;
            showResult(true, left, 0, 0);
        }
    }

    /**
     * Buckets the temperature for events: 0 gives "4", up to 40 gives "1", 41 to 49 gives "2", and
     * 50 or above gives "3". For example, 45 gives "2".
     */
    private String temperatureLevel() {
        if(cpuTemp == 0){
            return "4";
        }
        return (cpuTemp <= 40) ? "1" :
                (cpuTemp < 50) ? "2" : "3";
    }

    /**
     * Shows the result after the ad closes. The short path goes through resumeCooling so the
     * remaining time is recomputed, and then the flag is cleared.
     */
    private void handleScanFinished() {
        if (!shortScan) {
            setupResultPage(getPageEntry(), "8005");
            showResult(false, 60, reduceCelsius, reduceFahrenheit);
        } else {
            resumeCooling();
            shortScan = false;
        }
    }

    /**
     * Static, with a weak reference, so queued messages don't keep a destroyed activity alive.
     * Messages that arrive once the activity is gone or finishing are dropped.
     */
    private static class WeakHandler extends Handler {
        private final WeakReference<CPUCheckActivity> activityRef;

        public WeakHandler(CPUCheckActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final CPUCheckActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                // Sent 4 s after startCooling or 2 s after startShortCooling.
                case 1:// scan finished
                    // fade out the scan view and the temperature texts
                    activity.fadeScanView();
                    activity.fadeOutTexts();

                    break;
                // Carries the process list found by runBoostScan. It is wrapped as a type-2 clean
                // request, with the items stored under that same key, and the cleaned items are
                // added to history when the clean ends.
                case 2:// boost scanned, start to boost
                    CleanRequest cr = new CleanRequest();
                    CleanItems all = new CleanItems();
                    // Raw cast; the message object is the list from ListHolder.getItems.
                    all.items = (List) msg.obj;
                    cr.type = 2;
                    cr.extras.put(2, all);
                    new CleanRunner(activity, cr).execute(new CleanRunner.CleanListener() {
                        @Override
                        public void onCleanStart(int type) {
                        }

                        @Override
                        public void onCleanProgress(int type, Object item) {
                        }

                        @Override
                        public void onCleanEnd(int type, Object result) {
                            com.smart.cleaner.setting.history.cache.HistoryManager.getInstance().addCleaned(all.items);

                        }
                    });
                    break;
            }
        }
    }

    /**
     * Called when the interstitial closes. If the ad is shown at the end, this re-enters
     * onBackClick with backIntercepted already set, so the back goes through. Otherwise it shows
     * the result after 300 ms, checking again every 50 ms while paused so the fragment isn't
     * touched in the background.
     */
    private void waitAndFinish() {
        if (interstitialAtLast) {
            onBackClick();
        } else {
            if (handler == null)
                return;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        if (handler != null)
                            handler.removeCallbacksAndMessages(null);
                        return;
                    }
                    if (paused) {
                        if (handler != null)
                            handler.postDelayed(this, 50);
                        return;
                    }

                    handleScanFinished();
                    if (handler != null)
                        handler.removeCallbacks(this);
                }
            }, 300);
        }
    }

    /**
     * Reads the cloud flag; missing config or a thrown exception leaves it false.
     */
    private boolean shouldShowAtLast(){
        boolean show = false;
        CloudControlDisplayBean controlDisplayBean=CloudControlCache.getInstance().getDisplayBean();
        if (controlDisplayBean != null&&controlDisplayBean.resultPageControl != null) {
            try {
                show = controlDisplayBean.resultPageControl.isInterstitalAdShowAtLast(4);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return show;
    }

    /**
     * Starts loading the interstitial so tryShowInterstitial can find it ready later.
     */
    private void preloadInterstitial() {
        AdHelper.INSTANCE.loadInterstitial(this,7,null);

    }

    private void registerUnitListener() {
        NotificationCenter.getInstance().addListener("space_cpu_unit_turn", unitListener);
    }

    private void readCpuTemp() {
        cpuTemp = getIntent().getIntExtra("cpu_temp", 0);
        cpuTemp = cpuTemp > 0 ? cpuTemp : 0;
    }

    /**
     * Shows the interstitial only if it is already loaded, and returns whether it did. On false,
     * callers show the result themselves.
     */
    private boolean tryShowInterstitial() {
        boolean adReady = AdHelper.INSTANCE.isInterstitialReady(7);
        if(adReady){
            AdHelper.INSTANCE.showInterstitial(7, new AdEventListener() {
                @Override
                public void onAdShown(int adId) {

                }

                @Override
                public void onAdClicked(int adId) {

                }

                @Override
                public void onAdClosed(int adId) {
                    waitAndFinish();
                }
            });
        }
        return adReady;
    }


    /**
     * Computes the reductions and the cool level, then animates the temperature text linearly over
     * 3.5 s, from the reading down by the reduction, in the current unit. With no reading (0),
     * only the cooling view is shown.
     */
    private void startTemperatureAnimation() {
        if (this.coolingView == null) {
            return;
        }

        if(completeContainer!=null){
            completeContainer.setVisibility(View.GONE);
        }

        reduceCelsius = CpuCoolState.calcCelsiusReduce(cpuTemp);
        reduceFahrenheit = CpuCoolState.toFahrenheit(cpuTemp) - CpuCoolState.toFahrenheit(cpuTemp - reduceCelsius);


        coolLevel = CpuCoolState.calcCoolLevel(cpuTemp);

        if (coolingTv != null && cpuTemp != 0) {
            coolingTv.setVisibility(View.VISIBLE);
            coolingTv.setText(CpuCoolState.formatTemperature(cpuTemp));
            if (CpuCoolState.getTempUnit() == 0) {
                tempAnimator = ValueAnimator.ofInt(cpuTemp, cpuTemp - reduceCelsius);
                tempAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator va) {
                        // Frames that arrive while paused are skipped but the animator keeps
                        // running, so after resume the text jumps to the current value.
                        if (!paused) {
                            int temp = (int) va.getAnimatedValue();
                            coolingTv.setText(CpuCoolState.formatTemperature(temp));
                        }
                    }
                });
            } else {
                tempAnimator = ValueAnimator.ofInt(CpuCoolState.toFahrenheit(cpuTemp), CpuCoolState.toFahrenheit(cpuTemp - reduceCelsius));
                tempAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator va) {
                        if (!paused) {
                            int temp = (int) va.getAnimatedValue();
                            String txt = String.valueOf(temp) + ResourceUtil.getStringOrEmpty(StringRes.cpu_degrees_fahrenheit);
                            coolingTv.setText(txt);
                        }
                    }
                });
            }
            tempAnimator.setDuration(3500);
            tempAnimator.setInterpolator(new LinearInterpolator());
            tempAnimator.start();
        }
        if (this.coolingView != null) {
            this.coolingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts a process scan at level 2, with a disabled ProcessTaskConfig stored under that level.
     * Each ProcessCache result is posted as message 2, so the clean starts from the handler.
     */
    private void runBoostScan() {
        ScanState sc = new ScanState();
        TaskConfig boostTaskConfig = new ProcessTaskConfig();
        boostTaskConfig.enabled = false;
        sc.level = 2;
        sc.extras.put(sc.level, boostTaskConfig);


        BoostTask runner = new BoostTask(this, sc);
        runner.start(new BoostTask.ScanListener() {
            @Override
            public void onScanResult(int i, Object o) {
                if (o instanceof ProcessCache) {
                    ListHolder cachedList = (ProcessCache) o;
                    handler.obtainMessage(2, cachedList.getItems()).sendToTarget();
                }
            }

            @Override
            public void onScanStart(int i) {

            }

            @Override
            public void onScanProgress(int i, Object o) {

            }

            @Override
            public void onScanEnd(int i, Object o) {

            }
        });
    }

    /**
     * Full run. The page enters the cooling phase and the start event is sent. Then the view, the
     * number animation and the process scan start together, and message 1 is queued for 4 s later.
     */
    private void startCooling() {
        pageState = 2;
        CpuEvent event = new CpuEvent(getPageEntry(), "3", "", String.valueOf(cpuTemp), "", "", temperatureLevel());
        DataReporter.getInstance().report(event);
        setupCoolingView(false);
        startTemperatureAnimation();
        runBoostScan();

        handler.sendEmptyMessageDelayed(1, 5000 - 1000);
    }

    /**
     * Short replay: no temperature animation and no process scan. Message 1 is queued for 2 s
     * later.
     */
    private void startShortCooling() {
        setupCoolingView(true);
        if (coolingView != null) {
            coolingView.setVisibility(View.VISIBLE);
        }
        handler.sendEmptyMessageDelayed(1, 3000 - 1000);
    }

    private void fadeScanView() {
        if (scanView != null) {
            scanView.startFade();
        }
    }

    private void unregisterUnitListener() {
        NotificationCenter.getInstance().removeListener("space_cpu_unit_turn", unitListener);
    }




    /**
     * Home-up is reported as a back that didn't come from a click.
     */
    @Override
    protected boolean handleHomeBack() {
        reportBack(false);
        return super.handleHomeBack();
    }


    /**
     * Maps pageState 0 to 4 onto the report ids "8001" to "8005"; any other value gives "".
     */
    private String currentPageId(){
        String pageId = "";
        switch (pageState){
            case 0:
                pageId = "8001";
                break;
            case 1:
                pageId = "8002";
                break;
            case 2:
                pageId = "8003";
                break;
            case 3:
                pageId = "8004";
                break;
            case 4:
                pageId = "8005";
                break;
        }
        return  pageId;
    }

    /**
     * Page time is reported only outside the two result phases.
     */
    @Override
    protected void onStopExtra() {
        super.onStopExtra();
        if (!currentPageId().equals("8004") && !currentPageId().equals("8005")){
            PageTimeEvent pageTimeEvent = new PageTimeEvent(getPageEntry(), currentPageId(), String.valueOf(getElapsedTime()));
            DataReporter.getInstance().report(pageTimeEvent);
        }
    }

    /**
     * On a result with the ad set to show at the end, the first back shows the interstitial and is
     * consumed. When the ad closes, the flow comes back here.
     */
    @Override
    public boolean onBackClick() {
        // with the interstitial shown at last, the first back on the result page shows it
        if (interstitialAtLast && !backIntercepted && resultShown) {
            backIntercepted = true;
            if (tryShowInterstitial()) {
                return true;
            }
        }
        if (DebugFlag.isEnabled()) {
            Logger2.log(TAG, "back:" + System.currentTimeMillis());
        }
        FBPageEvent event = new FBPageEvent(getPageEntry(), currentPageId(), "1", "2");
        DataReporter.getInstance().report(event);
        // Records the current page as the previous entry before leaving.
        reportEntrys.preEntry = currentPageId();

        reportBack(true);
        if (fromWhere == null) {
            finish();
            return true;
        }
        // When launched from the shortcut, it starts the main activity by class name before the
        // normal back. A missing class is only logged.
        if(fromWhere.equals("cpu_check_shortcut")){
            Class cls;
            try {
                cls = Class.forName("com.smart.cleaner.main.MainActivity");
                Intent intent = new Intent(this, cls);
                startActivity(intent);
                fromWhere = null;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();

            }
        }
        return super.onBackClick();
    }

    /**
     * Reads the temperature and the cooling start time. It picks the short replay if the last
     * cooling began within five minutes (for example, 2 minutes ago); otherwise it picks the full
     * run. Then it preloads ads and recommendations and subscribes to unit changes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.cpu_activity_check_list);
        setActionBarTitleRes(StringRes.cpu_check_title);
        getActionBarCompat().setDisplayHomeAsUpEnabled(true);
        getActionBarCompat().setHomeButtonEnabled(true);

        fromWhere = getIntent().getStringExtra("fromWhere");

        rootView = findViewById(IdRes.cpu_root);

        completeContainer = (FrameLayout) findViewById(IdRes.cpu_complete);

        readCpuTemp();

        long coolTime = elapsedSinceCool();
        interstitialAtLast = shouldShowAtLast();

        // A start time in the future gives a negative value and takes the full run.
        if (coolTime > 0 && coolTime < (5 * 60 * 1000)) {
            startShortCooling();
        } else {
            CpuEvent event = new CpuEvent(getPageEntry(), "1", "", String.valueOf(cpuTemp), "", "", temperatureLevel());
            DataReporter.getInstance().report(event);
            startCooling();
            FBPageEvent fbpageEvent = new FBPageEvent(getPageEntry(), currentPageId(),"","1");
            DataReporter.getInstance().report(fbpageEvent);
        }

        preloadInterstitial();
        registerUnitListener();
        RecommendManager.getInstance().fetchIfOnline(1);

        AdHelper.INSTANCE.loadNativeAd(this, 6,null);
    }

    /**
     * Clears all handler work, stops the scan view and both animators, and unsubscribes before the
     * base teardown.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (scanView != null) {
            scanView.stopScan();
        }

        if(pendingAnimator != null) {
            pendingAnimator.cancel();
        }
        if(tempAnimator != null) {
            tempAnimator.cancel();
        }
        unregisterUnitListener();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        if (scanView != null) {
            scanView.markStopped();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Coming back after the back-press ad was shown finishes the screen.
     */
    @Override
    protected void onResume() {
        if (backIntercepted && resultShown) {
            finish();
        }
        stateSaved = false;
        super.onResume();
        paused = false;
        if (scanView != null) {
            scanView.startScan();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        stateSaved = true;
    }

    /**
     * Builds the result on the main thread. The early check avoids queueing when the result is
     * already shown, and the check inside the runnable stops a second queued post. It needs
     * completeFragment and scoreData from setupResultPage, and does nothing without the fragment.
     */
    private synchronized void showResult(final boolean noHeating, int delay, final int cpuReduce, final int fahrenheitReduce) {
        if (resultShown)
            return;

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (resultShown) {
                    return;
                }
                if (completeFragment == null || isFinishing()) {
                    return;
                }

                if (rootView != null) {
                    rootView.setBackgroundColor(primaryColor);
                }
                setActionBarColor(primaryColor);

                if (coolingView != null) {
                    coolingView.setVisibility(View.GONE);
                }
                if(noHeating){
                    scoreData.setTitle(ResourceUtil.getStringOrEmpty(StringRes.result_no_heating_apps));
                }else{
                    // The cool-down text appears only when both reductions are nonzero; otherwise
                    // a plain completed title is used.
                    if(cpuReduce != 0 && fahrenheitReduce != 0){
                        int currentTempC = CpuCoolState.getCurrentCelsius();
                        // Adding 0.5 before truncation rounds half up. For example, 38 °C gives
                        // 68.4 + 32 + 0.5 = 100.9, shown as 100.
                        int currentTempF = (int) ((double)currentTempC * 1.8 + 32 + 0.5);//四舍五入
                        String advice = ResourceUtil.getStringOrEmpty(StringRes.cpu_cool_down_to)+"  "+(CpuCoolState.getTempUnit() == 0 ? currentTempC+ResourceUtil.getStringOrEmpty(StringRes.cpu_degrees_celsius):currentTempF+ResourceUtil.getStringOrEmpty(StringRes.cpu_degrees_fahrenheit));

                        scoreData.setTitle(colorizeDigits(advice,Color.parseColor("#3EB5FF")));
                        String reduce = CpuCoolState.getTempUnit() == 0 ? cpuReduce+ResourceUtil.getStringOrEmpty(StringRes.cpu_degrees_celsius):fahrenheitReduce+ResourceUtil.getStringOrEmpty(StringRes.cpu_degrees_fahrenheit);
                        scoreData.clearPrompt(ResourceUtil.getStringOrEmpty(StringRes.cpu_cool_reduce)+"  "+reduce);
                    }else{
                        scoreData.setTitle(ResourceUtil.getStringOrEmpty(StringRes.cpu_cool_completed));
                    }
                }
                completeContainer.setVisibility(View.VISIBLE);

                ArrayList<RecommendDisplayBean> items = getRecommendItems();
                // The icon id is set to the number of cards.
                scoreData.setIconId(items.size());
                completeFragment.loadRecommendations(scoreData, items, -1);

                // Set only after the fragment is filled, inside the runnable.
                resultShown = true;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            handler.removeCallbacksAndMessages(null);
                            return;
                        }
                    }
                }, 2500);
            }
        });
    }

    /**
     * Fetches from RecommendManager once and caches the list.
     */
    private ArrayList<RecommendDisplayBean> getRecommendItems() {
        if (recommendCache != null) {
            return recommendCache;
        }
        recommendCache = RecommendManager.getInstance().getRecommendCards(1);
        return recommendCache;
    }

    /**
     * Inflates the cooling layout from its stub on the first call only. Inflation replaces the
     * stub, so a later call normally finds nothing and keeps the first listener. The scan view's
     * end listener then picks the result path from isShortScan.
     */
    private void setupCoolingView(final boolean isShortScan) {
        this.shortScan = isShortScan;

        View viewStub = findViewById(IdRes.cpu_cooling_stub);
        if (viewStub != null) {
            coolingView = ((ViewStub) viewStub).inflate();
            coolingView.setVisibility(View.GONE);

            scanView = (CpuScanView) findViewById(IdRes.scan_view);
            coolingTv = (TextView) findViewById(IdRes.cooling_tv);
            coolingLabel = (TextView) findViewById(IdRes.cooling);
            scanView.setEndListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Short replay: shows the interstitial now unless it is set to show at the
                    // end, and falls back to resumeCooling.
                    if (isShortScan) {
                        if (!interstitialAtLast) {
                            boolean interstitial = tryShowInterstitial();
                            if (!interstitial) {
                                resumeCooling();
                            }
                        } else {
                            resumeCooling();
                        }

                    } else {
                        reportCoolResult();
                    }
                }
            });
        }
    }

    /**
     * The reported flag is the inverse of fromClick: true for home-up, false for a click.
     */
    private void reportBack(boolean fromClick){
        FBPageEvent.reportBack(getPageEntry(), currentPageId(), !fromClick);
    }


    private String getPageEntry() {
        return reportEntrys.pageEntry;
    }

    /**
     * Creates the fragment once, then on every call reconfigures it and commits it if not yet
     * committed. It also replaces scoreData with a new one, so callers must call this before
     * showResult.
     */
    private void setupResultPage(String pageId, String sourceFrom) {
        if (completeFragment == null) {
            completeFragment = CompleteFragment.newInstance(1);
        }
        completeFragment.setVisibilityListener(positionListener);
        completeFragment.setPageId(pageId);
        completeFragment.setReportEntrys(reportEntrys);
        completeFragment.setSourceFrom(sourceFrom);
        completeFragment.setTitleText("");
        completeFragment.setShowFinished(false);
        completeFragment.setSourceType(6);

        showCompleteFragment();

        scoreData = new ScoreData();
        scoreData.setColorId(ColorResources.result_head_bg_color);
        scoreData.setMaxScore(CpuDrawables.result_complete_icon);

    }

}
