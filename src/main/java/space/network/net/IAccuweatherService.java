/*
 * Declares Retrofit calls for city lookup and weather data. Each returns a Call that the caller
 * runs with execute or enqueue. The relative paths resolve against the base url the Retrofit
 * instance was built with.
 */
package space.network.net;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import space.network.net.beans.CurrentWeatherForecastsEntity;
import space.network.net.beans.DailyForecastsBean;
import space.network.net.beans.SearchCityEntity;

/** The weather service's endpoints. */
public interface IAccuweatherService {

    /**
     * The map supplies every query parameter as a key-value pair.
     */
    @GET("locations/v1/cities/autocomplete")
    Call<List<SearchCityEntity>> searchCicyByKey(@QueryMap Map<String, String> query);

    /**
     * Answers with a single city rather than a list.
     */
    @GET("locations/v1/cities/geoposition/search")
    Call<SearchCityEntity> getCityByLBS(@QueryMap Map<String, String> query);

    /** The query holds locationKey (and language). */
    @GET("locations/v1/details")
    Call<SearchCityEntity> getCityByLocationKey(@QueryMap Map<String, String> query);

    /**
     * The answer is a JSON array, read as an array of entities.
     */
    @GET("currentconditions/v1/{locationKey}")
    Call<CurrentWeatherForecastsEntity[]> getCurrentWeather(@Path("locationKey") String locationKey,
                                                           @Query("language") String language);

    /**
     * language and details become query parameters. Retrofit leaves a null value out of the url.
     */
    @GET("forecasts/v1/daily/5day/{locationKey}")
    Call<DailyForecastsBean> getFutureWeather(@Path("locationKey") String locationKey,
                                              @Query("language") String language,
                                              @Query("details") String details);
}
