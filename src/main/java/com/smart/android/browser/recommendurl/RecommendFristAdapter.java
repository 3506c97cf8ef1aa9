/*
 * Shows up to MAX_ITEMS hot words from DatabaseManager as recommended-site tiles in a
 * RecyclerView. The constructor registers the adapter as a change listener for HotwordEntity, and
 * every insert, update or delete rebuilds the whole list through refreshInputUrlAndRecommend.
 * onDestory must be called to unregister; otherwise DatabaseManager keeps calling into this
 * adapter. Taps on a tile's icon go to the AdapterItemListener, if one is set.
 */
package com.smart.android.browser.recommendurl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.android.browser.DatabaseManager;
import com.smart.android.browser.bean.HotwordEntity;
import com.smart.android.browser.bean.RecommendUrlEntity;
import com.smart.android.browser.browserinterface.DataChangeListener;
import com.smart.phone.cleaner.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The first page of the recommended sites: today's trending searches (stored by HotwordNetWork),
 * at most eight. Tapping one opens it.
 */
public class RecommendFristAdapter extends RecyclerView.Adapter<CommonUrlItemViewHolder>
        implements DataChangeListener<HotwordEntity> {

    public static final int MAX_ITEMS = 8;

    private final Context mContext;
    private final List<RecommendUrlEntity> mItems = new ArrayList<>();
    private AdapterItemListener mListener;

    public RecommendFristAdapter(Context context) {
        mContext = context;
        // Registering here makes the list follow database changes, but it stays empty until the
        // first refresh or change.
        DatabaseManager.getInstance().registerListener(HotwordEntity.class, this);
    }

    public void registerListener(AdapterItemListener listener) {
        mListener = listener;
    }

    /** Reloads the trending searches. */
    public void refreshInputUrlAndRecommend() {
        // Rebuilt from scratch each time, so the order follows findAll's order.
        mItems.clear();
        for (HotwordEntity h : DatabaseManager.getInstance().findAll(HotwordEntity.class)) {
            // Checked before the url filter, so skipped hot words do not use up slots. With ten
            // hot words where the second has no url, the items come from the first and the third
            // through the ninth.
            if (mItems.size() >= MAX_ITEMS) {
                break;
            }
            // clickUrl takes priority over url; a hot word with neither is left out.
            String url = h.getClickUrl() != null ? h.getClickUrl() : h.getUrl();
            if (url == null) {
                continue;
            }
            RecommendUrlEntity e = new RecommendUrlEntity();
            e.setUrl(url);
            // The keyword is shown when present and the title otherwise, which may still be null.
            e.setDisplayName(h.getKeyword() != null ? h.getKeyword() : h.getTitle());
            e.setImageUrl(h.getImageUrl());
            e.setWeight(0);
            mItems.add(e);
        }
        notifyDataSetChanged();
    }

    @Override
    public CommonUrlItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.homepage_recommend_item, parent, false);
        return new CommonUrlItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CommonUrlItemViewHolder holder, int position) {
        RecommendUrlEntity e = mItems.get(position);
        // The click handler passes the holder on, so the holder carries the bound entity and its
        // position.
        holder.data = e;
        holder.position = position;
        holder.mItemTitle.setText(e.getDisplayName());
        holder.mItemIcon.setVisibility(View.VISIBLE);
        holder.mItemIcon.setDefaultIconByUrl(e.getUrl());
        holder.mClose.setVisibility(View.GONE);
        holder.mRecommendAdd.setVisibility(View.GONE);
        // Only the icon responds. The listener is read at click time, so it may be set or cleared
        // after binding.
        holder.mItemIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.openUrl(holder);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public void onDestory() {
        DatabaseManager.getInstance().unregisterListener(HotwordEntity.class, this);
        // With the item listener dropped, later taps do nothing.
        mListener = null;
    }

    /**
     * All three callbacks ignore which entity changed and reload everything.
     */
    @Override
    public void onDeleteToDB(HotwordEntity entity) {
        refreshInputUrlAndRecommend();
    }

    @Override
    public void onUpdateToDB(HotwordEntity entity) {
        refreshInputUrlAndRecommend();
    }

    @Override
    public void onInsertToDB(HotwordEntity entity) {
        refreshInputUrlAndRecommend();
    }
}
