/*
 * Builds recommendation card views. An abstract template assembles a shared frame (icon, title,
 * action button, content slot) from resource ids that subclasses supply. A factory maps an integer
 * type to a CardSpec that bundles those ids with a per-type decoration step, then returns an
 * anonymous card that delegates its getters and decorateView to that spec. The action button
 * passes a per-type event code to RecommendHelper.launch and then closes the hosting activity.
 * Most cards fill their text with HTML-highlighted figures, either fixed or drawn at random from
 * fixed ranges by the helpers at the end.
 */
package com.smart.cleaner.recommendation;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.cleaner.provider.UiHost;
import com.smart.cleaner.setting.recommend.RecommendHelper;
import com.smart.mig.commonframework.base.BaseApplication;

import app.res.drawable.DrawableResources;
import app.res.drawable.IdRes;
import app.lock.core.LayoutRes;
import app.res.drawable.StringRes;

import java.util.Locale;
import java.util.Random;

/**
 * Template for a card: subclasses provide resource ids, the content view and the action, while
 * createView fixes the order in which they are used.
 */
public abstract class RecommendCard implements RecommendView {

    public abstract int getTitleResId();

    public abstract int getIconResId();

    public abstract int getButtonTextId();

    /**
     * Called once per createView; the returned view is added into the frame's content slot before
     * decoration runs.
     */
    public abstract View createContentView();

    /**
     * Runs on the action button click, before the hosting activity is finished.
     */
    public abstract void onActionClick();

    /**
     * Called last in createView, after the content view is attached, so it can look up views
     * inside the content layout by id.
     */
    public abstract void decorateView(View view);

