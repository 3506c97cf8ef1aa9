/*
 * A Future to which listener Runnables can be added, each with the Executor to run it on.
 */
package app.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ExecutableFuture<V> extends Future<V> {

     void addListener(Runnable runnable, Executor executor);
}
