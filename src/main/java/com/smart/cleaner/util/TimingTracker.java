/*
 * Keeps named stopwatch timers in two parallel lists, where a key's index in keys locates its
 * System.nanoTime() start in startTimes. startTiming adds or restarts an entry, getElapsedTime
 * reads it, and endTiming reads and removes it. A lookup on an unknown key returns -1. All three
 * methods hold one shared lock so that the two lists stay aligned.
 */
package com.smart.cleaner.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TimingTracker {

    /**
     * Entry i is the start time of the timer named keys.get(i).
     */
    private static List<Long> startTimes = Collections.synchronizedList(new ArrayList<>());
    private static List<String> keys = Collections.synchronizedList(new ArrayList<>());
    private static final Object lock = new Object();

    /**
     * 结束并统计知道当前执行所花费了多长时间。
     * @param key 准确区分该计时器的key
     * @return 返回从startTiming()方法被调用直到endTiming()方法被调用为止的耗时
     */
    public static long endTiming(String key) {
        synchronized (lock) {
            long endTime = System.nanoTime();
            int index = keys.indexOf(key);
            if (index == -1) {
                return -1;
            }
            long startTime = startTimes.get(index);
            // Both lists drop the same index, so later entries shift together and stay paired. A
            // second endTiming on the same key then returns -1.
            startTimes.remove(index);
            keys.remove(index);
            return endTime - startTime;
        }
    }

    /**
     * 返回从开始计时到现在这个瞬间已经走了多少时间
     * @param key 准确区分该计时器的key
     * @return 返回从startTiming()方法被调用到该方法被调用那一刻为止的时间差
     */
    public static long getElapsedTime(String key) {
        synchronized (lock) {
            long currentTime = System.nanoTime();
            int index = keys.indexOf(key);
            if (index == -1) {
                return -1;
            }
            long startTime = startTimes.get(index);
            return currentTime - startTime;
        }
    }

    /**
     * 开始计时，若已经调用开始方法了，而没有调用结束方法，则重新置零重新计时
     * @param key 准确区分该计时器的key
     */
    public static void startTiming(String key) {
        synchronized (lock) {
            long startTime = System.nanoTime();
            int index = keys.indexOf(key);
            if (index == -1) {
                keys.add(key);
                startTimes.add(startTime);
            } else {
                startTimes.set(index, startTime);
            }
        }
    }

}
