package com.smart.cleaner.notify.bean;

import android.net.Uri;

/**
 * What one pushed notification shows and reports: the texts, the id it is posted under (which is
 * also the PendingIntent request code in most pushes), the report type/value sent with its click
 * and dismiss intents, and the DEFAULT_* bits with the vibration pattern and sound they enable.
 */
public class NotificationModel {

    /** A short buzz that is hardly felt: 2 seconds of silence framed by two tiny pulses. */
    public static final long[] NO_FEEL_VIBRATE_2s = new long[]{0, 1, 2000, 1};

    /** Like {@link #NO_FEEL_VIBRATE_2s}, over 3 seconds. */
    public static final long[] NO_FEEL_VIBRATE_3s = new long[]{0, 1, 3000, 1};

    public CharSequence mTitle;

    public CharSequence mContent;

    public CharSequence mTickerTitle;

    public CharSequence mRightButtonText;

    public int mNotifyId;

    public int mPendingIntentRequestCode;

    public String mReportType;

    public String mReportValue;

    /** Notification.DEFAULT_* bits; 0 uses none of the defaults. */
    public int defaultStyle;

    public long[] vibratePattern;

    public Uri sound;

    @Override
    public String toString() {
        return "NotificationModel{id=" + mNotifyId + ", title=" + mTitle + ", content=" + mContent
                + ", reportType=" + mReportType + ", reportValue=" + mReportValue + ", defaults="
                + defaultStyle + "}";
    }
}
