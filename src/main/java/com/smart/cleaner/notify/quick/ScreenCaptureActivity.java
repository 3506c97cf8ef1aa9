/*
 * Hosts a transparent screen that asks for screen-capture consent and hands the granted result to
 * a ScreenshotTaker, which fills the layout's frame. onCreate sets up a full-screen capture
 * rectangle and a half-screen preview size. On Android M and later it first runs a
 * WRITE_EXTERNAL_STORAGE request through PermissionNode before asking for capture. The consent
 * result returns through onActivityResult, which either finishes the activity or starts the
 * screenshot, and onDestroy releases the taker.
 */
package com.smart.cleaner.notify.quick;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.util.DensityUtils;

import app.permission2.PermissionNode;
import app.permission2.SdkVersion;
import app.permission2.ViewPermissionRequest;
import app.res.color.ColorRes;
import app.lock.core.LayoutRes;
import app.res.color.QuickBarIds;

public class ScreenCaptureActivity extends BaseActivity {

	private ImageView imageView;
	private FrameLayout container;
	private MediaProjectionManager projectionManager;
	private FrameLayout.LayoutParams imageLayoutParams;
	private int screenWidth;
	private int screenHeight;
	private int originX;
	private int originY;
	private Rect captureRect;
	/**
	 * Created only after consent is granted and null until then, which is why onDestroy checks it.
	 */
	private ScreenshotTaker capturer;

	private void setTransparentBackground() {
		getWindow().getDecorView().setBackgroundColor(getResources().getColor(ColorRes.trans));
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void requestScreenCapture(){
		// MediaProjection exists only from Lollipop on, so older versions return without asking.
		if(SdkVersion.getSdkVersion() < Build.VERSION_CODES.LOLLIPOP)
			return;
		
		
		// The consent dialog opens 800 ms later; an Exception from the launch is only logged,
		// while an Error finishes the activity.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try{
					startActivityForResult(projectionManager.createScreenCaptureIntent(), REQUEST_MEDIA_PROJECTION);
				}catch(Exception e){
					e.printStackTrace();
				}catch(Error error){
					finish();
				}

			}
		}, 800);
	}
	
	 private static final int REQUEST_MEDIA_PROJECTION = 1;

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent extra) {
		// A cancelled dialog finishes the activity. RESULT_OK is -1, so once past this check
		// the resultCode != 0 test always holds.
		if (requestCode == REQUEST_MEDIA_PROJECTION) {
			if (resultCode != Activity.RESULT_OK) {
				finish();
				return;
			}
			if(extra != null && resultCode != 0)
				startScreenshot(extra, resultCode);
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Null is passed instead of savedInstanceState, so no restored state reaches the base
		// class.
		super.onCreate(null);
		setTransparentBackground();
		try{
			projectionManager = (MediaProjectionManager) getApplication().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
		}catch(Exception e){
			finish();
		}catch(NoClassDefFoundError e){
			finish();
		}



		setContentView(LayoutRes.activity_screen_capture);

		imageView = (ImageView) findViewById(QuickBarIds.imageview);
		container = (FrameLayout) findViewById(QuickBarIds.frameLayout);

		originX = originY = 0;
		screenWidth = DensityUtils.getScreenWidth(this);
		screenHeight = DensityUtils.getScreenHeight(this);
		
		imageLayoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
		// The preview is half the screen in each dimension, e.g. 540 by 960 on a 1080 by 1920
		// screen.
		imageLayoutParams.width = screenWidth / 2;
		imageLayoutParams.height = screenHeight / 2;
		imageView.setLayoutParams(imageLayoutParams);
		
		
		captureRect = new Rect();
		// With both origin values at 0 the rectangle spans the whole screen, (0, 0, 1080, 1920) in
		// that example; the copy made next is the object that ScreenshotTaker crops with and
		// clamps in place.
		captureRect.set(Math.min(originX, screenWidth), Math.min(originY, screenHeight), Math.max(originX, screenWidth), Math.max(originY, screenHeight));
		captureRect = new Rect(captureRect);
		

		
		if(SdkVersion.getSdkVersion()<Build.VERSION_CODES.M) {
			requestScreenCapture();
		}else {
			permissionHelper = new ViewPermissionRequest(this, null, Manifest.permission.WRITE_EXTERNAL_STORAGE);
			permissionHelper.setAllowRequest(true);
			
			// doAction runs when the permission node completes, and it then opens the consent
			// dialog.
			new  PermissionNode(this,permissionHelper) {
				@Override
				public void doAction() {
					requestScreenCapture();
				}
			}.execute();
		}

	}

	@Override
	protected void onDestroy() {
		// Releasing stops the projection and drops the taker's queued retries before the activity
		// goes away.
		if (capturer != null) {
			capturer.release();
		}
		super.onDestroy();
	}


	private void startScreenshot(Intent intent, int resultCode) {
		capturer = new ScreenshotTaker(this, intent, resultCode, captureRect);
		capturer.attachTo(container);
	}


}
