/*
 * Waits on a background thread until every registered object has reported done or the timeout
 * elapses, then runs the callback. Objects must be registered before start, which sizes a
 * CountDownLatch to the pending count. onObjectDone removes an object and counts down once for it.
 */
package com.smart.cleaner.main.view;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class TimeoutBarrier {
    Set<Object> pendingObjects = new HashSet<>();
    CountDownLatch latch;
    Object lock = new Object();
    int timeout;
    TimeUnit timeUnit;
    WaitThread waitThread;
    private Runnable onTimeout;

    AtomicBoolean started = new AtomicBoolean(false);
    AtomicBoolean cancelled = new AtomicBoolean(false);

    public TimeoutBarrier(int timeout, TimeUnit timeUnit, Runnable onTimeout) {
        this.timeout = timeout;
        this.timeUnit = timeUnit;
        this.onTimeout = onTimeout;
    }

    public void onObjectDone(Object obj){
        if(!cancelled.get() && started.get() && latch != null){
            synchronized (lock){
                // Removal guards the count: a duplicate or unknown object leaves the latch
                // untouched.
                if(pendingObjects.remove(obj)){
                    latch.countDown();
                }
            }
        }
    }
    
    public void register(Object object){
        if(!started.get()){
            pendingObjects.add(object);
        }
    }
    
    public synchronized void start(){
        if(!cancelled.get()){
            if(started.compareAndSet(false, true)){
                // With nothing registered the count is 0, so await returns at once.
                latch = new CountDownLatch(pendingObjects.size());
                waitThread = new WaitThread();
                waitThread.start();
            }
        }
    }

    class WaitThread extends Thread{
        @Override
        public void run() {
            super.run();
            if (latch != null) {
                try {
                    // The boolean result of await is ignored, so onTimeout runs whether the count
                    // reached zero or the time ran out. An interrupt skips the callback.
                    latch.await(timeout, timeUnit);
                    onTimeout.run();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
