package com.smart.cleaner.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.model.ScanRecord;
import com.smart.cleaner.util.DensityUtils;

import com.smart.cleaner.boost.color.DrawableIds;
import com.smart.cleaner.screenlock.LayoutIds;
import app.res.ids.StringIds;
import com.smart.cleaner.ViewIds;

import config.feature.FeatureConfig;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.ThreadMode;
import de.greenrobot.event.Subscribe;

import java.lang.ref.WeakReference;

/**
 * Leaving this screen without agreeing counts as refusal. Back, the disagree button and being
 * stopped all lead to disagree().
 */
public class PrivacyPolicyDialog extends BaseActivity {

    private Button agreeButton;
    private Button disagreeButton;
    private TextView linkView;
    /**
     * Read from the "from" extra in onCreate. Only the value 1, set by start(), stops disagree()
     * from closing the caller and posting ExitEvent.
     */
    private int fromSource;
    /**
     * Set when the policy link is tapped, so the onStop caused by opening the policy page is not
     * treated as a refusal. It is cleared again in onResume.
     */
    private boolean linkClicked = false;

    /**
     * Weakly holds the activity passed to startFromContext, so disagree() can finish it without
     * keeping it alive. The field is static, so it is shared by all instances of this screen.
     */
    private static WeakReference<Activity> sourceActivity;

    @Override
    public boolean checkPolicy() {
        return true;
    }

    /**
     * Posted when the user agrees, here or from the splash agree page; agreed defaults to true.
     */
    public static class AgreeEvent {
        public boolean agreed = true;
    }

    /**
     * Posted when the policy link is tapped, carrying this screen as the context for whoever opens
     * the policy page.
     */
    public static class OpenPolicyEvent {
        Context context;

        public OpenPolicyEvent(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }
    }

