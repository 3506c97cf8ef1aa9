/*
 * Holds drawable resource ids copied from R.drawable as static int constants: a few base, gift and
 * lucky images, a long run of ic_ icons and two more at the end. The class keeps no state and runs
 * no logic.
 */
package app.resources.color;

import com.smart.phone.cleaner.R;

/** Drawable resource ids. */
public final class ResourceIds {
    /**
     * The private constructor keeps the class from being instantiated; only its static fields are
     * used.
     */
    private ResourceIds() {
    }

    /**
     * Each value equals its R.drawable field; removing or renaming the drawable breaks compilation
     * here, so both change together.
     */
    public static final int base_junk_useless_apk = R.drawable.base_junk_useless_apk;
    public static final int base_switch_btn_line = R.drawable.base_switch_btn_line;
    public static final int gift01 = R.drawable.gift01;
    public static final int gift03 = R.drawable.gift03;
    public static final int gift04 = R.drawable.gift04;
    public static final int gift05 = R.drawable.gift05;
    /**
     * The ic_ fields from here to ic_windy are separate resources; numbered variants such as
     * ic_cloudy and ic_cloudy1 are distinct drawables, not aliases.
     */
    public static final int ic_clear = R.drawable.ic_clear;
    public static final int ic_cloudy = R.drawable.ic_cloudy;
    public static final int ic_cloudy1 = R.drawable.ic_cloudy1;
    public static final int ic_cold = R.drawable.ic_cold;
    public static final int ic_dreary = R.drawable.ic_dreary;
    public static final int ic_flurries = R.drawable.ic_flurries;
    public static final int ic_fog = R.drawable.ic_fog;
    public static final int ic_freezing_rain = R.drawable.ic_freezing_rain;
    public static final int ic_hazy_moonlight = R.drawable.ic_hazy_moonlight;
    public static final int ic_hazy_sunshine = R.drawable.ic_hazy_sunshine;
    public static final int ic_hot = R.drawable.ic_hot;
    public static final int ic_ice = R.drawable.ic_ice;
    public static final int ic_intermittent_clouds = R.drawable.ic_intermittent_clouds;
    public static final int ic_intermittent_clouds1 = R.drawable.ic_intermittent_clouds1;
    public static final int ic_mostly_cloudy = R.drawable.ic_mostly_cloudy;
    /**
     * The suffixes w_showers, w_snow and w_t_storms are part of the resource names and must match
     * the file names exactly.
     */
    public static final int ic_mostly_cloudy_w_showers = R.drawable.ic_mostly_cloudy_w_showers;
    public static final int ic_mostly_cloudy_w_showers1 = R.drawable.ic_mostly_cloudy_w_showers1;
    public static final int ic_mostly_cloudy_w_snow = R.drawable.ic_mostly_cloudy_w_snow;
    public static final int ic_mostly_cloudy_w_snow1 = R.drawable.ic_mostly_cloudy_w_snow1;
    public static final int ic_mostly_cloudy_w_snow2 = R.drawable.ic_mostly_cloudy_w_snow2;
    public static final int ic_mostly_cloudy_w_t_storms = R.drawable.ic_mostly_cloudy_w_t_storms;
    public static final int ic_mostly_cloudy_w_t_storms1 = R.drawable.ic_mostly_cloudy_w_t_storms1;
    public static final int ic_mostly_sunny = R.drawable.ic_mostly_sunny;
    public static final int ic_partly_cloudy = R.drawable.ic_partly_cloudy;
    public static final int ic_partly_cloudy_w_showers = R.drawable.ic_partly_cloudy_w_showers;
    public static final int ic_partly_cloudy_w_t_storms = R.drawable.ic_partly_cloudy_w_t_storms;
    public static final int ic_partly_sunny = R.drawable.ic_partly_sunny;
    public static final int ic_partly_sunny_w_showers = R.drawable.ic_partly_sunny_w_showers;
    public static final int ic_partly_sunny_w_t_storms = R.drawable.ic_partly_sunny_w_t_storms;
    public static final int ic_rain = R.drawable.ic_rain;
    public static final int ic_rain_snow = R.drawable.ic_rain_snow;
    public static final int ic_showers = R.drawable.ic_showers;
    public static final int ic_sleet = R.drawable.ic_sleet;
    public static final int ic_snow = R.drawable.ic_snow;
    public static final int ic_snow2 = R.drawable.ic_snow2;
    public static final int ic_snow3 = R.drawable.ic_snow3;
    public static final int ic_sunny = R.drawable.ic_sunny;
    public static final int ic_t_storms = R.drawable.ic_t_storms;
    public static final int ic_windy = R.drawable.ic_windy;
    /**
     * Four lucky images, one per name, each a separate drawable.
     */
    public static final int lucky_christmas = R.drawable.lucky_christmas;
    public static final int lucky_gift = R.drawable.lucky_gift;
    public static final int lucky_newyear = R.drawable.lucky_newyear;
    public static final int lucky_thanksgiving = R.drawable.lucky_thanksgiving;
    /**
     * DrawableRes also reads R.drawable.qnb_weather_check_on, so both holders give the same int;
     * changing that drawable changes what both hand out.
     */
    public static final int qnb_weather_check_on = R.drawable.qnb_weather_check_on;
    /**
     * x_wea is used as it stands.
     */
    public static final int x_wea = R.drawable.x_wea;
}
