/*
 * Reads build settings once, in a static initializer, from the app's manifest metadata and package
 * info, and exposes them through static getters. The CHANNEL metadata drives most of it: it is
 * mapped to a numeric channel id string and to the CN, mcs, oversea-preloaded and air flags.
 * ISTEST and APP_KEY are read as separate metadata keys, and the version comes from
 * PackageManager. The initializer runs on first use of the class and calls
 * BaseApplication.getContext(), so the application context must exist before any member here is
 * touched.
 */
package app.deviceinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.smart.applock.utils.Logger2;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.mig.commonframework.base.BaseApplication;

/**
 * 应用配置，包含：渠道展位来源号，版本信息等
 *
 */
public class AppConfig {

	public static final String CHANNEL_MCS_OFFICAL = "mcsGP";

	public static final String CHANNEL_MCS = "mcs";

	public static final String CHANNEL_WCS_APPS = "wcsapps";

	public static final String CHANNEL_OVERSEA_MARKET = "overseaMarket";

	public static final String CHANNEL_OVERSEA_PRELOADED = "overseaPreloaded";

	public static final String CHANNEL_AIR = "air";

	public static final String CHANNEL_TRACKER = "tracker";

	public static final String CHANNEL_USERCARE = "usercare";

	public static final String CHANNEL_SPREADAPPS = "spreadapps";

	public static final String CHANNEL_FOTA = "fota";

	public static final String CHANNEL_USERCARE_GP = "phoneGuardGP";

	public static final String CHANNEL_SILENTAPPS = "silentapps";

	public static final String CHANNEL_AI = "cleanerAndroid";


	/**
	 * initChannel replaces a null read with "" before any other step runs, so channel is never
	 * null afterwards; a switch on a null String would throw NullPointerException.
	 */
	private static String channel = "";
	private static String channelId = "";
	private static String appKey = "";
	private static String versionName = "";
	private static int versionCode = 0;
	private static boolean isCnChannel = false;
	private static boolean isMcsChannel = false;
	private static boolean isOverseaPreloaded = false;
	private static boolean isTest = false;
	private static boolean isAir = false;


	/** The CHANNEL manifest metadata, or "" when it is missing. */
	public static String getChannel() {
		return channel;
	}

	public static String getChannelId() {
		return channelId;
	}

	/** The language the user chose for the app, as CleanerConfig stores it. */
	public static String getAppLanguage() {
		return app.config.CleanerConfig.getInstance(BaseApplication.getContext()).getAppLanguage();
	}

	public static String getAppKey() {
		return appKey;
	}

	public static int getVersionCode() {
		return versionCode;
	}

	public static String getVersionName() {
		return versionName;
	}

	static {
		// initChannel must come first, because every channel-based step below reads the channel
		// field. initTestFlag, initVersion and initAppKey do not depend on it.
		initChannel();
		initTestFlag();
		initChannelId();
		initCnFlag();
		checkMcsChannel();
		initMcsFlag();
		checkWcsChannel();
		checkOverseaMarket();
		initOverseaPreloaded();
		initVersion();
		initAppKey();
		initAirFlag();
		checkSilentChannels();
	}

	private static void initChannel() {
		channel = readMetaData(BaseApplication.getContext(), "CHANNEL");
		if (channel == null) {
			channel = "";
		}
	}

	private static void initChannelId() {
		// Matching here is case-sensitive, unlike the equalsIgnoreCase checks used for the flags.
		// For example, a channel of "MCS" gives channelId "" but still sets isMcsChannel. Any
		// unlisted channel, including "", maps to "".
		switch (channel) {
			case "dev":
			case "devCN":
				channelId = "1001";
				break;
			case "mcsGP":
				channelId = "1001";
				break;
			case "liteOneGP":
				channelId = "1001";
				break;
			case "${CHANNEL_VALUE}":
				channelId = "1001";
				break;
			case "yingyongbao_cn":
				channelId = "1009";
				break;
			case "mcs":
				channelId = "1010";
				break;
			case "wcsapps":
				channelId = "1011";
				break;
			case "overseaMarket":
				channelId = "4001";
				break;
			case "overseaPreloaded":
				channelId = "3002";
				break;
			case "air":
				channelId = "1012";
				break;
			case "tracker":
				channelId = "1013";
				break;
			case "usercare":
				channelId = "1014";
				break;
			case "spreadapps":
				channelId = "1015";
				break;
			case "fota":
				channelId = "1016";
				break;
			case "phoneGuardGP":
				channelId = "1017";
				break;
			case "cnapps":
				channelId = "1018";
				break;
			case "silentapps":
				channelId = "1019";
				break;
			case "cleanerAndroid":
				channelId = "1020";
				break;

			case "buildVersion":
				channelId = "1001";
				break;
			case "baiduzhushou_cn":
				channelId = "1021";
				break;
			case "baidu91_cn":
				channelId = "1022";
				break;
			case "apps360_cn":
				channelId = "1023";
				break;
			case "alibaba_cn":
				channelId = "1024";
				break;
			case "xiaomi_cn":
				channelId = "1026";
				break;
			case "huawei_cn":
				channelId = "1027";
				break;

			case "miePreload":
				channelId = "3007";
				break;
			default:
				channelId = "";
				break;
		}
	}

