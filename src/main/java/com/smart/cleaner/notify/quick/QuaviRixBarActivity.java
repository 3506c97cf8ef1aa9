/*
 * Settings screen for the QuaviRixBar quick notification toolbar. A switch turns the bar on and
 * off, and a grid lets the user choose which tools it shows. The enabled state and item choices
 * live in the QuaviRixConfig singleton. Each change is pushed to the QuaviRixBar singleton and
 * reported through DataReporter. onCreate binds views, attaches the adapter, runs init to apply
 * the stored state, and then loads the selected count that onBarClicked keeps between 6 and 12.
 * onResume may show a one-time guide dialog, and onStop reports the current selected count.
 */
package com.smart.cleaner.notify.quick;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.ExternalIntents;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.base.utils.analytics.bean.PageTimeEvent;
import com.smart.cleaner.notify.quick.bar.QuaviRixBar;
import com.smart.cleaner.notify.quick.bar.QuaviRixConfig;
import com.smart.cleaner.notify.quick.bean.NotifyTypeBean;
import com.smart.cleaner.notify.quick.bean.QuickBarState;
import com.smart.cleaner.notify.quick.task.WeatherNotifier;
import com.smart.cleaner.notify.quick.toolbar.FlashLightController;
import com.smart.cleaner.notify.quick.view.GuideDialog;
import com.smart.cleaner.notify.quick.view.InterceptFrameLayout;
import com.smart.cleaner.setting.view.SlideSwitch;
import com.smart.cleaner.util.DialogUtils;
import com.smart.cleaner.util.PreferenceUtil;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.StringUtils;
import com.smart.mig.commonframework.base.BaseApplication;

import com.smart.applock.utils.Logger2;
import app.lock.core.IdRes;
import app.lock.core.LayoutRes;
import app.res.color.StringRes;

