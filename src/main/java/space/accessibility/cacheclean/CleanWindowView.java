/*
 * Draws the cache-clean overlay: two spinning rings, a column of app icons that moves one step for
 * each cleaned app, the current app's junk size and, after each step, the running total. onStart
 * posts initWindow 20 ms later, which starts the spinners and builds the shared enter, exit and
 * pulse sets from the icons' measured positions. CleanWindowManager calls showNextApp with the
 * current and next task. The work is posted to the handler, where prevPkg, currentPkg and nextPkg
 * decide which icons load into slot A (previous), slot B (current) and slot C (next). show()
 * clears that state and drops pending work.
 */
package space.accessibility.cacheclean;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.smart.cleaner.setting.junk.bean.TaskCacheInfo;
import com.smart.cleaner.util.SizeFormatter;
import com.smart.cleaner.util.imageloader.IconLoader;

import app.resources.color.Ids;
import app.resources.color.Layouts;

import space.window_util.BaseWindow;

public class CleanWindowView extends BaseWindow {
    private AppCompatImageView spinnerOuter;
    private AppCompatImageView spinnerInner;
    private ImageView cancelButton;
    private ImageView appIconA;
    private ImageView appIconB;
    private ImageView appIconC;
    private ImageView appIconD;
    private TextView appUnitText;
    private TextView sizeText;
    private TextView unitText;
    private CleanWindowManager.CleanCallback cancelListener;
    /**
     * Package names shown in slots A, B and C; empty means none. An empty currentPkg marks the
     * first step of a run.
     */
    String prevPkg = "";
    String currentPkg = "";
    String nextPkg = "";
    /**
     * Sum of currentApp.getJunkSize() over every showNextApp step since the last show(). The
     * manager reads it through createLayoutParams.
     */
    private long totalJunk;
    private AnimationSet enterSet;
    private AnimationSet exitSet;
    private AnimationSet pulseInSet;
    private AnimationSet pulseOutSet;
    /**
     * Scratch arrays reused by initWindow and playSlideAnimation for view positions. sizeParts is
     * read back as number and unit after SizeFormatter.formatSize.
     */
    private int[] locationA = new int[2];
    private int[] locationB = new int[2];
    private String[] sizeParts = new String[2];

