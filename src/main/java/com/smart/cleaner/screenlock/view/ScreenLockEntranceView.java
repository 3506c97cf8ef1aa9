/*
 * Builds a card of shortcut buttons (clean, boost, camera and Wi-Fi) from an inflated layout and
 * wires each click to analytics reports followed by the matching shortcut action. The boost button
 * shows a bitmap rendered from the latest boost result. The Wi-Fi icon is set from the radio state
 * at construction and then updated by a state listener that is registered while the view is
 * attached. Tapping Wi-Fi while it is off starts a looping tint pulse, which the listener or a
 * detach ends.
 */
package com.smart.cleaner.screenlock.view;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.smart.cleaner.screenlock.ScreenLockColorRes;
import com.smart.cleaner.screenlock.ScreenLockDrawableRes;
import com.smart.cleaner.screenlock.ScreenLockWindowManager;
import com.smart.cleaner.ViewIds;
import com.smart.cleaner.screenlock.LayoutIds;
import com.smart.cleaner.screenlock.analytics.ScreenLockReporter;
import com.smart.cleaner.screenlock.monitor.WifiStateMonitor;
import com.smart.cleaner.screenlock.shortcut.LockScreenInfo;
import com.smart.cleaner.screenlock.shortcut.ShortcutActions;
import com.smart.cleaner.util.DeviceChecker;
import com.smart.cleaner.util.ResourceUtil;

public class ScreenLockEntranceView extends CardView {

    public ScreenLockEntranceView(Context context) {
        this(context, null);
    }

    public ScreenLockEntranceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScreenLockEntranceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private ImageView wifiIcon;
    private ValueAnimator wifiAnimator;
    private WifiStateMonitor.WifiStateListener wifiListener;

