/*
 * Renders the footer row of a multi-type list from a FootData item. Each footer view is a
 * CustomFootView built in code. The entry, the page code and the click listener are copied into it
 * once, when it is created. Colour, description, progress indicator, visibility and item count are
 * applied again on every bind. Both steps log only when the debug flag is on.
 */
package com.smart.cleaner.base.view.complete;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.antivirus.DimenRes;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.multitype.ItemViewBinder;

import com.smart.applock.utils.Logger2;

public class FootAdapter extends ItemViewBinder<FootData, FootAdapter.FootViewHolder> {
    private static final String TAG = "l";
    private String enter;
    private String pageCode;

    public FootAdapter(String entry, String pageCode) {
        this.enter = entry;
        this.pageCode = pageCode;
    }

    private View.OnClickListener clickListener;

    @Override
    protected FootViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "onCreateViewHolder");
        }
        CustomFootView customFootView = new CustomFootView(inflater.getContext());
        customFootView.setEnter(enter);
        customFootView.setPageCode(pageCode);
        // The listener is read at creation time, so setClickListener must be called before the
        // list creates its footer; footers created earlier keep the listener they were given.
        customFootView.clickListener = clickListener;

        return new FootViewHolder(customFootView);
    }

    @Override
    protected void bindViewHolder(FootViewHolder holder, FootData item, int position) {
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "onBindViewHolder");
        }
        // The item stores a colour resource id, and ResourceUtil resolves it to a colour value
        // here.
        holder.footView.setBackgroundColor(ResourceUtil.getColor(item.getColor()));
        // Spanned text takes priority over plain text when both are present.
        if (item.getSpannedText() != null) {
            holder.footView.setDescription(item.getSpannedText());
        } else {
            holder.footView.setDescription(item.getText());
        }
        // Visibility depends on the plain text alone: with empty or null text the footer is hidden
        // even if spanned text was set just above.
        holder.footView.setVisibility(TextUtils.isEmpty(item.getText()) ? View.GONE : View.VISIBLE);
        holder.footView.setProgressVisibility(item.progressVisible);
        holder.footView.setIsHasOneItem(item.getItemCount());
    }

    public class FootViewHolder extends RecyclerView.ViewHolder {
        public CustomFootView footView;

        public FootViewHolder(View itemView) {
            super(itemView);
            footView = (CustomFootView) itemView;

            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            // One dimension resource sets all four margins, and the width wraps its content rather
            // than filling the row.
            int margin = ResourceUtil.getDimensionPixelOffset(DimenRes.result_news_foot_margin_left);
            layoutParams.setMargins(margin, margin, margin, margin);
            footView.setLayoutParams(layoutParams);
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
