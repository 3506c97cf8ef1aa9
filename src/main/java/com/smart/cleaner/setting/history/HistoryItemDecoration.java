/*
 * Paints a pinned header over the list after the rows are drawn, for the group of the topmost
 * visible row. It asks the adapter for that row's head id and gets the header view from
 * CachedHeaderViewFactory, which is built from the same adapter and orientation provider. It then
 * looks at the following visible rows for the first one with a different head id. If that row is
 * closer than the header's height or width, the header is shifted back by the overlap, so the
 * incoming group pushes it away. HeaderDecorationDrawer paints the header at the computed
 * rectangle.
 */
package com.smart.cleaner.setting.history;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.setting.history.view.expandable.adapter.ExpandableListAdapter;
import com.smart.cleaner.setting.history.view.sticky.decoration.HeaderDecorationDrawer;
import com.smart.cleaner.setting.history.view.sticky.header.CachedHeaderViewFactory;
import com.smart.cleaner.setting.history.view.sticky.orientation.LinearOrientationProvider;
import com.smart.cleaner.setting.history.view.sticky.orientation.OrientationProvider;

/**
 * Draws the head of the group at the top of the history list over the list, so the date stays
 * visible while the group's rows scroll. The next group's row pushes it up as it arrives.
 */
public class HistoryItemDecoration extends RecyclerView.ItemDecoration {
    private final ExpandableListAdapter adapter;
    /**
     * Shared by the factory, the drawer and onDrawOver, so all three agree on the list's
     * orientation.
     */
    private final OrientationProvider orientationProvider = new LinearOrientationProvider();
    private final CachedHeaderViewFactory headerFactory;
    private final HeaderDecorationDrawer drawer;
    /**
     * Reused on every frame instead of allocating a Rect in each draw.
     */
    private final Rect offset = new Rect();

    public HistoryItemDecoration(ExpandableListAdapter adapter) {
        this.adapter = adapter;
        this.headerFactory = new CachedHeaderViewFactory(adapter, orientationProvider);
        this.drawer = new HeaderDecorationDrawer(orientationProvider);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        // Nothing to pin when no row is laid out or the adapter has no items.
        if (parent.getChildCount() == 0 || adapter.getItemCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        // A child that is being removed during an animation has no adapter position, and the
        // header is skipped for that frame.
        int position = parent.getChildAdapterPosition(first);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        long headId = adapter.getHeaderId(position);
        // A negative id means the position has no head (findHeadItemId gives -1), so no header is
        // drawn.
        if (headId < 0) {
            return;
        }
        View header = headerFactory.getHeaderView(parent, position);
        boolean vertical = orientationProvider.getOrientation(parent) == LinearLayoutManager.VERTICAL;
        // The header's default place is the top-left corner inside the padding.
        int top = parent.getPaddingTop();
        int left = parent.getPaddingLeft();
        // The first following row of another group pushes the header out.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            // Rows of the same group, and rows without a position, do not push the header.
            if (childPosition == RecyclerView.NO_POSITION || adapter.getHeaderId(childPosition) == headId) {
                continue;
            }
            if (vertical) {
                // Example: a header 48px high, padding 0 and the next group's row top at 30 give a
                // limit of -18, so the header spans -18 to 30 and its bottom meets the incoming
                // row.
                int limit = child.getTop() - header.getHeight();
                if (limit < top) {
                    top = limit;
                }
            } else {
                int limit = child.getLeft() - header.getWidth();
                if (limit < left) {
                    left = limit;
                }
            }
            // Only the first row of a different group matters, since later rows lie further away.
            break;
        }
        offset.set(left, top, left + header.getWidth(), top + header.getHeight());
        drawer.drawHeader(parent, canvas, header, offset);
    }
}
