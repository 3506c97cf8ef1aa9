/*
 * Drives the antivirus scanning screen: startScan starts the scan visuals and loads installed
 * packages, whose names then cycle in a label every 250 ms. startResultAnimation stops that
 * ticker, starts the left virus result and runs a 2300 ms progress animation. The final result
 * runs only once both that animation has ended and a local broadcast has arrived, from whichever
 * of the two comes second. It then computes the right risk count, waits 1500 ms, fades the bottom
 * layout out and runs the caller's callback. Delayed steps check isActivityGone and stop once the
 * host activity is null or finishing.
 */
package com.smart.antivirus.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.smart.phone.cleaner.R;
import com.smart.antivirus.event.FBAntivirusNewEvent;
import com.smart.antivirus.result2.AntivirusResultPresenter;
import com.smart.antivirus.scan.DeviceStateChecker;
import com.smart.antivirus.scan.InstallSourceChecker;
import com.smart.antivirus.scan.ScanLayoutHelper;
import com.smart.antivirus.scan.ThrottledAnimatorListener;
import com.smart.antivirus.view.AntivirusTargetStateView;
import com.smart.antivirus.view.scan.DeepScanView;
import com.smart.cleaner.app.SpaceApplication;
import com.smart.cleaner.base.BaseFragment;
import com.smart.cleaner.base.utils.system.PackageManagerHelper;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.mig.commonframework.base.BaseApplication;
import app.deviceinfo.TaskExecutor;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ScanningFragment extends BaseFragment {
  // 木马、风险结果相关
  private DeepScanView scanView;
  private AntivirusTargetStateView leftTargetView;
  /**
   * This and the next four view fields are package-visible so the count helper classes can reach
   * them; all are assigned in onActivityCreated.
   */
  AntivirusTargetStateView rightTargetView;
  TextView leftVirusText;
  TextView rightRiskText;
  View leftIconView;
  View rightIconView;

  private TextView appNameText;
  private View bottomLayout;
  private List<PackageInfo> packageInfos;
  private PackageManager packageManager;
  /**
   * Main-looper handler for the app name ticker; cancelTicker sets it to null, after which the
   * ticker stops and startPackageTicker does nothing.
   */
  private Handler handler = new Handler(Looper.getMainLooper());

  private Runnable pendingCallback;
  private BroadcastReceiver scanReceiver;
  /**
   * Null until the broadcast arrives; then true only if it carried a "tag" extra, which adds one
   * risk in showRightResult.
   */
  private Boolean hasTag;
  private boolean receiverRegistered = false;
  /**
   * With resultShown, lets showFinalResult run once, after both the progress animation has ended
   * and the broadcast has arrived.
   */
  private boolean scanAnimationEnded;
  private boolean resultShown;

  /**
   * Static and reset by each constructor call; the scan time is measured from here to
   * showFinalResult.
   */
  public static long startTime;
  public boolean scanClean = false;

  public ScanningFragment() {
    startTime = System.currentTimeMillis();
    scanReceiver = new BroadcastReceiver() {

      @Override public void onReceive(Context context, Intent intent) {
        // A non-null hasTag marks the broadcast as received, whether or not the extra is present.
        hasTag = intent.getStringExtra("tag") != null;
        // If the progress animation already ended, its end listener skipped the result while
        // waiting for this broadcast, so it is finished here instead.
        if (scanAnimationEnded) {
          showFinalResult(pendingCallback);
        }
      }
    };
  }

  final boolean isActivityGone() {
    Activity activity = (Activity) hostContext;
    if (activity == null || activity.isFinishing()) {
      return true;
    }
    return false;
  }

  private void updateVirusDbDate() {
    final TextView dbDateTextView = (TextView) findViewInRoot(R.id.tv_db_date);
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    dbDateTextView.setText(
        ResourceUtil.getString(R.string.antivirus_virus_db_date, dateFormat.format(new Date())));
  }

  private void resetScanViews() {
    leftTargetView.stopAnimation();
    rightTargetView.stopAnimation();
    scanView.requestStop();
    cancelTicker();
  }

  private void updateScanningText() {
    String appName = BaseApplication.getContext().getString(R.string.antivirus_scanning_privacy);
    String appDesc = ResourceUtil.getString(R.string.antivirus_scanning_appname, appName);
    appNameText.setText(appDesc);
  }

  private void startPackageTicker() {

    final Handler tickerHandler = handler;
    // Returns early once cancelTicker has run, so a package load that completes after the result
    // phase began does not restart the ticker.
    if (tickerHandler == null || isActivityGone()) return;
    tickerHandler.post(new Runnable() {
      int index = 0;

      @Override public void run() {
        // Checks the field rather than tickerHandler, so the loop ends once cancelTicker has
        // nulled it.
        if (packageInfos == null || packageInfos.size() == 0 || handler == null) return;
        if (isActivityGone()) return;
        showAppName(index++);
        handler.postDelayed(this, 250L);
      }
    });
  }

  private void cancelTicker() {
    if (handler != null) {
      // Removes every pending post on this handler, including the queued ticker tick.
      handler.removeCallbacksAndMessages(null);
      handler = null;
    }
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    ScanLayoutHelper.adjustLayout(getRootView(), findViewInRoot(R.id.layout_bottom_left),
        findViewInRoot(R.id.text_bottom_left), findViewInRoot(R.id.layout_bottom_right),
        findViewInRoot(R.id.text_bottom_right), findViewInRoot(R.id.scan_view),
        (TextView) findViewInRoot(R.id.tv));
    scanView = (DeepScanView) findViewInRoot(R.id.scan_view);
    leftTargetView = (AntivirusTargetStateView) findViewInRoot(R.id.view_target_left);
    rightTargetView = (AntivirusTargetStateView) findViewInRoot(R.id.view_target_right);
    leftVirusText = (TextView) findViewInRoot(R.id.tv_virus_left);
    rightRiskText = (TextView) findViewInRoot(R.id.tv_risk_right);
    leftIconView = findViewInRoot(R.id.iv_icon_left);
    rightIconView = findViewInRoot(R.id.iv_icon_right);
    appNameText = (TextView) findViewInRoot(R.id.tv_app_name);
    bottomLayout = findViewInRoot(R.id.layout_bottom);
    // The right result layout stays dimmed at 0.4 until the left count sequence finishes.
    findViewInRoot(R.id.layout_right_alpha).setAlpha(0.4f);
    updateVirusDbDate();
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    registerScanReceiver(context);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    resetScanViews();
    LocalBroadcastManager.getInstance(BaseApplication.getContext()).unregisterReceiver(scanReceiver);
  }

  private void showLeftResult(int virusCount) {
    leftVirusText.setTextColor(virusCount > 0 ? ResourceUtil.getColor(R.color.antivirus_target_danger)
        : getResources().getColor(R.color.result_card_title));
    leftTargetView.scheduleEnd(virusCount > 0, new LeftCountUpdater(this, virusCount));
  }

  private void showRightResult() {

    if (isActivityGone()) return;

    // Counts up to three risks: a vulnerable device, a tag in the broadcast and an untrusted
    // install source; e.g. vulnerable, no tag, untrusted gives 2.
    boolean vulnerable = DeviceStateChecker.isVulnerable();
    boolean phoneTag = hasTag != null && hasTag.booleanValue();
    boolean installFromWhere = InstallSourceChecker.isTrusted();
    int riskCount = (vulnerable ? 1 : 0) + (phoneTag ? 1 : 0) + (installFromWhere ? 0 : 1);

    if (riskCount <= 0) {
      boolean find_no_dangerous = "0".equals(leftVirusText.getText().toString());
    }

    rightRiskText.setTextColor(riskCount > 0 ? ResourceUtil.getColor(R.color.antivirus_target_danger)
        : getResources().getColor(R.color.result_card_title));
    rightTargetView.scheduleEnd(riskCount > 0, new RightCountUpdater(this, riskCount));
  }

  public void onScanProgress(int progress) {
    if (isActivityGone()) return;
    // Scales progress by 0.7, so an input of 1000 becomes 700, the value the result animation
    // starts from.
    int x = (int) (progress * 0.7f);
    setProgressValue(x);
  }

  @Override protected int getLayoutResId() {
    return R.layout.antivirus_fragment_scanning;
  }

  public void startScan() {

    if (isActivityGone()) return;

    scanView.startScan();
    leftTargetView.startPulse();
    // Loads installed packages through TaskExecutor; the loader starts the app name ticker when
    // the list is set.
    TaskExecutor.getInstance().execute(new PackageLoaderTask(this));
    FBAntivirusNewEvent.report("1");
  }

  private void showAppName(int index) {
    if (packageInfos != null && packageInfos.size() > 0) {
      // The modulo keeps the ticker index inside the list: with 3 packages, index 4 shows the
      // second one.
      String appName = packageInfos.get(index % packageInfos.size())
          .applicationInfo.loadLabel(packageManager)
          .toString();

      appName = ResourceUtil.getString(R.string.antivirus_scanning_appname, appName);
      appNameText.setText(appName);
    }
  }

  public void registerScanReceiver(Context context) {
    // Repeat calls are ignored once the receiver is registered.
    if (receiverRegistered) return;

    receiverRegistered = true;
    if (context == null) {
      context = BaseApplication.getContext();
    }
    IntentFilter filter = new IntentFilter();
    filter.addAction("com.clean.earth.antivirus.browser.history.exit");
    LocalBroadcastManager.getInstance(context.getApplicationContext()).registerReceiver(scanReceiver, filter);
    // Sets packageManager, which showAppName needs to load app labels.
    packageManager = context.getApplicationContext().getPackageManager();
  }

  public void startResultAnimation(int leftVirusCount, Runnable callback) {
    if (isActivityGone()) return;

    // Kept so the broadcast receiver can pass the same callback to showFinalResult.
    pendingCallback = callback;

    cancelTicker();
    updateScanningText();
    showLeftResult(leftVirusCount);

    // Progress runs linearly from 700 to 999 over 2300 ms; showFinalResult later sets it to 1000.
    final ValueAnimator valueAnimator = ValueAnimator.ofInt(700, 999).setDuration(2300L);
    valueAnimator.setInterpolator(new LinearInterpolator());
    valueAnimator.addUpdateListener(new ThrottledAnimatorListener() {
      @Override public void onValueChanged(ValueAnimator va) {
        // If the activity goes away mid-animation, the animator detaches its listeners and cancels
        // itself.
        if (isActivityGone()) {
          valueAnimator.removeAllUpdateListeners();
          valueAnimator.removeAllListeners();
          valueAnimator.cancel();
          return;
        }

        int progress = (int) va.getAnimatedValue();
        setProgressValue(progress);
      }
    });

    valueAnimator.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        // Finishes only if the broadcast already arrived; otherwise the flag below lets the
        // receiver finish instead.
        if (hasTag != null) {
          showFinalResult(callback);
        }
        scanAnimationEnded = true;
      }
    });

    valueAnimator.start();
  }

  private void showFinalResult(Runnable callback) {
    if (isActivityGone()) return;
    if (callback == null) return;

    // Guards against the receiver and the end listener both reaching this point.
    if (resultShown) return;
    resultShown = true;

    setProgressValue(1000);
    AntivirusResultPresenter.scanTime = System.currentTimeMillis() - startTime;
    FBAntivirusNewEvent.virusScanTime = "" + AntivirusResultPresenter.scanTime;
    // Computed only now because it reads hasTag, which the broadcast sets.
    showRightResult();

    // After 1500 ms the scan view hides and the bottom layout fades out over 600 ms; the callback
    // runs when that fade ends.
    SpaceApplication.getInstance().getMainHandler().postDelayed(new Runnable() {
      @Override public void run() {
        if (isActivityGone()) return;
        scanView.setVisibility(View.INVISIBLE);

        bottomLayout.animate().setDuration(600L).alpha(0f).setListener(new AnimatorListenerAdapter() {
          @Override public void onAnimationEnd(Animator animation) {
            if (isActivityGone()) return;
            try {
              // Read from the displayed texts, so the result depends on both count sequences
              // having written their final values.
              scanClean = "0".equals(leftVirusText.getText().toString())
                  && "0".equals(rightRiskText.getText().toString());
            } catch (Exception e) {
            }
            callback.run();
          }
        }).start();
      }
    }, 1500L);
  }

  private void setProgressValue(final int progress) {
  }

  private class PackageLoaderTask implements Runnable {
    WeakReference<ScanningFragment> fragmentRef;

    PackageLoaderTask(ScanningFragment fragment) {
      // Held weakly so the queued task does not keep the fragment reachable.
      fragmentRef = new WeakReference<>(fragment);
    }

    @Override public void run() {
      ScanningFragment fragment = fragmentRef.get();
      if (fragment != null) {
        fragment.packageInfos = PackageManagerHelper.getInstance().getInstalledPackages();
        fragment.startPackageTicker();
      }
    }
  }

  /** Open to the animation helpers of this package. */
  @Override
  protected View findViewInRoot(int id) {
    return super.findViewInRoot(id);
  }
}
