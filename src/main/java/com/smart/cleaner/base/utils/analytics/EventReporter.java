/*
 * Collects analytics events in an EventStore and uploads them in rounds driven by an Android
 * Handler. addEvent writes each event's JSON to the store on a TaskExecutor thread and arms a
 * delayed message, and network-reachable callbacks arm the same message. When it fires,
 * ReportHandler runs a round on TaskExecutor that reads the stored count, loads batches of up to
 * 20 and passes each to uploadBatch. It then clears delayTaskPending and arms the next round, so
 * at most one delayed message is pending at a time.
 */
package com.smart.cleaner.base.utils.analytics;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.deviceinfo.AppConfig;
import app.deviceinfo.TaskExecutor;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.framework.network.NetworkHelper;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

import com.smart.applock.utils.Logger2;

public class EventReporter {
  private static final String TAG = "k";
  private ReportHandler handler;
  private ReportIntervalProvider intervalProvider;
  private EventStore eventStore;
  /**
   * Set when a delayed message is posted and cleared when a round ends or aborts; volatile because
   * rounds run on a TaskExecutor thread while scheduling comes from other threads.
   */
  private volatile boolean delayTaskPending = false;
  /**
   * Upload slice size, 20 in every branch, the same figure loadBatch passes to getEvents.
   */
  private EventCounter batchSizeProvider = new EventCounter () {
    @Override public int count () {
      if (AppConfig.isTest()) {
      }
      return 20;
    }
  };

  public EventReporter (EventStore eventStore, ReportIntervalProvider intervalProvider) {
    this(eventStore);
    this.intervalProvider = intervalProvider;
  }

  /**
   * Binds ReportHandler to the calling thread's Looper, so the calling thread must not already
   * have one. networkListener is already set here because field initialisers run before this body.
   */
  public EventReporter (EventStore eventStore) {
    Looper.prepare();
    this.handler = new ReportHandler(this);
    NetworkHelper.getInstance().addListener(networkListener);
    this.eventStore = eventStore;
  }

  private NetworkHelper.NetworkListener networkListener = new NetworkHelper.NetworkListener () {
    @Override public void onNetworkStatusChanged (NetworkHelper.NetworkStatus networkStatus) {
      Logger2.debug(EventReporter.getTag(), networkStatus.toString());
      // The listener is registered before the two-argument constructor assigns intervalProvider,
      // so a null provider or an unreachable status leaves scheduling untouched.
      if (networkStatus == NetworkHelper.NetworkStatus.NetworkNotReachable || intervalProvider == null) {
        return;
      }
      //无网无法上报。连接网络后会扫描本地是否有上次没有上报的data日志。如果有，就上传一下。
      if (networkStatus == NetworkHelper.NetworkStatus.NetworkReachableViaWiFi) {
        //连接到了WiFi网络
        scheduleDelayTask(handler, intervalProvider.getInterval());
      } else if (networkStatus == NetworkHelper.NetworkStatus.NetworkReachableViaWWAN) {
        //连接到了手机自带网络
        scheduleDelayTask(handler, intervalProvider.getInterval());
      }
    }
  };

  static String getTag () {
    return TAG;
  }

  /**
   * Returns false and stores nothing without an interval provider; otherwise the store write runs
   * asynchronously and scheduling is skipped if a round is already pending or the network is down.
   */
  public boolean addEvent (final ReportEvent event) {
    if (this.intervalProvider == null) {
      return false;
    }
    TaskExecutor.execute(new Runnable() {
      @Override public void run() {
        eventStore.putEvent(event.parseToJSONObject());
      }
    });
    scheduleDelayTask(handler, intervalProvider.getInterval());
    return true;
  }

  /**
   * Returns null when no store is set; otherwise wraps up to 20 stored events in an
   * EventBatchTask.
   */
  private EventBatch loadBatch() {
    if (this.eventStore == null) {
      if (DebugFlag.isEnabled()) {
        Logger2.debug(TAG, "EventDao is not Setting");
      }
      return null;
    }
    List<JSONObject> objectList = eventStore.getEvents(20);
    return new EventBatchTask(objectList);
  }

