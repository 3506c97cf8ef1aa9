package space.network.net;

import java.io.Serializable;

/**
 * The IP location service's answer: a code and the position found for the caller's address.
 */
public class GetLocationEntity implements Serializable {

    public int code;
    public String msg;
    public Data data;

    public static class Data implements Serializable {
        public double latitude;
        public double longitude;
        public String country;
        public String city;
    }
}
