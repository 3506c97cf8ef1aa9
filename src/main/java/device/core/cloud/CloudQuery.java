package device.core.cloud;

import com.smart.cleaner.junk.view.uninstall.PackageInfo2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Residual query: which app a storage folder belongs to and which folders an app leaves behind.
 */
public abstract class CloudQuery {

    /**
     * Raw reply body of a query.
     */
    public static class Payload {
        public byte[] body;

        public Payload() {
        }

        public Payload(byte[] body) {
            this.body = body;
        }
    }

    /**
     * Which files of a folder a rule covers: matchMode 0 all, 1 only includePatterns, 2 all but
     * excludePatterns.
     */
    public static class FileMatchConfig {
        public int matchMode;
        public List<String> includePatterns = new ArrayList<>();
        public List<String> excludePatterns = new ArrayList<>();
    }

    /**
     * A route of a package; type 0 is a plain folder route.
     */
    public static class RouteEntry {
        public int type;
        public String name;

        public RouteEntry() {
        }

        public RouteEntry(int type, String name) {
            this.type = type;
            this.name = name;
        }
    }

    /**
     * Texts of a route in the current language.
     */
    public static class LanguageInfo {
        public String name;
        public String desc;
        public String alertDesc;

        public LanguageInfo() {
        }

        public LanguageInfo(String name, String desc, String alertDesc) {
            this.name = name;
            this.desc = desc;
            this.alertDesc = alertDesc;
        }
    }

    /**
     * What the query knows of a folder. type 1: the folder is junk once its app is gone
     * (suggested), 2: it may hold user data (alert).
     */
    public static class ItemQuery {
        public int type;
        public int code;
        public String languageKey;
        public LanguageInfo languageInfo;
        public Collection<Long> md5Halves = new ArrayList<>();
        public Collection<String> pkgNames = new ArrayList<>();
        public Collection<String> packageNames = new ArrayList<>();
    }

    /**
     * Stored row of a route.
     */
    public static class RouteInfo {
        public int routeId;
        public int resultType;
        public int clearType;
        public int fileType;
        public int mediaCleanType;
        public int debug;
        public long clearTime;
        public Collection<String> routes = new ArrayList<>();
        public Collection<String> packages = new ArrayList<>();
        public Collection<String> regPackages = new ArrayList<>();
        public LanguageInfo languageInfo;
    }

    /**
     * One answered folder.
     */
    public static class ResidualItem {
        public String path;
        public String lan;
        public ItemQuery itemQuery;
        public RouteInfo info = new RouteInfo();
        /**
         * Raw result of the lookup (a RouteResult for route rows).
         */
        public Object result;
    }

    /**
     * Stored row of a package.
     */
    public static class PackageRow {
        public int packageId;
        public Collection<RouteEntry> routes = new ArrayList<>();
    }

    /**
     * Package answer with its stored row.
     */
    public static class PackageInfo2 extends com.smart.cleaner.junk.view.uninstall.PackageInfo2 {
        public PackageRow info = new PackageRow();
    }

    public abstract boolean initialize();

    public abstract boolean setLanguage(String language);

    public abstract boolean setStoragePath(String storagePath);

    /**
     * The folders packageName leaves on the storage; waits at most timeoutMs.
     */
    public abstract com.smart.cleaner.junk.view.uninstall.PackageInfo2 queryPackage(String packageName, boolean useNetwork, long timeoutMs);

    /**
     * What is known of dirPath; null or empty when nothing.
     */
    public abstract ResidualItem[] queryItems(String dirPath, boolean useNetwork, boolean includeParents, Object callback);

    public ResidualItem[] queryPath(String dirPath, boolean useNetwork, boolean includeParents, Object callback) {
        return queryItems(dirPath, useNetwork, includeParents, callback);
    }

    public abstract LanguageInfo queryLanguage(String languageKey, Object callback);
}
