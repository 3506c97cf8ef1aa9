/*
 * Shows a game boost card with up to four circular app icons taken from a SplashCardList model,
 * plus a button that opens the game boost screen. createView, run by the base constructor,
 * inflates the layout and hides all four icon slots. The constructor then stores the model, and
 * bindData reveals one slot per item. Only the h008 code does anything on tap.
 */
package com.smart.cleaner.main.splash.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.smart.cleaner.gamebox.ui.view.CircleImageView;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.gamebox.ui.activity.GameBoostActivity;
import com.smart.cleaner.main.splashcard.data.SplashCardList;
import com.smart.cleaner.main.splashcard.data.SplashCardSettings;
import com.smart.cleaner.provider.CleanItemSource.CleanItem;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.imageloader.IconLoader;
import com.smart.phone.cleaner.R;

import java.util.List;

/**
 * GameBoost推荐card
 */

public class GameBoostCard extends SplashCardBase implements View.OnClickListener {

    private TextView mTitle;
    private Button mButton;
    private CircleImageView[] mIconView;
    private SplashCardList mCardModel;
    private List<CleanItem> mItems;

    /**
     * The context must be an Activity. A model that is not a SplashCardList leaves mCardModel
     * null, so bindData and onClick both return early and the card keeps its layout defaults.
     */
    public GameBoostCard(Context context, SplashCardSettings cardModel) {
        super((Activity) context);
        if (cardModel instanceof SplashCardList){
            mCardModel = (SplashCardList) cardModel;
        }
        bindData();
    }

    @Override
    public View createView() {
        mCardView = View.inflate(mActivity, R.layout.homepage_gameboost_layout, null);
        // The slots start hidden so that bindData only has to reveal the ones it fills. For
        // example, with two items, slots 2 and 3 stay gone.
        mIconView = new CircleImageView[4];
        mIconView[0] = (CircleImageView) mCardView.findViewById(R.id.recom_icon_01);
        mIconView[1] = (CircleImageView) mCardView.findViewById(R.id.recom_icon_02);
        mIconView[2] = (CircleImageView) mCardView.findViewById(R.id.recom_icon_03);
        mIconView[3] = (CircleImageView) mCardView.findViewById(R.id.recom_icon_04);
        mIconView[0].setVisibility(View.GONE);
        mIconView[1].setVisibility(View.GONE);
        mIconView[2].setVisibility(View.GONE);
        mIconView[3].setVisibility(View.GONE);
        mTitle = (TextView) mCardView.findViewById(R.id.recom_text);
        mButton = (Button) mCardView.findViewById(R.id.recom_btn);
        return mCardView;
    }

    public void bindData(){
        if (mCardModel == null) {
            return;
        }
        mItems = mCardModel.items;
        mButton.setOnClickListener(this);
        mTitle.setText(mCardModel.displayOrder);
        mButton.setText(mCardModel.maxCount);
        mButton.setBackgroundDrawable(ResourceUtil.getDrawable(mCardModel.minCount));
        mButton.setTextColor(Color.WHITE);
        // A null item list counts as empty, and more than four items are cut to four, so the loop
        // never indexes past the four-slot array. For example, six items show items 0 to 3. Each
        // icon is loaded using the item's title.
        int size = mItems == null ? 0 : mItems.size();
        size = (size > 4) ? 4:size;
        for (int i = 0; i < size; i++){
            mIconView[i].setVisibility(View.VISIBLE);
            IconLoader.getInstance().display(mIconView[i], ((CleanItem) mItems.get(i)).title, true);
        }
    }

    @Override
    public void onClick(View v) {
        if(mCardModel == null){
            return;
        }
        if(mCardModel.mCardNumber.equals("h008")){
            // Starts game boost with the card view's context and entry "14", then reports a
            // PageEvent ending in "8". Other codes do nothing.
            GameBoostActivity.startInNewTask(getCardView().getContext(), "14");
            PageEvent event = new PageEvent(
                    "1002",
                    "1012",
                    "1",
                    "2",
                    "8");
            DataReporter.getInstance().report(event);
        }
    }
}
