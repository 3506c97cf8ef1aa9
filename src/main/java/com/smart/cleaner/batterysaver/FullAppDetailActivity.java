/*
 * Shows a detail screen whose body and button texts come from the cloud-control battery saver
 * bean, and reports page views and clicks under the id in pageId. onCreate closes the screen at
 * once unless the cloud control value full_version_detail equals 1. Otherwise it wires the install
 * click report, replaces any texts the bean supplies, and reports the page view. start opens the
 * screen from any Context.
 */
package com.smart.cleaner.batterysaver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.batterysaver.helper.BatterySaverConfig;
import com.smart.cleaner.setting.control.bean.CloudControlBatterySaverBean;
import com.smart.cleaner.util.CloudControlCache;

public class FullAppDetailActivity extends BaseActivity
{
  private TextView contentText;
  private TextView buttonText;  
  /**
   * Page id passed to every FBPageEvent report made on this screen.
   */
  private String pageId = "b007";
  
  public boolean onBackClick()
  {
    // The value "1" tags the back action in this page's report.
    FBPageEvent.simpleReport("", this.pageId, "1");
    return super.onBackClick();
  }
  
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(BatterySaverLayouts.bsaver_activity_full_detail);
    getActionBarCompat().setTitle("Air Battery");
    getActionBarCompat().setDisplayHomeAsUpEnabled(true);
    getActionBarCompat().setDisplayShowHomeEnabled(true);
    contentText = ((TextView)findViewById(BatterySaverIds.bsaver_activity_full_detail_content));
    buttonText = ((TextView)findViewById(BatterySaverIds.bsaver_activity_full_detail_button));
    // This check runs after the views are found but before listeners and the page view report, so
    // a disabled screen finishes without reporting a view.
    if (BatterySaverConfig.getInstance().getControl().full_version_detail != 1)
    {
      finish();
      return;
    }
    findViewById(BatterySaverIds.install).setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramView)
      {
        // The value "3" tags the install click, and the click does nothing except report.
        FBPageEvent.simpleReport("", pageId, "3");
      }
    });
    CloudControlBatterySaverBean bean = CloudControlCache.getInstance().getBatterySaverBean();
    if (bean != null)
    {
      CloudControlBatterySaverBean.FullVersionBean fullVersion = bean.fullVersion;
      if (fullVersion != null)
      {
        // A missing or empty text leaves the layout's own text in place, and the same holds for
        // the button below.
        if (!TextUtils.isEmpty(fullVersion.detail_content)) {
          contentText.setText(fullVersion.detail_content);
        }
        if (!TextUtils.isEmpty(fullVersion.detail_button)) {
          buttonText.setText(fullVersion.detail_button);
        }
      }
    }
    FBPageEvent.reportPV("", this.pageId);
  }
  
  public static void start(Context paramContext)
  {
    paramContext.startActivity(new Intent(paramContext, FullAppDetailActivity.class));
  }
}
