/*
 * OkHttp interceptor that copies each request, adds identity headers and proceeds with the copy.
 * header() replaces any header of the same name the caller already set. With authEnabled it also
 * sends did, a random UUID created on first use and saved in the "server_config" preferences.
 */
package app.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the app's identity to every request: package, version, Android version, model and
 * language; with auth on, also the device id kept in the "server_config" preferences.
 */
public class HeaderInterceptor implements Interceptor {

    private final Context context;
    private final boolean authEnabled;

    public HeaderInterceptor(Context context, boolean authEnabled) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.authEnabled = authEnabled;
    }

    private String versionName() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Falls back to "" because OkHttp rejects a null header value.
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    private String deviceId() {
        android.content.SharedPreferences sp = context.getSharedPreferences("server_config", Context.MODE_PRIVATE);
        String id = sp.getString("device_id", null);
        // The first call generates and saves an id; later calls read back that same id. apply
        // writes in the background, but the saved value is visible to the next read at once.
        if (id == null) {
            id = java.util.UUID.randomUUID().toString();
            sp.edit().putString("device_id", id).apply();
        }
        return id;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder()
                .header("pkg", context.getPackageName())
                .header("ver", versionName())
                .header("os", String.valueOf(Build.VERSION.SDK_INT))
                .header("model", Build.MODEL == null ? "" : Build.MODEL)
                .header("lang", Locale.getDefault().getLanguage());
        if (authEnabled) {
            // Added only when auth is on, so with it off the preferences are never touched.
            builder.header("did", deviceId());
        }
        return chain.proceed(builder.build());
    }
}
