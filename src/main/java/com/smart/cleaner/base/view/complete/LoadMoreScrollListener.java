/*
 * Calls onLoadMore when a list laid out by a LinearLayoutManager scrolls near its end, and calls
 * it at most once for each pending load. Each onScrolled reads the child count, item count and
 * first visible position. It stops at once when recommendCount is 1, and it ignores scrolls until
 * the item count first reaches recommendCount. After that it treats any rise of the item count
 * above the last recorded count as the end of the pending load. Subclasses implement onLoadMore to
 * append items.
 */
package com.smart.cleaner.base.view.complete;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.applock.utils.Logger2;

/**
 * description: 加载更多的ScrollListener
 */
public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    private final static String TAG = "r";
    // The total number of items in the dataset after the last load
    private int previousTotalItemCount = -1;
    // True if we are still waiting for the last set of data to load.
    private boolean isLoading = true;
    // how many recommend items before the loaded more items
    private int recommendCount;
    private LinearLayoutManager layoutManager;
    private int visibleItemCount;
    private int totalItemCount;
    private int firstVisibleItem;
    private boolean isFirstScroll = true;

    public LoadMoreScrollListener(LinearLayoutManager layoutManager, int recommendCount) {
        this.layoutManager = layoutManager;
        this.recommendCount = recommendCount;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG,
                    "onScrolled mVisibleItemCount %d, mTotalItemCount %d," +
                            " mFirstVisibleItem %d, mRecommendCount %d",
                    visibleItemCount, totalItemCount, firstVisibleItem, recommendCount);
        }

        if (recommendCount == 1) { // 只有一个推荐项的时候不处理
            if (DebugFlag.isEnabled()) {
                Logger2.debug(TAG, "只有一个推荐项的时候不处理!!");
            }
            return;
        }

        // The scroll on which the count first reaches recommendCount clears the flag but still
        // returns, so the load checks begin only on the next scroll.
        if (isFirstScroll) {
            // 过滤掉首次进入时，会执行的loadMore
            if (totalItemCount >= recommendCount) {
                isFirstScroll = false;
            }
            if (DebugFlag.isEnabled()) {
                Logger2.debug(TAG, "过滤首次进入时默认执行的loadMore," +
                        "这个是我们不想要的行为。");
            }
            return;
        }

        // Only a larger item count ends a load. A load that appends nothing leaves isLoading true,
        // so onLoadMore is not called again.
        if (isLoading && (totalItemCount > previousTotalItemCount)) {
            if (DebugFlag.isEnabled()) {
                Logger2.debug(TAG, "数据加载结束");
            }
            isLoading = false;
            previousTotalItemCount = totalItemCount;
        }

        // Example: with 10 items, 4 attached children and first visible position 6, 10 - 4 = 6 <=
        // 6, so loading starts; with first visible position 5 it does not.
        if (!isLoading && (totalItemCount - visibleItemCount) <= (firstVisibleItem)) {
            if (DebugFlag.isEnabled()) {
                Logger2.debug(TAG, "start onLoadMore");
            }
            onLoadMore();
            isLoading = true;
        }
    }

    public abstract void onLoadMore();
}
