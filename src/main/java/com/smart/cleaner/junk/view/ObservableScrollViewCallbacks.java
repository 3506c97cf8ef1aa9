package com.smart.cleaner.junk.view;

/**
 * 滚动监听器
 */
public interface ObservableScrollViewCallbacks {

    /**
     * 手指放到屏幕上回调
     */
    void onDownMotionEvent();

    /**
     * 手指放开屏幕时回调
     */
    void onUpOrCancelMotionEvent(ScrollState scrollState);

    /**
     * 滚动位置变化时回调
     *
     * @param scrollY    scrollY
     * @param firstScroll true如果初始第一次拖动
     * @param dragging false 如果触摸已经完成
     */
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);


    /**
     * 计算顶部视图的Y偏移量
     *
     * @return The height of the top padding
     */
    int computeExtraHeadOffsetsY();
}
