/*
 * Builds one Retrofit instance per manager on top of OkHttp, creating it lazily on the first
 * getRetrofit call. Its OkHttpClient carries a shared disk cache, a HeaderInterceptor and
 * 20-second timeouts. Without logging, every manager reuses one static client built from the first
 * builder supplied. With logging enabled, a manager builds its own client with a logging
 * interceptor added. Call setLogging before the first getRetrofit, because the client is fixed
 * once built. A static table keyed by base URL hands out HttpClient objects, one per distinct URL.
 */
package app.network;

import android.content.Context;

import java.io.File;
import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * 基于okhttp和retrofit的http请求类
 */
public class RetrofitManager {

    /**
     * Keyed by base URL, so each distinct URL maps to a single HttpClient created on first
     * request.
     */
    public static Hashtable<String, HttpClient> instances = new Hashtable<>();
    private static OkHttpClient sharedClient;
    private static Cache sharedCache;
    private Context appContext;
    private Retrofit retrofit;
    private String baseUrl;
    private boolean loggingEnabled;
    private HttpLoggingInterceptor.Level logLevel;
    private boolean authEnabled;
    private OkHttpClient client;

    public RetrofitManager(Context context, String baseUrl) {
        // Only the application context is kept, so the manager does not hold on to a passed-in
        // Activity.
        this.appContext = context.getApplicationContext();
        this.baseUrl = baseUrl;
    }
    public static HttpClient getInstance(Context context,String baseUrl) {
        HttpClient httpClient = RetrofitManager.instances.get(baseUrl);
        if (httpClient == null) {
            synchronized (HttpClient.class) {
                // The second lookup inside the lock stops two threads racing on the same new URL
                // from each creating an HttpClient.
                if ((httpClient = RetrofitManager.instances.get(baseUrl)) == null) {
                    httpClient = new HttpClient(context, baseUrl);
                    RetrofitManager.instances.put(baseUrl, httpClient);
                }
            }
        }
        return httpClient;
    }

    public void setLogging(boolean enable, HttpLoggingInterceptor.Level level) {
        this.loggingEnabled = enable;
        this.logLevel = level;
    }



    public static synchronized OkHttpClient buildSharedClient(OkHttpClient.Builder builder) {
        // The first builder passed here wins; later calls return the existing client and ignore
        // their builder's settings, including its auth flag.
        if (sharedClient == null) {
            sharedClient = builder.build();
        }
        return sharedClient;
    }



    private static synchronized Cache getSharedCache(Context context) {
        if (sharedCache == null) {
            // 4 * 1024 * 1024 = 4,194,304 bytes, stored in an "http" folder under the app cache
            // directory and shared by every client built here.
            sharedCache = new Cache(new File(context.getCacheDir(), "http"), 4 * 1024 * 1024);
        }
        return sharedCache;
    }

    public OkHttpClient.Builder createClientBuilder(Context context) {
        final OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        //设置http本地cache
        httpClientBuilder.cache(getSharedCache(context));
        //添加自定义拦截器
        httpClientBuilder.addInterceptor(new HeaderInterceptor(context, authEnabled));
        //设置连接、读取和写超时
        httpClientBuilder.connectTimeout(20, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(20, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(20, TimeUnit.SECONDS);

        return httpClientBuilder;
    }

    private Retrofit createRetrofit() {
        final Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        //设置自定义okhttpClient
        //1.如果配置日志拦截器，则生成新的不共享的OkHttpClient
        if(client == null) {
            OkHttpClient.Builder builder = createClientBuilder(appContext);
            if (loggingEnabled) {
                final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                loggingInterceptor.setLevel(logLevel);
                builder.addInterceptor(loggingInterceptor);
                client = builder.build();

            } else {
                //2.否则使用共享的OkHttpClient
                client = buildSharedClient(builder);
            }
        }
        retrofitBuilder.client(client);


        // Retrofit tries converter factories in the order they are added, so JsonConverterFactory
        // gets the first chance at each type.
        retrofitBuilder.addConverterFactory(new JsonConverterFactory());
        retrofitBuilder.addConverterFactory(ConverterFactories.create());
        retrofitBuilder.baseUrl(baseUrl);
        return retrofitBuilder.build();
    }
    /**
     * 获取单例的Retrofit实例
     */
    public Retrofit getRetrofit() {
        if (retrofit == null) {
            synchronized (HttpClient.class) {
                if (retrofit == null) {
                    retrofit = createRetrofit();
                }
            }
        }
        return retrofit;
    }

}
