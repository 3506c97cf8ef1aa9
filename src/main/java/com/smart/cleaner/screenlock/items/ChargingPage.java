/*
 * Drives the charging section of the lock screen: a percent readout, a charging info group with a
 * lightning animation, and a bottom shortcut that is either the camera or a game box entry. init
 * binds all views and chooses the shortcut. updateLevel, showCharging, hideCharging and showFull
 * then switch the texts, visibility and animation. The charging flag links showCharging to
 * hideCharging and decides which text appears once charging info is hidden. Both shortcut clicks
 * end with postStatus, which posts a close event.
 */
package com.smart.cleaner.screenlock.items;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.cleaner.provider.CleanItemSource;
import com.smart.cleaner.screenlock.ScreenLockIdRes;
import com.smart.cleaner.screenlock.ScreenLockSession;
import com.smart.cleaner.screenlock.analytics.ScreenLockAnalytics;
import com.smart.cleaner.screenlock.shortcut.ShortcutActions;
import com.smart.cleaner.screenlock.view.ChargingLightningView;
import com.smart.cleaner.model.PathInfo;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.util.CloudControlCache;

import core.common.debug.log.ErrorLogger;
import de.greenrobot.event.EventBus;

public class ChargingPage extends AbstractLockPage {
    private ViewGroup chargingInfoLayout;
    private TextView batteryInfoText;
    private TextView batteryBottomText;
    private TextView smartChargeInterruptedText;
    private ChargingLightningView lightningView;
    private Context context;

    /**
     * Set by showCharging and not cleared in this class, so after any charging session
     * hideCharging shows the interrupted text rather than the bottom percent.
     */
    private boolean charging;
    private ImageView cameraButton;
    private ImageView gameBoxButton;

    public ChargingPage(Context context) {
        this.context = context;
    }

    public void updateLevel(int level) {
        // 100 or more goes to showFull; 57 sets "57" in the large readout and "57%" in the bottom
        // text.
        if (level >= 100) {
            showFull();
        } else {
            batteryInfoText.setText(String.valueOf(level));
            batteryBottomText.setText(level + "%");
        }
    }

    public void showCharging() {
        // Recorded before the views change, so a later hideCharging knows charging happened.
        charging = true;

        smartChargeInterruptedText.setVisibility(View.GONE);
        chargingInfoLayout.setVisibility(View.VISIBLE);
        batteryBottomText.setVisibility(View.GONE);

        lightningView.start();
    }

    /**
     * Must run before every other method here, since all view fields are assigned in it.
     */
    public void init(ViewGroup root) {
        //在充电状态下显示隐藏
        chargingInfoLayout = (ViewGroup) root.findViewById(ScreenLockIdRes.charging_info);
        chargingInfoLayout.setVisibility(View.GONE);

        batteryInfoText = (TextView) root.findViewById(ScreenLockIdRes.battery_info);

        lightningView = (ChargingLightningView) root.findViewById(ScreenLockIdRes.charging_lightning);

        batteryBottomText = (TextView) root.findViewById(ScreenLockIdRes.battery_bottom);

        smartChargeInterruptedText = (TextView) root.findViewById(ScreenLockIdRes.screenlock_smart_charge_interrupted);

        cameraButton = (ImageView) root.findViewById(ScreenLockIdRes.camera_bottom);
        gameBoxButton = (ImageView) root.findViewById(ScreenLockIdRes.game_box);

        // Show the game box entry instead of the camera when the game box is ready and enabled for the lock screen
        CleanItemSource cleanItemSource = CleanItemSource.CleanItemSourceHolder.current();

        // All four checks must pass for the game box to show: a current source, ready, the cloud
        // setting's screenlock value equal to 1, and at least one item; otherwise the camera
        // shows.
        if (cleanItemSource != null && cleanItemSource.isReady() && (CloudControlCache.getInstance().getGameBoxBean().guide.screenlock == 1) && CleanItemSource.CleanItemSourceHolder.current().getCount() > 0) {
            cameraButton.setVisibility(View.GONE);
            gameBoxButton.setVisibility(View.VISIBLE);
        } else {
            cameraButton.setVisibility(View.VISIBLE);
            gameBoxButton.setVisibility(View.GONE);
        }

        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports event "9" and page 19 before opening the camera, then posts status 3 to
                // close the lock screen.
                ScreenLockSession.getInstance().reportEvent("9");
                ScreenLockAnalytics.reportScreenLockPage(19);
                ShortcutActions.openCamera(context);

                postStatus(3);
            }
        });

        gameBoxButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Session mode 2 maps to path type 9 and any other mode to 10, sent as a string in
                // the PathInfo event.
                int type = ScreenLockSession.getInstance().getMode() == 2 ? 9 : 10;
                String typeStr = type + "";
                EventBus.getDefault().post(new PathInfo(context, typeStr));


                ScreenLockSession.getInstance().reportEvent("10");

                postStatus(3);
            }
        });

        // Typeface failures are swallowed and logged only when debugging is enabled, so the
        // readout keeps its default font.
        try {
            batteryInfoText.setTag("");
            Typeface typeFace = Typeface.create("sans-serif-thin", Typeface.NORMAL);
            batteryInfoText.getPaint().setTypeface(typeFace);
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                ErrorLogger.log(e);
            }
        }
    }

    public void hideCharging() {
        // Instead of the charging group, shows the interrupted notice if charging was seen
        // earlier, or otherwise the bottom percent; the lightning is reset in both cases.
        chargingInfoLayout.setVisibility(View.GONE);
        if (charging) {
            smartChargeInterruptedText.setVisibility(View.VISIBLE);
        } else {
            batteryBottomText.setVisibility(View.VISIBLE);
        }
        lightningView.reset();
    }

    public void showFull() {
        // Only the texts change and the lightning restarts; visibility is left as it was.
        batteryInfoText.setText(String.valueOf(100));
        batteryBottomText.setText("100%");
        lightningView.start();
    }
}
