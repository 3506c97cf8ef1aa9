package app.network;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * A RetrofitManager for one base URL with its own timeout. Logging is switched with
 * setLogLevel/enableLogging before the first getRetrofit()/build().
 */
public class HttpClient extends RetrofitManager {

    private int timeoutSeconds = 20;

    public HttpClient(Context context, String baseUrl) {
        super(context, baseUrl);
    }

    public void setLogLevel(boolean enable, HttpLoggingInterceptor.Level level) {
        setLogging(enable, level);
    }

    public void enableLogging(boolean enable, HttpLoggingInterceptor.Level level) {
        setLogging(enable, level);
    }

    /** Connect, read and write timeout in seconds. */
    public void setTimeout(int seconds) {
        this.timeoutSeconds = seconds;
    }

    @Override
    public OkHttpClient.Builder createClientBuilder(Context context) {
        OkHttpClient.Builder builder = super.createClientBuilder(context);
        builder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS);
        builder.readTimeout(timeoutSeconds, TimeUnit.SECONDS);
        builder.writeTimeout(timeoutSeconds, TimeUnit.SECONDS);
        return builder;
    }

    /** Same as getRetrofit(). */
    public Retrofit build() {
        return getRetrofit();
    }
}
