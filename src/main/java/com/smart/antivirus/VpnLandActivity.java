/*
 * Landing page that promotes a VPN. Its button reports a click and calls ScanHelper.openMarket,
 * and onResume closes the page once ScanHelper.isPackageInstalled returns true. A view event is
 * reported on each creation. Both event kinds carry the static pageEntry, which each creation may
 * overwrite from the EntrysRegistry record for the launching component.
 */
package com.smart.antivirus;

import com.smart.phone.cleaner.R;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.smart.antivirus.base.AntivirusBaseActivity;
import com.smart.antivirus.scan.ScanHelper;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DataReport.EntrysRegistry;
import com.smart.cleaner.base.utils.DataReport.Entrys;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;

public class VpnLandActivity extends AntivirusBaseActivity {

    /**
     * Static, so a value set by one instance stays for later instances and for the static report
     * methods. "5001" is used until a registry record supplies another value.
     */
    private static String pageEntry = "5001";

    private boolean windowFocused;

    private Button useVpnButton;

    private void useVpn() {
        ScanHelper.openMarket(this, "");
    }

    private boolean isVpnInstalled() {
        return ScanHelper.isPackageInstalled(this, "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vpn_land_activity);
        getActionBarCompat().setDisplayHomeAsUpEnabled(true);
        getActionBarCompat().setHomeButtonEnabled(true);
        // Color value 0 is fully transparent, so the action bar draws no background of its own.
        getActionBarCompat().setBackgroundDrawable(new ColorDrawable(0));
        setActionBarTitleRes(R.string.vpn_land_toolbar_title);

        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.CollapsingToolbar_layout);

        useVpnButton = (Button) findViewById(R.id.use_vpn_btn);
        useVpnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportClick("1", "6012");
                useVpn();
            }
        });

        // Looks up the record by the intent's component class name; when there is none, the
        // earlier pageEntry stays.
        Entrys entrys = EntrysRegistry.getEntrys(getIntent().getComponent().getClassName());
        if (entrys != null) {
            pageEntry = entrys.pageEntry;
        }

        // Sent after pageEntry is resolved, so the view event carries the current entry.
        reportView("6012");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the page closes itself once isVpnInstalled returns true.
        if (isVpnInstalled()) {
            finish();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !windowFocused) {
            windowFocused = true;
        }
    }

    /**
     * Click events put the action before a final "2"; reportView sends an empty action and "1".
     */
    public static void reportClick(String action, String virus_action) {
        PageEvent event = new PageEvent(pageEntry, virus_action, action, "2");
        DataReporter.getInstance().report(event);
    }

    public static void reportView(String virus_action) {
        FBPageEvent event = new FBPageEvent(pageEntry, virus_action, "", "1");
        DataReporter.getInstance().report(event);
    }
}
