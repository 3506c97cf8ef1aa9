/*
 * Screen describing the recommended browser. It reports a view on creation and reports an install
 * tap along with the "from" extra. The install tap then opens the store page for the package named
 * in the cloud-configured URL, or for a fixed package when that URL is unusable.
 */
package com.smart.android.browser.config.majorRecommend;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.smart.phone.cleaner.R;
import com.smart.android.browser.cloudcontrol.CloudControlCache;
import com.smart.android.browser.util.GPUtil;

public class MajorBrowserDescActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holds the source as text, "1", "2" or "3" from jumpToMajorDescPage; it is null when the
        // extra is absent.
        final String from = getIntent().getStringExtra("from");
        setContentView(R.layout.layout_major_browser_desc2);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor("#16023A"));
        }

        findViewById(R.id.tv_try).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MajorRecommendReport.descPageClickInstall(from);
                String gpUrl = CloudControlCache.getCleanerGpUrl(getApplicationContext());
                // The package is the text after the first "id=": for a value ending in
                // "?id=com.example.app" it is "com.example.app".
                if(!TextUtils.isEmpty(gpUrl) && gpUrl.contains("id=")) {
                    GPUtil.jumpToGP(gpUrl.split("id=")[1]);
                } else {
                    GPUtil.jumpToGP("com.kwah.privatebrowser");
                }
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        MajorRecommendReport.descPageShow(from);
    }
}
