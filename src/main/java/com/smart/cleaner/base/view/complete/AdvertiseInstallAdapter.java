/*
 * Supplies list cards for install-advertisement items. createViewHolder builds an empty CardView
 * with no elevation and hands it to a holder, which sets full-width, wrap-content layout params
 * with a 4dp margin on the left, right and top. bindViewHolder writes no item data into the card;
 * it only marks the holder as bound and clears the shared BoostFlags.finished flag.
 */
package com.smart.cleaner.base.view.complete;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.base.ui.BoostFlags;
import com.smart.cleaner.base.utils.DataReport.Entrys;
import com.smart.cleaner.setting.recommend.bean.AdvertiseInstallItem;
import com.smart.cleaner.util.DensityUtils;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.phone.cleaner.R;

public class AdvertiseInstallAdapter extends AnimatedRecommendAdapter<AdvertiseInstallItem, AdvertiseInstallAdapter.AdvertiseInstallViewHolder> {

    /**
     * Kept from the constructor so that createViewHolder can build each CardView; the other
     * constructor arguments are not stored.
     */
    private Context context;

    public AdvertiseInstallAdapter(Context context, int fromTimes, String fromPage, Entrys entrys, boolean isWifiWorkSpeed) {
        this.context = context;
    }

    @Override
    protected AdvertiseInstallViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        CardView view = new CardView(context);
        view.setCardElevation(0f);
        return new AdvertiseInstallViewHolder(view);
    }

    @Override
    protected void bindViewHolder(AdvertiseInstallViewHolder holder, final AdvertiseInstallItem viewBean, int position) {
        // && binds tighter than ||, so the block runs for a holder that is not yet bound or
        // whenever BoostFlags.finished is set. Because the block clears the flag, one set flag
        // lets exactly one bind through on an already-bound holder.
        if (holder != null && !holder.isBound || BoostFlags.finished) {
            holder.isBound = true;
            BoostFlags.finished = false;
        }
    }

    public static class AdvertiseInstallViewHolder extends RecyclerView.ViewHolder {
        public boolean isBound = false;

        public AdvertiseInstallViewHolder(View itemView) {
            super(itemView);
            CardView cardView = (CardView) itemView;
            ImageView iconTopView = itemView.findViewById(R.id.icon_top);
            ImageView iconHeadView = itemView.findViewById(R.id.icon_head);
            TextView titleView = itemView.findViewById(R.id.title);
            TextView descripView = itemView.findViewById(R.id.descrip);
            Button actionView = itemView.findViewById(R.id.action_btn);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the card spans the list width and
            // takes its content's height.
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(-1, -2);
            int pading = DensityUtils.dp2px(BaseApplication.getContext(), 4f);
            lp.leftMargin = pading;
            lp.rightMargin = pading;
            lp.topMargin = pading;
            itemView.setLayoutParams(lp);
        }
    }
}
