package androidx.work.impl.utils.j;

import java.util.concurrent.Executor;

/**
 * In b_2, a() returns a main-thread executor and b() returns the f_2 wrapping the given executor.
 */
public interface a_2 {
   void a(Runnable runnable);

   Executor b();

   Executor a();
}
