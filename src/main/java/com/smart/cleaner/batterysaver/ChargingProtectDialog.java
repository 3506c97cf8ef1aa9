/*
 * A full-screen activity that shows the charging summary produced by
 * BatteryService.buildChargingIntent: the time range, the level gained, the time spent at full,
 * and a status with matching colour and icon. It is launched through the static show method. If an
 * instance is already running and receives a new intent, onNewIntent replaces the stored intent
 * and binds the views again. Tapping the settings button forwards a request through DelegateHub,
 * and both buttons close the screen without an animation.
 */
package com.smart.cleaner.batterysaver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.cleaner.delegate.DelegateHub;

public class ChargingProtectDialog extends Activity implements View.OnClickListener{

    private TextView statusView;
    private TextView timeView;
    private TextView increaseView;
    private TextView durationView;
    private ImageView stateIcon;

    private ImageView settingButton;
    private ImageView closeButton;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Set before super.onCreate so that touches outside the window do not dismiss the summary.
        // Only the two buttons close it.
        setFinishOnTouchOutside(false);
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(BatterySaverLayouts.layout_charging_protect);

        statusView = (TextView) findViewById(BatterySaverIds.chargingStatus);
        timeView = (TextView) findViewById(BatterySaverIds.chargingTimeDetail);
        increaseView = (TextView) findViewById(BatterySaverIds.chargingIncrease);
        durationView = (TextView) findViewById(BatterySaverIds.chargingDuration);
        stateIcon = (ImageView) findViewById(BatterySaverIds.chargingStateIcon);
        settingButton = (ImageView) findViewById(BatterySaverIds.chargingSetting);
        closeButton = (ImageView) findViewById(BatterySaverIds.chargingClose);

        settingButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        bindData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent is needed because bindData reads getIntent(). Without it, a
        // reused instance would keep showing the earlier session's values.
        setIntent(intent);
        bindData();
    }

    private void bindData() {
        timeView.setText(getIntent().getStringExtra("time"));
        increaseView.setText(getIntent().getStringExtra("increse"));
        durationView.setText(getIntent().getStringExtra("over"));
        // A missing status defaults to 0 (normal). Any value other than 0 or 1 falls to the red
        // overcharge branch.
        int status = getIntent().getIntExtra("status", 0);
        if (status == 0) {
            statusView.setTextColor(getResources().getColor(BatterySaverColors.bsaver_content_green));
            statusView.setText(BatterySaverStrings.charging_good);
            stateIcon.setImageResource(BatterySaverDrawables.ic_charging_good);
        } else if (status == 1) {
            statusView.setTextColor(getResources().getColor(BatterySaverColors.bsaver_content_yellow));
            statusView.setText(BatterySaverStrings.charging_slow);
            stateIcon.setImageResource(BatterySaverDrawables.ic_charging_slow);
        } else {
            statusView.setTextColor(getResources().getColor(BatterySaverColors.bsaver_content_red));
            statusView.setText(BatterySaverStrings.charging_over);
            stateIcon.setImageResource(BatterySaverDrawables.ic_charging_over);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == BatterySaverIds.chargingSetting) {
            // Sends a request to the screenlock module with code 5 and this activity as the first
            // argument. The other parameters are null.
            DelegateHub.getInstance().post(
                    "com.clean.earth.module.screenlock",
                    5,
                    null,
                    null,
                    new Object[]{this,0}
                    );
        }
        // Runs for both buttons, so the settings tap also closes the screen after posting its
        // request.
        finish();
        overridePendingTransition(0, 0);
    }

    public static void show(final Context context, Intent intent, boolean isDischarging) {
        intent.setClass(context, ChargingProtectDialog.class);
        // NEW_TASK is required because BatteryService starts this activity from a service context,
        // which has no task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
