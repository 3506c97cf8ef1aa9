/*
 * Singleton that keeps intercepted notifications and per-package interception settings in memory,
 * mirrored in NotifyDao storage. Both caches load lazily from storage whenever they are empty. The
 * entity list is kept newest-first by notifyOrder. Adding or removing entities writes to storage,
 * then broadcasts through NotificationCenter and refreshes VelvoTra. Entities are grouped into
 * categories by package type from PackageTypeQuery, which is rebuilt when AppInfo value 11
 * changes. The remaining SpaceNotifyConfig preference calls are plain delegates. The entity
 * methods are synchronized; the interception methods are not.
 */
package app.notify.center;

import androidx.collection.SparseArrayCompat;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.smart.cleaner.base.config.AppInfo;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.NotificationEvent;
import com.smart.cleaner.base.utils.DateUtils;
import com.smart.cleaner.colors.GuideStringIds;
import com.smart.cleaner.util.PreferenceUtil;
import com.smart.framework.notification.NotificationCenter;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.notify.data.model.Interception;
import com.smart.notify.data.model.NotifyEntity;
import com.smart.notify.data.model.NotifyGroup;

import com.smart.applock.utils.Logger2;
import e.c.g.config.VelvoTraManager;
import app.notify.db.NotifyDao;
import app.notify.db.PackageTypeQuery;
import e.c.g.notify.NotificationActions;
import e.c.g.notify.NotificationListenerChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotifyDataCenter {

	/**
	 * Sorts by postTime descending, so a postTime of 200 comes before 100. Equal times compare as
	 * 0, and because Collections.sort is stable, such entries keep their insertion order.
	 */
	public static Comparator<NotifyEntity> notifyOrder = new Comparator<NotifyEntity>() {
		@Override
		public int compare(NotifyEntity entity, NotifyEntity entity1) {
			if (entity.postTime > entity1.postTime) {
				return -1;
			}
			if (entity.postTime == entity1.postTime) {
				return 0;
			}
			return 1;
		}
	};

	private static class SingletonHolder {
		/**
		 * The holder class creates the instance on the first getInstance call, and JVM class
		 * initialization makes that creation happen once.
		 */
		static final NotifyDataCenter INSTANCE = new NotifyDataCenter();
	}

	private NotifyDao storage;
	/**
	 * Keyed by Interception.key and read by isIntercepted. This map is not guarded by the instance
	 * lock.
	 */
	private Map<String, Interception> interceptions = new HashMap<>();
	private List<NotifyEntity> entities = new ArrayList<>();
	private PackageTypeQuery appConfig;
	private String lastAppKey;
	/**
	 * Maps a package name to its package type so PackageTypeQuery is queried once per package.
	 * Entries survive refreshAppConfig; only clearCache empties the map.
	 */
	private Map<String, Integer> entityCategoryCache = new HashMap<>();
	private SpaceNotifyConfig spaceConfig;
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	public static NotifyDataCenter getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private NotifyDataCenter() {
		if (DebugFlag.isEnabled()) {
			Logger2.debug("NotifyDataCenter", "start : %d", System.currentTimeMillis());
		}
		final Context context = BaseApplication.getContext();
		storage = new NotifyDao(context);
		spaceConfig = new SpaceNotifyConfig();
		appConfig = new PackageTypeQuery();
		lastAppKey = AppInfo.getInstance().getValue(11);
		// Warms both caches from storage at construction. The report is posted only on API 18+,
		// where notification listeners exist, with the listener enabled and the intercept switch
		// on.
		getInterceptions();
		getEntities();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && NotificationListenerChecker.isListenerEnabled(context)) {
			if (isInterceptSwitch(context)) {
				postNotifyReport();
			}
		}
		if (DebugFlag.isEnabled()) {
			Logger2.debug("NotifyDataCenter", "end : %d", System.currentTimeMillis());
		}
	}

	/**
	 * Built fresh on each call so that groups never carry entities over from an earlier call. Keys
	 * 0 to 5 are the package types, and type 0 is the "other" group.
	 */
	private SparseArrayCompat<NotifyGroup> buildCategoryMap() {
		SparseArrayCompat<NotifyGroup> map = new SparseArrayCompat<>();
		NotifyGroup cat = new NotifyGroup(2, GuideStringIds.velvotra_app_social, 1);
		map.put(2, cat);
		cat = new NotifyGroup(4, GuideStringIds.velvotra_app_shopping, 2);
		map.put(4, cat);
		cat = new NotifyGroup(5, GuideStringIds.velvotra_app_media, 3);
		map.put(5, cat);
		cat = new NotifyGroup(1, GuideStringIds.velvotra_app_game, 4);
		map.put(1, cat);
		cat = new NotifyGroup(3, GuideStringIds.velvotra_app_tool, 5);
		map.put(3, cat);
		cat = new NotifyGroup(0, GuideStringIds.velvotra_app_other, 6);
		map.put(0, cat);
		return map;
	}

	private int getCachedCategory(String pkg) {
		if (entityCategoryCache.containsKey(pkg)) {
			return entityCategoryCache.get(pkg);
		}
		final int category = appConfig.getPackageType(pkg);
		entityCategoryCache.put(pkg, category);
		return category;
	}

	private void reportNotifyCount() {
		// Reports only when the count equals the threshold exactly. For example, with firstShow
		// true and the default first threshold of 2, adding the second entity reports, and adding
		// the third does not.
		final int size = getEntityCount();
		final Context context = BaseApplication.getContext();
		final boolean firstShow = isFirstShowEnabled(context);
		final boolean flag = (firstShow && size == getFirstInterceptCounts(context))
				|| (!firstShow && size == getNoFirstInterceptCounts(context))
				;
		if (flag) {
			final NotificationEvent event = new NotificationEvent("2",
					DateUtils.getCurrentDate(), "12", "");
			DataReporter.getInstance().report(event);
		}
	}

	private void refreshAppConfig() {
		// The comparison ignores case. When the key changes, a fresh PackageTypeQuery replaces the
		// old one and the new key is remembered.
		if (!lastAppKey.equalsIgnoreCase(AppInfo.getInstance().getValue(11))) {
			appConfig = new PackageTypeQuery();
			lastAppKey = AppInfo.getInstance().getValue(11);
		}
	}

	public void clearCache() {
		entityCategoryCache.clear();
	}

	public boolean isStorageReady() {
		return storage.hasActiveInterception();
	}

	public boolean isStoragePersistent() {
		return storage.hasInterceptions();
	}

	private void postNotifyReport() {
		final Context context = BaseApplication.getContext();
		// Posting to the main looper means NotificationActions.postEvent runs on the main thread,
		// whichever thread first called getInstance.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				NotificationActions.postEvent(context);
			}
		});
	}

	public boolean isIntercepted(String pkg) {
		Interception interception = interceptions.get(pkg);
		if (interception == null) {
			return false;
		}
		return interception.enabled;
	}

	public Map<String, Interception> getInterceptions() {
		// Reloads only while the map is empty, so if storage holds no interceptions, each call
		// queries storage again.
		if (interceptions.isEmpty()) {
			Map<String, Interception> settings = storage.getAllInterceptions();
			if (settings != null) {
				interceptions.putAll(settings);
			}
		}
		return interceptions;
	}

	public synchronized int getEntityCount() {
		if (entities == null) {
			return 0;
		}
		return entities.size();
	}

	public synchronized List<NotifyGroup> getCategorizedNotifies() {
		List<NotifyGroup> list = new ArrayList<>();
		List<NotifyEntity> entities = getEntities();
		SparseArrayCompat<NotifyGroup> categoryMap = buildCategoryMap();
		refreshAppConfig();
		for (NotifyEntity entity : entities) {
			// categoryMap only has keys 0 to 5, so a package type outside that range gives a null
			// group, and addEntity on it throws.
			categoryMap.get(getCachedCategory(entity.packageName)).addEntity(entity);
		}
		for (int i = 0; i < categoryMap.size(); i++) {
			final NotifyGroup category = categoryMap.get(categoryMap.keyAt(i));
			if (category.getEntities().size() > 0) {
				list.add(category);
			}
		}
		// Only non-empty groups are returned, and they are ordered by NotifyGroup's own natural
		// ordering.
		Collections.sort(list);
		return list;
	}

	public synchronized List<NotifyEntity> getEntities() {
		// Returns the live internal list rather than a copy. While the list is empty, each call
		// reads storage again, so after clearAll the next call reloads from the cleared store.
		if (entities.isEmpty()) {
			List<NotifyEntity> list = storage.getAllNotifies();
			if (list != null) {
				entities.addAll(list);
				Collections.sort(entities, notifyOrder);
			}
		}
		return entities;
	}

	public boolean isFirstShowEnabled(Context context) {
		return spaceConfig.isFirstShow(context);
	}

	public boolean checkFirstShowMainPoint(Context context) {
		return spaceConfig.checkFirstShowMainPoint(context);
	}

	public void saveInterception(Interception interception) {
		// The in-memory map is updated first and keeps the new value even if the storage write
		// below fails, since failures are only logged. An existing stored row is updated;
		// otherwise a new one is inserted.
		interceptions.put(interception.key, interception);
		try {
			if (storage.isIntercepted(interception)) {
				storage.updateInterception(interception);
			} else {
				storage.saveInterception(interception);
			}
		} catch (Exception e) {
			if (DebugFlag.isEnabled()) {
				Logger2.logException(e);
			}
		}
	}

	public int getNoFirstInterceptCounts(Context context) {
		return spaceConfig.getNoFirstInterceptCounts(context);
	}

	public synchronized void removeEntity(NotifyEntity entity) {
		// Removed from memory before storage. A storage failure is only logged, and listeners are
		// still notified without the add event.
		entities.remove(entity);
		try {
			storage.deleteNotify(entity);
		} catch (Exception e) {
			if (DebugFlag.isEnabled()) {
				Logger2.logException(e);
			}
		}
		notifyChanged(false);
	}

	public void setFirstShow(Context c, boolean b) {
		spaceConfig.setFirstShow(c, b);
	}

	public void setSpaceFirstShowGuide(Context c, boolean b) {
		spaceConfig.setSpaceFirstShowGuide(c, b);
	}

	public int getNotifyCleanTimesValue() {
		return spaceConfig.getNotifyCleanTimes();
	}

	public boolean isFirstClick(Context c) {
		return spaceConfig.isFirstClick(c);
	}

	public int getFirstInterceptCounts(Context c) {
		return spaceConfig.getFirstInterceptCounts(c);
	}

	public synchronized void addEntity(NotifyEntity entity) {
		// A duplicate (by contains) returns early with no storage write, event or report.
		if (entities.contains(entity)) {
			return;
		}
		entities.add(entity);
		Collections.sort(entities, notifyOrder);
		try {
			storage.saveNotify(entity);
		} catch (Exception e) {
			if (DebugFlag.isEnabled()) {
				Logger2.logException(e);
			}
		}
		notifyChanged(true);
		// Runs after the add, so the count it checks includes the new entity.
		reportNotifyCount();
	}

	/**
	 * Deletes the stored Interception for this package; the in-memory interceptions map is left
	 * unchanged. An empty or null name does nothing.
	 */
	public synchronized void addInterceptionByPackage(String packageName) {
		try {
			if (TextUtils.isEmpty(packageName)) {
				return;
			}
			final Interception entity = new Interception(packageName);
			storage.deleteInterception(entity);
		} catch (Exception e) {
			if (DebugFlag.isEnabled()) {
				Logger2.logException(e);
			}
		}
	}

	public void setFirstClick(Context c, boolean b) {
		spaceConfig.setFirstClick(c, b);
		notifyChanged(false);
	}

	public boolean isInterceptSwitch(Context c) {
		return spaceConfig.isInterceptSwitch(c);
	}

	public void setInterceptSwitch(Context c, boolean b) {
		spaceConfig.setInterceptSwitch(c, b);
		notifyChanged(false);
	}

	public boolean isSpaceFirstShowGuide(Context c) {
		return spaceConfig.isSpaceFirstShowGuide(c);
	}

	public int getActionTimes(Context c) {
		return spaceConfig.getActionTimes(c);
	}

	public void setNotifyCleanTimes(int counts) {
		spaceConfig.setNotifyCleanTimes(counts);
	}

	public synchronized void clearAll() {
		// Records the count before the list is cleared, stored as a string; after the clear it
		// would always be 0.
		PreferenceUtil.putPref("notify", "notify_count", "" + entities.size(),1);
		entities.clear();
		try {
			storage.clearNotifies();
		} catch (Exception e) {
			if (DebugFlag.isEnabled()) {
				Logger2.logException(e);
			}
		}
		notifyChanged(false);
	}

	private void notifyChanged(boolean isAdd) {
		// Every change posts the menu event and refreshes VelvoTra. The notifyInterEvent event is
		// posted only for additions.
		NotificationCenter.getInstance().post("notify_menu_event", true);
		VelvoTraManager.showVelvoTra(BaseApplication.getContext());
		if (isAdd) {
			NotificationCenter.getInstance().post("notifyInterEvent", true);
		}
	}

	/** Whether the user has notification interception switched on. */
	public boolean isInterceptSwitchOn(Context c) {
		return isInterceptSwitch(c);
	}

	/** Interception is in force: switched on and allowed to read notifications. */
	public boolean isInterceptEnabled(Context c) {
		return isInterceptSwitch(c) && NotificationListenerChecker.isListenerEnabled(c);
	}

	/** The notification cleaner feature is on (its interception switch). */
	public boolean isEnabled(Context c) {
		return isInterceptSwitch(c);
	}

	public boolean isNotifyEnabled(Context c) {
		return isInterceptSwitch(c);
	}

	/** Other apps' notifications are being blocked right now. */
	public boolean isNotifyBlocked(Context c) {
		return isInterceptEnabled(c);
	}

	public int getNotifyCleanTimes(Context c) {
		return getNotifyCleanTimesValue();
	}

	/** The first guide page is shown until the user has been through it once. */
	public boolean isFirstGuideNeeded(Context c) {
		return isSpaceFirstShowGuide(c);
	}

	/** True the first time only, for a one-off tip on the main screen. */
	public boolean shouldShowTip(Context c) {
		return checkFirstShowMainPoint(c);
	}

}
