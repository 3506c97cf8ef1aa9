/*
 * Gives each opened package 3 seconds. startTimeout schedules a task that calls advanceOrFinish on
 * the Timer's own thread, and cancelTimeout drops that task.
 */
package space.accessibility.dispatch;

import java.util.Timer;
import java.util.TimerTask;

import com.smart.applock.utils.Logger2;

public class TimeoutWatcher {
    final CleanDispatcher dispatcher;
    String currentTarget;
    private Timer timer;

    public TimeoutWatcher(CleanDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    void cancelTimeout() {
        if (timer != null) {
            Logger2.verbose("<<<<<<<<<<<<<结束 %s 超时计算", currentTarget);
            timer.cancel();
            // A cancelled Timer cannot schedule again, so it is dropped and startTimeout makes a
            // new one.
            timer = null;
        }
    }

    void startTimeout(String pkg) {
        try {
            // Kept only for the log line in cancelTimeout.
            currentTarget = pkg;
            if (timer == null)
                timer = new Timer();
            timer.schedule(new TimeoutTask(), 3000);
            Logger2.verbose("<<<<<<<<<<<<<< 开启 %s 超时计算", pkg);
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    private class TimeoutTask extends TimerTask {
        @Override
        public void run() {
            Logger2.info("<<<<<<<<<超时3S，所以执行performError");
            dispatcher.advanceOrFinish();
        }
    }
}
