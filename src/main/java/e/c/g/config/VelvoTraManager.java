/*
 * Builds and posts, or cancels, an ongoing status-bar box that summarises intercepted
 * notifications: a title with the count, up to five app icons, the update time and a check button.
 * showVelvoTra reads the count and entities from NotifyDataCenter and lets shouldShow decide,
 * which cancels a posted box when the conditions fail. It then fills a RemoteViews layout and
 * posts it under the layout id. isCountBelowLimit takes its threshold from CloudControlCache.
 * buildPendingIntent gets the Intent used by the button and the whole box through DelegateHub.
 */
package e.c.g.config;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.smart.cleaner.base.state.AppVisibilityChecker;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.delegate.DelegateHub;
import com.smart.cleaner.colors.ColorRes;
import app.res.color.DrawableRes;
import com.smart.cleaner.colors.GuideStringIds;
import app.res.ids.ViewIds;
import app.lock.core.LayoutRes;
import com.smart.cleaner.util.CloudControlCache;
import com.smart.cleaner.util.PowerUtil;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.notify.data.model.NotifyEntity;

import app.notify.center.NotifyDataCenter;
import app.modules.notification.notify.IconBitmapUtils;
import e.c.g.notify.NotificationListenerChecker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import space.oreosupport.NotificationChannelHelper;

public class VelvoTraManager {
	/**
	 * Five slots. The loop in showVelvoTra indexes them with i below 5, and the fifth slot is
	 * given the "more" drawable instead of an icon when more than four packages remain.
	 */
	private static final int[] ICON_IDS = new int[]{
			ViewIds.notify_app_icon_1,
			ViewIds.notify_app_icon_2,
			ViewIds.notify_app_icon_3,
			ViewIds.notify_app_icon_4,
			ViewIds.notify_app_icon_5
	};

	/**
	 * The threshold falls back to 4 when the cache, its notice-bar bean or that bean's intercept
	 * block is null. A true result makes shouldShow hide the box.
	 */
	private static boolean isCountBelowLimit(int count){
		CloudControlCache cloudControlCache = CloudControlCache.getInstance();
		if (cloudControlCache == null) {
			return count < 4;
		}

		if (CloudControlCache.getInstance().getNoticeBarBean() == null
				|| CloudControlCache.getInstance().getNoticeBarBean().intercept == null) {
			return count < 4;
		}

		//min count，后台配置为4时，结果为1、2、3不会有显示通知栏，只有到4才会有
		return count < CloudControlCache.getInstance().getNoticeBarBean().intercept.noticeInterceptNotifyCount;
	}

	public static void showVelvoTra(Context context) {
		// While the app itself is visible nothing happens at all, so shouldShow's cancel is
		// skipped too.
		if (AppVisibilityChecker.isVisible(BaseApplication.getContext())) {
			return ;
		}
		final int count = NotifyDataCenter.getInstance().getEntityCount();
		if (!shouldShow(context, count)) {
			return;
		}

		//灭屏或解锁黑屏时不显示
		if (!PowerUtil.isScreenInteractive()) {
			return;
		}

		//第一次通知栏已经显示
		NotifyDataCenter.getInstance().setFirstShow(context, false);

		// Distinct package names are collected in entity order, keeping the first six. Six is
		// enough to tell whether more than four remain after icon-less packages are dropped below.
		final List<NotifyEntity> entities = NotifyDataCenter.getInstance().getEntities();
		final List<String> appPackages = new ArrayList<>();
		for (int i = 0; i < entities.size(); i++) {
			NotifyEntity entity = entities.get(i);
			if (!appPackages.contains(entity.packageName)) {
				if (appPackages.size() < 6) { //最多6个icon
					appPackages.add(entity.packageName);
				}
			}
		}
		NotificationCompat.Builder builder = new NotificationChannelHelper().ongoingNotification(context);

		final RemoteViews notificationView = new RemoteViews(context.getPackageName(), LayoutRes.velvotra_resident);
		final SpannableStringBuilder title = buildTitle(context, count);

		notificationView.setTextViewText(ViewIds.notify_title, title);
		notificationView.setTextViewText(ViewIds.notify_check_button, context.getResources().getString(GuideStringIds.velvotra_check));

		// Worked case with packages A, B, C where B has no icon. Slot 0 gets A. B is removed and i
		// is stepped back, so C fills slot 1. Slots 2 to 4 are set GONE. With six icon-bearing
		// packages, slots 0 to 3 get icons, slot 4 gets the more drawable, and the loop breaks.
		for (int i = 0; i < 5; i++) {
			if (appPackages.size() > 4 && i == 4) {
				notificationView.setViewVisibility(ICON_IDS[i], View.VISIBLE);
				notificationView.setImageViewResource(ICON_IDS[i], DrawableRes.velvotra_more);
				break;
			}
			if (i < appPackages.size()) {
				Bitmap bitmap = IconBitmapUtils.getAppIconBitmap(context, appPackages.get(i));
				if (bitmap != null) {
					notificationView.setViewVisibility(ICON_IDS[i], View.VISIBLE);
					notificationView.setImageViewBitmap(ICON_IDS[i], bitmap);
				} else {
					appPackages.remove(i);
					i--;
				}
			} else {
				notificationView.setViewVisibility(ICON_IDS[i], View.GONE);
			}
		}

		Date now=new Date();
		// The pattern uses the default locale and time zone, so the box shows the local wall-clock
		// time of this post.
		final SimpleDateFormat simpleDateFormat=new SimpleDateFormat("HH:mm");
		String dateStr=simpleDateFormat.format(now);
		notificationView.setTextViewText(ViewIds.notify_update_time,dateStr);

		// The result is null when the delegate returns no intent. The same value is used for the
		// button and for the whole notification.
		final android.app.PendingIntent contentIntent = buildPendingIntent(context,count);

		notificationView.setOnClickPendingIntent(ViewIds.notify_check_button, contentIntent);

		builder.setContentText((CharSequence) "");
		builder.setTicker("");
		builder.setAutoCancel(false);
		builder.setPriority(Notification.FLAG_ONGOING_EVENT);
		builder.setContent(notificationView);
		builder.setContentIntent(contentIntent);
		builder.setOngoing(true);
		builder.setWhen(System.currentTimeMillis());
		builder.setSmallIcon(DrawableRes.main_notify_small_icon);
		builder.setContentTitle((CharSequence) "");

		final NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		final Notification notification = builder.build();

		// Uses the same id as cancelVelvoTra, so each post replaces the previous box and cancel
		// removes it.
		mNotificationManager.notify(LayoutRes.velvotra_resident, notification);

	}

