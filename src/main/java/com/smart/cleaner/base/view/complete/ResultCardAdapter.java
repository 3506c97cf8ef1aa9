package com.smart.cleaner.base.view.complete;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.base.utils.DataReport.Entrys;
import com.smart.cleaner.util.multitype.ItemModel;
import com.smart.cleaner.util.multitype.MultiTypeAdapter;

/**
 * Base of the result-page card binders that know their page: the entry it was opened from, its
 * page code, the report entries, the list and the list's adapter (so a card can remove itself).
 */
public abstract class ResultCardAdapter<C extends ItemModel, V extends RecyclerView.ViewHolder>
        extends AnimatedRecommendAdapter<C, V> {

    protected final Context context;
    protected final String entry;
    protected final String pageCode;
    protected final Entrys entrys;
    protected final RecyclerView recyclerView;
    protected final MultiTypeAdapter multiTypeAdapter;

    protected ResultCardAdapter(Context context, String entry, String pageCode, Entrys entrys,
                                RecyclerView recyclerView, MultiTypeAdapter multiTypeAdapter) {
        this.context = context;
        this.entry = entry;
        this.pageCode = pageCode;
        this.entrys = entrys;
        this.recyclerView = recyclerView;
        this.multiTypeAdapter = multiTypeAdapter;
    }
}
