/*
 * Public fields mirror the answer's JSON. Nested classes hold the unit pairs for temperature and
 * wind.
 */
package space.network.net.beans;

import java.io.Serializable;

/**
 * Current conditions as the weather service returns them.
 */
public class CurrentWeatherForecastsEntity implements Serializable {

    public String cityKey;
    public String LocalObservationDateTime;
    public long EpochTime;
    public String WeatherText;
    public String WeatherIcon;
    public boolean IsDayTime;
    public TemperatureBean Temperature;
    public String RelativeHumidity;
    public WindBean Wind;
    public String UVIndex;
    public String UVIndexText;

    /**
     * One measurement: Value and Unit as text, UnitType as a number.
     */
    public static class UnitValue implements Serializable {
        public String Value;
        public String Unit;
        public int UnitType;
    }

    /**
     * Metric and Imperial hold the same measurement in the two unit systems.
     */
    public static class TemperatureBean implements Serializable {
        public UnitValue Metric;
        public UnitValue Imperial;
    }

    public static class WindBean implements Serializable {
        /**
         * Wind speed reuses TemperatureBean for its Metric and Imperial pair.
         */
        public TemperatureBean Speed;
    }
}
