/*
 * Runs a timed boost behind a full-screen plane animation. onCreate schedules a 4-second task and
 * then calls initPlaneWarAndBoost, which gives the animation the launchable packages of running
 * processes and starts a scan. Each cleaned size from that scan is added to cleanedSize. When the
 * delay ends, the task reads cleanedSize. With a target package it shows a toast with the amount
 * and percent freed and launches that package; without one it returns both as the activity result.
 * onStop finishes the screen and sets finished so a pending task does nothing, and isNotTargetGame
 * keeps the game out of both the animation list and the clean.
 */
package com.smart.cleaner.gamebox.ui.activity;

import com.smart.cleaner.batterysaver.CleanResult;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.boost.BoostLayouts;
import com.smart.cleaner.boost.BoostStrings;
import app.res.color.DrawableRes;
import com.smart.cleaner.boost.ViewIdConstants;
import com.smart.cleaner.boost.core.BoostExperimentConfig;
import com.smart.cleaner.boost.core.MemoryUtils;
import com.smart.cleaner.boost.core.ProcessManager;
import com.smart.cleaner.boost.engine.data.ProcessModel;
import com.smart.cleaner.boost.task.clean.CleanRequest;
import com.smart.cleaner.boost.task.clean.CleanRunner;
import com.smart.cleaner.batterysaver.CleanResult;
import com.smart.cleaner.boost.scan.BoostTask;
import com.smart.cleaner.boost.scan.UidProcessFilter;
import com.smart.cleaner.gamemgr.GameManager;
import com.smart.cleaner.gamebox.log.GameBoxLog;
import com.smart.cleaner.gamebox.model.GameInfo;
import com.smart.cleaner.gamebox.prefs.GameBoxPreferences;
import com.smart.cleaner.gamemgr.progress.BoostValues;
import com.smart.cleaner.gamemgr.progress.ProgressTimer;
import com.smart.cleaner.shortcut.ShortcutHelper;
import com.smart.cleaner.gamebox.event.GameBoxEvent;
import com.smart.cleaner.gamebox.ui.view.planewar.PlaneWar;
import com.smart.cleaner.util.PackageUtils;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.SizeFormatter;
import com.smart.cleaner.util.ToastUtil2;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class GameBoostPlaneActivity extends BaseActivity {

    /**
     * Set in onStop; the delayed task returns at once when it is true, so no toast, result or
     * launch follows a stop.
     */
    private boolean finished = false;
    /**
     * The "pkg" extra, the game to relaunch afterwards. When it is empty, every known game is
     * excluded instead, and the total goes back as the activity result.
     */
    private String pkgName;
    private long freeRam;
    private long totalRam;
    private PlaneWar planeWar;
    /**
     * Written by the scan callback and read once by the delayed task. It stays 0 when nothing was
     * cleaned or the scan had not returned, and sizes added after the 4000 ms read are not shown.
     */
    private volatile Long cleanedSize = 0l;
    /**
     * Total minus available memory at result time, the denominator of the freed percentage.
     */
    private long usedRam;


    private void createShortcut() {
        ShortcutHelper.createShortcutWithIcon(getBaseContext(), DrawableRes.gameboost_shortcup_icon);
        ToastUtil2.showToast(BoostStrings.gameboost_shortcut_created);
    }

    /**
     * The "from_toast" extra makes onCreate send an extra report and create the shortcut once.
     */
    public static void startFromToast(Context context, String pkgName) {
        Intent startIntent = new Intent(context, GameBoostPlaneActivity.class);
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIntent.putExtra("from_toast", true);
        startIntent.putExtra("pkg", pkgName);
        context.startActivity(startIntent);
    }

    public static void startWithPkg(Context context, String pkgName) {
        Intent startIntent = new Intent(context, GameBoostPlaneActivity.class);
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIntent.putExtra("pkg", pkgName);
        context.startActivity(startIntent);
    }

    private void initPlaneWarAndBoost() {

        planeWar = (PlaneWar) findViewById(ViewIdConstants.plane_war);

        List<ActivityManager.RunningAppProcessInfo> allprocessInfoList = ProcessManager.getProvider().getRunningProcesses(context);
        try {
            // Any failure of the filter is ignored and the unfiltered list is used.
            UidProcessFilter.getInstance(Integer.valueOf(1)).filter(allprocessInfoList);
        } catch (Throwable e) {
        }
        List<String> processlist = new ArrayList<>();
        PackageManager pm = getPackageManager();
        // One launcher intent is reused; setPackage narrows it per package to test whether that
        // package has a launcher activity.
        Intent main = new Intent(Intent.ACTION_MAIN, null);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        // Collect launchable packages; a process's package scan stops at the first excluded package
        for (ActivityManager.RunningAppProcessInfo info : allprocessInfoList) {
            if (info != null) {
                for (String pname : info.pkgList) {
                    main.setPackage(pname);
                    List<ResolveInfo> rl = pm.queryIntentActivities(main, 0);
                    if (rl == null || rl.size() == 0) {
                        break;
                    }

                    if (getPackageName().equals(pname)) {
                        break;
                    }

                    if (TextUtils.equals(this.pkgName, pname)) {
                        break;
                    }
                    if (!isNotTargetGame(pname)) {
                        break;
                    }
                    if (!processlist.contains(pname)) {
                        processlist.add(pname);
                    } else {
                        break;
                    }
                }
            }
        }

        // The list is passed to the animation only; the clean below works from the scan result,
        // not from this list.
        planeWar.setData(pkgName, processlist);

        // The scan is asynchronous; onResult may arrive before or after the delayed task reads
        // cleanedSize.
        BoostTask task = new BoostTask(BaseApplication.getContext(), BoostExperimentConfig.createForcedConfig(1));
        task.start(new BoostTask.BoostTaskListener() {
            @Override
            public void onResult(int type, Object scanResult) {
                List<ProcessModel> apps = BoostExperimentConfig.filterSuggestedProcesses(scanResult,1);
                // With no suggested processes, no clean runs and cleanedSize stays 0.
                if (apps == null || apps.isEmpty()) {
                    return;
                }
                CleanRequest request = new CleanRequest();
                // The request type, the results key and the config and filter arguments all use
                // the same value, 1.
                request.type = 1;
                CleanResult result = new CleanResult();
                result.models = new ArrayList<>();
                for (ProcessModel appModel : apps) {
                    // The game (or, boosting all, every known game) is left out, as in the animation list.
                    if (!isNotTargetGame(appModel.getPackageName())) {
                        continue;
                    }
                    // Sizes are summed before the runner starts, so the total counts what was sent
                    // to the cleaner.
                    cleanedSize += appModel.getSize();
                    result.models.add(appModel);
                }
                GameBoxLog.log("cleanedTotalSize = "+cleanedSize);
                request.results.put(1, result);
                CleanRunner runner = new CleanRunner(BaseApplication.getContext(), request); // 触发清理
                runner.start(new CleanRunner.BoostTaskCallback());

            }
        });

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finished = false;
        // Must come before setContentView, which is where Android rejects later window feature
        // requests.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置无标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(BoostLayouts.gameboost_activity_plane_war);
        pkgName = getIntent().getStringExtra("pkg");


        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (finished) {
                    return;
                }
                try {
                    // Zero skips the toast and the percentage and just sets RESULT_OK.
                    if (cleanedSize != 0l) {
                        totalRam = MemoryUtils.getTotalMemory();
                        freeRam = MemoryUtils.getAvailableMemory();
                        usedRam = totalRam - freeRam;
                        // Long division comes before rounding. For example, cleaned 299,000,000
                        // with used 2,000,000,000 gives 29,900,000,000 / 2,000,000,000 = 14.
                        int result = Math.round(cleanedSize * 100 / usedRam);
                        // The percent is clamped to 1..99, so a tiny clean still shows 1% and a
                        // clean at or above used memory shows 99%.
                        if (result < 1) {
                            result = 1;
                        }
                        if (result >= 100) {
                            result = 99;
                        }

                        String percent = String.valueOf(result) + "% " + ResourceUtil.getStringOrEmpty(BoostStrings.result_boost_ram_free);

                        String[] total=new String[2];
                        // Fills total with the formatted amount at index 0 and its unit at index
                        // 1.
                        SizeFormatter.formatSize(cleanedSize,total);

                        String amount = total[0];
                        String unit = total[1];
                        // With a target, the result is shown as a toast; without one, the caller
                        // gets "total" in bytes and "speed" as the percent.
                        if (!TextUtils.isEmpty(pkgName)) {
                            FBPageEvent.simpleReport(null, "d006", "1");
                            ToastUtil2.showToast(getString(BoostStrings.result_boost_memory_release) + "  " + amount + "  " + unit + "\r\n" + percent);
                        } else {
                            Intent data = new Intent();
                            data.putExtra("total", cleanedSize.longValue());
                            data.putExtra("speed", result);
                            setResult(RESULT_OK, data);
                        }
                    } else {
                        setResult(RESULT_OK);
                    }
                    // The target game is launched whether or not anything was cleaned.
                    if (!TextUtils.isEmpty(pkgName)) {
                        PackageUtils.launchApp(GameBoostPlaneActivity.this, pkgName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached after exceptions too, so the screen always closes when the task runs
                // past the finished check.
                finish();
            }
        }, 4000);
        FBPageEvent.reportPV(null, "d006");

        // Called after setContentView so findViewById can find the plane view.
        initPlaneWarAndBoost();

        if (getIntent().getBooleanExtra("from_toast", false)) {
            GameBoxEvent.report("11", "10", "", "", "");
            SharedPreferences sharedPreferences = GameBoxPreferences.getInstance(BaseApplication.getContext()).getPreferences();
            boolean isUsed = sharedPreferences.getBoolean("toast_shortcut", false);
            // The flag is written with commit() before the shortcut is made, so only the first
            // toast launch creates one.
            if (!isUsed) {
                sharedPreferences.edit().putBoolean("toast_shortcut", true).commit();
                createShortcut();
            }
        }
        ProgressTimer timer = new ProgressTimer(0, BoostValues.pickValue(), 3000l);
        timer.start();
    }

    protected void onDestroy() {
        if (planeWar != null) {
            planeWar.compatPlaneAnimator();
        }
        super.onDestroy();
    }

    protected void onStop() {
        super.onStop();
        // finished is set after finish() so the still-pending 4-second task skips its work.
        finish();
        finished = true;
    }

    @Override
    public boolean onBackClick() {
        // Reported before the base back handling runs.
        FBPageEvent.simpleReport(null, "d006", "10");
        return super.onBackClick();
    }

    /**
     * Returns false for the target package, or for a known game when there is no target. It
     * returns true otherwise and on any exception. The callers stop or skip on false, so the game
     * itself is never collected.
     */
    private boolean isNotTargetGame(String pname) {
        try {
            if (TextUtils.isEmpty(pkgName)) {
                List<GameInfo> games = GameManager.getInstance().getGames();
                for (GameInfo api : games) {
                    if (api.getId().equals(pname)) {
                        return false;
                    }
                }
            } else {
                if (this.pkgName.equals(pname)) {
                    return false;
                }
            }
        } catch (Exception e) {
        }
        return true;
    }
}
