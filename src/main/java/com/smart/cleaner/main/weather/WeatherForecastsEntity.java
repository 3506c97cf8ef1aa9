package com.smart.cleaner.main.weather;

import java.io.Serializable;

/**
 * One day of the daily forecast as the weather service returns it (JSON field names kept): the
 * date, the minimum and maximum temperature and the day and night conditions. Temperatures are
 * Fahrenheit values as text. isWMDWeather marks data whose EpochDate is in milliseconds instead
 * of seconds.
 */
public class WeatherForecastsEntity implements Serializable {

    public String Date;
    public String EpochDate;
    public boolean isWMDWeather;
    public TemperatureBean Temperature;
    public DayBean Day;
    public DayBean Night;
    public String MobileLink;
    public String Link;

    public static class TemperatureBean implements Serializable {
        public ValueBean Minimum;
        public ValueBean Maximum;
    }

    public static class ValueBean implements Serializable {
        public String Value;
        public String Unit;
        public int UnitType;
    }

    public static class DayBean implements Serializable {
        /** Weather icon code, 1 - 44, as text. */
        public String Icon;
        public String IconPhrase;
    }

    @Override
    public String toString() {
        return "WeatherForecastsEntity{EpochDate=" + EpochDate + ", min="
                + (Temperature != null && Temperature.Minimum != null ? Temperature.Minimum.Value : null)
                + ", max=" + (Temperature != null && Temperature.Maximum != null ? Temperature.Maximum.Value : null)
                + ", icon=" + (Day != null ? Day.Icon : null) + "}";
    }
}
