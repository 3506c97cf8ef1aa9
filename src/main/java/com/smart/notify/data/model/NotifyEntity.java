/*
 * Parcelable snapshot of a posted notification, built either from a StatusBarNotification or from
 * a given text and title stamped with the current time. The StatusBarNotification constructor
 * reads title and text from the notification extras and falls back to NotificationViewInspector
 * when no title was found. Parceling carries id, key, tag, package, title, text, post time and
 * content intent in one fixed order shared by writeToParcel and the Parcel constructor. Category,
 * userId and valid are not carried. Equality rests on post time plus package name.
 */
package com.smart.notify.data.model;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.smart.cleaner.base.utils.DebugFlag;

import com.smart.applock.utils.Logger2;
import e.c.g.config.NotificationViewInspector;

import java.util.List;

public class NotifyEntity
        implements Parcelable {

    public static final Parcelable.Creator<NotifyEntity> CREATOR = new Parcelable.Creator<NotifyEntity>() {
        public NotifyEntity createFromParcel(Parcel parcel) {
            return new NotifyEntity(parcel);
        }

        public NotifyEntity[] newArray(int size) {
            return new NotifyEntity[size];
        }
    };
    public String category;
    public PendingIntent contentIntent;
    public int id;
    public String key;
    public String packageName;
    public long postTime;
    public String tag;
    public String text;
    public String title;
    public int userId;
    public boolean valid;

    public NotifyEntity() {
    }

    public NotifyEntity(Parcel parcel) {
        this.id = parcel.readInt();
        this.key = parcel.readString();
        this.tag = parcel.readString();
        this.packageName = parcel.readString();
        this.title = parcel.readString();
        this.text = parcel.readString();
        this.postTime = parcel.readLong();
        // The intent is read last because writeToParcel writes it last.
        this.contentIntent = PendingIntent.CREATOR.createFromParcel(parcel);
    }

    public NotifyEntity(String text, String title, int userId) {
        this.text = text;
        this.title = title;
        this.userId = userId;
        this.postTime = System.currentTimeMillis();
        this.valid = true;
    }

    /**
     * With useFixedId the id becomes -999; otherwise it stays 0.
     */
    public NotifyEntity(boolean useFixedId, String text, String title, int userId) {
        this(text, title, userId);
        if (useFixedId) {
            this.id = -999;
        }
    }

    @TargetApi(value = 18)
    public NotifyEntity(StatusBarNotification notification) {
        this.id = notification.getId();
        // Above KITKAT the platform key is used. On older releases a key is built from user id,
        // package, id, tag and post time joined by "|", for example "0|pkg|5|null|12345", since
        // string concatenation turns a null tag into "null".
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            this.key = notification.getKey();
        } else {
            this.key = (notification.getUserId() + "|" + notification.getPackageName() + "|" + notification.getId() + "|" + notification.getTag() + "|" + notification.getPostTime());
        }
        this.tag = notification.getTag();
        this.packageName = notification.getPackageName();
        Notification nf = notification.getNotification();
        this.contentIntent = nf.contentIntent;
        // The if without braces governs only the try block. A failure while reading extras leaves
        // title and text null and is logged only when debug logging is on.
        if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) && (nf.extras != null))
            try {
                Bundle extra = nf.extras;
                this.title = extra.getString("android.title");
                this.text = extra.getString("android.text");
            } catch (Exception ignore) {
                if (DebugFlag.isEnabled()) {
                    Logger2.logError(ignore);
                }
            }

        // When the extras gave no title, the first view text becomes the title and the second, if
        // present, replaces the text. With a single entry, the text keeps whatever the extras gave
        // it.
        if (TextUtils.isEmpty(this.title)) {
            List<String> notifyTexts = NotificationViewInspector.getNotifyTexts(notification);
            if (notifyTexts != null) {
                if (notifyTexts.size() > 0) {
                    this.title = notifyTexts.get(0);
                }
                if (notifyTexts.size() > 1) {
                    this.text = notifyTexts.get(1);
                }
            }
        }
        this.postTime = notification.getPostTime();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Two entities match when their post times are equal and, if this side's package is non-null,
     * their packages are equal; a null package on this side skips the package check.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if ((object != null) && ((object instanceof NotifyEntity))) {
            NotifyEntity entity = (NotifyEntity) object;
            if (this.packageName != null && !this.packageName.equals(entity.packageName)) {
                return false;
            }
            return this.postTime == entity.postTime;
        }
        return false;
    }

    /**
     * Folds the 64-bit time into an int by XORing its high and low halves, the same mix that
     * Long.hashCode uses.
     */
    public int hashCode() {
        // Built from the post time only, as equals matches on post time and may skip the package.
        return (int) (this.postTime ^ (this.postTime >>> 32));
    }

    /**
     * Write order must stay in step with the Parcel constructor; the intent goes last through a
     * helper that also accepts null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.key);
        dest.writeString(this.tag);
        dest.writeString(this.packageName);
        dest.writeString(this.title);
        dest.writeString(this.text);
        dest.writeLong(this.postTime);
        PendingIntent.writePendingIntentOrNullToParcel(this.contentIntent, dest);
    }
}
