package com.smart.cleaner.screenlock.model;

/**
 * EventBus event with no data: the lock settings changed, so screens showing them refresh. It is
 * an {@link EmptyModelC}, so subscribers of that refresh event get it too.
 */
public class ScreenLockRefreshEvent extends EmptyModelC {
}
