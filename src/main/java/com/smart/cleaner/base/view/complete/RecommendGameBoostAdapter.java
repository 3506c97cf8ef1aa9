/*
 * Shows a game-boost recommendation card built in code as a RecommendGameBoostItemView that
 * receives the adapter's page ids. Each bind passes the bean's code to the view and builds an HTML
 * title from the view's current game path and the bean title in red monospace. It then sets a
 * fixed icon background color and renders the button text and HTML content, using empty values
 * when the bean has none. The bean's icon is applied only when the view reports no games. Both
 * HTML helpers use the flag-taking Html.fromHtml on Android N and later and the one-argument form
 * before it.
 */
package com.smart.cleaner.base.view.complete;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.base.utils.DataReport.Entrys;
import com.smart.cleaner.provider.CleanItemSource.CleanItem;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplayGameBoostBean;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.multitype.MultiTypeAdapter;
import com.smart.mig.commonframework.base.BaseApplication;
import app.res.drawable.ColorResources;

/**
 * 游戏加速适配器
 */

public class RecommendGameBoostAdapter extends AnimatedRecommendAdapter<RecommendDisplayGameBoostBean, RecommendGameBoostAdapter.RecommendGameBoostViewHolder> {
    private String sourcePage;
    /**
     * 页面ID
     */
    private String pageId;
    /**
     * Used only to create the item view for each new holder.
     */
    public Context context;


    /**
     * Keeps just the context and the two page ids, which createViewHolder hands to every item
     * view.
     */
    public RecommendGameBoostAdapter(Context context, String pageId, String sourcePage, Entrys reportEntry,
                                     RecyclerView recyclerView, MultiTypeAdapter multiTypeAdapter) {
        this.context = context;
        this.pageId = pageId;
        this.sourcePage = sourcePage;
    }

    @Override
    protected RecommendGameBoostViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new RecommendGameBoostViewHolder(new RecommendGameBoostItemView(context, pageId, sourcePage));
    }

    @Override
    protected void bindItem(RecommendGameBoostViewHolder holder, final RecommendDisplayGameBoostBean content, final int position) {
        holder.bind(content);
        holder.gameBoostView.setCode(content.code);
        holder.bind(content);
        // getGame may return null; the title then starts with an empty path instead of failing.
        CleanItem cleanItem1 = holder.gameBoostView.getGame();
        if (!TextUtils.isEmpty(content.title)) {
            // An empty bean title leaves the view's previous title in place on a recycled holder,
            // unlike the button text and content below.
            Spanned spanded = buildTitleHtml(cleanItem1 != null ? cleanItem1.path : "", content.title);
            if (spanded != null) {
                holder.gameBoostView.setTitle(spanded);
            }
        }
        holder.gameBoostView.setIconBg(new ColorDrawable(ResourceUtil.getColor(ColorResources.result_background_color)));
        // Empty button text or content clears what the view shows, so a recycled holder keeps
        // none of the previous bean's text.
        if (!TextUtils.isEmpty(content.btnContent)) {
            holder.gameBoostView.setAction(content.btnContent);
        } else {
            holder.gameBoostView.setAction("");
        }
        if (!TextUtils.isEmpty(content.content)) {
            Spanned spanded = toSpanned(content.content);
            if (spanded != null) {
                holder.gameBoostView.setContent(spanded);
            }
        } else {
            // An empty string parses to an empty Spanned, which clears the content the view showed
            // for an earlier bean.
            holder.gameBoostView.setContent(toSpanned(""));
        }
        // Only a view that has no games gets the bean's icon URL and default icon id.
        if (!holder.gameBoostView.hasGames()) {
            holder.gameBoostView.setIconImage(content.icon, content.iconDefaultId);
        }
    }

    /**
     * Joins the path and subtitle with two spaces and wraps the subtitle in a red tt font tag;
     * path "a" and subtitle "b" give the markup a  <font color='red' size='20'><tt>b</tt></font>.
     * Neither part is escaped, so any markup characters in them are parsed as HTML.
     */
    private Spanned buildTitleHtml(String title, String subTitle) {
        String html = title + "  " +
                "<font color='red' size='20'><tt>" +
                subTitle +
                "</tt></font>";
        // On N and later the two mode flags are OR-ed into one call; earlier versions only offer
        // the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    @SuppressWarnings("deprecation")
    private Spanned toSpanned(String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(text);
        }
    }

    public static class RecommendGameBoostViewHolder extends BaseViewHolder {
        public RecommendGameBoostItemView gameBoostView;

        /**
         * The card is its own item view: elevation is removed and full-width, wrap-height params
         * with 4dp left, right and top margins replace any it had.
         */
        public RecommendGameBoostViewHolder(View itemView) {
            super(itemView);
            gameBoostView = (RecommendGameBoostItemView) itemView;
            gameBoostView.setCardElevation(0.0f);
            RecyclerView.LayoutParams lp =
                    new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

            int margin4 = DensityUtils.dpToPx(BaseApplication.getContext(), 4.0F);
            lp.leftMargin = margin4;
            lp.rightMargin = margin4;
            lp.topMargin = margin4;
            gameBoostView.setLayoutParams(lp);
        }
    }
}
