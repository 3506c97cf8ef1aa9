/*
 * Backs the my-games grid: each loaded game gets a tile, and one extra tile at the end opens
 * AddGameActivity. Tapping a game tile starts the boost screen for that package. A long press
 * shows a small popup over the icon, and clicking it hands the game id to the presenter's addGame,
 * which in MyGamePresenterImpl sets that game's stored state to -1 and reloads the list. The list
 * arrives through setGames and is redrawn in full each time. Taps also send analytics reports
 * built from the presenter's view.
 */
package com.smart.cleaner.gamemgr.mvp.mygame;

import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.boost.BoostLayouts;
import com.smart.cleaner.boost.BoostStrings;
import app.res.color.DrawableRes;
import com.smart.cleaner.boost.ViewIdConstants;
import com.smart.cleaner.gamebox.event.GameBoxEvent;
import com.smart.cleaner.gamebox.feature.addgame.AddGameActivity;
import com.smart.cleaner.gamebox.ui.activity.GameBoostPlaneActivity;
import com.smart.cleaner.gamebox.model.GameInfo;
import com.smart.cleaner.util.imageloader.IconLoader;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GameAdapter extends RecyclerView.Adapter<GameAdapter.GameViewHolder>{

    private List<GameInfo> games;
    private MyGamePresenter presenter;

    public GameAdapter(MyGamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        // A null or empty list still yields one item, the add tile, so the grid is never empty.
        int count = games == null ? 0 : games.size();
        return count + 1;
    }

    @Override
    public void onBindViewHolder(final GameViewHolder holder, int i) {

        // The last position is always the add tile; every earlier position i maps to games.get(i).
        if (i == getItemCount() - 1){
            // 添加游戏
            holder.name.setText(BoostStrings.gameboost_add_game);
            holder.openButton.setVisibility(View.GONE);
            // Holders are recycled, so any long-press listener that a game tile set earlier is
            // removed here.
            holder.itemView.setOnLongClickListener(null);
            Picasso.with(holder.icon.getContext()).load(DrawableRes.gameboost_add).into(holder.icon);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddGameActivity.start(holder.itemView.getContext());
                    FBPageEvent.simpleReport(presenter.getView().getPageEntry(), presenter.getView().getEventId(), "6");
                    GameBoxEvent.report(presenter.getView().getPageEntry(), "4", null, "0", "0");
                }
            });
        } else {
            holder.openButton.setVisibility(View.VISIBLE);
            final GameInfo info = games.get(i);
            holder.itemView.setOnLongClickListener(null);
            holder.name.setText(info.getName());
            // The placeholder is set first so a recycled holder does not show the previous game's
            // icon while IconLoader fetches this one by package id.
            holder.icon.setImageResource(DrawableRes.game_box_gamerecemand_default);
            IconLoader.getInstance().display(holder.icon, info.getId(), true);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameBoostPlaneActivity.startWithPkg(v.getContext(), info.getId());
                    GameBoxEvent.report(presenter.getView().getPageEntry(),"3", null,"0", "0");
                    FBPageEvent.simpleReport(presenter.getView().getPageEntry(), presenter.getView().getEventId(), "5");
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    final View view = View.inflate(v.getContext(), BoostLayouts.gameboost_layout_deletegame, null);
                    final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    window.setTouchable(true);
                    // A background that draws nothing lets the outside-touch setting dismiss the
                    // popup without any visible frame.
                    window.setBackgroundDrawable(new ColorDrawable(){
                        @Override
                        public void draw(Canvas canvas) {

                        }
                    });
                    window.setOutsideTouchable(true);
                    window.setFocusable(false);

                    // (1 << 30) - 1 is the largest size a MeasureSpec can carry; with UNSPECIFIED
                    // the popup is measured at its natural size, so its width can be used below.
                    int maskSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.UNSPECIFIED);
                    view.measure(maskSpec, maskSpec);
                    int height = holder.itemView.getHeight();
                    int width = holder.icon.getWidth();

                    // Centers the popup over the icon: a 100 px icon with a 160 px popup gives
                    // xOffset -30. A 200 px row gives yOffset -160, lifting the drop-down from
                    // below the icon so it overlaps it.
                    int xOffset = (width - view.getMeasuredWidth()) / 2;
                    int yOffset = -(int) (height * 0.8f);

                    window.showAsDropDown(holder.icon, xOffset, yOffset);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The popup is dismissed after the id is handed off; the grid itself
                            // changes only when the reload triggered by the presenter posts a new
                            // game list.
                            presenter.addGame(info.getId());

                            if (window.isShowing()) {
                                window.dismiss();
                            }
                        }
                    });

                    return true;
                }
            });
        }
    }

    @Override
    public GameViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = View.inflate(viewGroup.getContext(),
                BoostLayouts.gameboost_item_my_game, null);
        return new GameViewHolder(itemView);
    }

    /**
     * Replaces the list reference and redraws every item; null is allowed and shows only the add
     * tile.
     */
    public void setGames(List<GameInfo> games) {
        this.games = games;
        notifyDataSetChanged();
    }

    class GameViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView name;
        TextView openButton;

        public GameViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(ViewIdConstants.icon);
            name = (TextView) itemView.findViewById(ViewIdConstants.name);
            openButton = (TextView) itemView.findViewById(ViewIdConstants.open);
        }
    }
}
