/*
 * Runs a repeating tick on its own background HandlerThread and passes each tick to
 * lifecycleListener.onStart. schedule stores the interval and posts AlarmTask once. Each run posts
 * itself again after intervalMillis and then calls the listener. cancel removes the pending post
 * and clears scheduled, and a run that finds scheduled false or an interval of 0 stops without
 * posting again. schedule restarts the thread if it has died.
 */
package com.smart.applocklibrary.module.lock.service.monitor;

import android.os.Handler;
import android.os.HandlerThread;

public class AlarmScheduler {
    private HandlerThread handlerThread;
    private Handler handler;
    private  AlarmTask alarmTask;
    private static AlarmScheduler instance;
    private long intervalMillis = 0;
    private boolean scheduled = false;
    public MonitorLifecycle lifecycleListener;

    public AlarmScheduler() {
        initThread();
    }

    public synchronized static AlarmScheduler getInstance() {
        if(instance == null) {
            instance = new AlarmScheduler() ;
        }
        return instance;
    }

    private void initThread(){
        handlerThread = new HandlerThread("applock_alarm");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        alarmTask = new AlarmTask();
    }

    public void cancel(){
        handler.removeCallbacks(alarmTask);
        scheduled = false;
    }

    public void schedule(long interval){
        intervalMillis = interval;
        // While already scheduled, a call only changes intervalMillis, which the next re-post
        // picks up.
        if(scheduled) return;
        if(!handlerThread.isAlive()){
            initThread();
        }
        handler.postDelayed(alarmTask, intervalMillis);
        scheduled = true;
    }

    class AlarmTask implements Runnable{

        @Override
        public void run() {
            if(intervalMillis == 0 || !scheduled){
                scheduled = false;
                return;
            }
            handler.postDelayed(this, intervalMillis);
            MonitorLifecycle lifeCycle = lifecycleListener;
            if(lifeCycle != null) {
                lifeCycle.onStart();
            }
        }
    }
}
