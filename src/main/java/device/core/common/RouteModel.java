package device.core.common;

/**
 * Cache route rows sent by the route service.
 */
public class RouteModel {

    /**
     * Text of a cache route in one language; skip marks rows not to store.
     */
    public static class CacheInfo {
        public String type;
        public String desc;
        public boolean skip;
    }

    public static class Route {
        public int routeId;
        public String path;
        public CacheInfo cacheInfo;
    }
}
