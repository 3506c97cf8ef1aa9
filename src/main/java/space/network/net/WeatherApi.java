/*
 * Client for the weather server's city and forecast endpoints, built once as a singleton. It
 * combines an OkHttp client carrying ApiInterceptor and a ten-second read timeout with a Retrofit
 * service using a lenient Gson converter against the server base URL. Each fetch method builds a
 * Call, enqueues it, and passes response.body() to the WeatherCallback. A network failure invokes
 * no callback. An HTTP error response delivers a null body, so every callback must accept null.
 */
package space.network.net;

import android.text.TextUtils;
import android.util.Log;

import com.smart.cleaner.base.task.AbstractReportTask;
import com.smart.cleaner.base.utils.DebugFlag;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import space.network.net.beans.CurrentWeatherForecastsEntity;
import space.network.net.beans.DailyForecastsBean;
import space.network.net.beans.SearchCityEntity;

import space.network.net.ApiInterceptor;
import space.network.net.common.LenientGsonConverterFactory;

public class WeatherApi {

    public interface WeatherCallback<T> {
        void onResult(T response);
    }

    /**
     * The first call builds the HTTP client and service, and every later call returns that same
     * instance.
     */
    public final static WeatherApi getInstance() {
        if (instance == null) {
            ApiInterceptor hostInterceptor = new ApiInterceptor();
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .addInterceptor(hostInterceptor)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();
            IAccuweatherService service = new Retrofit.Builder()
                    .baseUrl(AbstractReportTask.getServerBaseUrl())
                    .addConverterFactory(LenientGsonConverterFactory.create())
                    .client(httpClient)
                    .build()
                    .create(IAccuweatherService.class);

            instance = new WeatherApi(service);
        }
        return instance;

    }

    /**
     * The Retrofit-generated service is shared by all fetch methods. Calls are enqueued, so none
     * of them blocks the caller.
     */
    private IAccuweatherService service;

    private WeatherApi(IAccuweatherService service) {
        this.service = service;
    }

    public void fetchCityByLocationKey(Map<String, String> query, final WeatherCallback<SearchCityEntity> callback, boolean asyn) {
        Call<SearchCityEntity> call = service.getCityByLocationKey(query);
        call.enqueue(new Callback<SearchCityEntity>() {
            @Override
            public void onResponse(Call<SearchCityEntity> call, Response<SearchCityEntity> response) {
                // On Android, Retrofit runs this on the main thread by default, so the
                // WeatherCallback runs there too.
                callback.onResult(response.body());
            }

            @Override
            public void onFailure(Call<SearchCityEntity> call, Throwable t) {

            }
        });
    }

    public void fetchCurrentWeather(Map<String, String> query, final WeatherCallback<CurrentWeatherForecastsEntity[]> callback, boolean asyn) {
        // query must contain both "locationKey" and "language". A missing entry throws
        // NullPointerException from toString before any request is made. The language is
        // normalized, so "ko_KR" is sent as "ko-kr".
        Call<CurrentWeatherForecastsEntity[]> call = service.getCurrentWeather(query.get("locationKey").toString(), normalizeLanguage(query.get("language").toString()));
        call.enqueue(new Callback<CurrentWeatherForecastsEntity[]>() {
            @Override
            public void onResponse(Call<CurrentWeatherForecastsEntity[]> call, Response<CurrentWeatherForecastsEntity[]> response) {
                callback.onResult(response.body());
            }

            @Override
            public void onFailure(Call<CurrentWeatherForecastsEntity[]> call, Throwable t) {

            }
        });
    }

    public void fetchForecast(Map<String, String> query, final WeatherCallback<DailyForecastsBean> callback, boolean asyn) {
        // Uses the same query requirements as fetchCurrentWeather. The third service argument is
        // always null here.
        Call<DailyForecastsBean> call = service.getFutureWeather(query.get("locationKey").toString(), normalizeLanguage(query.get("language").toString()), null);
        call.enqueue(new Callback<DailyForecastsBean>() {
            @Override
            public void onResponse(Call<DailyForecastsBean> call, Response<DailyForecastsBean> response) {
                callback.onResult(response.body());
            }

            @Override
            public void onFailure(Call<DailyForecastsBean> call, Throwable t) {

            }
        });
    }


    public void searchCities(String q, String language, final WeatherCallback<List<SearchCityEntity>> callback, boolean asyn) {
        Call<List<SearchCityEntity>> call = service.searchCicyByKey(buildSearchParams(q, language));
        call.enqueue(new Callback<List<SearchCityEntity>>() {
            @Override
            public void onResponse(Call<List<SearchCityEntity>> call, Response<List<SearchCityEntity>> response) {
                // The body is logged only when the debug flag is on, and it is delivered either
                // way.
                if (DebugFlag.isEnabled())
                    Log.e("notifyweather", "返回数据成功" + String.valueOf(response.body()));
                callback.onResult(response.body());
            }

            @Override
            public void onFailure(Call<List<SearchCityEntity>> call, Throwable t) {
            }
        });
    }

    /**
     * Example: q "Seoul" with language "ko_KR" gives {q=Seoul, language=ko-kr}. Any non-Korean or
     * empty language leaves the language parameter out.
     */
    private Map<String, String> buildSearchParams(String q, String language) {
        Map<String, String> searchParams = new HashMap<String, String>();
        searchParams.put("q", q);
        try {
            if (!TextUtils.isEmpty(language) && language.toLowerCase().startsWith("ko")) {
                searchParams.put("language", language.replace("_", "-").toLowerCase());
            }
        } catch (Exception e) {
        }
        return searchParams;
    }

    public void fetchCityByLbs(Map<String, String> query, final WeatherCallback<SearchCityEntity> callback, boolean asyn) {
        // LocationFinder builds this query with "q" set to "lat,long" and an optional raw
        // "language" value. No normalization is applied here.
        Call<SearchCityEntity> call = service.getCityByLBS(query);
        call.enqueue(new Callback<SearchCityEntity>() {
            @Override
            public void onResponse(Call<SearchCityEntity> call, Response<SearchCityEntity> response) {
                callback.onResult(response.body());
            }

            @Override
            public void onFailure(Call<SearchCityEntity> call, Throwable t) {

            }
        });
    }

    /**
     * An empty or null type falls back to "EN". The result is lowercased with underscores turned
     * into hyphens, so "EN" becomes "en" and "ko_KR" becomes "ko-kr".
     */
    private String normalizeLanguage(String type) {
        return (TextUtils.isEmpty(type) ? "EN" : type).toLowerCase().replace("_", "-");
    }

    /**
     * Set lazily by getInstance.
     */
    private static WeatherApi instance;
}