    private void initViews(Context context) {
        // Inflating with attachToRoot true makes the layout's views children of this card, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(LayoutIds.screenlock_lay_entrance, this, true);
        ImageView boost = (ImageView) findViewById(ViewIds.entrance_speedup);
        boost.setImageBitmap(getIconRes());

        findViewById(ViewIds.entrance_clean).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reported page code depends on whether the lock-screen window is showing:
                // clean reports 3 when it is and 4 when it is not. The other buttons follow the
                // same pattern shifted by one: boost 4/5, camera 5/6, Wi-Fi 6/7.
                if(ScreenLockWindowManager.getInstance().isShowing()){
                    ScreenLockReporter.getInstance().reportFbPage("3");
                }else{
                    ScreenLockReporter.getInstance().reportFbPage("4");
                }
                // Only the clean entry varies its second value: 1 when the device is not locked, 2
                // when it is. The other buttons always send 2.
                ScreenLockReporter.getInstance().checkPageEntry("10",
                        !DeviceChecker.isLocked() ? "1" : "2");
                ShortcutActions.startCleaner(getContext());
            }
        });

        findViewById(ViewIds.entrance_speedup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ScreenLockWindowManager.getInstance().isShowing()){
                    ScreenLockReporter.getInstance().reportFbPage("4");
                }else{
                    ScreenLockReporter.getInstance().reportFbPage("5");
                }
                ScreenLockReporter.getInstance().checkPageEntry("11", "2");
                ShortcutActions.startBoost(getContext());
            }
        });

        findViewById(ViewIds.entrance_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ScreenLockWindowManager.getInstance().isShowing()){
                    ScreenLockReporter.getInstance().reportFbPage("5");
                }else{
                    ScreenLockReporter.getInstance().reportFbPage("6");
                }
                ScreenLockReporter.getInstance().checkPageEntry("12", "2");
                ShortcutActions.openCamera(getContext());
            }
        });

        wifiIcon = (ImageView) findViewById(ViewIds.entrance_wifi);
        wifiIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ScreenLockWindowManager.getInstance().isShowing()){
                    ScreenLockReporter.getInstance().reportFbPage("6");
                }else{
                    ScreenLockReporter.getInstance().reportFbPage("7");
                }
                ScreenLockReporter.getInstance().checkPageEntry("13", "2");
                // The pulse uses the Wi-Fi state read before toggling. When Wi-Fi is off, a
                // looping tint starts and runs until the monitor reports a change or the view is
                // detached. When it is on, only a running pulse is ended.
                updateWifiIcon(wifiIcon,ShortcutActions.isWifiEnabled(getContext()));
                ShortcutActions.toggleWifi(getContext());
            }
        });

        wifiListener = new WifiStateMonitor.WifiStateListener() {
            @Override
            public void onWifiEnabled() {
                // Each state report first ends any pulse, so the tint is cleared before the icon
                // drawable switches.
                cancelWifiAnimator();
                wifiIcon.setImageDrawable(getResources().getDrawable(ScreenLockDrawableRes.screenlock_wifi_normal));
            }

            @Override
            public void onWifiDisabled() {
                cancelWifiAnimator();
                wifiIcon.setImageDrawable(getResources().getDrawable(ScreenLockDrawableRes.screenlock_wifi_pressed));
            }
        };
        WifiStateMonitor.addListener(getContext(), wifiListener);

        // The starting icon follows the current state: the normal drawable when Wi-Fi is on and
        // the pressed one when it is off. Later changes arrive through the listener.
        if(ShortcutActions.isWifiEnabled(getContext())){
            wifiIcon.setImageDrawable(getResources().getDrawable(ScreenLockDrawableRes.screenlock_wifi_normal));
        }else{
            wifiIcon.setImageDrawable(getResources().getDrawable(ScreenLockDrawableRes.screenlock_wifi_pressed));
        }


    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listens again after a detach; the add skips the listener while it is still listed.
        WifiStateMonitor.addListener(getContext(), wifiListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // No state change reaches the view once its listener is gone, so a running pulse is ended
        // here.
        WifiStateMonitor.removeListener(getContext(), wifiListener);
        cancelWifiAnimator();
    }

    public void updateWifiIcon(ImageView image, boolean isOpen) {
        // A running pulse is ended before a new one is made, so at most one animator drives the
        // icon's tint. Passing true therefore only stops the pulse.
        if (wifiAnimator != null && wifiAnimator.isRunning()) {
            wifiAnimator.end();
        }
        if (!isOpen) {

            // The pulse fades from the closed color to the open color over 600 ms and repeats
            // until it is ended.
            wifiAnimator = createColorAnimator(image,
                    getResources().getColor(ScreenLockColorRes.screenlock_wifi_close_color),
                    getResources().getColor(ScreenLockColorRes.screenlock_wifi_open_color));
            wifiAnimator.start();
        }
    }

    public void cancelWifiAnimator() {
        // end() runs the animator's end callback, which resets the tint. Nulling the field makes
        // later calls skip this block.
        if (wifiAnimator != null) {
            wifiAnimator.end();
            wifiAnimator = null;
        }
    }

    ScreenLockIconDrawable iconDrawable;
    /**
     * The drawable is created once with 28 dp square bounds and then reused. Each call feeds it
     * the current boost result before taking its bitmap, so a later call reflects a newer result.
     */
    public Bitmap getIconRes() {
        int boostRes = LockScreenInfo.getBoostResult();
        if (iconDrawable == null) {
            iconDrawable = new ScreenLockIconDrawable();
            iconDrawable.setBounds(0, 0, ResourceUtil.dpToPx(28.0F), ResourceUtil.dpToPx(28.0F));
        }
        iconDrawable.setBoostValue(boostRes);
        return iconDrawable.getBitmap();
    }

    public ValueAnimator createColorAnimator(final ImageView imageView, int fromColor, int toColor) {
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        animator.setDuration(600);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int color = (Integer) animation.getAnimatedValue();
                imageView.setColorFilter(color);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Reaching the end, including through end() on this endlessly repeating animator,
                // sets the icon's filter to a transparent tint so the pulse color no longer shows.
                imageView.setColorFilter(getResources().getColor(android.R.color.transparent));
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }

}
