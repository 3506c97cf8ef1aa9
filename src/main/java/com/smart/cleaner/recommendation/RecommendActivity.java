/*
 * Shows one recommendation card, chosen by an integer type carried in the launching intent.
 * launch() puts the type into the intent. onCreate inflates the page and shows an extra flag view
 * only for type 3. It then makes the close control finish the activity and appends the view that
 * the card factory builds for the type into the content container.
 */
package com.smart.cleaner.recommendation;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.smart.cleaner.base.BaseActivity;

import app.res.drawable.IdRes;
import app.lock.core.LayoutRes;

public class RecommendActivity extends BaseActivity {

    private LinearLayout container;

    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, RecommendActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_recommend);
        container = findViewById(IdRes.content);
        // A missing extra falls back to 1, which the factory maps to the junk-files card.
        int type = getIntent().getIntExtra("type", 1);
        if (type == 3) {
            findViewById(IdRes.flag_ad).setVisibility(View.VISIBLE);
        }
        findViewById(IdRes.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        RecommendView view = RecommendCard.CardFactory.create(this, type);
        container.addView(view.createView(this));
        // From KitKat on, the window's translucent-status flag is cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
