package space.network.net.beans;

import com.smart.cleaner.main.weather.WeatherForecastsEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The daily forecast answer of the weather service: a headline and one entry per day.
 */
public class DailyForecastsBean implements Serializable {

    public HeadlineBean Headline;
    public List<WeatherForecastsEntity> DailyForecasts;

    public static class HeadlineBean implements Serializable {
        public String Text;
        public String Category;
        public long EffectiveEpochDate;
    }
}
