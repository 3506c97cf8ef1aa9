/*
 * Provides an abstract recommendation card. The constructor stores the page name and source,
 * inflates the layout given by getViewLayoutId and calls setupViews, so subclass overrides run
 * during this constructor, before the subclass's own field initializers. Subclasses show content
 * from the RecommendDisplayBean, load icons through loadIcon, and report FinishPageEvents: type
 * "2" when a code is first set and type "3" through reportFinish.
 */
package com.smart.cleaner.base.view.complete;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.smart.cleaner.base.image.ImageLoader;
import com.smart.cleaner.base.view.complete.CardStyle;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.FinishPageEvent;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplayBean;
import app.res.drawable.ColorRes;

public abstract class BaseRecommendItemView extends CardView implements View.OnClickListener {

    protected RecommendDisplayBean displayBean;
    protected String pageName;
    protected String pageSource;
    /**
     * -1 marks that no code has been set, and setCode checks it to report only once.
     */
    protected int code = -1;

    public BaseRecommendItemView(Context context, String pageName, String pageSource) {
        super(context);
        this.pageName = pageName;
        this.pageSource = pageSource;
        initLayout();
    }

    public abstract int getViewLayoutId();

    public abstract void setupViews();

    private void initLayout() {
        LayoutInflater.from(getContext()).inflate(getViewLayoutId(), this);
        setupViews();
    }

    /**
     * Created lazily on the first load of a non-empty url.
     */
    private CardStyle imageOptions;

    protected void loadIcon(ImageView imageView, String url, int defResource) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(defResource);
        } else {
            if (imageOptions == null) {
                imageOptions = createImageOptions();
            }
            ImageLoader.getInstance().displayImage(imageView, url, imageOptions);
        }
    }

    protected CardStyle createImageOptions() {
        CardStyle cardStyle = new CardStyle();
        cardStyle.placeholderResId = cardStyle.errorResId = ColorRes.result_card_bg;
        return cardStyle;
    }


    protected void reportFinish() {
        // Uses whatever code is current, which is -1 if setCode was never called.
        FinishPageEvent finishPageEvent = new FinishPageEvent(pageSource, pageName, "", "3", code);
        DataReporter.getInstance().report(finishPageEvent);
    }

    public void setCode(int code) {
        // Only the first real code is reported: setCode(5) then setCode(7) sends one event with 5,
        // though the field ends as 7.
        if (this.code == -1) {
            reportCode(code);
        }
        this.code = code;
    }

    public void setRecommendDisplayBean(RecommendDisplayBean displayBean) {
        this.displayBean = displayBean;
    }

    /**
     * 上报推荐内容所带的code
     */
    protected void reportCode(int code) {
        FinishPageEvent finishPageEvent = new FinishPageEvent(pageSource, pageName, "", "2", code);
        DataReporter.getInstance().report(finishPageEvent);
    }

    /**
     * 拼装html中的颜色
     */
    protected String formatColor(String color, String text) {
        // Color and text are inserted as given, e.g. ("#FF0000", "50%") gives <font
        // color='#FF0000'>50%</font>, which toHtml renders as red text.
        return "<font color='" + color + "'>" + text + "</font>";
    }

    protected Spanned toHtml(String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT);
        } else {
            return Html.fromHtml(text);
        }
    }
}
