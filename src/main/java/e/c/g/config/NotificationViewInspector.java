package e.c.g.config;

import android.annotation.TargetApi;
import android.app.Notification;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.service.notification.StatusBarNotification;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.notify.service.INotifyRemoteService;

import com.smart.applock.utils.Logger2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 用来获取各种通知栏View属性
 */

public final class NotificationViewInspector {

	/**
	 * Returns false when the service is missing, the package name is empty or the remote call
	 * fails, so callers cannot tell "not intercepted" from "unknown".
	 */
	public static boolean isIntercepted(INotifyRemoteService mRemoteService, String packageName) {
		if (mRemoteService == null || TextUtils.isEmpty(packageName)) {
			return false;
		}

		try {
			return mRemoteService.isIntercept(packageName);
		} catch (RemoteException e) {
			if (DebugFlag.isEnabled()) {
				Logger2.log(e);
			}
			return false;
		}
	}

	/**
	 * 通过 setProgress 判断通知是否带进度条。
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	public static boolean hasProgressBar(StatusBarNotification n) {
		// n must be non-null. From API 24 a notification built the standard way has no
		// contentView: its progress and texts are in its extras. Otherwise a setProgress action in
		// contentView decides at once, and any text in contentView without one means no progress
		// bar, and bigContentView is then never read.
		Bundle extras = n.getNotification().extras;
		if (extras != null && (extras.getInt(Notification.EXTRA_PROGRESS_MAX) > 0
				|| extras.getBoolean(Notification.EXTRA_PROGRESS_INDETERMINATE))) {
			return true;
		}
		RemoteViews contentView = n.getNotification().contentView;
		ArrayList<String> actionNames = new ArrayList<>();
		ArrayList<String> texts = new ArrayList<>();
		collectActions(contentView, actionNames, texts);
		if (actionNames.contains("setProgress")) {
			return true;
		}

		if (!texts.isEmpty()) {
			return false;
		}

		//contentView 中判断不出时，再检查 bigContentView
		RemoteViews bigContentView = n.getNotification().bigContentView;
		if (bigContentView != null) {
			actionNames.clear();
			texts.clear();
			collectActions(bigContentView, actionNames, texts);
		}

		if (actionNames.contains("setProgress")) {
			return true;
		}

		// Reached when neither view produced text: the extras' title or text then decides, and a
		// notification with no text at all counts as having a progress bar.
		if (texts.isEmpty()) {
			return extras == null || (TextUtils.isEmpty(extras.getCharSequence(Notification.EXTRA_TITLE))
					&& TextUtils.isEmpty(extras.getCharSequence(Notification.EXTRA_TEXT)));
		}

		return false;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	public static List<String> getNotifyTexts(StatusBarNotification n) {
		// Returns the first non-empty text list, contentView before bigContentView. Returns null
		// rather than an empty list when neither view has text.
		RemoteViews contentView = n.getNotification().contentView;
		ArrayList<String> actionNames = new ArrayList<>();
		ArrayList<String> texts = new ArrayList<>();
		collectActions(contentView, actionNames, texts);
		if (!texts.isEmpty()) {
			return texts;
		}

		//contentView 中没有文本时，再检查 bigContentView
		RemoteViews bigContentView = n.getNotification().bigContentView;
		if (bigContentView != null) {
			actionNames.clear();
			texts.clear();
			collectActions(bigContentView, actionNames, texts);
		}
		if (!texts.isEmpty()) {
			return texts;
		}
		return null;
	}

	/**
	 * 反射读取 RemoteViews 中的 ReflectionAction：记录方法名，并收集 setText 的文本
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	private static void collectActions(RemoteViews contentView, ArrayList<String> actionNames, ArrayList<String> texts) {
		if (contentView == null) {
			return;
		}
		try {
			// Reads hidden RemoteViews fields by name: mMethodName (held by the superclass
			// BaseReflectionAction) and mValue on recent releases such as SDK 35, methodName and
			// value on older ones. Any failure is swallowed, leaving the lists with whatever was
			// collected before it.
			Field f = RemoteViews.class.getDeclaredField("mActions");
			f.setAccessible(true);
			Class<?> reflectionActionClass = Class.forName("android.widget.RemoteViews$ReflectionAction");
			Field methodNameField = findField(reflectionActionClass, "mMethodName", "methodName");
			Field valueField = findField(reflectionActionClass, "mValue", "value");

			Object actions = f.get(contentView);
			// size and get are looked up on the runtime class, so the concrete list type behind
			// mActions does not matter.
			Method sizeMethod = actions.getClass().getMethod("size");
			Method getMethod = actions.getClass().getMethod("get", int.class);

			int size = (Integer) sizeMethod.invoke(actions);
			for (int i = 0; i < size; i++) {
				Object action = getMethod.invoke(actions, i);
				// Exact class match, so subclasses of ReflectionAction and other action types are
				// skipped.
				if (action.getClass().equals(reflectionActionClass)) {
					String methodName = (String) methodNameField.get(action);
					actionNames.add(methodName);
					if ("setText".equals(methodName)) {
						Object value = valueField.get(action);
						// Values that are neither String nor SpannableString stay empty and are
						// dropped, as are repeated texts.
						String text = "";
						if (value instanceof String) {
							text = (String) value;
						} else if (value instanceof SpannableString) {
							text = value.toString();
						}
						if (!TextUtils.isEmpty(text) && !texts.contains(text)) {
							texts.add(text);
						}
					}
				}
			}
		} catch (Exception e) {
			if (DebugFlag.isEnabled()) {
				Logger2.log(e);
			}
		}
	}

	/**
	 * The first of the names found as a field of type or of its superclasses, made accessible.
	 */
	private static Field findField(Class<?> type, String... names) throws NoSuchFieldException {
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			for (String name : names) {
				try {
					Field field = c.getDeclaredField(name);
					field.setAccessible(true);
					return field;
				} catch (NoSuchFieldException ignored) {
				}
			}
		}
		throw new NoSuchFieldException(names[0]);
	}

}
