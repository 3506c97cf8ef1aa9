package androidx.work.impl.utils.j;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.os.Looper;

import androidx.work.impl.utils.f_2;

import java.util.concurrent.Executor;

/**
 * Tasks passed to a(Runnable) or b() run through the wrapped executor. Tasks given to a() are
 * posted to the main looper.
 */
public class b_2 implements androidx.work.impl.utils.j.a_2 {
   private final Executor a;
   /**
    * Sends each task to b(Runnable), so it runs on the main thread.
    */
   private final Executor c = new Executor() {
      @Override
      public void execute(Runnable runnable) {
         b_2.this.b(runnable);
      }
   };
   private final Handler b;

   public b_2(Executor executor) {
      // The handler is bound to the main looper whichever thread builds this object.
      this.b = new Handler(Looper.getMainLooper());
      this.a = new f_2(executor);
   }

   @Override
   public void a(Runnable runnable) {
      this.a.execute(runnable);
   }

   @Override
   public Executor b() {
      return this.a;
   }

   @Override
   public Executor a() {
      return this.c;
   }

   public void b(Runnable runnable) {
      this.b.post(runnable);
   }

   /**
    * Debug log line: the format filled with the arguments (the plain text when there are none).
    */
   public static void a(String tag, String format, Object... args) {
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

   /** Logs a caught exception with its stack trace. */
   public static void a(Throwable e) {
      if (e != null) {
         Log.w("b_2", e.toString(), e);
      }
   }

   /** The analytics settings made by the last {@link a_2#a(Context, String)}; null before. */
   static volatile a_2 config;

   /** Time the current analytics session started; 0 before the first one. */
   static volatile long sessionStart;

   /** Starts an analytics session for the app; events are kept on the device only. */
   public static void a(Context context) {
      sessionStart = System.currentTimeMillis();
      if (config != null && config.logEnabled) {
         Log.i("b_2", "session started");
      }
   }

   /**
    * Analytics settings, set one by one and then applied with a(Context, apiKey).
    */
   public static class a_2 {
      boolean continueSessionMillisSet;
      boolean logEnabled;
      boolean crashReporting;
      boolean captureUncaughtExceptions;
      int logLevel;
      Object performance;
      String apiKey;

      /** Whether sessions continue across short pauses. */
      public a_2 b(boolean value) {
         this.continueSessionMillisSet = value;
         return this;
      }

      /** Whether the analytics write to the log. */
      public a_2 a(boolean value) {
         this.logEnabled = value;
         return this;
      }

      /** Whether crashes are recorded. */
      public a_2 c(boolean value) {
         this.crashReporting = value;
         return this;
      }

      public a_2 d(boolean value) {
         this.captureUncaughtExceptions = value;
         return this;
      }

      /** Log level (android.util.Log constants). */
      public a_2 a(int level) {
         this.logLevel = level;
         return this;
      }

      /** Which performance metrics to measure. */
      public a_2 b(Object performance) {
         this.performance = performance;
         return this;
      }

      /** Applies these settings for the app with the given key. */
      public void a(Context context, String apiKey) {
         this.apiKey = apiKey;
         config = this;
      }
   }
}
