package space.network.net;

import android.content.Context;

import com.smart.cleaner.base.task.AbstractReportTask;
import com.smart.mig.commonframework.base.BaseApplication;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Points weather requests at the configured weather server and adds its api key: both come from
 * the "weather_service" preferences ("base_url", "api_key"); without a base url there, the app's
 * server setting (AbstractReportTask.getServerBaseUrl()) at the time of the request.
 */
public class ApiInterceptor implements Interceptor {

    public static final String PREFS = "weather_service";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        Context context = BaseApplication.getContext();
        String base = AbstractReportTask.getServerBaseUrl();
        String key = null;
        if (context != null) {
            base = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("base_url", base);
            key = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("api_key", null);
        }
        HttpUrl.Builder builder = url.newBuilder();
        if (base != null) {
            HttpUrl target = HttpUrl.parse(base);
            if (target != null) {
                builder.scheme(target.scheme()).host(target.host()).port(target.port());
            }
        }
        if (key != null && url.queryParameter("apikey") == null) {
            builder.addQueryParameter("apikey", key);
        }
        return chain.proceed(request.newBuilder().url(builder.build()).build());
    }
}
