package androidx.work.impl.utils.j;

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
}
