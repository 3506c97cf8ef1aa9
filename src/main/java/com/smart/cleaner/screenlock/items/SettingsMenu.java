/*
 * Wires the lock screen's settings button to a popup menu. bind finds the button and an ad icon in
 * the given root and hides the icon. Each tap reports analytics and then opens a fresh popup under
 * the button. When the session mode is 3 and the charging lock preference is on, the popup offers
 * only turning off smart charging. Otherwise it offers notification access and turning off the
 * screen lock. A confirmed turn-off clears its preference, stops ScreenLockManager once the
 * preferences report disabled, reports the result and posts status 3.
 */
package com.smart.cleaner.screenlock.items;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.smart.cleaner.screenlock.ScreenLockIdRes;
import com.smart.cleaner.screenlock.ScreenLockLayoutRes;
import com.smart.cleaner.screenlock.ScreenLockSession;
import com.smart.cleaner.screenlock.analytics.ScreenLockAnalytics;
import com.smart.cleaner.screenlock.lifecycle.ScreenLockManager;
import com.smart.cleaner.screenlock.notification.NotificationAccessHelper;
import com.smart.cleaner.screenlock.preferences.ScreenLockPreferences;
import com.smart.cleaner.screenlock.ui.ScreenLockDialogs;
import com.smart.cleaner.util.DensityUtils;
import com.smart.mig.commonframework.base.BaseApplication;

/**
 * 锁屏界面 设置按钮以及设置菜单的相关逻辑处理
 */
public class SettingsMenu extends AbstractLockPage {
    /**
     * Kept from the constructor and used by the confirm dialogs, ScreenLockManager.stop and the
     * notification settings launch.
     */
    private Context context;
    /**
     * Hidden once in bind and not touched again in this class.
     */
    private ImageView adIcon;
    private View settingsView;

    public SettingsMenu(Context context) {
        this.context = context;
    }

    /**
     * The root must contain both ids, since the results are used without a null check.
     */
    public void bind(ViewGroup root) {
        settingsView = root.findViewById(ScreenLockIdRes.iv_setting);
        adIcon = root.findViewById(ScreenLockIdRes.screenlock_ad_icon);
        adIcon.setVisibility(View.GONE);
        settingsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Page event 14 and session event "3" are sent on every tap, before the popup is
                // built.
                ScreenLockAnalytics.reportScreenLockPage(14);
                ScreenLockSession.getInstance().reportEvent("3");
                //show pop window
                View view = View.inflate(v.getContext(), ScreenLockLayoutRes.screenlock_lay_menu_setting, null);
                // A new popup is made on every tap; WRAP_CONTENT sizes it to the inflated menu
                // layout.
                final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Focusable lets the popup take input, and with the background drawable below it
                // closes on an outside touch.
                popupWindow.setFocusable(true);
                popupWindow.setTouchable(true);
                //点击外部popueWindow消失
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                // The y offset is negative, so the popup starts 13dp (in pixels) above the
                // button's bottom edge and overlaps it.
                popupWindow.showAsDropDown(v, 0, -DensityUtils.dpToPx(13.0F));
                // The entries are set after the popup is shown; this branch decides which of the
                // two groups of entries is visible.
                if (ScreenLockSession.getInstance().getMode() == 3
                        && ScreenLockPreferences.getInstance().isChargingLockOn()) {
                    view.findViewById(ScreenLockIdRes.screenlock_screen_lock).setVisibility(View.GONE);
                    view.findViewById(ScreenLockIdRes.screenlock_smart_charge).setVisibility(View.VISIBLE);
                    // The inner v is the tapped menu entry, and it is passed to the dialog as its
                    // anchor.
                    view.findViewById(ScreenLockIdRes.screenlock_trun_off_smart_charge).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The menu is closed before the dialog opens, so it is gone however
                            // the dialog ends.
                            popupWindow.dismiss();
                            ScreenLockSession.getInstance().reportEvent("4");
                            ScreenLockDialogs.showDisableChargingDialog(context, v, new ScreenLockDialogs.Callback() {
                                @Override
                                public void onConfirm() {
                                    ScreenLockPreferences.getInstance().setChargingEnabled(false, null);
                                    // The check runs after the charging flag is cleared, so the
                                    // manager stops only if that change leaves the preferences
                                    // reporting disabled.
                                    if (ScreenLockPreferences.getInstance().isDisabled()) {
                                        ScreenLockManager.stop(context);
                                    }
                                    ScreenLockSession.getInstance().reportEvent("5");
                                    ScreenLockAnalytics.reportScreenLockPage(15);
                                    // Only a confirm posts status 3; cancel just reports, and a
                                    // plain dismiss does nothing.
                                    postStatus(3);
                                }

                                @Override
                                public void onCancel() {
                                    ScreenLockSession.getInstance().reportEvent("6");
                                }

                                @Override
                                public void onDismiss() {

                                }
                            });
                        }
                    });

                } else {
                    // In this branch the session event codes mean different actions than in the
                    // charging branch: "4" is the notification entry, and "5", "6" and "7" track
                    // the turn-off dialog.
                    view.findViewById(ScreenLockIdRes.screenlock_screen_lock).setVisibility(View.VISIBLE);
                    view.findViewById(ScreenLockIdRes.screenlock_smart_charge).setVisibility(View.GONE);
                    // API 18 及以下隐藏通知设置入口
                    if (Build.VERSION.SDK_INT <= 18) {
                        // On API 18 and lower the entry is hidden but still gets its listener
                        // below; a hidden view receives no taps.
                        view.findViewById(ScreenLockIdRes.screenlock_notice).setVisibility(View.GONE);
                        view.findViewById(ScreenLockIdRes.divider).setVisibility(View.GONE);

                    }
                    view.findViewById(ScreenLockIdRes.screenlock_notice).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ScreenLockSession.getInstance().reportEvent("4");
                            ScreenLockAnalytics.reportScreenLockPage(16);
                            popupWindow.dismiss();
                            // Status 3 is posted before the settings screen is opened.
                            postStatus(3);
                            // The flag passed on is the inverse of the current access state:
                            // access on passes false, access off passes true.
                            if (NotificationAccessHelper.isNotificationAccessEnabled(BaseApplication.getContext())) {
                                NotificationAccessHelper.openNotificationSettings(context, false);
                            } else {
                                NotificationAccessHelper.openNotificationSettings(context, true);
                            }
                        }
                    });
                    view.findViewById(ScreenLockIdRes.screenlock_trun_off_screen_lock).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ScreenLockSession.getInstance().reportEvent("5");
                            popupWindow.dismiss();
                            ScreenLockDialogs.showDisableLockDialog(context, v, new ScreenLockDialogs.Callback() {
                                @Override
                                public void onConfirm() {
                                    // This mirrors the charging confirm but clears the screen lock
                                    // flag, reporting "6" and the same page event 15.
                                    ScreenLockPreferences.getInstance().setScreenLockEnabled(false, null);
                                    if (ScreenLockPreferences.getInstance().isDisabled()) {
                                        ScreenLockManager.stop(context);
                                    }
                                    ScreenLockSession.getInstance().reportEvent("6");
                                    ScreenLockAnalytics.reportScreenLockPage(15);
                                    postStatus(3);
                                }

                                @Override
                                public void onCancel() {
                                    ScreenLockSession.getInstance().reportEvent("7");
                                }

                                @Override
                                public void onDismiss() {

                                }
                            });
                        }
                    });
                }
            }


        });

    }

}