    /**
     * Posted by disagree() when the screen was not opened through start(); SplashActivity finishes
     * itself when it receives it.
     */
    public static class ExitEvent {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.dialog_privacy_policy);
        Intent intent = getIntent();
        // The value is -1 when the screen was launched by startFromContext, which adds no extra.
        fromSource = intent.getIntExtra("from", -1);
        FBPageEvent.reportPV("", "1014");
        init();
        // Registered only after init(). It pairs with unregister in onDestroy and lets onAgree
        // receive AgreeEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag on return from the policy page means a later stop without a link tap
        // counts as a refusal again.
        linkClicked = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Traced cases: after a link tap, linkClicked is true and the stop is ignored. After
        // agreeing, the consent flag is already set, so the stop that follows finish() does
        // nothing. Any other stop without consent runs disagree().
        if (!linkClicked && !FeatureConfig.getInstance().isPrivacyAgreed()) {
            disagree();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onBackClick() {
        disagree();
        return true;
    }

    private void init() {
        agreeButton = (Button) findViewById(ViewIds.agree);
        disagreeButton = (Button) findViewById(ViewIds.disagree);
        linkView = (TextView) findViewById(ViewIds.link);
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The consent flag is stored before finish(), so the onStop that follows sees
                // agreement and does not call disagree().
                FeatureConfig.getInstance().setPrivacyAgreed(true);
                EventBus.getDefault().post(new AgreeEvent());
                EventBus.getDefault().post(new ScanRecord());
                FBPageEvent.simpleReport("", "1014", "1");
                finish();
            }
        });

        disagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disagree();
            }
        });
        initPolicyLink();
        initListDots();
    }

    private void initPolicyLink() {
        String prefix = getString(StringIds.main_dialog_privacy_content7);
        String link = getString(StringIds.main_dialog_privacy_policy);
        // The prefix resource is a format string that takes the link text. The span covers the
        // first place the link text occurs. For example, in "Read our Privacy Policy" with link
        // "Privacy Policy", it spans chars 9 to 23.
        String text = String.format(prefix, link);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(text);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                linkClicked = true;
                FBPageEvent.simpleReport("", "1014", "2");
                EventBus.getDefault().post(new OpenPolicyEvent(PrivacyPolicyDialog.this));
            }
        }, text.indexOf(link), text.indexOf(link) + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int linkColor = Color.parseColor("#FF2488FD");
        builder.setSpan(new ForegroundColorSpan(linkColor), text.indexOf(link),
                text.indexOf(link) + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        linkView.setText(builder);
        // Without LinkMovementMethod, the ClickableSpan would not receive taps.
        linkView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Always closes this screen first. When the screen was not opened through start(), it also
     * finishes the remembered source activity, ignoring any error while doing so, and broadcasts
     * ExitEvent so the splash screen closes as well.
     */
    private void disagree() {
        finish();
        if (fromSource != 1) {
            try {
                if (sourceActivity != null) {
                    Activity activity = sourceActivity.get();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            } catch (Exception e) {
            }
            EventBus.getDefault().post(new ExitEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onAgree(AgreeEvent event) {
        try {
            finish();
        } catch (Throwable e) {
            // ignored
        }
    }

    /**
     * Marks the launch with from=1, so a refusal closes only this screen and posts no ExitEvent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PrivacyPolicyDialog.class);
        intent.putExtra("from", 1);
        context.startActivity(intent);
    }

    /**
     * Adds no extra, so fromSource stays -1 and a refusal also ends the caller and posts
     * ExitEvent. The caller is remembered only when it is an Activity.
     */
    public static void startFromContext(Context context) {
        Intent intent = new Intent(context, PrivacyPolicyDialog.class);
        context.startActivity(intent);
        if (context instanceof Activity) {
            sourceActivity = new WeakReference<>((Activity) context);
        }
    }

    /**
     * The same dot drawable is used for both list items, each wrapped separately.
     */
    private void initListDots() {
        Drawable drawable = ContextCompat.getDrawable(this, DrawableIds.ic_privacy_policy_dot);
        TextView tvPrivacyList1 = findViewById(ViewIds.privacy_policy_3);
        applyDotDrawable(drawable, tvPrivacyList1);
        TextView tvPrivacyList2 = findViewById(ViewIds.privacy_policy_4);
        applyDotDrawable(drawable, tvPrivacyList2);
    }

    /**
     * Both the wrapper and the wrapped dot get bounds moved down by 5dp. For example, if 5dp
     * converts to 10px and the dot is 24px tall, the bounds become (0, 10, width, 34). The
     * wrapper's bounds set the space the TextView reserves, while the inner bounds set where the
     * dot is drawn.
     */
    private void applyDotDrawable(Drawable drawable, TextView tv) {
        Drawable offsetDrawable = new OffsetDrawable(drawable);
        int offset = DensityUtils.dpToPx(5.0F);
        drawable.setBounds(0, offset, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight() + offset);
        offsetDrawable.setBounds(0, offset, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight() + offset);
        tv.setCompoundDrawables(offsetDrawable, null, null, null);
    }

    /**
     * Wraps another drawable, passing size, alpha, color filter and opacity straight through. It
     * changes only where the wrapped drawable is drawn.
     */
    public class OffsetDrawable extends Drawable {
        private final Drawable drawable;

        public OffsetDrawable(Drawable drawable) {
            this.drawable = drawable;
        }

        @Override
        public void draw(Canvas canvas) {
            // Shifts the canvas up by half the canvas height minus half the dot height, with
            // integer division. For example, a 100px canvas and a 24px dot give 50 - 12 = 38px
            // upward.
            int offsetY = canvas.getHeight() / 2 - drawable.getIntrinsicHeight() / 2;
            canvas.save();
            canvas.translate(0, -offsetY);
            drawable.draw(canvas);
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            drawable.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            drawable.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return drawable.getOpacity();
        }

        @Override
        public int getIntrinsicWidth() {
            return drawable.getIntrinsicWidth();
        }

        @Override
        public int getIntrinsicHeight() {
            return drawable.getIntrinsicHeight();
        }
    }
}