    /**
     * Final, so every card builds in the same order: frame text and icon, then content, then the
     * click handler, then decoration. The context must be an Activity, because the click handler
     * casts it in order to finish it.
     */
    public final View createView(final Context context) {
        View view = View.inflate(context, LayoutRes.recommend_content, null);
        LinearLayout container = view.findViewById(IdRes.content1);
        ImageView icon = view.findViewById(IdRes.icon);
        TextView title = view.findViewById(IdRes.title);
        Button button = view.findViewById(IdRes.action);
        title.setText(getTitleResId());
        button.setText(getButtonTextId());
        icon.setImageResource(getIconResId());
        container.addView(createContentView());
        // A click runs the card's action and then finishes the host; a context that is not an
        // Activity makes the cast throw ClassCastException.
        view.findViewById(IdRes.action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionClick();
                ((Activity)context).finish();
            }

        });
        decorateView(view);
        return view;
    }

    /**
     * Wraps hl in a font tag with a fixed colour and formats it into string resource textId as the
     * first argument. Callers render the result with Html.fromHtml. For example, hl "84MB" becomes
     * the coloured span for 84MB at the resource's placeholder. %1s only sets a minimum width of
     * one, so hl is inserted unchanged.
     */
    private static String highlightText(int textId, String hl) {
        String coloredValue = String.format("<font color='#FFF000'>%1s</font>", hl);
        return BaseApplication.getContext().getString(textId, coloredValue);
    }

    /**
     * Same as highlightText, but two non-breaking spaces are put inside the coloured span, so the
     * rendered figure is spaced off from the text before it.
     */
    private static String highlightIndented(int textId, String hl) {
        String coloredValue = String.format("<font color='#FFF000'>&nbsp;&nbsp;%1s</font>", hl);
        return BaseApplication.getContext().getString(textId, coloredValue);
    }

    /**
     * Resource ids for one card type. decorateView is an empty hook that the per-type anonymous
     * subclasses in the factory override to fill the content layout's text views.
     */
    static class CardSpec {
        int titleResId;
        int buttonTextResId;
        int iconResId;
        int layoutResId;

        /**
         * Arguments are title, button text, icon and content layout, in that order.
         */
        public CardSpec(int t, int b, int i, int l) {
            titleResId = t;
            buttonTextResId = b;
            iconResId = i;
            layoutResId = l;
        }

        void decorateView(View view) {

        }
    }

    static class CardFactory {
        /**
         * Each case builds a spec whose decorateView looks up text views by id in the layout that
         * the same spec names. A layout shared by several types must therefore contain every id
         * any of them uses.
         */
        public static RecommendView create(final Context context, final int type) {
            final CardSpec spec;
            switch (type) {
                // Junk files: two random whole-MB figures, then a two-decimal figure made from an
                // integer in 3..5 plus a fraction in [0,1).
                case 1: {
                    spec = new CardSpec(StringRes.result_recommend_junk_files_title,
                            StringRes.result_recommend_junk_files_btn,
                            DrawableResources.recommend_junk_files, LayoutRes.recommend_junk_file){

                        @Override
                        void decorateView(View view) {
                            super.decorateView(view);
                            TextView textView1 = view.findViewById(IdRes.text1);
                            TextView textView2 = view.findViewById(IdRes.text2);
                            TextView textView3 = view.findViewById(IdRes.text3);
                            textView1.setText(Html.fromHtml(highlightIndented(StringRes.result_recommend_junk_files_content2, randomJunkCacheSize() + "MB")));
                            textView2.setText(Html.fromHtml(highlightIndented(StringRes.result_recommend_junk_files_content3, randomJunkFileSize() + "MB")));
                            // For example, 4 plus 0.237 formats as 4.24MB. Rounding to two places
                            // can reach 6.00 when the fraction is 0.995 or more on top of 5.
                            textView3.setText(Html.fromHtml(highlightIndented(StringRes.result_recommend_junk_files_content4, String.format(Locale.getDefault(),
                                    "%.2f", randomInRange(3, 5) + randomFraction()) + "MB")));
                        }
                    };
                    break;
                }
                // Game booster: the highlighted range always starts at 21% and ends at a random 30
                // to 35%.
                case 2: {
                    spec = new CardSpec(StringRes.result_recommend_game_booster_title,
                            StringRes.result_recommend_game_booster_btn,
                            DrawableResources.recommend_game_booster, LayoutRes.recommend_game_booster){
                        @Override
                        void decorateView(View view) {
                            super.decorateView(view);
                            TextView text1 = view.findViewById(IdRes.text1);
                            text1.setText(Html.fromHtml(highlightIndented(StringRes.result_recommend_game_booster_content1, "21%-" + randomInRange(30, 35) + "%")));
                        }
                    };
                    break;
                }
                // Security: the second line is a TextViewDrawable, and its highlighted value is a
                // fixed string. RecommendActivity also shows the extra flag view for this type.
                case 3: {
                    spec = new CardSpec(StringRes.result_recommend_security_title,
                            StringRes.result_recommend_security_btn,
                            DrawableResources.recommend_hi_security, LayoutRes.recommend_security){
                        @Override
                        void decorateView(View view) {
                            super.decorateView(view);
                            TextViewDrawable text2 = view.findViewById(IdRes.text2);
                            text2.setText(Html.fromHtml(highlightText(StringRes.result_recommend_security_content3, "4.8")));
                        }
                    };
                    break;
                }
                // Reuses the security content layout, fills its first two lines with plain strings
                // (no HTML) and hides the third.
                case 4: {
                    spec = new CardSpec(StringRes.antivirus_intelligent_chargings,
                            StringRes.result_recommend_smart_charge_btn,
                            DrawableResources.recommend_smart_charge, LayoutRes.recommend_security){
                        @Override
                        void decorateView(View view) {
                            super.decorateView(view);
                            TextViewDrawable textView = view.findViewById(IdRes.text);
                            TextViewDrawable textView1 = view.findViewById(IdRes.text1);
                            TextViewDrawable textView2 = view.findViewById(IdRes.text2);
                            textView.setText(BaseApplication.getContext().getString(StringRes.result_recommend_smart_charge_content1));
                            textView1.setText(BaseApplication.getContext().getString(StringRes.result_recommend_smart_charge_content2s));
                            textView2.setVisibility(View.GONE);
                        }
                    };
                    break;
                }
                // Advanced cleaning: two random MB figures, each drawn from a wider range than the
                // junk-files ones.
                case 0: {
                    spec = new CardSpec(StringRes.result_recommend_advanced_clean_title,
                            StringRes.result_recommend_advanced_clean_btn,
                            DrawableResources.recommend_advanced_cleaning, LayoutRes.recommend_advanced_cleaning){
                        @Override
                        void decorateView(View view) {
                            super.decorateView(view);
                            TextView textView1 = view.findViewById(IdRes.text1);
                            TextView textView2 = view.findViewById(IdRes.text2);
                            textView1.setText(Html.fromHtml(highlightIndented(StringRes.result_recommend_advanced_clean_content2, randomAdvancedCacheSize() + "MB")));
                            textView2.setText(Html.fromHtml(highlightIndented(StringRes.result_recommend_advanced_clean_content3, randomAdvancedTrashSize() + "MB")));
                        }
                    };
                    break;
                }
                // App lock: highlights a random count from 5 to 10.
                case 5: {
                    spec = new CardSpec(StringRes.result_recommend_applock_title,
                            StringRes.result_recommend_applock_btn,
                            DrawableResources.recommend_applock, LayoutRes.recommend_app_lock){
                        @Override
                        void decorateView(View view) {
                            super.decorateView(view);
                            TextView textView = view.findViewById(IdRes.text1);
                            textView.setText(Html.fromHtml(highlightIndented(StringRes.result_recommend_applock_content,
                                    randomAppLockCount() +"")));
                        }
                    };
                    break;
                }
                // Shares the app-lock layout with type 5 and highlights a fixed figure instead of
                // a random one.
                case 8: {
                    spec = new CardSpec(StringRes.result_recommend_file_scan_title,
                            StringRes.result_recommend_file_scan_btn,
                            DrawableResources.recommend_file_scan, LayoutRes.recommend_app_lock){
                        @Override
                        void decorateView(View view) {
                            super.decorateView(view);
                            TextView textView = view.findViewById(IdRes.text1);
                            textView.setText(Html.fromHtml(highlightIndented(StringRes.result_recommend_file_scan_content,
                                    "5000+")));
                        }
                    };
                    break;
                }
                // Same treatment as type 4 on the security layout: two plain strings, third line
                // hidden.
                case 9:{
                    spec = new CardSpec(StringRes.result_recommend_private_browsing_title,
                            StringRes.result_recommend_private_browsing_btn,
                            DrawableResources.recommend_private_browser, LayoutRes.recommend_security){
                        @Override
                        void decorateView(View view) {
                            super.decorateView(view);
                            TextViewDrawable textView = view.findViewById(IdRes.text);
                            TextViewDrawable textView1 = view.findViewById(IdRes.text1);
                            TextViewDrawable textView2 = view.findViewById(IdRes.text2);
                            textView.setText(BaseApplication.getContext().getString(StringRes.result_recommend_private_browsing_content1));
                            textView1.setText(BaseApplication.getContext().getString(StringRes.result_recommend_private_browsing_content2));
                            textView2.setVisibility(View.GONE);
                        }
                    };
                    break;
                }
                // A plain CardSpec, so decoration does nothing and the layout's text shows as
                // inflated.
                case 7:{
                    spec = new CardSpec(StringRes.result_recommend_booster_title,
                            StringRes.result_recommend_booster_btn,
                            DrawableResources.recommend_createbooster, LayoutRes.recommend_one_tap_booster);
                    break;
                }
                // CPU cooler: highlights a random temperature from 40 to 45 with a degree-Celsius
                // suffix.
                case 6:{
                    spec = new CardSpec(StringRes.result_recommend_cpu_cooler_title,
                            StringRes.result_recommend_cpu_cooler_btn,
                            DrawableResources.recommend_cpu_cooler, LayoutRes.recommend_cpu_cooler){
                        @Override
                        void decorateView(View view) {
                            super.decorateView(view);
                            TextView textView = view.findViewById(IdRes.text1);
                            textView.setText(Html.fromHtml(highlightIndented(StringRes.result_recommend_cpu_cooler_content1,
                                    randomCpuTemperature() + "℃")));
                        }
                    };
                    break;
                }
                default: {
                    // Any type outside 0 to 9 leaves spec null, so the returned card throws
                    // NullPointerException as soon as createView reads its title id.
                    spec = null;
                }
            }

            // spec and type are captured final locals, so each returned card keeps the type it was
            // created with.
            return new RecommendCard() {
                @Override
                public int getIconResId() {
                    return spec.iconResId;
                }

                @Override
                public int getTitleResId() {
                    return spec.titleResId;
                }

                @Override
                public int getButtonTextId() {
                    return spec.buttonTextResId;
                }

                @Override
                public View createContentView() {
                    // Inflated without a parent; createView then adds it into the frame's content
                    // slot.
                    return View.inflate(context, spec.layoutResId, null);
                }

                @Override
                public void onActionClick() {
                    // The default code stays in effect for type 0 and for any type without its own
                    // case below.
                    int logEvent = 30001;
                    switch (type) {
                        // Type 4 only calls isEnabled on the provider, ignores the result and
                        // returns without calling RecommendHelper.
                        case 4:{
                            UiHost.UiHostHolder.getProvider().isEnabled();
                            return;
                        }
                        case 1: {
                            logEvent = 1010;
                            break;
                        }
                        case 2: {
                            logEvent = 18002;
                            break;
                        }
                        case 3: {
                            logEvent = 25003;
                            break;
                        }
                        case 5: {
                            logEvent = 10003;
                            break;
                        }
                        case 8: {
                            logEvent = 25002;
                            break;
                        }
                        case 9:{
                            logEvent = 17003;
                            break;
                        }
                        case 7:{
                            logEvent = 3010;
                            break;
                        }
                        case 6:{
                            logEvent = 8003;
                            break;
                        }
                    }

                    // Reached for every type except 4; for example, type 6 passes 8003.
                    RecommendHelper.launch(context, logEvent);
                }

                @Override
                public void decorateView(View view) {
                    spec.decorateView(view);
                }
            };
        }
    };

    /**
     * Returns min when the range is empty or holds a single value. Otherwise nextInt(max) gives 0
     * to max-1, and the modulo folds that into 0 to max-min, so the result lies in min to max
     * inclusive. For 60 and 110, a draw of 75 gives 75 % 51 + 60 = 84. max must be positive, or
     * nextInt throws.
     */
    private static int randomInRange(int min, int max) {
        if (min >= max) {
            return min;
        }
        Random random = new Random();
        return random.nextInt(max) % (max - min + 1) + min;
    }

    /**
     * Uniform in [0, 1); used only to add a fractional part to the third junk-files figure.
     */
    private static float randomFraction() {
        Random random = new Random();
        return random.nextFloat();
    }

    /**
     * These helpers fix the inclusive range for each random figure; callers append the unit text.
     */
    private static int randomJunkCacheSize() {
        return randomInRange(60, 110);
    }

    private static int randomJunkFileSize() {
        return randomInRange(80, 120);
    }

    private static int randomAdvancedCacheSize() {
        return randomInRange(150, 250);
    }

    private static int randomAdvancedTrashSize() {
        return randomInRange(150, 300);
    }

    private static int randomCpuTemperature() {
        return randomInRange(40, 45);
    }

    private static int randomAppLockCount() {
        return randomInRange(5, 10);
    }

}