public class QuaviRixBarActivity extends BaseActivity implements View.OnClickListener
        , QuaviRixAdapter.OnBarClickListener {
    /**
     * Holds the number of selected toolbar items. It is loaded from config in onCreate, changed
     * only by accepted taps in onBarClicked, and reported on each stop.
     */
    private int selectedCount;
    private GridView gridView;
    private SlideSwitch slideSwitch;
    private QuaviRixAdapter adapter;
    private View switchLayout;
    private InterceptFrameLayout contentLayout;
    private TextView promptText;
    private TextView barTipText;
    private TextView selectText;
    private TextView feedbackText;

    private String getPageEntry() {
        // This is the entry tag attached to page events, read from the base activity's
        // reportEntrys.
        return reportEntrys.pageEntry;
    }

    private void init_views() {
        gridView = findViewById(IdRes.notify_gridView);
        slideSwitch = findViewById(IdRes.notify_switch);
        switchLayout = findViewById(IdRes.notify_switch_lay);
        contentLayout = findViewById(IdRes.content_lay);
        promptText = findViewById(IdRes.prompt_float);
        selectText = findViewById(IdRes.tv_quavirix_select);
        feedbackText = findViewById(IdRes.tv_feedback_tip);
        barTipText = findViewById(IdRes.tv_bartip);
    }

    public static boolean isBarEnabled() {
        // This static check can be called without the screen. On a supported device, an unset
        // state of -1 is first stored as 1 and so counts as enabled. On an unsupported device -1
        // stays as it is and the result is false. Only state 1 returns true.
        int enableState = QuaviRixConfig.getInstance().getEnabledState();

        if (QuaviRixConfig.getInstance().isSupportedDevice()) {
            if (enableState == -1) {
                enableState = 1;
                QuaviRixConfig.getInstance().setEnabled(enableState);
            }
        }

        return enableState == 1;
    }

    private void reportSelectedCount() {
        // The selected count goes in the last column as a decimal string.
        FBPageEvent pageEvent = new FBPageEvent(getPageEntry(), "5022", "4", "2", selectedCount + "");
        DataReporter.getInstance().report(pageEvent);
    }

    private void updateSelectText() {
        // The range in the title is the fixed text "5-11".
        String text = StringUtils.format(ResourceUtil.getStringOrEmpty(StringRes.qnb_toolbar_add_title), "5-11");
        selectText.setText(text);
    }

    private void showEnableDialog() {
        // isGuideShown works as a show-once flag here. The dialog shows while it returns true, and
        // the flag is set to false right after the dialog is shown, so later resumes skip it.
        if (QuaviRixConfig.getInstance().isGuideShown()) {
            final GuideDialog dialog = new GuideDialog(this);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    // Back dismisses the dialog and consumes the key, so the cancel listener that
                    // enables the bar is not reached this way.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss();
                        return true;
                    }
                    return false;
                }
            });

            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    // Any cancel of the guide stores 1, enables the bar, and applies the same
                    // enabled look that init uses. It then reports the guide's enable event.
                    QuaviRixConfig.getInstance().setEnabled(1);
                    QuaviRixBar.getInstance().enable(QuaviRixBarActivity.this);
                    slideSwitch.setState(true);
                    promptText.setVisibility(View.GONE);
                    contentLayout.setIntercept(false);
                    barTipText.setText(ResourceUtil.getStringOrEmpty(StringRes.qnb_toolbar_use));
                    FBPageEvent bbPageEvent = new FBPageEvent("5022", "5023", "1", "2");
                    DataReporter.getInstance().report(bbPageEvent);


                }
            });

            DialogUtils.show(dialog);
            // The flag is cleared after showing, so each stored true value yields at most one
            // guide.
            QuaviRixConfig.getInstance().setGuideShown(false);
            FBPageEvent bbPageEvent = new FBPageEvent("5022", "5023", "", "1");
            DataReporter.getInstance().report(bbPageEvent);
        }
    }

    private void init() {
        // The switch itself cannot be dragged. Taps on switchLayout, handled below, change its
        // state.
        slideSwitch.setSlideable(false);

        int enableState = QuaviRixConfig.getInstance().getEnabledState();
        // On a first visit with no stored state, the bar is enabled, 1 is stored, and both the
        // page and the bar's activation are reported. The local enableState stays -1, and the
        // check below treats that as enabled.
        if (enableState == -1) {
            QuaviRixConfig.getInstance().setEnabled(1);
            QuaviRixBar.getInstance().enable(this);

            FBPageEvent bbPageEvent = new FBPageEvent(getPageEntry(), "5022", "2", "1");
            DataReporter.getInstance().report(bbPageEvent);
            FBPageEvent bbPageEvent1 = new FBPageEvent("null", "5021", "1", "1");
            DataReporter.getInstance().report(bbPageEvent1);

        }

        // Any state other than 0, including -1 on first use, shows the enabled look. In the
        // disabled look the prompt is visible and contentLayout intercepts.
        boolean isEnabled = enableState != 0;
        if (isEnabled) {
            slideSwitch.setState(true);
            promptText.setVisibility(View.GONE);
            contentLayout.setIntercept(false);
            barTipText.setText(ResourceUtil.getStringOrEmpty(StringRes.qnb_toolbar_use));
        } else {
            slideSwitch.setState(false);
            promptText.setVisibility(View.VISIBLE);
            contentLayout.setIntercept(true);
            barTipText.setText(ResourceUtil.getStringOrEmpty(StringRes.qnb_toolbar_useless));
        }

        switchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The switch view's current state, not the stored config, decides which way the
                // toggle goes.
                boolean isOpen = slideSwitch.isOpen();
                if (isOpen) {
                    slideSwitch.setState(false);
                    promptText.setVisibility(View.VISIBLE);
                    contentLayout.setIntercept(true);
                    QuaviRixConfig.getInstance().setEnabled(0);
                    barTipText.setText(ResourceUtil.getStringOrEmpty(StringRes.qnb_toolbar_useless));

                    QuaviRixBar.getInstance().disable();
                    FBPageEvent bbPageEvent = new FBPageEvent(getPageEntry(), "5022", "3", "2");
                    DataReporter.getInstance().report(bbPageEvent);

                } else {

                    slideSwitch.setState(true);
                    promptText.setVisibility(View.GONE);
                    contentLayout.setIntercept(false);
                    QuaviRixConfig.getInstance().setEnabled(1);
                    barTipText.setText(ResourceUtil.getStringOrEmpty(StringRes.qnb_toolbar_use));
                    QuaviRixBar.getInstance().enable(QuaviRixBarActivity.this);
                    FBPageEvent bbPageEvent = new FBPageEvent(getPageEntry(), "5022", "2", "2");
                    DataReporter.getInstance().report(bbPageEvent);

                    String num = "2";
                    // The report carries "1" when reloadItems returns at most 6 items and "2"
                    // otherwise.
                    if (QuaviRixBar.getInstance().reloadItems().size() <= 6) {
                        num = "1";
                    }
                    FBPageEvent bbPageEvent1 = new FBPageEvent("5022", "5021", "1", "1", num);
                    DataReporter.getInstance().report(bbPageEvent1);
                }
            }
        });

        updateSelectText();

        feedbackText.setOnClickListener(this);
        // This underlines the feedback link text, and anti-aliasing is set on the same paint.
        feedbackText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        feedbackText.getPaint().setAntiAlias(true);
    }

    @Override
    protected void onStopExtra() {
        super.onStopExtra();
        // Time spent on the page is reported each time onStopExtra runs, with the elapsed time as
        // a decimal string.
        PageTimeEvent pageTimeEvent = new PageTimeEvent(getPageEntry(), "5022", getElapsedTime() + "");
        DataReporter.getInstance().report(pageTimeEvent);
    }

    /**
     * The position indexes QuaviRixConfig.getItems(), so the adapter must list items in the
     * same order. Core items cannot be toggled.
     */
    @Override
    public void onBarClicked(int position) {
        QuickBarState item = QuaviRixConfig.getInstance().getItems().get(position);
        if (QuaviRixConfig.getInstance().isCoreItem(item.typeId)) {
            return;
        }
        //关闭闪光灯频闪模式
        if (item.typeId == NotifyTypeBean.TYPE_FLASH_LIGHT && item.selected) {
            // The pref defaults to true, so with nothing stored, tapping a selected flashlight
            // tool calls stopSteady and then stores false, which makes later taps skip this step.
            // This runs before the minimum check, so steady mode stops even when the deselect
            // below is refused.
            if (((boolean) PreferenceUtil.getPref("notify_tool_bar",
                    "notify_flashlight_open", true,
                    3))) {
                if (DebugFlag.isEnabled())
                    Logger2.debug("FlashLight", "QuaviRixBarActivity:onDataClick");

                FlashLightController.stopSteady(context);
                PreferenceUtil.putPref("notify_tool_bar", "notify_flashlight_open", false,
                        3);
            }
        }

        String orderString;
        if (item.selected) {
            // This guards deselection. At 6 or fewer selected the tap is refused, so the count
            // cannot drop below 6; for example, 7 goes to 6 and the next tap is refused. The toast
            // shows the fixed number 5.
            if (selectedCount <= 6) {
                orderString = StringUtils.format(ResourceUtil.getStringOrEmpty(StringRes.qnb_minimum_function), 5);
                Toast.makeText(BaseApplication.getContext(), orderString, Toast.LENGTH_SHORT).show();
                FBPageEvent bbPageEvent1 = new FBPageEvent(getPageEntry(), "5022", "7", "6", "1");
                DataReporter.getInstance().report(bbPageEvent1);
                return;
            }

            item.selected = false;
            selectedCount--;
            if (item.typeId == NotifyTypeBean.TYPE_WEATHER) {
                WeatherNotifier.init(this);
            }
        } else {
            // This guards selection. At 12 or more selected the tap is refused, so the count tops
            // out at 12; for example, 11 goes to 12. The toast shows the fixed number 11.
            if (selectedCount >= 12) {
                orderString = StringUtils.format(ResourceUtil.getStringOrEmpty(StringRes.qnb_maximum_function), 11);
                Toast.makeText(BaseApplication.getContext(), orderString, Toast.LENGTH_SHORT).show();
                FBPageEvent bbPageEvent1 = new FBPageEvent(getPageEntry(), "5022", "7", "6", "2");
                DataReporter.getInstance().report(bbPageEvent1);
                return;
            }
            // item.order is resolved as a string resource to name the added tool in the toast.
            orderString = StringUtils.format(ResourceUtil.getStringOrEmpty(StringRes.qnb_added), ResourceUtil.getStringOrEmpty(item.order));
            Toast.makeText(BaseApplication.getContext(), orderString, Toast.LENGTH_SHORT).show();

            item.selected = true;
            selectedCount++;
            if (item.typeId == NotifyTypeBean.TYPE_WEATHER) {
                WeatherNotifier.initIfEnabled(this);
            }
        }

        // Selecting or deselecting the screenshot or bluetooth tool clears that tool's first-use
        // flag.
        if (item.typeId == NotifyTypeBean.TYPE_SCREEN_SHORT) {
            PreferenceUtil.putPref("notify_tool_bar", "notify_screenshot_is_first", false, 3);
        }
        if (item.typeId == NotifyTypeBean.TYPE_BLUETOOTH) {
            PreferenceUtil.putPref("notify_tool_bar", "notify_bluetooth_is_first", false, 3);
        }

        // The choice is saved only after the in-memory item and count are updated. Refused taps
        // return earlier, so nothing is saved for them.
        QuaviRixConfig.getInstance().setItemChecked(item.selected, item.typeId);
        adapter.notifyDataSetChanged();
    }


    @Override
    public boolean onBackClick() {
        // This page is recorded as the previous entry before the base back handling runs.
        reportEntrys.preEntry = "5022";
        return super.onBackClick();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.tv_feedback_tip) {
            ExternalIntents.sendFeedbackEmail(this,
                    "feedback@mail.example", getString(StringRes.feed_back));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.qnb_activity_quavirix_bar);
        init_views();
        setActionBarTitleRes(StringRes.qnb_title_new);


        getActionBarCompat().setDisplayHomeAsUpEnabled(true);
        getActionBarCompat().setDisplayShowTitleEnabled(true);

        adapter = new QuaviRixAdapter(this);
        adapter.setListener(this);
        gridView.setAdapter(adapter);

        init();
        // The count is read after init from the config's item count. From then on onBarClicked
        // tracks it locally without reading config again.
        selectedCount = QuaviRixConfig.getInstance().getItemCount();
        FBPageEvent fbPageEvent = new FBPageEvent(getPageEntry(), "5022", "1", "1");
        DataReporter.getInstance().report(fbPageEvent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, but the guide flag limits the dialog to at most one showing.
        showEnableDialog();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The count is reported on every stop, not only when the screen is left for good.
        reportSelectedCount();
    }
}
