/*
 * Holds the animation duration and the callback that subclasses use to show a number moving
 * smoothly to new values; the callback gets each smoothed value and then an end notice.
 */
package com.smart.cleaner.junk.view;

/**
 * 通过设置新数值的方式来 平滑的展示数据
 */
public abstract class SmoothValueEvaluator {
    protected long mDuration; // 动画时间长度

    protected SmoothValueCallback mCallback;

    public SmoothValueEvaluator(long duration, SmoothValueCallback callback) {
        mDuration = duration;
        mCallback = callback;
    }

    public interface SmoothValueCallback<T> {
        /**
         * 平滑处理之后的新数值 ，考虑线程处理
         * 
         * @param newValue 新数值
         */
        public void onNewValue(T newValue);

        /**
         * 结束之后的回调
         */
        public void onEnd();

    }
}
