/*
 * Activity that imitates a notification-bar message. Builder collects colored text spans,
 * registers the click listener in a static map under a random UUID key and starts this activity
 * with a Parcelable TipsParams. Only the key and spans cross the parcel, so onCreate rebuilds the
 * styled text from the spans and looks up the listener by key. The activity wires the click and
 * onBind, then finishes itself after 5 seconds, and onDestroy removes the listener from the map.
 * Screen transitions are turned off in onPause, onResume and onStop.
 */
package com.smart.cleaner.notify;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import android.view.View;
import android.widget.TextView;

import com.smart.phone.cleaner.R;
import com.smart.cleaner.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 模拟notify bar显示信息
 *
 */
public class TipsToast extends BaseActivity implements Runnable {

    private TextView contentView;
    private String key;

    public static class Builder {
        /**
         * One TipsParams per Builder; each show call gives it a new key and a new map entry.
         */
        TipsParams params = new TipsParams();

        public Builder(Context context) {
            params.context = context;
        }

        /**
         * Spans accumulate across calls in call order, and the text must be non-null because
         * buildSpans calls contains on it.
         */
        public Builder addText(String text, int color, boolean underline){
            if (params.spans == null) {
                params.spans = new ArrayList<>();
            }
            List<TipsSpan> spans = buildSpans(text, color, underline);
            params.spans.addAll(spans);
            return this;
        }

        /**
         * Only the first pair of stars is used. Example: "Clean *120MB* now" gives "Clean " in
         * color, "120MB" in highlightColor and " now" in color. With a single star the whole text,
         * star included, becomes one span. No empty span is added before a leading star or after a
         * closing star at the end.
         */
        private List<TipsSpan> buildSpans(String text, int color, boolean underline) {
            List<TipsSpan> spans = new ArrayList<>();
            // 匹配*号，*号内的字符会显示高亮色，并会去掉*
            if (text.contains("*")) {
                int s = text.indexOf("*");
                int e = text.indexOf("*", s + 1);
                if (e == -1) {
                    spans.add(new TipsSpan(text, color, underline));
                } else {
                    if (s != 0) {
                        spans.add(new TipsSpan(text.substring(0, s), color, underline));
                    }
                    spans.add(new TipsSpan(text.substring(s + 1, e), highlightColor, underline));
                    if (e != text.length() - 1) {
                        spans.add(new TipsSpan(text.substring(e + 1, text.length()), color, underline));
                    }
                }
            } else {
                spans.add(new TipsSpan(text, color, underline));
            }
            return spans;
        }

        public Builder setListener(TipsClickListener listener) {
            params.listener = listener;
            return this;
        }

        public void show() {
            Intent i = new Intent();
            // NEW_TASK lets a non-activity context, such as the application context, start the
            // activity.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setClass(params.context, TipsToast.class);
            String key = UUID.randomUUID().toString();
            // The listener stays in the process-wide map because it is not parceled, and a null
            // listener is stored as well, which leaves the tip without click handling.
            listeners.put(key, params.listener);
            params.key = key;
            i.putExtra("TipsParams", params);
            params.context.startActivity(i);
        }
    }

    private static Map<String, TipsClickListener> listeners = new HashMap<>();

    public static int accentColor = Color.parseColor("#4C88E2");
    /**
     * Red used by buildSpans for the starred part of a text.
     */
    private static int highlightColor = Color.parseColor("#EC6363");;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nc_tips_toast);
        // Tapping the outer frame closes the tip right away.
        findViewById(R.id.frame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        contentView = findViewById(R.id.content);
        TipsParams params = getIntent().getParcelableExtra("TipsParams");
        // Without params there is nothing to show, so the activity closes immediately and key
        // stays null.
        if (params == null) {
            finish();
        } else {
            key = params.key;
            ArrayList<TipsSpan> spans = params.spans;
            if (spans != null) {
                // The span texts are joined first; then each span object is set over its own range
                // by running offsets. Example: "Clean " (6) and "120MB" (5) cover [0,6) and
                // [6,11).
                StringBuffer sentence = new StringBuffer();
                for (TipsSpan span : spans) {
                    sentence.append(span.text);
                }
                SpannableString ss = new SpannableString(sentence);
                int start = 0;
                for (TipsSpan span : spans) {
                    int end = start + span.text.length();
                    ss.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    start = end;
                }
                contentView.setText(ss);
            }
            final TipsClickListener listener = listeners.get(key);
            if (listener != null) {
                ((View)contentView.getParent()).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick(v);
                    }
                });
                listener.onBind(contentView);
            }
            // Closes after 5000 ms unless the tip is already finishing, for example after a frame
            // tap.
            contentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!TipsToast.this.isFinishing()) {
                        finish();
                    }
                }
            }, 5000);
        }
    }

    @Override
    public void run() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this tip's listener so the static map does not keep it once the activity ends.
        listeners.remove(key);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing 0,0 suppresses the enter and exit animations; the same call is repeated in
        // onResume and onStop.
        overridePendingTransition(0,0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        overridePendingTransition(0,0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        overridePendingTransition(0,0);
    }

    /**
     * context and listener are not written to the parcel, so after unparceling they are null, and
     * the listener is reached through key instead.
     */
    static class TipsParams implements Parcelable {
        Context context;
        String key;
        ArrayList<TipsSpan> spans;
        TipsClickListener listener;

        public TipsParams() {
        }

        public static final Creator<TipsParams> CREATOR = new Creator<TipsParams>() {
            @Override
            public TipsParams createFromParcel(Parcel source) {
                return new TipsParams(source);
            }

            @Override
            public TipsParams[] newArray(int size) {
                return new TipsParams[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.key);
            // Read order in the Parcel constructor must match this write order: key first, then
            // the typed span list.
            dest.writeTypedList(this.spans);
        }

        protected TipsParams(Parcel in) {
            this.key = in.readString();
            this.spans = in.createTypedArrayList(TipsSpan.CREATOR);
        }
    }

    public interface TipsClickListener {
        void onClick(View v);

        void onBind(TextView contentView);
    }

    public static abstract class SimpleTipsListener implements TipsClickListener {
        @Override
        public void onBind(TextView contentView) {

        }
    }

    /**
     * Acts both as the CharacterStyle that colors and underlines its range when drawn and as the
     * parcelable carrier of that range's text.
     */
    static class TipsSpan extends CharacterStyle implements UpdateAppearance, Parcelable {

        private String text;
        private int color = Color.BLACK;
        private boolean underline;

        public TipsSpan(String text, int color, boolean underline) {
            this.text = text;
            this.color = color;
            this.underline = underline;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setColor(color);
            tp.setUnderlineText(underline);
        }

        public static final Creator<TipsSpan> CREATOR = new Creator<TipsSpan>() {
            @Override
            public TipsSpan createFromParcel(Parcel source) {
                return new TipsSpan(source);
            }

            @Override
            public TipsSpan[] newArray(int size) {
                return new TipsSpan[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.text);
            dest.writeInt(this.color);
            // The boolean is written as one byte and read back as true for any non-zero value.
            dest.writeByte(this.underline ? (byte) 1 : (byte) 0);
        }

        protected TipsSpan(Parcel in) {
            this.text = in.readString();
            this.color = in.readInt();
            this.underline = in.readByte() != 0;
        }
    }

}