    protected CleanWindowView(Context context, Object params, Object observer) {
        super(context, params, observer);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.cleanwindow_layout);
        spinnerOuter = (AppCompatImageView) this.findView(Ids.circle2);
        spinnerInner = (AppCompatImageView) this.findView(Ids.circle3);
        cancelButton = (ImageView) this.findView(Ids.cleanCancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first; then the spinners stop and the button is disabled so
                // repeated taps do nothing. initWindow enables the button again.
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                hookToastTn();
                cancelButton.setEnabled(false);
            }
        });
        appUnitText = (TextView) this.findView(Ids.appUnit);
        sizeText = (TextView) this.findView(Ids.cleanSize);
        unitText = (TextView) this.findView(Ids.cleanUnits);
        appIconA = (ImageView) this.findView(Ids.appA);
        appIconB = (ImageView) this.findView(Ids.appB);
        appIconC = (ImageView) this.findView(Ids.appC);
        appIconD = (ImageView) this.findView(Ids.appD);
    }

    @Override
    public synchronized void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // initWindow reads icon positions and heights, and it does so when it runs, 20 ms after
        // onStart, not inside onStart.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initWindow();
            }
        }, 20);
    }

    /**
     * Clears per-run state and removes everything queued on the handler, including a pending
     * initWindow or showNextApp step, so the next run starts in the first-step branch. The
     * manager's reset calls this before removing the window.
     */
    public void show() {
        prevPkg = "";
        currentPkg = "";
        nextPkg = "";
        totalJunk = 0;
        handler.removeCallbacksAndMessages(null);
        spinnerOuter.clearAnimation();
        spinnerInner.clearAnimation();
    }

    /**
     * Returns the running total counted so far, in the units getJunkSize uses.
     */
    public long createLayoutParams() {
        return totalJunk;
    }

    /**
     * Must run before any showNextApp step, because those steps start enterSet, exitSet and
     * pulseInSet, which are built here.
     */
    public void initWindow() {
        cancelButton.setEnabled(true);
        // The outer ring turns once every 2000 ms and the inner ring once every 1000 ms, both
        // about their centres, until clearAnimation stops them.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(2000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        spinnerOuter.startAnimation(rotateAnimation);

        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        spinnerInner.startAnimation(rotateAnimation);

        // Slot B fades up to full and slot A fades down to 0.3, the level the side icons are
        // dimmed to after each step.
        AlphaAnimation alphaAnimationIn = new AlphaAnimation(0.3f, 1f);
        alphaAnimationIn.setInterpolator(new LinearInterpolator());
        alphaAnimationIn.setDuration(500);

        AlphaAnimation alphaAnimationOut = new AlphaAnimation(1f, 0.3f);
        alphaAnimationOut.setInterpolator(new LinearInterpolator());
        alphaAnimationOut.setDuration(500);

        // Calculate the translation distance for animation
        appIconA.getLocationInWindow(locationA);
        appIconB.getLocationInWindow(locationB);
        // Start offset for entering: B's top minus A's top plus their height difference. For
        // example, A at y=100 with height 40 and B at y=160 with height 60 give 160-100+20 = 80,
        // so B starts 80 px lower and moves up into place.
        int translateBtoB = locationB[1] - locationA[1] + (appIconB.getHeight() - appIconA.getHeight());
        TranslateAnimation translateAnimationBtoB = new TranslateAnimation(0, 0,
                translateBtoB, 0);
        translateAnimationBtoB.setDuration(500);
        translateAnimationBtoB.setInterpolator(new LinearInterpolator());
        // The same arrays are refilled with B's and C's positions. The exit offset is C's top
        // minus B's top minus the same height difference, e.g. 240-160-20 = 60 px for slot A to
        // move up through.
        appIconB.getLocationInWindow(locationA);
        appIconC.getLocationInWindow(locationB);
        int translateBtoA = locationB[1] - locationA[1] - (appIconB.getHeight() - appIconA.getHeight());
        TranslateAnimation translateAnimationBtoA = new TranslateAnimation(0, 0,
                translateBtoA, 0);
        translateAnimationBtoA.setDuration(500);
        translateAnimationBtoA.setInterpolator(new LinearInterpolator());

        // Scale up the icon when entering
        ScaleAnimation scaleAnimationSmall = new ScaleAnimation(0.83f, 1, 0.83f, 1,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimationSmall.setDuration(500);
        scaleAnimationSmall.setInterpolator(new LinearInterpolator());

        // Scale down the icon when exiting
        ScaleAnimation scaleAnimationLarge = new ScaleAnimation(1.2f, 1, 1.2f, 1,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimationLarge.setDuration(500);
        scaleAnimationLarge.setInterpolator(new LinearInterpolator());

        // false lets each child keep its own linear interpolator. setDuration on the set also
        // applies 500 ms to every child.
        enterSet = new AnimationSet(false);
        enterSet.setDuration(500);
        enterSet.addAnimation(alphaAnimationIn);
        enterSet.addAnimation(translateAnimationBtoB);
        enterSet.addAnimation(scaleAnimationSmall);

        exitSet = new AnimationSet(false);
        exitSet.setDuration(500);
        exitSet.addAnimation(alphaAnimationOut);
        exitSet.addAnimation(translateAnimationBtoA);
        exitSet.addAnimation(scaleAnimationLarge);

        // Alpha and scale animations for icon
        AlphaAnimation alphaAnimationIn2 = new AlphaAnimation(0f, 0.3f);
        alphaAnimationIn2.setInterpolator(new LinearInterpolator());
        alphaAnimationIn2.setDuration(500);
        AlphaAnimation alphaAnimationOut2 = new AlphaAnimation(0.3f, 0f);
        alphaAnimationOut2.setInterpolator(new LinearInterpolator());
        alphaAnimationOut2.setDuration(500);
        ScaleAnimation scaleAnimationIn2 = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimationIn2.setDuration(500);
        scaleAnimationIn2.setInterpolator(new LinearInterpolator());
        ScaleAnimation scaleAnimationOut2 = new ScaleAnimation(1f, 0f, 1f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimationOut2.setDuration(500);
        scaleAnimationOut2.setInterpolator(new LinearInterpolator());

        // Brings the next app's icon into slot C, growing from nothing to full size while its
        // alpha rises to the dimmed 0.3.
        pulseInSet = new AnimationSet(false);
        pulseInSet.setDuration(500);
        pulseInSet.addAnimation(alphaAnimationIn2);
        pulseInSet.addAnimation(scaleAnimationIn2);

        pulseOutSet = new AnimationSet(false);
        pulseOutSet.setDuration(500);
        pulseOutSet.addAnimation(alphaAnimationOut2);
        pulseOutSet.addAnimation(scaleAnimationOut2);
    }

    /**
     * Stops both spinners; the cancel tap calls this.
     */
    public void hookToastTn() {
        spinnerOuter.clearAnimation();
        spinnerInner.clearAnimation();
    }

    public void setCancelListener(CleanWindowManager.CleanCallback cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * All view and state work happens in a runnable posted to the handler, so successive calls run
     * in order there, and show() can drop calls that have not run yet.
     */
    public void showNextApp(TaskCacheInfo currentApp, TaskCacheInfo nextApp) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A non-empty currentPkg means a step has already run: the old current app moves
                // to slot A and plays the exit animation. On the first step all three slots are
                // cleared, and only B, and C at animation start, receive icons.
                if (!TextUtils.isEmpty(currentPkg)) {
                    TextUtils.isEmpty(prevPkg);
                    prevPkg = currentPkg;
                    currentPkg = currentApp.getPkgName();
                    if (nextApp != null) {
                        nextPkg = nextApp.getPkgName();
                    } else {
                        nextPkg = "";
                        // No app follows, so slot C is emptied straight away.
                        appIconC.setImageBitmap(null);
                    }

                    IconLoader.getInstance().display(appIconA, prevPkg, true);
                    playExitAnimation(appIconA);
                } else {
                    appIconA.setImageBitmap(null);
                    appIconB.setImageBitmap(null);
                    appIconC.setImageBitmap(null);
                    currentPkg = currentApp.getPkgName();
                    if (nextApp != null) {
                        nextPkg = nextApp.getPkgName();
                    } else {
                        nextPkg = "";
                    }
                }
                // Slot B always shows the current app and plays the enter animation. The
                // animation's listener then handles slot C and the totals.
                IconLoader.getInstance().display(appIconB, currentPkg, true);
                playEnterAnimation(appIconB, new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // A is set to full alpha while exitSet fades it from 1 to 0.3. It is set
                        // to 0.3 at the end so it stays dimmed after the animation.
                        appIconA.setAlpha(1f);
                        if (!TextUtils.isEmpty(nextPkg)) {
                            IconLoader.getInstance().display(appIconC, nextPkg, true);
                            appIconC.startAnimation(pulseInSet);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // After each step, C is cleared if nothing follows, the side icons are
                        // dimmed, D is hidden, and the large text shows the running total. That
                        // total already includes this step, because totalJunk is added before the
                        // animation ends.
                        if (TextUtils.isEmpty(nextPkg)) {
                            appIconC.setImageBitmap(null);
                        }
                        appIconC.setAlpha(0.3f);
                        appIconA.setAlpha(0.3f);
                        appIconD.setVisibility(View.GONE);
                        SizeFormatter.formatSize(totalJunk, sizeParts);
                        sizeText.setText(sizeParts[0]);
                        unitText.setText(sizeParts[1]);
                        // Needs a CleanCallback set through setCancelListener; CleanWindowManager
                        // sets one in its constructor.
                        cancelListener.onAnimationEnd();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // sizeParts holds the current app's size here. The end callback overwrites it with
                // the total.
                SizeFormatter.formatSize(currentApp.getJunkSize(), sizeParts);
                totalJunk += currentApp.getJunkSize();
                // The number part is coloured. For example, "12.5" and "MB" give "12.5MB" with the
                // span from 0 to 4. An empty string gives an empty span at 0.
                String totalSize = sizeParts[0]  + sizeParts[1];
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(totalSize);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                        Color.parseColor("#0BA1FF"));
                stringBuilder.setSpan(
                        foregroundColorSpan,
                        totalSize.length() == 0 ? 0
                                : totalSize.indexOf(sizeParts[0]),
                        totalSize.length() == 0 ? 0
                                : totalSize.indexOf(sizeParts[0]) + sizeParts[0].toCharArray().length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                appUnitText.setText(stringBuilder);
            }
        });
    }

    /**
     * enterSet is shared, so setting its listener replaces the previous step's listener.
     * clearAnimation first stops any run still in progress on the view.
     */
    public void playEnterAnimation(ImageView iv, Animation.AnimationListener listener) {
        iv.clearAnimation();
        enterSet.setAnimationListener(listener);
        iv.startAnimation(enterSet);
    }

    /**
     * Also slides and fades out the per-app size label while slot A exits.
     */
    public void playExitAnimation(ImageView iv) {
        iv.clearAnimation();
        iv.startAnimation(exitSet);
        playSlideAnimation(0);
    }

    private void playSlideAnimation(long duration) {
        sizeText.getLocationOnScreen(locationA);
        appUnitText.getLocationOnScreen(locationB);

        // Moves the label down to the middle of the size text. For example, sizeText top at 900,
        // label top at 800 and sizeText height 60 give 900-800+30 = 130 px.
        int offset = locationA[1] - locationB[1] + (sizeText.getHeight() / 2);

        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, offset
        );
        translateAnimation.setRepeatCount(0);
        // The anticipate curve pulls back slightly before moving, while the alpha fades out faster
        // toward the end; both take 500 ms.
        translateAnimation.setInterpolator(new AnticipateInterpolator());
        translateAnimation.setDuration(500);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setInterpolator(new AccelerateInterpolator());
        alphaAnimation.setDuration(500);

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(500);
        appUnitText.startAnimation(animationSet);

    }
}
