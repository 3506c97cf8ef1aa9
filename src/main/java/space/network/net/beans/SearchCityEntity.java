package space.network.net.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A city as the weather service's location search returns it (Key, LocalizedName, country,
 * administrative area and details).
 */
public class SearchCityEntity implements Serializable {

    public String Key;
    public String Type;
    public int Rank;
    public String LocalizedName;
    public String EnglishName;
    public Area Country;
    @SerializedName("AdministrativeArea")
    public Area AdministrativeArea;
    public GeoPosition GeoPosition;
    public DetailsBean Details;
    /** Set locally: true when the city was found from the device's own position. */
    public transient boolean locationCity;

    /** The city's name as shown to the user. */
    public String getDisplayName() {
        return LocalizedName != null ? LocalizedName : EnglishName;
    }

    public static class Area implements Serializable {
        public String ID;
        public String LocalizedName;
        public String EnglishName;

        public String getDisplayName() {
            return LocalizedName != null ? LocalizedName : EnglishName != null ? EnglishName : "";
        }
    }

    public static class GeoPosition implements Serializable {
        public double Latitude;
        public double Longitude;
    }

    public static class DetailsBean implements Serializable {
        public String CanonicalLocationKey;
    }
}
