/*
 * Handles a one-shot service start: with extra flag 1 it closes any open AntivirusActivity,
 * reports a notification event when text is given, then after a short delay opens a fresh
 * AntivirusActivity marked as a notification launch, and stops itself.
 */
package com.smart.antivirus;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DateUtils;
import com.smart.cleaner.base.utils.analytics.bean.NotificationEvent;

public class AntivirusOnceService extends Service {

    private String notificationText;
    private final Handler handler=new Handler();

    /**
     * The delay is 800 ms when an instance was open, giving it time to finish, and 100 ms
     * otherwise.
     */
    private void sendNotificationOnce() {
        boolean activityOpen = ActivityTracker.hasActivities(AntivirusActivity.class.getName());

        if (activityOpen) {
            ActivityTracker.finishActivitiesByName(AntivirusActivity.class.getName());
        }

        if(!TextUtils.isEmpty(notificationText)){
            NotificationEvent eventLog = new NotificationEvent("3",
                    DateUtils.getCurrentDate(),
                    "15", "");
            DataReporter.getInstance().report(eventLog);

        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If an instance still exists when the delay ends, the launch is skipped.
                if (ActivityTracker.hasActivities(AntivirusActivity.class.getName())) {
                    stopSelf();
                    return;
                }
                Intent intent = new Intent(getApplicationContext(), AntivirusActivity.class);
                // NEW_TASK is required when an activity is started from a Service context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("from", "notification");
                try {
                    startActivity(intent);
                } catch (Exception ignored) {}// 捕获可能的异常
                stopSelf();
            }
        }, activityOpen ? 800 : 100);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(intent!=null){
            // A missing flag gives -1, so nothing happens; notificationText is overwritten on
            // every start.
            int flag=intent.getIntExtra("flag",-1);
            notificationText=intent.getStringExtra("text");
            if(flag==1){
                sendNotificationOnce();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
