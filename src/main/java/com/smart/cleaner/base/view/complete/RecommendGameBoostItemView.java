/*
 * Result-page card for game boost: building it inflates the layout, wires the main area to a
 * delegate call into the cleaner module, and shows the icon of the first game from the current
 * CleanItemSource. A click on the main area, a word click or a view click each report a
 * FinishPageEvent of type "3", while setCode reports a type "2" event only when no code was set
 * before. The main-area click reports the code stored by setCode, so it sends -1 until setCode has
 * been called.
 */
package com.smart.cleaner.base.view.complete;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.smart.cleaner.base.view.complete.CardStyle;
import com.smart.cleaner.base.image.ImageLoader;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.FinishPageEvent;
import com.smart.cleaner.provider.CleanItemSource;
import com.smart.cleaner.provider.CleanItemSource.CleanItem;
import com.smart.cleaner.provider.CleanItemSource.CleanItemSourceHolder;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.delegate.DelegateHub;
import com.smart.cleaner.util.imageloader.IconLoader;
import com.smart.cleaner.widget.HotRecommendLayout;

import java.util.List;

import app.res.drawable.ColorRes;
import app.res.drawable.IdRes;
import app.lock.core.LayoutRes;

public class RecommendGameBoostItemView extends CardView implements HotRecommendLayout.OnWordClickListener, View.OnClickListener {

    private TextView titleView;
    private TextView contentView;
    private TextView actionView;
    private View iconBgView;

    public ImageView iconView;
    protected View clickView;
    private List<CleanItem> games;
    private CardStyle iconCardStyle;

    private String sourceName;
    private String pageId;
    /**
     * -1 means no code set yet; setCode relies on this to report only once.
     */
    private int code = -1;


    public RecommendGameBoostItemView(Context context, String pageId, String sourceName) {
        super(context);
        this.pageId = pageId;
        this.sourceName = sourceName;
        initViews();
    }

    private CardStyle createCardStyle() {
        CardStyle style = new CardStyle();
        style.placeholderRes = ColorRes.result_card_bg;
        style.errorRes = ColorRes.result_card_bg;
        return style;
    }

    private void initViews() {
        final Context context = getContext();
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View rootView = inflater.inflate(LayoutRes.result_recommend_card_gameboost, this);
        this.titleView = (TextView) findViewById(IdRes.recommend_main);
        this.contentView = (TextView) findViewById(IdRes.recommend_text);
        this.actionView = (TextView) findViewById(IdRes.result_card_button);
        this.iconView = (ImageView) findViewById(IdRes.result_card_icon);
        this.clickView = findViewById(IdRes.main_layout);
        this.iconBgView = findViewById(IdRes.lay_bg);
        // Calls action 108 of the cleaner module with extra_entry "result_page"; a
        // DelegateException is printed and the event is still reported.
        clickView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Bundle params = new Bundle();
                    params.putString("extra_entry", "result_page");
                    DelegateHub.getInstance().call("com.clean.earth.module.cleaner", 108, params, getContext());
                } catch (DelegateException e) {
                    e.printStackTrace();
                }

                FinishPageEvent event = new FinishPageEvent(sourceName, pageId, "", "3", code);
                DataReporter.getInstance().report(event);
            }
        });

        // games is read once here; with no source or an empty list, games stays null or empty,
        // hasGames returns false and no game icon is displayed.
        CleanItemSource source = CleanItemSourceHolder.current();
        if (source != null) {
            this.games = source.getGroups();
            if (games != null && games.size() > 0) {
                IconLoader.getInstance().display(iconView, games.get(0).title, true);
            }
        }
    }

    public CleanItem getGame() {
        return hasGames() ? games.get(0) : null;
    }

    @Override
    public void onClick(String word) {
        // Reports the fixed code 18001 whatever word was clicked and whatever code setCode stored.
        FinishPageEvent event = new FinishPageEvent(sourceName, pageId, "", "3", 18001);
        DataReporter.getInstance().report(event);
    }

    public void setAction(String action) {
        actionView.setText(action);
    }

    public void setCode(int code) {
        // Example: setCode(5) then setCode(7) sends one event with 5 and leaves code at 7; a call
        // with -1 stores -1, so the next call reports again.
        if (this.code == -1) {
            FinishPageEvent event = new FinishPageEvent(sourceName, pageId, "", "2", code);
            DataReporter.getInstance().report(event);
        }
        this.code = code;
    }

    public void setContent(Spanned spanned) {
        contentView.setText(spanned);
    }

    public void setIconBg(Drawable draw) {
        // setBackground exists from API 16; older versions fall back to setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            iconBgView.setBackground(draw);
        } else {
            iconBgView.setBackgroundDrawable(draw);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitle(Spanned title) {
        titleView.setText(title);
    }

    public void setIconImage(String icon, int defaultResId) {
        if (TextUtils.isEmpty(icon)) {
            iconView.setImageResource(defaultResId);
        } else {
            // The style is created on the first non-empty icon and reused for later loads.
            if (iconCardStyle == null) {
                iconCardStyle = createCardStyle();
            }
            ImageLoader.getInstance().load(iconView, icon, iconCardStyle);
        }
    }

    public boolean hasGames() {
        return games != null && games.size() > 0;
    }

    /**
     * A plain view click counts as a word click with an empty word.
     */
    @Override
    public void onClick(View v) {
        onClick("");
    }
}
