/*
 * Shows a small panel whose jump view slides in from the right, and opens the browser for the
 * given text when that view is tapped. launch starts the activity with the text under the "data"
 * extra. onCreate reads the text, wires the two taps, starts the slide-in once onCreate has
 * returned and schedules a slide-out after three seconds. Every slide-out ends in finish, which
 * clears pending handler work and the animator; onStop also finishes the screen. The handler and
 * the single anim field are shared by all these paths, so each new animation first cancels the one
 * before it.
 */
package com.smart.android.browser.search.quickSearch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.fragment.app.FragmentActivity;

import com.smart.android.browser.Browser;
import com.smart.android.browser.BrowserActivity;
import com.smart.phone.cleaner.R;
import com.smart.android.browser.bean.event.BrowserEventHandle;

public class QuickSearchActivity extends FragmentActivity {

    public static final String INTENT_KEY_FROM = "quickSearch_from";
    public static final String INTENT_VALUE_FROM = "QuickSearch";
    public static final String INTENT_KEY_DATA = "quickSearch_data";
    public static final String PAGE_ID = "e027";


    private Handler handler = new Handler();

    private ValueAnimator anim;

    private String searchText;

    /**
     * Animates the jump view's translationX between 62 dp and 0. Showing goes from the offset to 0
     * in 200 ms; hiding goes from 0 to the offset in 150 ms and finishes the activity when it
     * ends. For example, at density 2 the offset is 124 px.
     */
    private void anim(final boolean show){
        // Listeners are removed before cancel, so a cancelled hide never reaches onAnimationEnd
        // and cannot finish the screen.
        cancelAnim();

        final View jumpView = findViewById(R.id.jump);
        int length = QuickSearchUtil.dp2px(62);
        int duration = show ? 200 : 150;
        anim = ValueAnimator.ofFloat(show ? length : 0 , !show ? length : 0).setDuration(duration);
        anim.setInterpolator(new LinearInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                jumpView.setTranslationX(f);
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if(jumpView.getVisibility() != View.VISIBLE){
                    jumpView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if(!show){
                    finish();
                }
            }
        });
        anim.start();
    }
    private void cancelAnim(){
        if(anim == null){
            return;
        }
        anim.removeAllUpdateListeners();
        anim.removeAllListeners();
        anim.cancel();
    }

    /**
     * The browser receives the text unchanged if it parses as a URL, otherwise an encoded search
     * URL from getURLByCopyStr. setFlags replaces any other flags with NEW_TASK alone.
     */
    private void jumpToBrowser(){
        Intent intent = new Intent(this, BrowserActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(INTENT_KEY_FROM, INTENT_VALUE_FROM);
        intent.putExtra(INTENT_KEY_DATA, QuickSearchUtil.getURLByCopyStr(searchText));
        intent.putExtra("entry", "10");
        intent.putExtra("more_feature", 2);
        intent.putExtra("browser_open_type", 10);
        startActivity(intent);
    }

    /**
     * Drops the pending three-second hide and the animator so neither runs on a finishing
     * activity. It can run more than once, for example after a hide and then from onStop.
     */
    @Override
    public void finish() {
        super.finish();
        handler.removeCallbacksAndMessages(null);
        cancelAnim();
    }

    /**
     * Returns without starting anything for text that is null, empty, longer than 256 characters
     * or a URL. The application object is the context here, so NEW_TASK is added.
     */
    public static void launch(String data){
        if(!QuickSearchUtil.canSearch(data)){
            return;
        }
        Intent intent = new Intent(Browser.getInstance(), QuickSearchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("data", data);
        Browser.getInstance().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchText = getIntent().getStringExtra("data");
        // Guards against launches that bypass launch() and arrive without text; finishing before
        // setContentView leaves the views unused.
        if(searchText == null || searchText.isEmpty()){
            finish();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_quick_search);
        findViewById(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anim(false);
            }
        });
        findViewById(R.id.jump).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anim(false);
                BrowserEventHandle.getInstance().postPageEvent("", PAGE_ID, "1", "", "2");
                jumpToBrowser();
            }
        });
        // Posted to the decor view so the slide-in starts only after onCreate has returned, and is
        // skipped if finish ran first.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                if(QuickSearchActivity.this.isFinishing()){
                    return;
                }
                anim(true);
            }
        });
        // Auto-hides after 3000 ms unless finish has already removed this callback.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(QuickSearchActivity.this.isFinishing()){
                    return;
                }
                anim(false);
            }
        },3000);
        BrowserEventHandle.getInstance().postPV("", PAGE_ID);
    }

    @Override
    public void onBackPressed() {
        return;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String text = intent.getStringExtra("data");
        if(QuickSearchUtil.canSearch(text)){
            searchText = text;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Setting the transition to 0,0 in each lifecycle step turns off the window animations.
        overridePendingTransition(0,0);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(0,0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        overridePendingTransition(0,0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        overridePendingTransition(0,0);
    }
}
