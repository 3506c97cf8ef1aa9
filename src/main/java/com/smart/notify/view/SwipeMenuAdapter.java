/*
 * Wraps another ListAdapter so that each row is shown inside a SwipeMenuLayout, which holds the
 * row content plus a start-side and an end-side SwipeMenuView. Almost every adapter call is
 * forwarded to the wrapped adapter, so setAdapter must be called before the list queries this
 * adapter. getView either reuses a recycled layout or builds a new one from a fresh SwipeMenu
 * tagged with the row's view type. It registers itself as the click listener of both menu views.
 */
package com.smart.notify.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

public class SwipeMenuAdapter implements WrapperListAdapter, SwipeMenuView.OnSwipeItemClickListener {

    private Context context;
    private ListAdapter wrappedAdapter;
    /**
     * When false, a non-null recycled view is reused. When true, getView builds a new layout every
     * time.
     */
    private boolean  swipeEnabled;

    public SwipeMenuAdapter(Context context) {
        this.context = context;
    }

    public void setAdapter(ListAdapter adapter){
        this.wrappedAdapter = adapter;
    }

    public void createMenu(SwipeMenu menu){
        throw null;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return wrappedAdapter.areAllItemsEnabled();
    }

    @Override
    public int getCount() {
        return wrappedAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the count return null and are never passed to the wrapped adapter.
        if (position >= getCount())
            return null;
        return wrappedAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return wrappedAdapter.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return wrappedAdapter.getItemViewType(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        SwipeMenuLayout layout = null;

        // Reuse path: the recycled view is cast to SwipeMenuLayout, so it must be a layout built
        // by this method. Its content view goes back to the wrapped adapter to be rebound. The
        // menu is closed so a recycled row never appears already open, and the position is
        // refreshed.
        if (!swipeEnabled && view != null) {
            layout = (SwipeMenuLayout) view;
            wrappedAdapter.getView(position, layout.getmContentView(),
                    viewGroup);
            layout.closeMenu();
            layout.setPosition(position);
            return layout;
        }

        View contentView = wrappedAdapter.getView(position, null, viewGroup);
        SwipeMenu menu = new SwipeMenu(context);
        // Tagging the menu with the wrapped adapter's view type lets different row types carry
        // different menus.
        menu.setViewType(wrappedAdapter.getItemViewType(position));
         createMenu(menu);
        SwipeMenuView endMenuView = new SwipeMenuView(menu, false);
        endMenuView.setOnSwipeItemClickListener(this);

        SwipeMenuView startMenuView = new SwipeMenuView(menu, true);
        startMenuView.setOnSwipeItemClickListener(this);
        // The parent is cast to SwipeMenuListView because its open and close interpolators are
        // passed into the new layout.
        SwipeMenuListView listView = (SwipeMenuListView) viewGroup;
        layout = new SwipeMenuLayout(contentView, endMenuView, startMenuView,
                listView.getCloseInterpolator(),
                listView.getOpenInterpolator());
        layout.setPosition(position);
        return layout;
    }

    @Override
    public int getViewTypeCount() {
        return wrappedAdapter.getViewTypeCount();
    }

    @Override
    public boolean hasStableIds() {
        return wrappedAdapter.hasStableIds();
    }

    @Override
    public boolean isEmpty() {
        return wrappedAdapter.isEmpty();
    }

    @Override
    public boolean isEnabled(int position) {
        return wrappedAdapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        wrappedAdapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        wrappedAdapter.unregisterDataSetObserver(observer);
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return wrappedAdapter;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

}
