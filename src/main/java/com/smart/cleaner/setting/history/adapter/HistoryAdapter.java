/*
 * Binds cleaning-history records to an expandable RecyclerView list. Each HistoryAddBean group row
 * shows its clean date and total cleaned size, and each HistoryAddInfoBean child row shows an app
 * icon, name and size. The list is passed to ExpandableListAdapter, then sorted in place and
 * stored, and the first group is expanded when the list is not empty. A separate head row shows
 * the date of the group whose HistoryHeadItem is at or above a given position. findHeadItemId and
 * bindHead both find that group by scanning backward, and item ids are simply positions.
 */
package com.smart.cleaner.setting.history.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.base.image.ImageLoader;
import com.smart.cleaner.base.image.StyleHolder;
import com.smart.cleaner.junk.JunkDrawableRes;
import com.smart.cleaner.junk.JunkLayoutRes;
import com.smart.cleaner.junk.JunkViewIds;
import com.smart.cleaner.junk.StringResourceIds;
import com.smart.cleaner.setting.history.bean.HistoryAddBean;
import com.smart.cleaner.setting.history.bean.HistoryAddInfoBean;
import com.smart.cleaner.setting.history.view.expandable.adapter.ExpandableListAdapter;
import com.smart.cleaner.setting.history.adapter.ExpandableItem;
import com.smart.cleaner.setting.history.adapter.HistoryHeadItem;
import com.smart.cleaner.setting.history.adapter.ChildViewHolderBase;
import com.smart.cleaner.setting.history.adapter.ParentViewHolderBase;
import com.smart.cleaner.util.DateUtil;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.SizeFormatter;

import java.util.Collections;
import java.util.List;

public class HistoryAdapter extends ExpandableListAdapter<HistoryAdapter.ParentViewHolder, HistoryAdapter.ChildViewHolder> {
    private Context context;
    public List items;

    /**
     * The elements must be mutually Comparable, because Collections.sort on this raw List throws
     * ClassCastException otherwise. An empty list skips expandGroup(0).
     */
    public HistoryAdapter(Context context, List items) {
        super(items);
        this.context = context;
        Collections.sort(items);
        this.items = items;
        initImageLoader();
        if (!this.items.isEmpty()) {
            expandGroup(0);
        }
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(JunkLayoutRes.junk_item_history_child, parent, false);
        return new ChildViewHolder(view);
    }

