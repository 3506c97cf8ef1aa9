/*
 * createModelMap gathers device and app facts into a map once. The create methods copy entries
 * from that map into report model objects and fill the engine fields from the two constants. Every
 * read goes through str and num, so a null map or missing key gives null or 0 instead of failing.
 * Each lookup in createModelMap has its own try, so one failure drops only its own key.
 */
package app.log;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.valbetia.antivirus.engine.modle.ASModle;
import com.valbetia.antivirus.engine.modle.AVEngineModle;
import com.valbetia.antivirus.engine.modle.AirSecuritySDKModle;
import com.valbetia.antivirus.engine.modle.DeviceModle;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Builds the app, engine and device parts of a scan report from what the device says.
 */
public class ModelFactory {
    public static final String ENGINE_NAME = "LocalCacheEngine";
    public static final String ENGINE_VERSION = "1.0";

    public static Map<String, Object> createModelMap(Context context) {
        Map<String, Object> map = new HashMap<>();
        // A null context gives an empty map; the model builders then fill null and 0.
        if (context == null) {
            return map;
        }
        map.put("packageName", context.getPackageName());
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Stored boxed as an Integer, which is the only type num accepts.
            map.put("versionCode", info.versionCode);
            map.put("versionName", info.versionName);
        } catch (Exception ignored) {
        }
        try {
            // When the query throws the key is left out and the device model's AndroidID becomes
            // null.
            map.put("androidId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        } catch (RuntimeException ignored) {
        }
        // Network codes: 0 for none or unknown, 1 for Wi-Fi, 2 for any other connected type; a
        // connected mobile network, for example, gives 2.
        int network = 0;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm != null ? cm.getActiveNetworkInfo() : null;
            if (ni != null && ni.isConnected()) {
                network = ni.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
            }
        } catch (RuntimeException ignored) {
        }
        map.put("network", network);
        return map;
    }

    private static String str(Map<String, Object> map, String key) {
        Object v = map == null ? null : map.get(key);
        // Any non-null value is stringified, so an Integer 5 becomes "5".
        return v == null ? null : String.valueOf(v);
    }

    private static int num(Map<String, Object> map, String key) {
        Object v = map == null ? null : map.get(key);
        // Only an Integer is read; a Long or String under the key gives 0.
        return v instanceof Integer ? (Integer) v : 0;
    }

    public static ASModle createAsModel(Map<String, Object> map) {
        ASModle model = new ASModle();
        model.PackageName = str(map, "packageName");
        model.VersionCode = num(map, "versionCode");
        model.VersionName = str(map, "versionName");
        model.VDLibVersion = ENGINE_VERSION;
        return model;
    }

    public static AVEngineModle createAvEngineModel(Map<String, Object> map) {
        AVEngineModle model = new AVEngineModle();
        model.Name = ENGINE_NAME;
        model.Version = ENGINE_VERSION;
        model.VirusLibVersion = ENGINE_VERSION;
        return model;
    }

    public static DeviceModle createDeviceModel(Map<String, Object> map) {
        DeviceModle model = new DeviceModle();
        model.AndroidID = str(map, "androidId");
        model.Brand = Build.BRAND;
        model.Model = Build.MODEL;
        model.AndroidSDK = Build.VERSION.SDK_INT;
        // Country and language are read from the default locale at call time, not from the map.
        model.Country = Locale.getDefault().getCountry();
        model.Language = Locale.getDefault().getLanguage();
        model.Network = num(map, "network");
        return model;
    }

    public static AirSecuritySDKModle createAirSecuritySdkModel() {
        AirSecuritySDKModle model = new AirSecuritySDKModle();
        model.ProductName = ENGINE_NAME;
        model.VersionName = ENGINE_VERSION;
        model.VersionCode = 1;
        model.VDLibVersion = ENGINE_VERSION;
        return model;
    }
}
