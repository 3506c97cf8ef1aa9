/*
 * Watches the system clipboard. Whenever the first item of a new clip parses as a java.net.URL, it
 * posts a notification that opens that text in BrowserActivity and shows or refreshes a floating
 * tip view with the same text. One shared instance comes from getInstance: startMonitorClipBoard
 * registers it as the clipboard listener, and onDestroy unregisters it and drops the tip view. The
 * tip controller reference is cleared by onDestroy or by the controller calling back through
 * onViewDismiss, so the next URL creates a fresh view. cleanNotifycation removes the posted
 * notification by its fixed id.
 */
package com.smart.android.browser.monitor;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.smart.android.browser.Browser;
import com.smart.android.browser.BrowserActivity;
import com.smart.phone.cleaner.R;
import com.smart.android.browser.bean.event.BrowserPageEvent;
import com.smart.android.browser.clipboard.TipViewController;

import java.net.MalformedURLException;
import java.net.URL;

public class ClipboardMonitor implements
        TipViewController.ViewDismissHandler, ClipboardManager.OnPrimaryClipChangedListener {

    /**
     * The same id is used by notify and by cancel, so each new URL replaces the previous clipboard
     * notification instead of stacking another one.
     */
    private static final int NOTIFYCATION_ID = 8001;
    private static ClipboardMonitor INSTANCE;
    private Context mContext;
    /**
     * Non-null while a tip view is showing; reset by onViewDismiss or onDestroy.
     */
    private TipViewController mTipViewController;
    private ClipboardManager clipboardManager;
    /**
     * Set only once sendNotifycation has run, which is why cleanNotifycation checks it for null.
     */
    private NotificationManager mNotificationManager;

    private ClipboardMonitor(Context context) {
        mContext = context;
    }

    /**
     * Only the first caller's context is kept; later calls return the same instance and ignore
     * their argument.
     */
    public static ClipboardMonitor getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new ClipboardMonitor(context);
        }
        return INSTANCE;
    }

    private void performClipboardCheck(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        showContent(url);
    }



    private void sendNotifycation(URL url) {
        Intent openSearch = openUrl(url + "");
        // FLAG_CANCEL_CURRENT drops any earlier pending intent with request code 0, so a tap opens
        // the latest copied URL rather than an older one.
        PendingIntent contentIntent = PendingIntent.getActivities(
                mContext,
                0,
                new Intent[]{openSearch},
                PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationCompat.Builder build = new NotificationCompat.Builder(mContext);
        build.setSmallIcon(R.drawable.privacy_browser_notifycation_icon);
        RemoteViews remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.privacy_browser_clipboard_notifycation);
        remoteViews.setTextViewText(R.id.privacy_browser_notifycation_content, url + "");
        build.setContent(remoteViews);
        build.setContentIntent(contentIntent);
        build.setWhen(System.currentTimeMillis());
        // The same pending intent is attached to the root of the custom layout, so a tap anywhere
        // on the RemoteViews opens the URL.
        remoteViews.setOnClickPendingIntent(R.id.privacy_browser_clipboard_notifycation_root, contentIntent);
        mNotificationManager = (android.app.NotificationManager) mContext.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        android.app.Notification notification = build.build();
        // The assignment replaces every flag the builder set with auto-cancel alone, so the
        // notification disappears after a tap.
        notification.flags = android.app.Notification.FLAG_AUTO_CANCEL;
        mNotificationManager.notify(NOTIFYCATION_ID, notification);
        BrowserPageEvent.reportPageEventhotword("e027", "1", null, "1");
    }

    private void showContent(CharSequence text) {
        if (mTipViewController != null) {
            mTipViewController.updateContent(text);
        } else {
            // The tip view is built on the Browser instance rather than mContext, and it registers
            // this monitor so that its dismissal clears the reference.
            mTipViewController = new TipViewController(Browser.getInstance(), text);
            mTipViewController.setViewDismissHandler(ClipboardMonitor.this);
            mTipViewController.show();
        }
    }

    public void cleanNotifycation() {
        if (mNotificationManager != null) {
            mNotificationManager.cancel(NOTIFYCATION_ID);
        }
    }

    public void onDestroy() {
        // Expects startMonitorClipBoard to have stored clipboardManager. Detaching the dismiss
        // handler keeps a later dismissal from calling back into this monitor.
        clipboardManager.removePrimaryClipChangedListener(this);
        if (mTipViewController != null) {
            mTipViewController.setViewDismissHandler(null);
            mTipViewController = null;
        }
    }

    @Override
    public void onPrimaryClipChanged() {
        try {
            // Only the first clip item is examined; an absent or empty clip does nothing.
            if (clipboardManager.getPrimaryClip() != null && clipboardManager.getPrimaryClip().getItemCount() > 0) {
                ClipData.Item primaryClip = clipboardManager.getPrimaryClip().getItemAt(0);
                if (primaryClip != null && primaryClip.getText() != null) {
                    String text = primaryClip.getText().toString();
                    Log.e("ClipboardMonitor", "ClipboardManager text: " + text);
                    if(text == null)
                        return;
                    URL Url = null;
                    try {
                        // java.net.URL accepts only text with a known scheme. Text with an http or
                        // https prefix yields a URL and triggers both the notification and the tip
                        // view, while plain words throw and are only logged.
                        Url = new URL(text);
                    } catch (MalformedURLException e) {
                        Log.e("ClipboardMonitor", "ClipboardManager text is not url ");
                    }
                    if(Url != null) {
                        sendNotifycation(Url);
                        performClipboardCheck(text);
                    }
                }
            }
        } catch (Exception e) {
            // Failures while reading the clip are logged here, so exceptions are not passed back
            // to the clipboard service that invoked the listener.
            Log.e("ClipboardMonitor", "onPrimaryClipChanged failed", e);
        }
    }

    @Override
    public void onViewDismiss() {
        mTipViewController = null;
    }

    /**
     * Builds the intent the notification fires: ACTION_VIEW to BrowserActivity, carrying the URL
     * both as data and as an extra, plus fixed entry extras. FLAG_ACTIVITY_NEW_TASK is needed
     * because the activity is launched from outside an activity.
     */
    public Intent openUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent clickIntent = new Intent(mContext, BrowserActivity.class);
        clickIntent.putExtra("action_open_clipboard_notifycation", true);
        clickIntent.putExtra("action_open_notifycation_url", url);
        clickIntent.setData(uri);
        clickIntent.setAction(Intent.ACTION_VIEW);
        clickIntent.putExtra("entry", "2");
        clickIntent.putExtra("more_feature", 2);
        clickIntent.putExtra("browser_open_type", 2);
        clickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return clickIntent;
    }

    /**
     * Must run before onPrimaryClipChanged or onDestroy can work, since it stores the clipboard
     * service. A missing context or service returns silently, and any exception from registration
     * is swallowed.
     */
    public void startMonitorClipBoard() {
        if (mContext == null) {
            return;
        }
        clipboardManager =
                (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null) {
            return;
        }
        try {
            clipboardManager.addPrimaryClipChangedListener(ClipboardMonitor.this);
        } catch (Exception e) {
        }
    }
}
