/*
 * Full-screen flashlight panel that can show over the lock screen and drives the static
 * FlashLightController. The switch button toggles blinking, the SOS button toggles steady mode,
 * and a four-step seek bar sets the blink frequency from 0 to 3. Button icons are redrawn from the
 * controller's static flags on resume and on a new intent, so they show those flags' current
 * values whenever the panel comes back. User actions report space_toggle_flashlightdialog events,
 * and every click ends by refreshing QuaviRixBar.
 */
package com.smart.cleaner.notify.quick;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.notify.quick.bar.QuaviRixBar;
import com.smart.cleaner.notify.quick.toolbar.FlashLightController;
import com.smart.cleaner.notify.quick.view.CustomSeekBar;

import com.smart.applock.utils.Logger2;
import app.res.color.DrawableRes;
import app.lock.core.IdRes;
import app.lock.core.LayoutRes;

import java.util.Arrays;

public class FlashLightActivity extends BaseActivity implements View.OnClickListener,
        CustomSeekBar.ProgressCallback {
    private ImageView closeButton;
    private ImageView sosButton;
    private ImageView switchButton;
    private CustomSeekBar seekBar;
    /**
     * These are the seek bar section labels. Their indices 0 to 3 are the progress values that
     * onProgress maps to blink frequencies.
     */
    private String[] frequencyLevels = {"0", "1", "2", "3"};
    private boolean pendingFlag = false;

    private FrameLayout adBottomLayout;


    private void initViews() {
        closeButton = findViewById(IdRes.flashlight_close);
        sosButton = findViewById(IdRes.flashlight_sos);
        switchButton = findViewById(IdRes.flashlight_switch_button);
        adBottomLayout = findViewById(IdRes.flashlight_ad_bottom);
        // The bottom ad container starts invisible but still takes up its layout space.
        adBottomLayout.setVisibility(View.INVISIBLE);
        closeButton.setOnClickListener(this);
        switchButton.setOnClickListener(this);
        sosButton.setOnClickListener(this);

        seekBar = findViewById(IdRes.flashlight_frequency_bar);
        seekBar.setSections(Arrays.asList(frequencyLevels));
        // The bar starts at step 0 on each create rather than at the controller's current
        // frequency.
        seekBar.setProgress(0);
        seekBar.setOnProgressCallback(this);

    }

    private void updateButtonIcons() {
        // The null check keeps this from touching views that initViews has not bound. The switch
        // icon follows blinkEnabled and the SOS icon follows steadyMode.
        if (switchButton != null && sosButton != null) {
            if (FlashLightController.blinkEnabled) {
                switchButton.setImageResource(DrawableRes.flashlight_on);
            } else {
                switchButton.setImageResource(DrawableRes.flashlight_off);
            }

            if (FlashLightController.steadyMode) {
                sosButton.setImageResource(DrawableRes.sos_on);
            } else {
                sosButton.setImageResource(DrawableRes.sos_off);
            }
        }
    }

    /**
     * The first argument is the action code as this class uses it: 1 open, 2 SOS on, 3 frequency
     * change, 4 switch, 5 back or close. The two columns refine the action, for example 1 for off
     * and 2 for on in the switch reports.
     */
    public void reportEvent(String pageEntry, String fatusColumn, String fatusColumn2) {

        FBPageEvent fbPageEvent = new FBPageEvent("space_toggle_flashlightdialog", null, null, pageEntry, fatusColumn, fatusColumn2);
        DataReporter.getInstance().report(fbPageEvent);
    }


    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public boolean onBackClick() {
        // Back is reported as code 5 with empty columns. The close button reports code 5 with "1".
        reportEvent("5", "", "");

        return super.onBackClick();
    }


    @Override
    public void onClick(View v) {

        if (v.getId() == IdRes.flashlight_switch_button) {
            // Any tap on the switch resets the seek bar to step 0 before toggling.
            seekBar.setProgress(0);
            if (FlashLightController.blinkEnabled) {
                if (DebugFlag.isEnabled())
                    Logger2.debug("FlashLight", "onClick:closeFlashLight");


                // The icon and the report change only when stopFlashing returns true.
                if (FlashLightController.stopFlashing(getApplicationContext())) {
                    switchButton.setImageResource(DrawableRes.flashlight_off);
                    reportEvent("4", "1", "");
                }
            } else {

                // As with stopping, the icon and the report change only when startBlinking returns
                // true.
                boolean heh = FlashLightController.startBlinking(getApplicationContext());
                if (heh) {
                    if (DebugFlag.isEnabled())
                        Logger2.debug("FlashLight", "onClick:openFlashLight");

                    switchButton.setImageResource(DrawableRes.flashlight_on);
                    reportEvent("4", "2", "");
                }

            }
        } else if (v.getId() == IdRes.flashlight_sos) {
            // The SOS button toggles on steadyMode. When steady mode is on, resumeFlashing is
            // called and nothing is reported. Otherwise startSteady is called and code 2 is
            // reported. Neither return value is checked, so the icon always flips.
            if (FlashLightController.steadyMode) {
                FlashLightController.resumeFlashing(getApplicationContext());
                sosButton.setImageResource(DrawableRes.sos_off);
            } else {
                FlashLightController.startSteady(getApplicationContext());
                sosButton.setImageResource(DrawableRes.sos_on);
                reportEvent("2", "", "");
            }
        } else if (v.getId() == IdRes.flashlight_close) {
            // finish only schedules the close, so the report after it still runs.
            finish();
            reportEvent("5", "1", "");
        }



        // This runs after every click branch, including close and failed toggles, so QuaviRixBar
        // is refreshed after any click.
        QuaviRixBar.getInstance().update(getApplicationContext(), false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved state is dropped, so a recreated panel starts with fresh views and the seek
        // bar at step 0.
        super.onCreate(null);
        // These flags let the panel appear over the keyguard and turn the screen on. setLayout
        // then makes the window fill the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setContentView(LayoutRes.activity_flashlight);
        initViews();

        reportEvent("1", "1", "");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A relaunch into the existing instance only redraws the icons. The new intent is neither
        // read nor stored.
        updateButtonIcons();
    }


    @Override
    public void onProgress(int progress) {
        if (DebugFlag.isEnabled())
            Logger2.debug("FlashLight", "progress:" + progress);

        reportEvent("3", "", "");
        // Progress values outside 0 to 3 are ignored, but event 3 has already been reported before
        // this check.
        if (progress == 0) {
            FlashLightController.setBlinkFrequency(getApplicationContext(), 0);
        } else if (progress == 1) {
            FlashLightController.setBlinkFrequency(getApplicationContext(), 1);
        } else if (progress == 2) {
            FlashLightController.setBlinkFrequency(getApplicationContext(), 2);
        } else if (progress == 3) {
            FlashLightController.setBlinkFrequency(getApplicationContext(), 3);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateButtonIcons();
    }
}
