package com.smart.cleaner.screenlock.model;

/**
 * EventBus event with no data: the screen went off while the lock features run.
 */
public class ScreenOffEvent {
}
