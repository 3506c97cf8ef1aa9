/*
 * Result-page card for a private browser: it shows an input field and a shuffled row of hot words,
 * and a tap on either opens a fixed store listing link, starts a browser activity in this app with
 * a search URL for the word, and reports event code 17001. Tapping the input field passes an empty
 * word, so the browser opens with no URL. setCode reports its type "2" event only for the first
 * code set.
 */
package com.smart.cleaner.base.view.complete;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.FinishPageEvent;
import com.smart.cleaner.util.v1.ApkUtil;
import com.smart.cleaner.widget.HotRecommendLayout;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.res.drawable.IdRes;
import app.lock.core.LayoutRes;
import lib.base.res.StringRes;

public class RecommendPBroswerItemView extends CardView implements HotRecommendLayout.OnWordClickListener, View.OnClickListener {

    private HotRecommendLayout hotRecommendLayout;
    private TextView inputView;

    private int actionCode = -1;
    private String sourceName;
    private String pageId;

    public RecommendPBroswerItemView(Context context, String pageId, String sourceName) {
        super(context);

        this.pageId = pageId;
        this.sourceName = sourceName;

        initViews();
    }

    private void initViews() {
        final Context context = getContext();
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View rootView = inflater.inflate(LayoutRes.result_recommend_pbroswer_card, this);
        final View rootLayout = rootView.findViewById(IdRes.root_view);

        this.inputView = rootView.findViewById(IdRes.result_card_broswer_input);
        this.inputView.setOnClickListener(this);

        this.hotRecommendLayout = (HotRecommendLayout) rootView.findViewById(IdRes.result_card_broswer_hotrecommend);
        this.hotRecommendLayout.setOnClickCallback(this);

        // The words come from one comma-separated string resource; shuffling gives a new order
        // each time a card is built.
        String sWords = getResources().getString(StringRes.hot_recommend_words);
        List<String> words = Arrays.asList(sWords.split(","));
        Collections.shuffle(words);

        this.hotRecommendLayout.setWords(words);
    }

    public Intent createBrowserIntent(String actionData) {
        Intent intent = new Intent();
        // Targets the activity by explicit class name in this app's package;
        // FLAG_ACTIVITY_NEW_TASK lets it start from a context that is not an Activity.
        intent.setClassName(getContext(), "com.mcs.android.browser.BrowserActivity");

        // With empty actionData no data URI is set, so the browser opens without a URL.
        if (!TextUtils.isEmpty(actionData)) {
            intent.setData(Uri.parse(actionData));
        }

        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra("entry", "11");
        intent.putExtra("more_feature", 1);
        intent.putExtra("browser_open_source", 1);
        intent.putExtra("browser_open_type", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }

    @Override
    public void onClick(String word) {
        ApkUtil.openLink(getContext(), "https://play.google.com/store/apps/details?id=com.example.privatebrowser");

        // An empty word gives an empty query; otherwise the word is URL-encoded into a search URL,
        // so "cat food" becomes q=cat%20food.
        String query = TextUtils.isEmpty(word) ? "" : "https://www.google.com.ph/search?q=" + Uri.encode(word);

        Intent intent = createBrowserIntent(query);
        getContext().startActivity(intent);

        FinishPageEvent event = new FinishPageEvent(sourceName, pageId, "", "3", 17001);
        DataReporter.getInstance().report(event);

    }

    public void setCode(int code) {

        // Reports only while actionCode is still -1; once a code other than -1 is stored, later
        // calls just overwrite it.
        if (this.actionCode == -1) {
            FinishPageEvent event = new FinishPageEvent(sourceName, pageId, "", "2", code);
            DataReporter.getInstance().report(event);
        }
        this.actionCode = code;
    }

    @Override
    public void onClick(View v) {
        // A tap on the input field is handled as a word click with an empty word.
        onClick("");
    }
}
