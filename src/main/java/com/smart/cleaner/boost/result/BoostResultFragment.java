/*
 * Runs a one-tap memory boost screen that either shows a completion view at once or scans and
 * cleans processes while playing a chain of header and text animations. In onActivityCreated,
 * recentlyBoosted picks the path: a recent boost posts showCompleteView straight away, while
 * otherwise scanProcesses starts in the background and startCountAnimation is posted 150 ms later.
 * The animation chain runs count-up, background tint, header finish, flip to MB, countdown to zero
 * with header shrink, scale-out, then the completion view, each step started from the previous
 * one's end callback. freedMemory is filled by the scan callback and read by showCompleteView and
 * isNothingCleaned, and every posted step checks isHostFinishing before touching views.
 */
package com.smart.cleaner.boost.result;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.smart.cleaner.base.BaseFragment;
import com.smart.cleaner.base.utils.DataReport.Entrys;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.base.view.complete.CompleteFragment;
import com.smart.cleaner.base.view.complete.CompleteViewNew;
import com.smart.cleaner.boost.BoostLayouts;
import com.smart.cleaner.boost.BoostStrings;
import com.smart.cleaner.boost.QuickBoostNewActivity;
import com.smart.cleaner.boost.ViewIdConstants;
import com.smart.cleaner.boost.task.clean.CleanRequest;
import com.smart.cleaner.boost.task.clean.CleanRunner;
import com.smart.cleaner.boost.color.state.BoostStateHelper;
import com.smart.cleaner.batterysaver.CleanResult;
import com.smart.cleaner.boost.scan.BoostTask;
import com.smart.cleaner.boost.core.BoostExperimentConfig;
import com.smart.cleaner.boost.core.MemoryUtils;
import com.smart.cleaner.boost.engine.data.ProcessModel;
import com.smart.cleaner.boost.view.oneTabHeader.QuickBoostHeaderAnimLayout;
import com.smart.cleaner.setting.recommend.RecommendManager;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.SizeFormatter;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class BoostResultFragment extends BaseFragment {
    private QuickBoostHeaderAnimLayout headerLayout;
    private TextView descText;
    private TextView percentText;
    private TextView unitText;
    private CompleteViewNew completeView;
    private View containerView;

    /**
     * Computed once in onActivityCreated; it chooses the path there and also makes
     * isNothingCleaned report true, so a recent boost never shows freed amounts.
     */
    private boolean recentlyBoosted;
    /**
     * Usage percentage from MemoryUtils.getProcessMemory(1); it is both the count-up target and
     * the input to the color bands in updateBackgroundColor.
     */
    private int usedPercent;
    /**
     * Set in startCountAnimation, shown after the flip with an MB unit and then counted down to
     * zero during the release step.
     */
    private int usedMb;
    private long totalMemory;
    /**
     * Sum of the memory sizes of the suggested processes, added in the scan callback and read when
     * the completion view is built; zero means nothing freed.
     */
    private volatile Long freedMemory = 0L;
    /**
     * colorDefault is both the starting background and the color restored at the end; the other
     * three mark rising usage bands.
     */
    private final int colorDefault = Color.parseColor("#404660");
    private final int colorYellow = Color.parseColor("#D9B720");
    private final int colorOrange = Color.parseColor("#E34E25");
    private final int colorRed = Color.parseColor("#DA3232");
    /**
     * Holds the band color chosen by updateBackgroundColor, used as the tint target and then as
     * the start color when restoring.
     */
    private int currentColor = colorDefault;

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        completeView = (CompleteViewNew) findViewInRoot(ViewIdConstants.completeView);

        headerLayout = (QuickBoostHeaderAnimLayout) findViewInRoot(ViewIdConstants.layout_dim);
        percentText = (TextView) findViewInRoot(ViewIdConstants.tv_percent);
        unitText = (TextView) findViewInRoot(ViewIdConstants.tv_unit);
        containerView = findViewInRoot(ViewIdConstants.container);
        // The background starts at the default color because animateBackground fades forward from
        // colorDefault.
        containerView.setBackgroundColor(colorDefault);
        descText = (TextView) findViewInRoot(ViewIdConstants.tv_desc);
        descText.setText(BoostStrings.boost_scanning);

        // Compares the stored boost time with now; showCompleteView saves a new time only when
        // memory was freed, so an empty result does not start a cooldown.
        recentlyBoosted = BoostStateHelper.isRecentlyBoosted(BoostExperimentConfig.getBoostTime(), System.currentTimeMillis());

        findViewInRoot(ViewIdConstants.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from finishing, such as a detached fragment with no activity, is
                // ignored so the close tap does nothing instead of crashing.
                try {
                    getActivity().finish();
                } catch (Exception e) {
                }
            }
        });

        if (recentlyBoosted) {
            // The header is hidden and the completion view is posted with zero delay, so it runs
            // on a later message loop turn after this method returns.
            headerLayout.setVisibility(View.GONE);
            getRootView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isHostFinishing()) {
                        return;
                    }
                    showCompleteView();
                }
            }, 0);
        } else {
            // The count animation waits 150 ms while the scan below starts at once, so scanning
            // and animating run side by side.
            getRootView().postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (isHostFinishing()) {
                        return;
                    }
                    startCountAnimation();
                }
            }, 150);
            // scanProcesses checks recentlyBoosted again, so it is a no-op if called on the other
            // path.
            scanProcesses();
        }
    }

    // Nothing to report when the last boost was recent or no memory was freed
    private boolean isNothingCleaned() {
        return recentlyBoosted
                || freedMemory == 0;
    }

    private void scanProcesses() {
        if (recentlyBoosted) {
            return;
        }

        // Scans with a forced config of 1; results arrive in onResult, which filters them and, if
        // any remain, builds a clean request.
        BoostTask task = new BoostTask(BaseApplication.getContext(), BoostExperimentConfig.createForcedConfig(1));
        task.start(new BoostTask.BoostTaskListener() {
            @Override
            public void onResult(int operationType, Object extraValue) {
                // A null or empty suggestion list skips cleaning, leaving freedMemory at 0 so the
                // completion view shows the nothing-cleaned mode.
                List<ProcessModel> processes = BoostExperimentConfig.filterSuggestedProcesses(extraValue, 1);

                if (processes != null && !processes.isEmpty()) {
                    CleanRequest request = new CleanRequest();
                    // The request type 1 matches the key 1 under which the CleanResult is stored
                    // in resultMap below.
                    request.type = 1;

                    CleanResult cleanResult = new CleanResult();
                    cleanResult.processList = new ArrayList<>();

                    for (ProcessModel process : processes) {
                        // Freed memory is the total of the sizes the scan reported for these
                        // processes, added before the cleaner runs rather than measured
                        // afterwards.
                        freedMemory += process.getMemorySize();
                        cleanResult.processList.add(process);
                    }

                    request.resultMap.put(1, cleanResult);

                    CleanRunner runner = new CleanRunner(BaseApplication.getContext(), request);

                    CleanRunner.BoostTaskCallback boostTaskCallback = new CleanRunner.BoostTaskCallback();
                    // The callback's outcome is not read here; the reported amount comes only from
                    // the sums above.
                    runner.execute(boostTaskCallback);
                }
            }
        });
    }

    private void startCountAnimation() {
        usedPercent = MemoryUtils.getProcessMemory(1);
        totalMemory = MemoryUtils.getTotalMemory();
        // This is the used share of total memory divided by 1024 twice, e.g. 4294967296 at 50%
        // gives 2048. The flip shows it with an "MB" unit.
        usedMb = (int) (totalMemory * usedPercent / 100 / 1024 / 1024);

        // Counts from 0 up to usedPercent over 3000 ms with an accelerating curve, writing each
        // integer value to percentText.
        ValueAnimator percentAnimator = ValueAnimator.ofInt(0, usedPercent).setDuration(3000);
        percentAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (isHostFinishing()) {
                    return;
                }

                percentText.setText(valueAnimator.getAnimatedValue().toString());
            }
        });

        percentAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                if (isHostFinishing()) {
                    return;
                }

                descText.setText(BoostStrings.boost_used);

                // Recomputes the band color and fades the background from default to it over 250
                // ms.
                animateBackground(false, 250);

                // When the header's finish animation reports done, the flip is started after a
                // further 250 ms pause.
                headerLayout.startFinish(new Runnable() {
                    @Override
                    public void run() {
                        if (isHostFinishing()) {
                            return;
                        }

                        getRootView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isHostFinishing()) {
                                    return;
                                }

                                playFlipAnimation();
                            }
                        }, 250);
                    }
                });
            }
        });

        percentAnimator.setInterpolator(new AccelerateInterpolator());
        percentAnimator.start();

        // The header's first phase plays alongside the percentage count-up rather than after it.
        headerLayout.playFirstPhase();
    }

    private void startReleaseAnimation() {
        // Page ids f002, f003 and f004 mark the release, completion and post-completion stages and
        // are reported as page views on entry.
        QuickBoostNewActivity.pageId = "f002";
        FBPageEvent.reportPV("", QuickBoostNewActivity.pageId);

        // After an 800 ms pause the MB value counts down from usedMb to 0 over the header's shrink
        // duration, so the number reaches zero as the shrink ends.
        percentText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isHostFinishing()) {
                    return;
                }

                ValueAnimator animator = ValueAnimator.ofInt(usedMb, 0).setDuration(headerLayout.getShrinkDuration());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        if (isHostFinishing()) {
                            return;
                        }

                        percentText.setText(valueAnimator.getAnimatedValue().toString());
                    }
                });

                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The label change and the header shrink start together with the
                        // countdown.
                        descText.setText(BoostStrings.gameboost_boosting);

                        headerLayout.startShrink(null);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (isHostFinishing()) {
                            return;
                        }

                        // A 20 ms pause after the countdown ends comes before the header scales
                        // out.
                        getRootView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isHostFinishing()) {
                                    return;
                                }

                                finishHeaderAnimation();
                            }
                        }, 20);
                    }
                });

                animator.start();
            }
        }, 800);
    }

    private void finishHeaderAnimation() {
        int durationScaleOut = headerLayout.getScaleOutDuration();
        // The background restores over 70% of the scale-out time; with integer division a 505 ms
        // scale-out gives 505/10*7 = 350 ms.
        animateBackground(true, durationScaleOut / 10 * 7
        );

        headerLayout.scaleOut(null);

        // The completion view appears at 40% of the scale-out, e.g. 200 ms of 500 ms, so it
        // overlaps the header scaling and the background fade.
        headerLayout.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        if (isHostFinishing()) {
                            return;
                        }

                        showCompleteView();
                    }
                }, (long) (durationScaleOut / 10.0f * 4)
        );
    }

    private void playFlipAnimation() {
        // The first half turns both texts from 0 to -90 degrees in 180 ms, leaving them edge-on so
        // the swap to MB happens while they are invisible.
        ValueAnimator flipHalf = ValueAnimator.ofFloat(0, -90).setDuration(180);
        flipHalf.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (isHostFinishing()) {
                    return;
                }

                percentText.setRotationY((Float) animation.getAnimatedValue());
                unitText.setRotationY((Float) animation.getAnimatedValue());
            }
        });

        flipHalf.setInterpolator(new LinearInterpolator());
        flipHalf.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isHostFinishing()) {
                    return;
                }

                unitText.setText("MB");
                percentText.setText(String.valueOf(usedMb));
                // Four or more digits, e.g. 2048, shrink the number to 89% so it fits the space
                // the two-digit percentage used.
                if (percentText.getText().toString().length() >= 4) {
                    percentText.setScaleX(0.89f);
                    percentText.setScaleY(0.89f);
                }
            }
        });

        final int xPercentTranslation = DensityUtils.dp2px(30);
        final int xUnitTranslation = DensityUtils.dp2px(-23);
        // The second half turns from 90 back to 0, the other edge-on angle, so the texts reappear
        // face-on after the swap.
        ValueAnimator flipFull = ValueAnimator.ofFloat(90, 0).setDuration(180);
        flipFull.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (isHostFinishing()) {
                    return;
                }

                percentText.setRotationY((Float) animation.getAnimatedValue());
                unitText.setRotationY((Float) animation.getAnimatedValue());

                // progress goes from 1 to 0, so the texts start offset by 30 dp and -23 dp and
                // slide into place as they turn.
                float progress = (Float) animation.getAnimatedValue() / 90;
                percentText.setTranslationX(xPercentTranslation * progress);
                unitText.setTranslationX(xUnitTranslation * progress);
            }
        });

        flipFull.setInterpolator(new DecelerateInterpolator());
        flipFull.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isHostFinishing()) {
                    return;
                }

                startReleaseAnimation();
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        // The two halves run back to back, 360 ms in total, and the release countdown starts when
        // the second half ends.
        animatorSet.playSequentially(flipHalf, flipFull);
        animatorSet.start();
    }

    private void animateBackground(final boolean restore, int duration) {
        // Only the forward fade picks a new band color; a restore fades from whatever currentColor
        // the forward fade left.
        if (!restore) {
            updateBackgroundColor();
        }

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1).setDuration(duration);
        valueAnimator.setInterpolator(new LinearInterpolator());

        final ArgbEvaluator evaluator = new ArgbEvaluator();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (isHostFinishing()) {
                    return;
                }

                float progress = (Float) animation.getAnimatedValue();
                // Forward runs default to band color, and restore runs band color back to default,
                // both interpolated linearly in ARGB.
                int startColor = restore ? currentColor : colorDefault;
                int endColor = restore ? colorDefault : currentColor;
                Object intermediate = evaluator.evaluate(progress, startColor, endColor);
                containerView.setBackgroundColor((Integer) intermediate);
            }

        });

        valueAnimator.start();
    }

    // Picks the background color from the memory usage percentage
    private void updateBackgroundColor() {
        // Bands are below 40 default, 40 to 59 yellow, 60 to 79 orange, and 80 and above red; e.g.
        // 55 gives yellow and usage below 40 gives no visible tint.
        if (usedPercent < 40) {
            currentColor = colorDefault;
        } else if (usedPercent < 60) {
            currentColor = colorYellow;
        } else if (usedPercent < 80) {
            currentColor = colorOrange;
        } else {
            currentColor = colorRed;
        }
    }

    private void showCompleteView() {
        QuickBoostNewActivity.pageId = "f003";
        FBPageEvent.reportPV("", QuickBoostNewActivity.pageId);

        // Each non-null report entry is copied with a trailing underscore, and fields that are
        // null in reportEntrys stay as Entrys(null, null) set them.
        CompleteFragment completeFragment = CompleteFragment.newInstance(3);
        completeFragment.setPageId("f003_");
        if (reportEntrys == null) {
            completeFragment.setReportEntrys(null);
        } else {
            Entrys value = new Entrys(null, null);
            if (reportEntrys.pageEntry != null) {
                value.pageEntry = reportEntrys.pageEntry + "_";
            }
            if (reportEntrys.funEntry != null) {
                value.funEntry = reportEntrys.funEntry + "_";
            }
            if (reportEntrys.backKey != null) {
                value.backKey = reportEntrys.backKey + "_";
            }
            if (reportEntrys.preEntry != null) {
                value.preEntry = reportEntrys.preEntry + "_";
            }
            if (reportEntrys.preFunEntry != null) {
                value.preFunEntry = reportEntrys.preFunEntry + "_";
            }
            completeFragment.setReportEntrys(value);
        }
        completeFragment.setSourceFrom("f004_");
        completeFragment.setOffset(DensityUtils.dp2px(95));
        completeFragment.setFromCache(true);
        completeFragment.setExtraCode(1100);
        // When the completion fragment invokes this callback, the page id moves to f004 and a page
        // view is reported.
        completeFragment.setCallback(new Runnable() {
            @Override
            public void run() {
                if (isHostFinishing()) {
                    return;
                }

                QuickBoostNewActivity.pageId = "f004";
                FBPageEvent.reportPV("", QuickBoostNewActivity.pageId);
            }
        });
        // The second argument switches the completion view to its nothing-cleaned mode for a
        // recent boost or zero freed memory.
        completeView.setMode(false, isNothingCleaned());
        completeView.setmCommands(RecommendManager.getInstance().getRecommendCards(3));
        headerLayout.setVisibility(View.GONE);
        completeView.setVisibility(View.VISIBLE);

        if (!isNothingCleaned()) {
            String[] res = new String[2];
            // formatSize fills res with the value in slot 0 and the unit in slot 1.
            SizeFormatter.formatSize(freedMemory, res);

            completeView.setmCleanedValue(res[0]);
            completeView.setmCleanedUnit(res[1]);

            // Freed share of total memory, e.g. 150 MB of 4096 MB gives 3.66, truncated to 3;
            // anything under 1 shows as 1%. totalMemory is set in startCountAnimation, which runs
            // before this on the only path that reaches here with freed memory.
            int percent = (int) (freedMemory * 100f / totalMemory);
            percent = percent < 1 ? 1 : percent;

            String specialContent = percent + "% " + ResourceUtil.getStringOrEmpty(BoostStrings.result_boost_ram_free);
            completeView.setBoostInfo(specialContent);
        }

        // The completion fragment is shown through the activity's support fragment manager.
        completeView.showComplete(getActivity().getSupportFragmentManager(), completeFragment);

        if (!isNothingCleaned()) {
            // The boost time is saved only after a real clean, so reopening within the recent
            // window takes the short path in onActivityCreated.
            BoostExperimentConfig.saveBoostTime(System.currentTimeMillis());
        }
    }

    @Override
    protected int getLayoutResId() {
        return BoostLayouts.fragment_normal_quick_boost;
    }
}
