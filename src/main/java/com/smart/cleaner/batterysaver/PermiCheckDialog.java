/*
 * Full-screen dialog-style activity that walks the user through two permissions, accessibility and
 * drawing over other apps, and posts the outcome on the EventBus as a BooleanState. Each time the
 * activity resumes, for example when the user returns from a settings screen,
 * refreshPermissionViews re-reads both permissions. It marks each step as done or pending and
 * finishes with true once both are granted. The settings button opens whichever settings page is
 * still needed, accessibility first, and the close button posts false and finishes. Back presses
 * are ignored, so these two paths are the only ways out.
 */
package com.smart.cleaner.batterysaver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.permission.PermissionSettings;

import com.smart.cleaner.base.view.statescalebtn.StateScaleButton;
import com.smart.cleaner.batterysaver.state.BooleanState;

import de.greenrobot.event.EventBus;

import space.accessibility.AccessibilityUtil;

public class PermiCheckDialog extends Activity implements View.OnClickListener{
	private ImageView step1Icon;
	private ImageView step2Icon;
	private ImageView closeIv;
	private StateScaleButton buyBtn;
	
	private TextView step1Title;
	private TextView step1Des;
	private TextView step1Line;
	private TextView step2Title;
	private TextView step2Des;
	private TextView step2Line;
	/**
	 * Left empty so the back key cannot close the dialog without a result being posted.
	 */
	@Override
	public void onBackPressed() {
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so that a touch outside the window does not close it without a
		// result.
		setFinishOnTouchOutside(false);
		super.onCreate(savedInstanceState);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN
				); 
		setContentView(BatterySaverLayouts.layout_permi_check_dialog
				);
		step1Title = (TextView) findViewById(
				BatterySaverIds.batteryStep1Title
				);
		step1Des = (TextView) findViewById(
				BatterySaverIds.batteryStep1Des
				);
		step1Line = (TextView) findViewById(
				BatterySaverIds.tv_title_line1
				);
		
		step2Title = (TextView) findViewById(
				BatterySaverIds.batteryStep2Title
				);
		step2Des = (TextView) findViewById(
				BatterySaverIds.batteryStep2Des
				);
		step2Line = (TextView) findViewById(
				BatterySaverIds.tv_title_line2
				);
		step1Icon = (ImageView) findViewById(
				BatterySaverIds.batteryStep1Icon
				);
		step2Icon = (ImageView) findViewById(
				BatterySaverIds.batteryStep2Icon
				);
		closeIv = (ImageView) findViewById(BatterySaverIds.chargingClose);
		buyBtn = (StateScaleButton) findViewById(BatterySaverIds.goSetting);
		closeIv.setOnClickListener(this);
		buyBtn.setOnClickListener(this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls see the one that brought the
		// activity back to the front.
		setIntent(intent);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Checking again here, and not only in onCreate, picks up permissions the user granted
		// while in the settings screens.
		refreshPermissionViews();
	}
	
	private void refreshPermissionViews() {
	    // Refreshes the stored permission flags before isOverlayFlagSet is read below.
	    PermissionSettings.refreshFlags(this);
	    if (AccessibilityUtil.isAccessibilityEnabled() && PermissionSettings.isOverlayFlagSet()) {
	      finishWithGrant();
	      return;
	    }
	    // A granted step shows the ic_battery_get icon, hides its line and uses gray text. A
	    // pending step hides the icon, shows the line and uses blue text.
	    if (AccessibilityUtil.isAccessibilityEnabled()) {
	    	step1Icon.setVisibility(View.VISIBLE);
			step1Line.setVisibility(View.GONE);
			step1Icon.setImageResource(BatterySaverDrawables.ic_battery_get);
			step1Title.setTextColor(getResources().getColor(BatterySaverColors.battery_title_gray));
			step1Des.setTextColor(getResources().getColor(BatterySaverColors.battery_des_gray));
	      
	    }else{
	    	step1Icon.setVisibility(View.GONE);
			step1Line.setVisibility(View.VISIBLE);
			step1Title.setTextColor(getResources().getColor(BatterySaverColors.battery_blue));
			step1Des.setTextColor(getResources().getColor(BatterySaverColors.battery_blue));
	    }
	    if (PermissionSettings.isOverlayFlagSet()) {
	    	step2Icon.setVisibility(View.VISIBLE);
			step2Line.setVisibility(View.GONE);
			step2Icon.setImageResource(BatterySaverDrawables.ic_battery_get);
			step2Title.setTextColor(getResources().getColor(BatterySaverColors.battery_title_gray));
			step2Des.setTextColor(getResources().getColor(BatterySaverColors.battery_des_gray));
	    }else{
	    	step2Icon.setVisibility(View.GONE);
			step2Line.setVisibility(View.VISIBLE);
			step2Title.setTextColor(getResources().getColor(BatterySaverColors.battery_blue));
			step2Des.setTextColor(getResources().getColor(BatterySaverColors.battery_blue));
	    }
	    
	  }
	private void finishWithGrant() {
	    // Posts true before finishing so that subscribers learn both permissions are granted.
	    EventBus.getDefault().post(new BooleanState(true));
	    finish();
	  }

	@Override
	public void onClick(View v) {
		if (v.getId() == BatterySaverIds.goSetting) {
			// Accessibility is requested first, and the overlay setting is opened only once
			// accessibility is on, matching the order of step 1 and step 2 in the views.
			if (!AccessibilityUtil.isAccessibilityEnabled()){
		    	 PermissionSettings.openAccessibilitySettings(this);
			     // Schedules a permit window keyed by a string that matches the settings page just
			     // opened.
			     PermissionSettings.showPermitWindowDelayed(this,"permission_accessibility");
			}else{
			     PermissionSettings.openOverlaySettings(this, PermiCheckDialog.class);
			     PermissionSettings.showPermitWindowDelayed(this, "permission_window");
			}
			
        }else if (v.getId() == BatterySaverIds.chargingClose) {
        	// Posting false tells subscribers the user closed without finishing both steps.
        	// overridePendingTransition(0, 0) after finish skips the exit animation.
        	EventBus.getDefault().post(new BooleanState(false));
		    finish();
		    overridePendingTransition(0, 0);
		}
	}
}
