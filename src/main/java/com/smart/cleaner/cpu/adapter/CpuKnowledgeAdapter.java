/*
 * Shows a RecyclerView list whose first row is a banner image and whose other rows are numbered
 * question-and-answer cards from a KnowledgeItem list. getItemViewType gives position 0 type 1
 * (banner) and every other position type 2; onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it. Because the banner takes position 0, each card position is one past
 * its list index, and the card's number and circle color are derived from that position.
 */
package com.smart.cleaner.cpu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.cpu.CpuDrawables;
import com.smart.cleaner.cpu.IdRes;
import app.lock.core.LayoutRes;
import com.smart.cleaner.cpu.StringRes;
import com.smart.cleaner.cpu.model.KnowledgeData;
import com.smart.cleaner.cpu.model.KnowledgeItem;
import com.smart.cleaner.cpu.view.ColorNumView;
import com.smart.cleaner.util.ResourceUtil;

import java.util.List;

public class CpuKnowledgeAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    /**
     * Held by reference, so changes to the caller's list show up after the adapter is notified.
     */
    private List<KnowledgeItem> knowledgeItems;

    public CpuKnowledgeAdapter(Context context, List<KnowledgeItem> list) {
        this.inflater = LayoutInflater.from(context);
        this.knowledgeItems = list;
    }

    // One extra row for the banner at the top.
    public int getItemCount() {
        // The list must be non-null here, because size() is called on it directly.
        return knowledgeItems.size() + 1;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerViewHolder) {
            ((BannerViewHolder) holder).bannerView.setImageResource(CpuDrawables.cpu_banner);
        } else if (holder instanceof KnowledgeViewHolder && knowledgeItems != null && !knowledgeItems.isEmpty() && position > 0) {
            // Position 1 maps to list index 0 because the banner occupies position 0.
            KnowledgeItem knowledgeItem = knowledgeItems.get(position - 1);
            KnowledgeViewHolder knowledgeViewHolder = (KnowledgeViewHolder) holder;
            knowledgeViewHolder.questionView.setText(knowledgeItem.question);
            // The answer in this row takes the app name as a format argument.
            if (position == 4) {
                // Position 4 is list index 3, the fourth item; only its answer is used as a format
                // pattern.
                knowledgeViewHolder.answerView.setText(String.format(knowledgeItem.answer, ResourceUtil.getStringOrEmpty(StringRes.app_name)));
            } else {
                knowledgeViewHolder.answerView.setText(knowledgeItem.answer);
            }
            // Numbers are 1-based: position 1 shows "1", position 6 shows "6".
            knowledgeViewHolder.numView.setText(String.valueOf(position));
            // Position 1 uses color index 0, and the colors repeat every five cards.
            knowledgeViewHolder.numView.setBgColor(KnowledgeData.getColorForIndex(position - 1));
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 1 is returned only for position 0, and type 2 for every other position.
        if (viewType == 1) {
            return new BannerViewHolder(inflater.inflate(LayoutRes.cpu_lay_knowledge, viewGroup, false));
        }
        if (viewType == 2) {
            return new KnowledgeViewHolder(inflater.inflate(LayoutRes.cpu_lay_content, viewGroup, false));
        }
        // Neither branch matches only for a type other than 1 or 2, which getItemViewType never
        // returns.
        return null;
    }

    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        }
        return 2;
    }

    private static class KnowledgeViewHolder extends RecyclerView.ViewHolder {
        public TextView questionView;
        public TextView answerView;
        public ColorNumView numView;

        public KnowledgeViewHolder(View view) {
            super(view);
            questionView = (TextView) view.findViewById(IdRes.title);
            answerView = (TextView) view.findViewById(IdRes.content);
            numView = (ColorNumView) view.findViewById(IdRes.cpu_num);
        }
    }

    private static class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView bannerView;

        public BannerViewHolder(View view) {
            super(view);
            bannerView = (ImageView) view.findViewById(IdRes.banner);
        }
    }
}
