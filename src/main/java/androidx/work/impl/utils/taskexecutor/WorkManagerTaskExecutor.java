package androidx.work.impl.utils.taskexecutor;

import android.os.Handler;
import android.util.Log;
import android.os.Looper;

import androidx.work.impl.utils.SerialExecutor;

import java.util.concurrent.Executor;

/**
 * Tasks passed to executeOnBackgroundThread(Runnable) or getBackgroundExecutor() run through the
 * wrapped executor. Tasks given to getMainThreadExecutor() are posted to the main looper.
 */
public class WorkManagerTaskExecutor implements androidx.work.impl.utils.taskexecutor.TaskExecutor {
   private final Executor backgroundExecutor;
   /**
    * Sends each task to postToMainThread(Runnable), so it runs on the main thread.
    */
   private final Executor mainThreadExecutor = new Executor() {
      @Override
      public void execute(Runnable runnable) {
         WorkManagerTaskExecutor.this.postToMainThread(runnable);
      }
   };
   private final Handler mainThreadHandler;

   public WorkManagerTaskExecutor(Executor executor) {
      // The handler is bound to the main looper whichever thread builds this object.
      this.mainThreadHandler = new Handler(Looper.getMainLooper());
      this.backgroundExecutor = new SerialExecutor(executor);
   }

   @Override
   public void executeOnBackgroundThread(Runnable runnable) {
      this.backgroundExecutor.execute(runnable);
   }

   @Override
   public Executor getBackgroundExecutor() {
      return this.backgroundExecutor;
   }

   @Override
   public Executor getMainThreadExecutor() {
      return this.mainThreadExecutor;
   }

   public void postToMainThread(Runnable runnable) {
      this.mainThreadHandler.post(runnable);
   }

   /**
    * Debug log line: the format filled with the arguments (the plain text when there are none).
    */
   public static void logDebug(String tag, String format, Object... args) {
      String message = format;
      if (format != null && args != null && args.length > 0) {
         try {
            message = String.format(format, args);
         } catch (Exception ignored) {
            message = format;
         }
      }
      Log.d(tag, String.valueOf(message));
   }
}
