/*
 * Supplies header views by list position, building each view once per header id and reusing it
 * after that. On a miss the adapter creates a holder and binds it for the position, and the view
 * is measured along the axis the orientation provider reports, laid out and cached. On a hit the
 * cached view is returned without rebinding. Nothing here removes entries, so a header keeps the
 * content and size it got when first built.
 */
package com.smart.cleaner.setting.history.view.sticky.header;

import androidx.collection.LongSparseArray;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.setting.history.view.expandable.adapter.ExpandableListAdapter;
import com.smart.cleaner.setting.history.view.sticky.orientation.OrientationProvider;

/**
 * 获得缓存的headerview
 *
 */
public class CachedHeaderViewFactory  implements HeaderViewFactory {

    //缓存headerview
    private final LongSparseArray<View> cache = new LongSparseArray<>();
    private final ExpandableListAdapter adapter;
    private final OrientationProvider orientationProvider;

    public CachedHeaderViewFactory(ExpandableListAdapter adapter, OrientationProvider orientationProvider) {
        this.adapter = adapter;
        this.orientationProvider = orientationProvider;
    }

    /**
     * 获得headerview
     */
    @Override
    public View getHeaderView(RecyclerView parent, int listPosition) {

        // Positions that share a header id share one view, bound with the data of whichever
        // position asked first.
        long headerId = adapter.getHeaderId(listPosition);
        View headerView = cache.get(headerId);
        if (headerView == null) {
            RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, listPosition);
            headerView = holder.itemView;
            // getChildMeasureSpec below reads width and height from these params, so a header
            // without them gets wrap-content on both axes.
            if (headerView.getLayoutParams() == null){
                headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // 重新测量布局
            int widthSpec,heightSpec;
            // Vertical lists fix the width to the parent's and leave the height unconstrained
            // (mode 0), so the header takes its natural height; horizontal lists do the opposite.
            if(orientationProvider.getOrientation(parent) == LinearLayoutManager.VERTICAL){
                widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(),View.MeasureSpec.EXACTLY);
                heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(),0);
            }else {
                widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(),0);
                heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(),View.MeasureSpec.EXACTLY);
            }
            // Padding is taken off the parent size; with width 1080, padding 16 on each side and
            // MATCH_PARENT, the header is measured at exactly 1048.
            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,parent.getPaddingLeft() + parent.getPaddingRight(), headerView.getLayoutParams().width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,parent.getPaddingTop() + parent.getPaddingBottom(), headerView.getLayoutParams().height);

            headerView.measure(childWidth,childHeight);
            // Laid out at the origin, so its on-screen position comes only from translating the
            // canvas when it is drawn.
            headerView.layout(0,0,headerView.getMeasuredWidth(),headerView.getMeasuredHeight());
            cache.put(headerId, headerView);
        }
        return headerView;

    }
}