	// The comparison results are not used.
	private static void checkSilentChannels() {
		if (!channel.equalsIgnoreCase(CHANNEL_TRACKER)
				&& !channel.equalsIgnoreCase(CHANNEL_USERCARE)
				&& !channel.equalsIgnoreCase(CHANNEL_SPREADAPPS)
				&& !channel.equalsIgnoreCase(CHANNEL_FOTA)
				&& !channel.equalsIgnoreCase("miePreload")
				&& !channel.equalsIgnoreCase(CHANNEL_USERCARE_GP)) {
			channel.equalsIgnoreCase(CHANNEL_SILENTAPPS);
		}
	}

	// The comparison result is not used.
	private static void checkWcsChannel() {
		channel.equalsIgnoreCase(CHANNEL_WCS_APPS);
	}

	private static void initCnFlag() {
		// Case-sensitive like initChannelId. For example, "xiaomi_cn" sets the flag, and so does
		// "devCN", but "dev" does not.
		switch (channel) {
			case "yingyongbao_cn":
			case "baiduzhushou_cn":
			case "baidu91_cn":
			case "apps360_cn":
			case "alibaba_cn":
			case "xiaomi_cn":
			case "huawei_cn":
			case "devCN":
				isCnChannel = true;
				break;
			default:
				isCnChannel = false;
				break;
		}
	}

	private static void initMcsFlag() {
		// True for mcsGP, mcs, air or cleanerAndroid in any letter case, so the air channel is
		// both an mcs channel and isAir.
		isMcsChannel = channel.equalsIgnoreCase(AppConfig.CHANNEL_MCS_OFFICAL)
				|| channel.equalsIgnoreCase(AppConfig.CHANNEL_MCS)
				|| channel.equalsIgnoreCase(AppConfig.CHANNEL_AIR)
				|| channel.equalsIgnoreCase(AppConfig.CHANNEL_AI);
	}

	// The comparison result is not used.
	private static void checkMcsChannel() {
		channel.equalsIgnoreCase(CHANNEL_MCS);
	}

	// The comparison results are not used.
	private static void checkOverseaMarket() {
		if (!channel.equalsIgnoreCase(CHANNEL_WCS_APPS)) {
			channel.equalsIgnoreCase(CHANNEL_OVERSEA_MARKET);
		}
	}

	private static void initOverseaPreloaded() {
		isOverseaPreloaded = channel.equalsIgnoreCase(CHANNEL_OVERSEA_PRELOADED);
	}

	private static void initTestFlag() {
		final String istest = readMetaData(BaseApplication.getContext(), "ISTEST");
		// A missing key gives null, and equalsIgnoreCase(null) returns false, so isTest stays
		// false.
		isTest = "TEST".equalsIgnoreCase(istest)|| ("${ISTEST_VALUE}").equalsIgnoreCase(istest);
	}

	private static void initAirFlag() {
		isAir = channel.equalsIgnoreCase(AppConfig.CHANNEL_AIR);
	}

	private static void initAppKey() {
		appKey = readMetaData(BaseApplication.getContext(), "APP_KEY");
		if (appKey == null) {
			appKey = "";
		}
	}
	private static void initVersion() {
		final Context context = BaseApplication.getContext();
		try {
			// Flags 0 request only the basic package fields. versionCode is the legacy int field.
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
			versionCode = packageInfo.versionCode;
		} catch (Exception e) {
			versionName = "";
			versionCode = 0;
		}
	}


	public static boolean isCnChannel() {
		return isCnChannel;
	}

	public static boolean isMcsChannel() {
		return isMcsChannel;
	}

	public static boolean isOverseaPreloaded() {
		return isOverseaPreloaded;
	}


	public static boolean isTest() {
		return isTest;
	}

	public static boolean isAir() {
		return isAir;
	}

	/**
	 * Returns the metadata value as a string, or null when the key is absent, the app has no
	 * metadata bundle or the lookup throws. Failures are logged only when DebugFlag is on.
	 */
	public static String readMetaData(final Context context, final String key){
		final PackageManager pm = context.getPackageManager();
		ApplicationInfo appInfo = null;
		Object value = null;
		try {
			appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (appInfo != null && appInfo.metaData != null) {
				value= appInfo.metaData.get(key);
			}
		} catch (Exception e) {
			if (DebugFlag.isEnabled()) {
				Logger2.logException(e);
				Logger2.error("ContextUtils","Could not read the name(%s) in the manifest file.", key);
			}
			return null;
		}
		// Bundle.get returns any type, so non-string metadata is converted with toString; an
		// integer value 123 comes back as "123".
		return value != null ? value.toString() : null;
	}

	/** An int setting of the given preference file, or defValue when unset. */
	public static int getIntPref(String prefsName, String key, int defValue) {
		android.content.Context context = BaseApplication.getContext();
		// Returns defValue when there is no application context yet. Otherwise it reads from the
		// named private preferences file.
		if (context == null) {
			return defValue;
		}
		return context.getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE).getInt(key, defValue);
	}
}
