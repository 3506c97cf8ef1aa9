/*
 * Manages the lock screen's app card and mini-browser button. init looks up views from a root
 * layout, hides the card, and wires the button to launch a fixed package, report the click and
 * post a close event through postStatus. The swipe area's window bounds are computed on demand
 * from getLocationInWindow, and handleTouch uses them to decide whether a touch hits the card.
 * Both handleTouch and isAppCardShown first check the private-browser preference. init must run
 * before any other method, because every view field is assigned there.
 */
package com.smart.cleaner.screenlock.items;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.screenlock.ScreenLockInfo;
import com.smart.cleaner.screenlock.ScreenLockIdRes;
import com.smart.cleaner.screenlock.preferences.ScreenLockPreferences;
import com.smart.cleaner.util.v1.ApkUtil;

import java.util.ArrayList;

public class AppCardPage extends AbstractLockPage {
    private View appCardView;
    /**
     * handleTouch acts only while this is non-null, and its label is used both as the package to
     * launch and as the reported value.
     */
    private ScreenLockInfo config;
    private Context context;
    private View miniBrowserButton;

    // For slip down
    private View swipeView;

    public AppCardPage(Context context) {
        new ArrayList<>();
        this.context = context;
    }

    public void init(ViewGroup root) {
        appCardView = root.findViewById(ScreenLockIdRes.mcs_app);
        swipeView = root.findViewById(ScreenLockIdRes.swipe);

        ImageView batteryImage = (ImageView) root.findViewById(ScreenLockIdRes.icon);
        TextView batteryText = (TextView) root.findViewById(ScreenLockIdRes.name);
        ViewGroup batteryProgress = (ViewGroup) root.findViewById(ScreenLockIdRes.card);

        TextView batterySummary = (TextView) root.findViewById(ScreenLockIdRes.desc);

        // The card starts hidden, so isAppCardShown is false until something makes the view
        // visible.
        appCardView.setVisibility(View.GONE);

        miniBrowserButton = root.findViewById(ScreenLockIdRes.mini_browser);
        // A click launches the package, reports it with source "4", then posts status 3, which
        // closes the lock screen through the base class event.
        miniBrowserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApkUtil.launchApp(view.getContext(), "com.kwah.privatebrowser");
                reportBrowserClick("com.kwah.privatebrowser", "4");
                postStatus(3);
            }
        });

        // The button is wired even when the preference is off; it is then only hidden, and
        // showMiniBrowser will keep it hidden.
        boolean enablePrivateBrowser = ScreenLockPreferences.getInstance().isPrivateBrowserEnabled();
        if (!enablePrivateBrowser) {
            miniBrowserButton.setVisibility(View.GONE);
        }
    }

    /**
     * Bottom edge of the swipe area in window coordinates.
     *
     * @return bottom y position
     */
    public float getSwipeBottom() {
        // Window y of the view's top plus its height; a view at y 400 with height 120 gives 520.
        int location[] = new int[2];
        swipeView.getLocationInWindow(location);
        return location[1] + swipeView.getHeight();
    }

    /**
     * Top edge of the swipe area in window coordinates.
     *
     * @return top y position
     */
    public float getSwipeTop() {
        int location[] = new int[2];
        swipeView.getLocationInWindow(location);
        return location[1];
    }

    /**
     * Left edge in window coordinates, used only by handleTouch.
     */
    private float getSwipeLeft() {
        int location[] = new int[2];
        swipeView.getLocationInWindow(location);
        return location[0];
    }

    /**
     * Right edge: window x plus width, so x 0 with width 720 gives 720.
     */
    private float getSwipeRight() {
        int location[] = new int[2];
        swipeView.getLocationInWindow(location);
        return location[0] + swipeView.getWidth();
    }

    public void hideMiniBrowser() {
        miniBrowserButton.setVisibility(View.GONE);
    }

    public void showMiniBrowser() {
        // Re-reads the preference on each call, so turning it off keeps the button hidden here.
        boolean enablePrivateBrowser = ScreenLockPreferences.getInstance().isPrivateBrowserEnabled();
        if (!enablePrivateBrowser) {
            return;
        }
        miniBrowserButton.setVisibility(View.VISIBLE);
    }

    public static void reportBrowserClick(String url, String from) {
        // Analytics event "a017" with the source and the package or url; the first argument is an
        // empty string.
        FBPageEvent.simpleReport("", "a017", from, url);
    }

    public boolean isAppCardShown() {
        // A disabled preference reports the card as hidden, even if its view is visible.
        boolean enablePrivateBrowser = ScreenLockPreferences.getInstance().isPrivateBrowserEnabled();
        if (!enablePrivateBrowser) {
            return false;
        }
        return appCardView.getVisibility() == View.VISIBLE;
    }

    /**
     * Opens the card's app when the touch falls inside the swipe area.
     *
     * @param x, y The touch screen coordinates
     * @return true if the touch was handled, false if not
     */
    public boolean handleTouch(float x, float y, String from) {
        // Bounds are strict and in window coordinates, so x and y must be in that frame too; with
        // the area spanning y 400 to 520, y 400 or 520 is rejected and 450 is accepted.
        if (config != null && isAppCardShown() && (x > getSwipeLeft() && x < getSwipeRight() && y > getSwipeTop() && y < getSwipeBottom())) {
            ApkUtil.launchApp(context, config.label);
            reportBrowserClick(config.label, from);
            return true;
        } else {
            return false;
        }
    }
}
