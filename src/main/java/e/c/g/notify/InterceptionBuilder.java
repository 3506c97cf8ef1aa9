/*
 * Builds per-app Interception records from ResolveInfo entries and stores new ones in
 * NotifyDataCenter. buildInterception skips unlabeled apps, system apps whose label contains a
 * dot, and this app. It derives the default-intercept state from the package's category and keeps
 * enabled and pinned from any stored record. buildInterceptionByPackage rebuilds one package,
 * refreshInterception does so on TaskExecutor when the intercept switch is on, and initDefaults
 * walks all queried activities.
 */
package e.c.g.notify;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.system.PackageManagerHelper;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.notify.data.model.Interception;
import com.smart.notify.setting.DefaultInterceptionChecker;

import app.deviceinfo.TaskExecutor;
import com.smart.applock.utils.Logger2;
import app.notify.center.NotifyDataCenter;

import java.util.List;
import java.util.Map;

public class InterceptionBuilder {

	public static Interception buildInterception(ResolveInfo resolveInfo,
	                                              DefaultInterceptionChecker defaultInterceptionChecker) {
		Context context = BaseApplication.getContext();
		String label = resolveInfo.loadLabel(context.getPackageManager()).toString();
		if(TextUtils.isEmpty(label)){
			return null;
		}
		boolean isSystem = (resolveInfo.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0;
		boolean defaultIntercepted = false;
		//系统应用，用包名作为应用名字，则没有应用名，数据中排除
		if (isSystem && label.contains(".")) {
			return null;
		}
		Interception interception=new Interception(resolveInfo.activityInfo.packageName);
		// visible simply mirrors the system flag computed above.
		interception.visible=isSystem;
		interception.text=label;

		// The order matters because categories are exclusive. This app returns null before
		// anything is saved. The own-app prefixes get count 7 and keep defaultIntercepted false,
		// antivirus prefixes stay false, and only other packages consult the checker.
		if (isSelfPackage(resolveInfo.activityInfo.packageName)) {
			return null;
		} else if (isOwnAppPackage(resolveInfo.activityInfo.packageName)) {
			interception.count = 7;
		} else if (isAntivirusPackage(resolveInfo.activityInfo.packageName)) {
			defaultIntercepted = false;
		} else {
			defaultIntercepted = defaultInterceptionChecker.isNotDefaultInterception(resolveInfo.activityInfo.packageName);
		}
		// locked and text are recomputed on every build, even for packages with a stored record.
		interception.locked = defaultIntercepted;

		Map<String, Interception> interceptions = NotifyDataCenter.getInstance().getInterceptions();
		// A stored record keeps its enabled and pinned values and is not re-saved. A new package
		// starts with enabled equal to the default and is saved. Example: an app first seen with a
		// true default is saved enabled, and if later turned off, a rebuild still returns enabled
		// false.
		if (interceptions != null && !interceptions.isEmpty()) {
			Interception old = interceptions.get(resolveInfo.activityInfo.packageName);
			if (old != null) {
				interception.enabled = old.enabled;
				interception.pinned = old.pinned;
			} else {
				interception.enabled = defaultIntercepted;
				NotifyDataCenter.getInstance().saveInterception(interception);
			}
		} else {
			interception.enabled = defaultIntercepted;
			NotifyDataCenter.getInstance().saveInterception(interception);
		}
		return interception;
	}

	public static boolean isSelfPackage(String packageName) {
		Context context = BaseApplication.getContext();
		return context.getPackageName().equals(packageName);
	}

	/**
	 * Matches by prefix, so "a.b" also matches "a.b.c" and "a.bc".
	 */
	public static boolean isOwnAppPackage(String packageName) {
		String[] packages = {
				"com.clean.earth", "com.air.clean.app"
		};
		for (String pkg : packages) {
			if (packageName.startsWith(pkg)) {
				return true;
			}
		}
		return false;
	}

	public static void refreshInterception(final String packageName) {
		Context context = BaseApplication.getContext();
		// The built record is discarded. The call matters only because buildInterception saves new
		// packages to the store.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT
				|| !NotifyDataCenter.getInstance().isInterceptEnabled(context)) {
			return;
		}
		TaskExecutor.execute(new Runnable() {
			@Override
			public void run() {
				buildInterceptionByPackage(packageName, new DefaultInterceptionChecker());
			}
		});

	}

	public static Interception buildInterceptionByPackage(String packageName,
	                                                       DefaultInterceptionChecker defaultInterceptionChecker) {
		Context context = BaseApplication.getContext();
		PackageManager packageManager = context.getPackageManager();
		try {
			// Only the first resolved activity is used. Any Throwable, including one from
			// buildInterception, is logged in debug builds and yields null.
			List<ResolveInfo> resolveInfos = PackageManagerHelper.getInstance().queryPackageActivities(packageName, packageManager);
			if (resolveInfos != null && !resolveInfos.isEmpty()) {
				return buildInterception(resolveInfos.get(0), defaultInterceptionChecker);
			}
		} catch (Throwable e) {
			if (DebugFlag.isEnabled()) {
				Logger2.log(e);
			}
		}
		return null;
	}

	public static boolean isAntivirusPackage(String packageName) {
		String[] packages = {
				"com.mcs.antivirus.applock.wifi", "com.mcs.security"
		};
		for (String pkg : packages) {
			if (packageName.startsWith(pkg)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The fixed key is saved with enabled true on every call, before the store is read. firstTime
	 * is true only when getInterceptions returns null, and only then are system apps included. The
	 * self check skips this app before building.
	 */
	public static void initDefaults(){
		Interception interception = new Interception();
		interception.key="com.xiaomi.xmsf";
		interception.enabled=true;
		NotifyDataCenter.getInstance().saveInterception(interception);


		Context context = BaseApplication.getContext();
		PackageManager packageManager = context.getPackageManager();
		List<ResolveInfo> resolveInfos = PackageManagerHelper.getInstance().queryAllActivities(packageManager);
		if(resolveInfos!=null){
			Map<String, Interception> interceptions = NotifyDataCenter.getInstance().getInterceptions();
			boolean firstTime = interceptions == null;
			DefaultInterceptionChecker defaultChecker=new DefaultInterceptionChecker();
			for(ResolveInfo resolveInfo:resolveInfos){
				//非首次时，排除系统应用
				if(!firstTime&& (resolveInfo.activityInfo.applicationInfo.flags&ApplicationInfo.FLAG_SYSTEM)!=0){
					continue;
				}
				if(isSelfPackage(resolveInfo.activityInfo.packageName)){
					continue;
				}
				buildInterception(resolveInfo,defaultChecker);
			}
		}

	}
}