  /**
   * Synchronized so two callers cannot both pass the flag check and post two messages.
   */
  private synchronized void scheduleDelayTask(Handler handler, long delay) {
    if (delayTaskPending || !isNetworkAvailable()) {
      return;
    }
    if (AppConfig.isTest()) {
      Logger2.debug(TAG, "startDelayTask");
    }
    this.delayTaskPending = true;
    Message _msg = handler.obtainMessage();
    _msg.what =  1;
    handler.sendMessageDelayed(_msg, delay);
  }

  /**
   * Splits a batch larger than the slice size into consecutive slices and runs each EventBatchTask
   * directly on the current thread; e.g. 45 events with slices of 20 give count 2 and three passes
   * covering 0-19, 20-39 and 40-44.
   */
  private void uploadBatch(EventBatch eventBatch) {
    List<JSONObject> list = eventBatch.events;
    if (list == null || list.isEmpty()) {
      return;
    }
    int totalSize = list.size();
    int maxSize = batchSizeProvider.count();
    if (totalSize > batchSizeProvider.count()) {
      int count = totalSize / maxSize;
      //分批次上传
      for (int i = 0; i < count + 1; i++) {
        List tmpList = new LinkedList<>();
        for (int j = i * maxSize; j < i * maxSize + maxSize && j < totalSize; j++) {
          tmpList.add(list.get(j));
        }
        EventBatchTask eventBatchTask1 = new EventBatchTask(tmpList);
        eventBatchTask1.run();
      }
    } else {
      eventBatch.run();
    }
  }

  private boolean isNetworkAvailable () {
    return NetworkHelper.getInstance().isNetworkAvailable();
  }

  /**
   * Holds the reporter weakly so a queued message does not keep it alive; once it is collected,
   * messages do nothing.
   */
  private static class ReportHandler extends Handler {
    private WeakReference<EventReporter> ownerRef;

    public ReportHandler (EventReporter eventReporter) {
      this.ownerRef = new WeakReference(eventReporter);
    }

    @Override public void handleMessage (Message message) {
      super.handleMessage(message);
      final EventReporter reporter = (EventReporter)this.ownerRef.get();
      if (reporter != null) {
        Runnable runnable = new Runnable() {
          public void run () {
            try {
              // Early exits here and below clear the flag without rescheduling, so the next round
              // waits for addEvent or a network change.
              if (!reporter.isNetworkAvailable()) {
                reporter.delayTaskPending = false;
                return;
              }
              if (DebugFlag.isEnabled()) {
                Logger2.debug(EventReporter.getTag(), "MyHandler startDelayTask");
              }
              int totalCount = reporter.eventStore.getEventCount();
              if (DebugFlag.isEnabled()) {
                Logger2.debug(EventReporter.getTag(), "DataReport count is %d", new Object[] { totalCount });
              }
              // An unknown count (-1) is treated as one full slice so one batch is still
              // attempted.
              if (totalCount == -1) {
                totalCount = reporter.batchSizeProvider.count();
              }
              // Ceiling division: 45 stored events with slices of 20 give 2 + 1 = 3 loads.
              int batchCount = totalCount / reporter.batchSizeProvider.count() + (totalCount % reporter.batchSizeProvider.count() == 0?0:1);
              if (batchCount == 0) {
                reporter.delayTaskPending = false;
                return;
              }
              for (int i = 0; i < batchCount; i++) {
                if (!reporter.isNetworkAvailable()) {
                  reporter.delayTaskPending = false;
                  return;
                }

                EventBatch eventBatch = reporter.loadBatch();
                // Stops once the store yields nothing, even before batchCount loads.
                if (eventBatch == null || eventBatch.size() == 0) {
                  break;
                }
                if (DebugFlag.isEnabled()) {
                  Logger2.debug(EventReporter.getTag(), eventBatch.toString());
                }
                reporter.uploadBatch(eventBatch);
              }
              if (DebugFlag.isEnabled()) {
                Logger2.debug(EventReporter.getTag(), "MyHandler stopDelayTask");
              }
            } catch (Throwable throwable) {
              // a failed round still schedules the next one below
            }
            reporter.delayTaskPending = false;
            reporter.scheduleDelayTask(ReportHandler.this, reporter.intervalProvider.getInterval());
          }
        };
        // If submission fails, the flag is reset and the next round armed so reporting does not
        // stall.
        try {
          TaskExecutor.submit(runnable);
        } catch (Throwable throwable) {
          reporter.delayTaskPending = false;
          reporter.scheduleDelayTask(ReportHandler.this, reporter.intervalProvider.getInterval());
        }
      }
    }
  }
}
