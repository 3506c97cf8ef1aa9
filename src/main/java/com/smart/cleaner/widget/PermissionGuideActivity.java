/*
 * Fullscreen screen that shows the permission guide view with its icon hidden and a fixed title.
 * It closes on a back press or a tap on the root layout, and either way it first calls the guide
 * view's show and then finishes.
 */
package com.smart.cleaner.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.cleaner.main.viewnew.permit.PermissionGuideView2;

import com.smart.phone.cleaner.R;
import app.resources.color.SettingsStringIds;

public class PermissionGuideActivity extends Activity implements View.OnClickListener {

    PermissionGuideView2 guideView;

    /**
     * Reuses the caller's Intent with its extras and points it at this class.
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
     */
    public static void start(Context context, Intent params) {
        params.setClass(context, PermissionGuideActivity.class);
        params.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that an outside touch does not finish the activity
        // directly.
        setFinishOnTouchOutside(false);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.permi_check_layout);
        findViewById(R.id.layoutRoot).setOnClickListener(this);
        guideView = findViewById(R.id.layoutAction);
        ImageView image = guideView.findViewById(R.id.title_icon);
        image.setVisibility(View.GONE);
        TextView textView = guideView.findViewById(R.id.title);
        textView.setText(SettingsStringIds.permission_guide_title);
        guideView.startAnimation();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls return the newest Intent rather than the first.
        setIntent(intent);
    }

    @Override
    public void onBackPressed() {
        guideView.show();
        finish();
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }

}
