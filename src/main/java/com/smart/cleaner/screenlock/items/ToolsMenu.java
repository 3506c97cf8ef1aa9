/*
 * Wires the lock screen's tool tiles: phone, messages, browser, alarm, junk clean, CPU cooler,
 * antivirus, battery saver and boost. Every handler follows the same order. It reports a click
 * element code ("2" to "10") tagged with the current page id, reports a tools page event (22 to
 * 30) and posts status 3. Only then does it launch its target inside a try block. A failed launch
 * is only printed, so the reports and status still count when no app handles the intent.
 */
package com.smart.cleaner.screenlock.items;

import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;
import android.view.View;
import android.view.ViewGroup;

import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.screenlock.ScreenLockIdRes;
import com.smart.cleaner.screenlock.ScreenLockSession;
import com.smart.cleaner.screenlock.analytics.ScreenLockAnalytics;
import com.smart.cleaner.screenlock.shortcut.ShortcutActions;

public class ToolsMenu extends AbstractLockPage {

    /**
     * All launches go through this context, which is why each intent it builds carries
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private Context context;

    public ToolsMenu(Context context) {
        this.context = context;
    }

    /**
     * The root must contain every tile id; a missing one makes findViewById return null and
     * setOnClickListener throw.
     */
    public void bind(ViewGroup root) {

        root.findViewById(ScreenLockIdRes.screenlock_tool_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportClick("2");  // 电话
                ScreenLockAnalytics.reportToolsPage(22);
                postStatus(3);
                try {
                    // The phone tile opens the contacts app through the CATEGORY_APP_CONTACTS main
                    // intent rather than a dialer.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_APP_CONTACTS);
                    // Starting an activity from a context that is not an Activity requires
                    // NEW_TASK, so each intent here adds it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        root.findViewById(ScreenLockIdRes.screenlock_tool_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportClick("3"); // 信息
                ScreenLockAnalytics.reportToolsPage(23);
                postStatus(3);
                try {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_APP_MESSAGING);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    // If no app matches CATEGORY_APP_MESSAGING, a second intent asks for the
                    // mms-sms MIME type; a failure there is dropped silently.
                    try {
                        Intent i = new Intent(Intent.ACTION_MAIN);
                        i.addCategory(Intent.CATEGORY_DEFAULT);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.setType("vnd.android-dir/mms-sms");
                        context.startActivity(i);
                    } catch (Exception ex) {

                    }
                }

            }
        });
        root.findViewById(ScreenLockIdRes.screenlock_tool_browser).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportClick("4"); // 浏览器
                ScreenLockAnalytics.reportToolsPage(24);
                postStatus(3);
                try {
                    Intent intent = new Intent();
                    // An explicit component in the context's package, started with the same new-task
                    // flag that the system intents carry.
                    intent.setClassName(context, "com.mcs.android.browser.BrowserActivity");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The entry extra carries the same page id the click reports use, so the
                    // browser receives the lock page mode it was opened from.
                    intent.putExtra("entry", getPageId());
                    intent.putExtra("more_feature", 4);
                    intent.putExtra("browser_open_type", 1);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        root.findViewById(ScreenLockIdRes.screenlock_tool_clock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportClick("5"); //闹钟
                ScreenLockAnalytics.reportToolsPage(25);
                postStatus(3);
                try {
                    // ACTION_SET_ALARM is sent with no alarm extras, so the clock app handles it
                    // as it chooses.
                    Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        root.findViewById(ScreenLockIdRes.screenlock_tool_junk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportClick("6"); //垃圾清理
                ScreenLockAnalytics.reportToolsPage(26);
                postStatus(3);
                try {
                    // The ShortcutActions launches are wrapped like the intents; any exception
                    // they throw is printed and the tap still counts as reported.
                    ShortcutActions.startCleaner(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        root.findViewById(ScreenLockIdRes.screenlock_tool_cpu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportClick("7"); //CPU降温
                ScreenLockAnalytics.reportToolsPage(27);
                postStatus(3);
                try {
                    //点击 “CPU降温” 图标
                    ShortcutActions.openCpuCooler(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        root.findViewById(ScreenLockIdRes.screenlock_tool_virus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportClick("8"); //病毒查杀
                ScreenLockAnalytics.reportToolsPage(28);
                postStatus(3);
                try {
                    // Antivirus is the only ShortcutActions call here that receives the page id.
                    ShortcutActions.openAntivirus(context, getPageId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        root.findViewById(ScreenLockIdRes.screenlock_tool_battery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportClick("9"); //省电
                ScreenLockAnalytics.reportToolsPage(29);
                postStatus(3);
                try {
                    ShortcutActions.openBatterySaver(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        root.findViewById(ScreenLockIdRes.screenlock_tool_boost).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportClick("10"); //提升加速
                ScreenLockAnalytics.reportToolsPage(30);
                postStatus(3);
                try {
                    ShortcutActions.startBoost(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Mode 2 maps to "a012", and every other mode, including 3, maps to "a013".
     */
    private String getPageId() {
        return ScreenLockSession.getInstance().getMode() == 2 ? "a012" : "a013";
    }

    /**
     * Every tile sends its element code under the page id for the current mode, so the same tap
     * reports differently in mode 2.
     */
    private void reportClick(String elementName) {
        FBPageEvent.simpleReport("", getPageId(), elementName);
    }
}
