/*
 * Shows one tool card bound from a SplashCardSettings model. On a button tap it launches a tool
 * chosen by mCardNumber: a space session, a store page, the CPU check or an in-app browser. Views
 * are created by createView during the base constructor, and the model is stored and bound
 * afterwards. Every tap with a model reports a PageEvent whose last field is the code's number.
 */
package com.smart.cleaner.main.splash.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.main.splashcard.data.SplashCardSettings;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.v1.ApkUtil;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.phone.cleaner.R;

import clean.extrasupport.CpuCheckNavigator;
import clean.extrasupport.SpaceLifecycleHelper;

public class ToolCard extends SplashCardBase implements View.OnClickListener {
    /**
     * The context must be an Activity for the cast. bindData runs here because the model is not
     * yet set while createView runs.
     */
    public ToolCard(Context context, SplashCardSettings cardModel) {
        super((Activity) context);
        mCardModel = cardModel;
        bindData();
    }

    /**
     * The target is named by class string within the activity's package, so the intent resolves
     * only if that activity exists there. Data is set only for a non-empty url, so the empty
     * string from h010 opens the browser with no page. NEW_TASK is required because onClick starts
     * it from the application context, which is not an Activity.
     */
    public Intent createBrowserIntent(String url) {
        Intent intent = new Intent();
        intent.setClassName(mActivity, "com.mcs.android.browser.BrowserActivity");
        if (!TextUtils.isEmpty(url)) {
            intent.setData(Uri.parse(url));
        }
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra("entry", "1012");
        intent.putExtra("more_feature", 1);
        intent.putExtra("browser_open_source", 1);
        intent.putExtra("browser_open_type", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public View createView() {
        // Values set here survive because these fields have no initializers. Adding one would
        // reset them after super returns.
        mCardView = View.inflate(mActivity, R.layout.main_fragment_card2, null);
        mIcon = (ImageView) mCardView.findViewById(R.id.recom_icon);
        mTitle = (TextView) mCardView.findViewById(R.id.recom_text);
        mButton = (Button) mCardView.findViewById(R.id.recom_btn);
        return mCardView;
    }

    public void bindData() {
        if (mCardModel == null) {
            return;
        }
        // layoutStyle is used as the icon resource id, displayOrder and maxCount as text
        // resources, and minCount as the drawable id of the button background.
        mIcon.setImageResource(mCardModel.layoutStyle);
        mButton.setOnClickListener(this);
        mTitle.setText(mCardModel.displayOrder);
        mButton.setText(mCardModel.maxCount);
        mButton.setTextColor(Color.WHITE);
        mButton.setBackgroundDrawable(ResourceUtil.getDrawable(mCardModel.minCount));
    }

    @Override
    public void onClick(View v) {
        if (mCardModel == null) {
            return;
        }
        // count ends up holding the digits of the code; for example, h013 gives "13". A code not
        // listed here performs no action but still reports, with count left as initialised.
        String count = "";
        if (mCardModel.mCardNumber.equals("h011")) {
            count = "11";
            // The session is started with "6", the same value the h006 ad card passes, while the
            // report carries "11".
            SpaceLifecycleHelper.startSession(BaseApplication.getContext(), "1012", "6");
        } else if (mCardModel.mCardNumber.equals("h013")) {
            count = "13";
            // The store opener gets an empty url here, and a listing URL for h014 and h012.
            ApkUtil.openMarket(BaseApplication.getContext(),"");
        }else if (mCardModel.mCardNumber.equals("h014")) {//onClick: 拍照
            count = "14";
                ApkUtil.openMarket(BaseApplication.getContext(),
                        "https://play.google.com/store/apps/details?id=com.selfiecamera.sweet.selfie.camera&referrer=utm_source%3Dcleaner");
        } else if (mCardModel.mCardNumber.equals("h009")) {
            count = "9";
            CpuCheckNavigator.openCpuCheckDefault(BaseApplication.getContext());
        } else if (mCardModel.mCardNumber.equals("h010")) {
            count = "10";
            BaseApplication.getContext().startActivity(createBrowserIntent(""));
        } else if (mCardModel.mCardNumber.equals("h012")) {//onClick: 隐私
            count = "12";
            ApkUtil.openMarket(BaseApplication.getContext(),
                    "https://play.google.com/store/apps/details?id=com.kwah.privatebrowser");
        }
        PageEvent event = new PageEvent(
                "1002",
                "1012",
                "1",
                "2",
                count);
        DataReporter.getInstance().report(event);
    }

    private ImageView mIcon;
    private TextView mTitle;
    private Button mButton;
    private SplashCardSettings mCardModel;
}
