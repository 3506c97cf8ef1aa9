/*
 * Runs a file-scan screen that walks external storage in the background while several animators
 * drive a percentage, a file counter, a rotating magnifier and a ticker of recent paths.
 * startScanning starts everything once the views have been bound in onActivityCreated. When the
 * scanner reports completion, the progress animation finishes to 100 and showCompletion fades the
 * screen out before notifying scanListener. Scanner callbacks and animator updates share
 * scannedPaths, progress and fileCount. Most callbacks bail out through isActivityFinishing, and
 * onDestroy stops the scanner and cancels all pending work.
 */
package com.smart.antivirus.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.color.DrawableRes;
import com.smart.antivirus.event.AntiVirusEventBuilder;
import com.smart.antivirus.event.FBAntivirusNewEvent;
import com.smart.antivirus.IdRes;
import app.lock.core.LayoutRes;
import lib.base.res.StringRes;
import com.smart.antivirus.fragment.FileScanner;
import com.smart.antivirus.scan.ScanHelper;
import com.smart.antivirus.scan.ThrottledAnimatorListener;
import com.smart.cleaner.base.BaseFragment;
import com.smart.cleaner.util.ActivityEventBus;
import com.smart.cleaner.util.ResourceUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileScanFragment extends BaseFragment {

    /**
     * Built with no Looper argument, so posted runnables run on the thread that constructed the
     * fragment; scanner completion is routed through it before touching views.
     */
    private Handler handler = new Handler();
    private TextView progressText;
    private TextView fileNumberText;
    private TextView filePathText;
    private ValueAnimator progressAnimator, fileCountAnimator, pathAnimator, magnifierAnimator;
    /**
     * progress holds the last percentage shown and is the start point of the final progress phase;
     * fileCount is the animated counter value later reported as the scanned number.
     */
    private int progress, fileCount, currentFileIndex;
    private long startTime, lastUpdateTime;
    public ScanFinishedListener scanListener;
    /**
     * Registered in onResume and unregistered in onPause, so it reports only while the fragment is
     * resumed, with a different code depending on whether the scan has completed.
     */
    private ActivityEventBus.PageStateListener screenStateCallback = new ActivityEventBus.PageStateListener() {
        @Override
        public void onEvent() {
            if (!scanDone) {
                AntiVirusEventBuilder.reportFileScan("4", 0, 0);
            } else {
                AntiVirusEventBuilder.reportFileScan("8", 0, 0);
            }
        }
    };

    private boolean exited = false;
    public boolean resumeScan = false;
    private boolean started = false;
    private final String externalStorageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
    private FileScanner fileScanner = new FileScanner(externalStorageRoot);
    /**
     * Synchronized because scanner callbacks append to it while the path animator reads it; it is
     * capped at the 20 most recent paths.
     */
    private List<String> scannedPaths = Collections.synchronizedList(new ArrayList<String>(20));
    private boolean scanDone = false;

    /**
     * A missing host context counts as finishing, which silences every callback after detach; a
     * non-null hostContext must be an Activity or the cast throws.
     */
    private boolean isActivityFinishing() {
        if (hostContext == null) {
            return true;
        }
        return ((Activity) hostContext).isFinishing();
    }

    private void startFileCountAnimation() {
        stopFileCountAnimation();
        // Counts linearly from 0 to 1,000,000 over 1,300,000 ms, about 769 per second, independent
        // of how many files the scanner actually finds.
        fileCountAnimator = (ValueAnimator.ofInt(0, 1000000)).setDuration(1300000);
        fileCountAnimator.setInterpolator(new LinearInterpolator());
        fileCountAnimator.addUpdateListener(new ThrottledAnimatorListener() {
            @Override
            public void onValueChanged(ValueAnimator animator) {
                if (FileScanFragment.this.isActivityFinishing()) {
                    return;
                }
                fileCount = (int) animator.getAnimatedValue();
                fileNumberText.setText(ResourceUtil.getString(StringRes.antivirus_file_scan_file_number, fileCount));
            }
        });
        fileCountAnimator.start();
    }

    private void startPathAnimation() {
        stopPathAnimation();
        pathAnimator = (ValueAnimator.ofInt(0, 1000)).setDuration(1000);
        pathAnimator.setInterpolator(new LinearInterpolator());
        // A repeat count of -1 repeats forever; the animator is only a tick source, and its
        // animated value is ignored.
        pathAnimator.setRepeatCount(-1);
        pathAnimator.addUpdateListener(new ThrottledAnimatorListener() {
            @Override
            public void onValueChanged(ValueAnimator animator) {
                if (FileScanFragment.this.isActivityFinishing()) {
                    return;
                }
                if (scannedPaths.isEmpty()) {
                    return;
                }

                long now = System.currentTimeMillis();
                // Throttles the ticker to one new path per 100 ms regardless of how often frames
                // arrive.
                if (now - lastUpdateTime < 100) {
                    return;
                }

                lastUpdateTime = now;

                ++currentFileIndex;
                // Wraps to the start of the list; because the list may shrink or shift under
                // concurrent removal, the read below is also guarded by a catch.
                if (currentFileIndex >= scannedPaths.size()) {
                    currentFileIndex = 0;
                }

                try {
                    String path = scannedPaths.get(currentFileIndex);
                    if (path != null) {
                        path = ResourceUtil.getString(StringRes.antivirus_scanning_appname, path);
                        filePathText.setText(path);
                    }
                } catch (Exception ignored) {
                }
            }
        });
        pathAnimator.start();
    }

    private void startMagnifierAnimation() {
        stopMagnifierAnimation();
        final View magnifier = findViewInRoot(IdRes.iv_magnifier);
        final View magnifierParent = (View) magnifier.getParent();
        // One full turn every 800 ms, repeating indefinitely until stopped.
        magnifierAnimator = (ValueAnimator.ofFloat(0.0F, 360.0F)).setDuration(800);
        magnifierAnimator.setRepeatCount(-1);
        magnifierAnimator.setInterpolator(new LinearInterpolator());
        magnifierAnimator.addUpdateListener(new ThrottledAnimatorListener() {
            @Override
            public void onValueChanged(ValueAnimator animator) {
                if (FileScanFragment.this.isActivityFinishing()) {
                    return;
                }
                float rotation = (float) animator.getAnimatedValue();
                magnifierParent.setRotation(rotation);
                // The counter-rotation keeps the icon's net angle at zero while it is carried
                // around by its rotating parent.
                magnifier.setRotation(-rotation);
            }
        });
        magnifierAnimator.start();
    }

    private void startFileScan() {
        this.fileScanner.start(new FileScanner.ScanListener() {
            @Override
            public void onFileFound(File file) {
                if (FileScanFragment.this.isActivityFinishing()) {
                    return;
                }

                // Strips the storage root so only the relative part is shown, e.g. root +
                // "/DCIM/a.jpg" becomes "/DCIM/a.jpg".
                String path = file.getAbsolutePath().replace(externalStorageRoot, "");
                scannedPaths.add(path);
                // Drops the oldest entry once a 21st is added, keeping a rolling window of 20.
                if (scannedPaths.size() > 20) {
                    scannedPaths.remove(0);
                }
            }

            @Override
            public void onScanFinished(List<File> files) {
                if (FileScanFragment.this.isActivityFinishing()) {
                    return;
                }

                if (files != null) {
                    // The fragment does not use the result list, only the fact that scanning
                    // ended.
                    files.clear();
                }
                // The final progress phase is posted through handler so it starts on the handler's
                // thread rather than on whatever thread the scanner calls back on.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (FileScanFragment.this.isActivityFinishing()) {
                            return;
                        }
                        animateProgress(false);
                    }
                });
            }
        }, new FileScanner.ScanFilter() {

            @Override
            public boolean shouldScanDirectory(File file, File root) {
                if (FileScanFragment.this.isActivityFinishing()) {
                    return false;
                }
                // Limits recursion to directories whose depth below root, as computed by
                // ScanHelper.getDirDepth, is under 4.
                return ScanHelper.getDirDepth(root, file) < 4;
            }

            @Override
            public boolean shouldScanFile(File file, File root) {
                if (FileScanFragment.this.isActivityFinishing()) {
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * Stops the progress, counter and path animators but leaves the magnifier spinning. It waits
     * 1100 ms, records duration and count metrics, fades the container out over 600 ms, and only
     * then calls scanListener with success true. All of these steps sit in handler callbacks, so
     * releaseAnimationsAndScan can cancel them.
     */
    private void showCompletion() {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                stopProgressAnimation();
                stopFileCountAnimation();
                stopPathAnimation();
                if (FileScanFragment.this.isActivityFinishing()) {
                    return;
                }
                final View container = FileScanFragment.this.findViewInRoot(IdRes.layout_container);
                FileScanFragment.this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (FileScanFragment.this.isActivityFinishing()) {
                            return;
                        }

                        scanDone = true;
                        // Duration is measured from startTime set in startScanning; the number
                        // reported is the animated counter value, not a file tally.
                        FBAntivirusNewEvent.fileScanDuration = "" + (System.currentTimeMillis() - startTime);
                        FBAntivirusNewEvent.fileScanNumber = "" + fileCount;
                        FBAntivirusNewEvent.fileScanStatus = "2";
                        AntiVirusEventBuilder.reportFileScan("5",
                                System.currentTimeMillis() - startTime, fileCount);
                        FBAntivirusNewEvent.reportFileScan("2");

                        container.animate().alpha(0.0F).setDuration(600).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (FileScanFragment.this.isActivityFinishing()) {
                                    return;
                                }
                                if (FileScanFragment.this.scanListener != null) {
                                    FileScanFragment.this.scanListener.onScanFinished(fileCount, true);
                                }
                            }
                        }).start();
                    }
                }, 1100);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        progressText = (TextView) findViewInRoot(IdRes.tv_progress);
        fileNumberText = (TextView) findViewInRoot(IdRes.tv_file_number);
        filePathText = (TextView) findViewInRoot(IdRes.tv_file_path);
        Picasso picasso = Picasso.with(this.hostContext);
        picasso.load(DrawableRes.antivirus_filescan_card).noFade().into((ImageView) findViewInRoot(IdRes.iv_card));
        picasso.load(DrawableRes.antivirus_filescan_magnifier).noFade().into((ImageView) findViewInRoot(IdRes.iv_magnifier));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the scanner and clears every queued handler callback, including a pending delayed
        // completion, so nothing runs after destruction.
        this.releaseAnimationsAndScan();
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityEventBus.getInstance().unregister(screenStateCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets a host request that scanning begin as soon as the fragment resumes; startScanning's
        // own guards prevent a second run on later resumes.
        if (resumeScan) {
            startScanning();
        }
        ActivityEventBus.getInstance().register(screenStateCallback);
    }

    private void releaseAnimationsAndScan() {
        fileScanner.stop();
        // A null token removes all callbacks and messages posted to this handler.
        handler.removeCallbacksAndMessages(null);
        stopMagnifierAnimation();
        stopProgressAnimation();
        stopFileCountAnimation();
        stopPathAnimation();
    }

    /**
     * Listeners are removed before cancel so cancelling does not trigger the end callbacks; the
     * method is safe to call repeatedly and when nothing is running.
     */
    private void stopFileCountAnimation() {
        if (fileCountAnimator != null) {
            fileCountAnimator.removeAllUpdateListeners();
            fileCountAnimator.removeAllListeners();
            fileCountAnimator.cancel();
        }
        fileCountAnimator = null;
    }

    private void stopPathAnimation() {
        if (pathAnimator != null) {
            pathAnimator.removeAllUpdateListeners();
            pathAnimator.removeAllListeners();
            pathAnimator.cancel();
        }
        pathAnimator = null;
    }

    private void stopMagnifierAnimation() {
        if (magnifierAnimator != null) {
            magnifierAnimator.removeAllUpdateListeners();
            magnifierAnimator.removeAllListeners();
            magnifierAnimator.cancel();
        }
        magnifierAnimator = null;
    }

    private void stopProgressAnimation() {
        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
        }
        progressAnimator = null;
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes.antivirus_fragment_file_scan;
    }

    @Override
    public boolean interceptsBack() {
        // Once shouldInterceptBack has set exited, this method no longer reports, so the back
        // press is not logged twice.
        if (!exited) {
            if (!scanDone) {
                AntiVirusEventBuilder.reportFileScan("3", 0, 0);
            } else {
                AntiVirusEventBuilder.reportFileScan("7", 0, 0);
            }
        }
        return super.interceptsBack();
    }

    @Override
    public boolean shouldInterceptBack() {
        // Marks the exit so that interceptsBack stops reporting, and picks the event code from
        // whether the scan has completed.
        exited = true;
        if (!scanDone) {
            AntiVirusEventBuilder.reportFileScan("2", 0, 0);
        } else {
            AntiVirusEventBuilder.reportFileScan("6", 0, 0);
        }
        return super.shouldInterceptBack();
    }

    public void startScanning() {
        // Does nothing until onActivityCreated has bound the three text views, so an early call is
        // silently dropped.
        if (progressText == null || fileNumberText == null || filePathText == null) {
            return;
        }

        // Guards against a second start: a fragment instance scans at most once, even if called
        // again after completion.
        if (!started) {
            started = true;
        } else {
            return;
        }

        startMagnifierAnimation();
        animateProgress(true);
        startFileCountAnimation();
        startFileScan();
        startPathAnimation();

        startTime = System.currentTimeMillis();
        AntiVirusEventBuilder.reportFileScan("1", 0, 0);
        FBAntivirusNewEvent.reportFileScan("1");
    }

    // reset = true runs the first phase up to 80%; false finishes to 100% and then shows completion
    private void animateProgress(final boolean reset) {
        stopProgressAnimation();
        int from = reset ? 0 : progress;
        int to = reset ? 80 : 100;
        int duration = reset ? 22000 : 3000;
        // A late finish from a low percentage gets a longer tail, e.g. if the scan ends at 45% the
        // bar runs 45→100 over 4500 ms instead of 3000.
        if (!reset && progress < 60) {
            duration = 4500;
        }
        // When the scan ends during the 0→80 phase, stopProgressAnimation above cancels that phase
        // without firing its end listener, and this phase continues from the current percentage.
        progressAnimator = ValueAnimator.ofInt(from, to).setDuration(duration);
        progressAnimator.setInterpolator(new DecelerateInterpolator(1.3F));
        progressAnimator.addUpdateListener(new ThrottledAnimatorListener() {
            @Override
            public void onValueChanged(ValueAnimator animator) {
                if (FileScanFragment.this.isActivityFinishing()) {
                    return;
                }
                progress = (int) animator.getAnimatedValue();
                progressText.setText((new StringBuilder()).append(progress).append("%").toString());
            }
        });
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (FileScanFragment.this.isActivityFinishing()) {
                    return;
                }
                // Only the closing phase leads to completion; the end of the 0→80 phase simply
                // leaves the bar waiting for the scanner.
                if (!reset) {
                    showCompletion();
                }
            }
        });
        progressAnimator.start();
    }

    /**
     * Implemented by the host to learn the final count after the fade-out; success is always true
     * from this fragment.
     */
    public interface ScanFinishedListener {
        void onScanFinished(int fileCount, boolean success);
    }
}
