package com.smart.cleaner.base.ui;

/**
 * Flags shared across threads; volatile makes each write visible to other threads.
 */
public class BoostFlags {

    public static volatile boolean scanning;

    public static volatile boolean running;

    /**
     * -1 until a virus count has been set
     */
    public static volatile int virusCount = -1;

    public static volatile boolean finished;

}