    @Override
    public ParentViewHolder onCreateParentViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(JunkLayoutRes.junk_item_history_parent, parent, false);
        return new ParentViewHolder(view);
    }

    ImageLoader imageLoader;

    StyleHolder.CardStyle imageOptions;

    /**
     * Icons are requested at 24 by 24 in RGB_565, which has no alpha and uses two bytes per pixel.
     * The default history drawable is shown both while loading and on failure.
     */
    private void initImageLoader() {
        imageLoader = ImageLoader.getInstance();
        imageOptions = new StyleHolder.CardStyle();
        imageOptions.loadingResId = imageOptions.failResId = JunkDrawableRes.junk_history_default;
        imageOptions.width = 24;
        imageOptions.height = 24;
        imageOptions.bitmapConfig = Bitmap.Config.RGB_565;
    }

    @Override
    public void bindParent(ParentViewHolder parentViewHolder, int i, ExpandableItem object) {
        // A null group returns early and leaves the recycled holder's previous texts in place.
        HistoryAddBean parentInfo = ((HistoryAddBean) object);
        if (null == parentInfo){
            return;
        }
        long cleanTime = parentInfo.cleanTime;
        String day = DateUtil.dayOf(cleanTime);
        String month = DateUtil.monthOf(cleanTime);
        String year = DateUtil.yearOf(cleanTime);
        parentViewHolder.dateView.setText(ResourceUtil.getString(
                StringResourceIds.junk_history_parent_date, day));
        parentViewHolder.monthYearView.setText(ResourceUtil.getString(
                StringResourceIds.junk_history_parent_year_month, year, month));
        parentViewHolder.top10View.setText(ResourceUtil.getStringOrEmpty(
                StringResourceIds.junk_history_parent_Top_ten) + " ");
        // Sizes are stored in megabytes and converted at 1048576 bytes per MB before being
        // formatted with 2 passed to SizeFormatter. For example, 1.5 MB becomes 1572864 bytes, and
        // the long cast drops any fraction of a byte.
        long size = (long) (1048576.0d * parentInfo.allCleanSize);//单位MB，转换为字节
        String sizeStr = SizeFormatter.format(size, 2);
        parentViewHolder.top10SizeView.setText(sizeStr);
    }

    @Override
    public void bindChild(ChildViewHolder childViewHolder, int pi, Object object) {
        HistoryAddInfoBean childInfo = ((HistoryAddInfoBean) object);
        // childInfo.icon must be non-null, because String.concat throws NullPointerException on a
        // null argument.
        imageLoader.load(context, childViewHolder.iconView, "file://".concat(childInfo.icon),
                imageOptions);
        childViewHolder.iconView.setImageURI(Uri.parse(childInfo.icon));
        childViewHolder.nameView.setText(childInfo.cleanName);
        // Uses the same megabyte-to-byte conversion as the group row; for example, 0.25 MB becomes
        // 262144 bytes.
        long size = (long) (1048576.0d * childInfo.cleanSize);//单位MB，转换为字节
        String sizeStr = SizeFormatter.format(size, 2);
        childViewHolder.sizeView.setText(sizeStr);
    }

    @Override
    public long findHeadItemId(int position) {
        while (position >= 0) {
            if (getItem(position) instanceof HistoryHeadItem) {
                return getItemId(position);
            }
            position--;
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeadViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(JunkLayoutRes.junk_item_history_head, parent, false);
        return new HeadViewHolder(view);
    }

    @Override
    public void bindHead(RecyclerView.ViewHolder holder, int position) {
        // Uses the same backward scan as findHeadItemId, but reads the bean at the found index
        // from dataItems. If no head item is found, the holder keeps its previous texts.
        HistoryAddBean parentInfo = null;
        while (position >= 0) {
            if (getItem(position) instanceof HistoryHeadItem) {
                HistoryHeadItem headItemBean = (HistoryHeadItem) dataItems.get(position);
                parentInfo = (HistoryAddBean) headItemBean.getBean();
                break;
            }
            position--;
        }
        if (parentInfo != null) {
            long cleanTime = parentInfo.cleanTime;
            String day = DateUtil.dayOf(cleanTime);
            String month = DateUtil.monthOf(cleanTime);
            String year = DateUtil.yearOf(cleanTime);
            ((HeadViewHolder) holder).dateView.setText(ResourceUtil.getString(
                    StringResourceIds.junk_history_parent_date, day));
            ((HeadViewHolder) holder).monthYearView.setText(ResourceUtil.getString(
                    StringResourceIds.junk_history_parent_year_month, year, month));
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever rows are inserted or removed above
        // it.
        return position;
    }

    /******ParentViewHolder******/
    public class ParentViewHolder extends ParentViewHolderBase {
        public TextView dateView;
        public TextView monthYearView;
        public TextView top10View;
        public TextView top10SizeView;
        public ImageView expandView;

        public ParentViewHolder(View view) {
            super(view);
            dateView = (TextView) view.findViewById(JunkViewIds.history_parent_date_tv);
            monthYearView = (TextView) view.findViewById(JunkViewIds.history_parent_month_year_tv);
            top10View = (TextView) view.findViewById(JunkViewIds.history_parent_top10_tv);
            top10SizeView = (TextView) view.findViewById(JunkViewIds.history_parent_top10_cache_tv);
            expandView = (ImageView) view.findViewById(JunkViewIds.history_parent_expend_img);
        }

        @Override
        public void animateExpand(boolean isDown) {
            super.animateExpand(isDown);
            RotateAnimation rotate;
            if (isDown) {
                rotate = new RotateAnimation(180, 0, 1, 0.5f, 1, 0.5f);
            } else {
                rotate = new RotateAnimation(-180, 0, 1, 0.5f, 1, 0.5f);
            }
            rotate.setDuration(200);
            rotate.setFillAfter(true);
            expandView.startAnimation(rotate);
        }

        @Override
        public void setExpandRotation(boolean expanded) {
            super.setExpandRotation(expanded);
            if (expanded) {
                expandView.setRotation(180f);
            } else {
                expandView.setRotation(0f);
            }
        }
    }

    /******ChildViewHolder******/
    public class ChildViewHolder extends ChildViewHolderBase {
        ImageView iconView;
        TextView nameView;
        TextView sizeView;

        public ChildViewHolder(View view) {
            super(view);
            iconView = (ImageView) view.findViewById(JunkViewIds.history_child_img);
            nameView = (TextView) view.findViewById(JunkViewIds.history_child_app_name_tv);
            sizeView = (TextView) view.findViewById(JunkViewIds.history_child_app_cache_tv);
        }
    }

    /******HeadViewHolder******/
    public class HeadViewHolder extends RecyclerView.ViewHolder {
        TextView dateView;
        TextView monthYearView;

        public HeadViewHolder(View itemView) {
            super(itemView);
            dateView = (TextView) itemView.findViewById(JunkViewIds.history_head_date_tv);
            monthYearView = (TextView) itemView.findViewById(JunkViewIds.history_head_month_year_tv);
        }
    }
}