	/**
	 * Besides the platform, permission and switch checks, the count must reach the first-intercept
	 * count while first show is enabled, or the clean-times count after it. Example: first show
	 * enabled, first-intercept count 5, count 4 gives false and cancels the box.
	 */
	private static boolean shouldShow(Context context, int count) {
		boolean showVelvoTra = false;
		NotifyDataCenter notifyDataCenter = NotifyDataCenter.getInstance();

		//系统版本、通知监听权限、拦截开关和通知数量都满足时才显示，否则取消已有的通知栏
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2
				&& NotificationListenerChecker.isListenerEnabled(context)
				&& notifyDataCenter.isInterceptEnabled(context)
				&& !isCountBelowLimit(count)
				&& !(notifyDataCenter.isFirstShowEnabled(context) && count < notifyDataCenter.getFirstInterceptCounts(context))
				&& !(!notifyDataCenter.isFirstShowEnabled(context) && count < notifyDataCenter.getNotifyCleanTimes(context))) {
			showVelvoTra = true;
		} else {
			cancelVelvoTra(context);
		}
		return showVelvoTra;
	}

	private static SpannableStringBuilder buildTitle(Context context, int count) {
		final String titleString = String.format(context.getString(GuideStringIds.velvotra_title), count);
		final String countStr = String.valueOf(count);
		final SpannableStringBuilder spannable = new SpannableStringBuilder(titleString);
		// indexOf finds the first occurrence of the count's digits in the formatted title.
		// Example: "Blocked 12 alerts" with count 12 gives index 8, so spans cover 0–8, 8–10 and
		// 10–end.
		int countStartIndex = titleString.indexOf(countStr);

		ForegroundColorSpan style = new ForegroundColorSpan(context.getResources().getColor(ColorRes.velvotra_title));
		ForegroundColorSpan countStyle = new ForegroundColorSpan(context.getResources().getColor(ColorRes.velvotra_title_count));
		// Counts of 10 or less use the group-title colour for the number instead of the count
		// colour.
		if (count <= 10) {
			countStyle = new ForegroundColorSpan(context.getResources().getColor(ColorRes.notify_intercept_group_title));
		}

		// A count at index 0 has no prefix to style. A count that is not found (-1) leaves the
		// title without any spans.
		if (countStartIndex > 0) {
			//第一部分文字
			spannable.setSpan(style, 0, countStartIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(14, true);
			spannable.setSpan(textSizeSpan, 0, countStartIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		if (countStartIndex >= 0) {
			//count 部分
			spannable.setSpan(countStyle, countStartIndex, countStartIndex + countStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(16, true);
			spannable.setSpan(textSizeSpan, countStartIndex, countStartIndex + countStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
			spannable.setSpan(styleSpan, countStartIndex, countStartIndex + countStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			//count后面部分文字
			spannable.setSpan(style, countStartIndex + countStr.length(), titleString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			AbsoluteSizeSpan textSizeSpan2 = new AbsoluteSizeSpan(14, true);
			spannable.setSpan(textSizeSpan2, countStartIndex + countStr.length(), titleString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannable;
	}

	/**
	 * Uses the same id as the post in showVelvoTra, so it removes exactly that box.
	 */
	private static void cancelVelvoTra(Context context) {
		final NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.cancel(LayoutRes.velvotra_resident);
	}

	/**
	 * The count travels in a Bundle to DelegateHub, and the reply's "intent" parcelable is read
	 * back. A DelegateException is printed and leads to null. Request code 1 with
	 * FLAG_UPDATE_CURRENT makes each call refresh the extras of the existing pending intent for an
	 * equal Intent.
	 */
	public static PendingIntent buildPendingIntent(Context context, int count) {
		Intent intent=null;
		try{
			Bundle bundle;
			bundle = new Bundle();
			bundle.putInt("count", count);
			bundle = DelegateHub.getInstance().call("com.clean.earth.module.cleaner", 103, bundle, context);

			intent = bundle == null ? null : (Intent) bundle.getParcelable("intent");
		}catch(DelegateException e){
			e.printStackTrace();
		}
		if (intent == null) {
			return null;
		}

		return android.app.PendingIntent.getActivity(context, 1, intent, android.app.PendingIntent.FLAG_UPDATE_CURRENT);
	}

}
