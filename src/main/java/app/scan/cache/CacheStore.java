/*
 * Low-level key-value cache contract, together with CacheEntry, a plain record of one app's cached
 * scan result with public, mutable fields.
 */
package app.scan.cache;

/**
 * 缓存接口
 */
public interface CacheStore {

    CacheEntry getEntry(String key);

    Object putEntry(String packageName, CacheEntry entry);

    class CacheEntry {

        public String packageName;

        public String cacheKey;

        public String appName;

        public String applicationVersion;

        public int scanState;

        /**
         * FreshTimeFilter parses this with Long.valueOf, so it must hold a decimal millisecond
         * count. A null or non-numeric value throws NumberFormatException there.
         */
        public String ttl;

        public String virusName;

        public String virusDescription;

        public int from;

        public int typeInt = -10000;

        public String type;

        public int riskLevel = -10001;

        public String wcsHash;

        public String suggest;

        public String descriptionIds;

        public String publicSourceDir;

        public int versionCode;

        /**
         * -1 by default, and CloudResultFilter rejects -1 and 2, so a new entry counts as invalid
         * until a cloud result is stored here.
         */
        public int wcsCloudResult = -1;

        public int avEngineCloudResult = -1;

        /**
         * Milliseconds added to ttl by FreshTimeFilter. With ttl "1000", the entry stays fresh
         * until the time reaches 86401000.
         */
        public String cloudCacheTime = "86400000";

        @Override
        public String toString() {
            return "CacheEntry{" +
                    "packageName='" + packageName + '\'' +
                    ", cacheKey='" + cacheKey + '\'' +
                    ", appName='" + appName + '\'' +
                    ", applicationVersion='" + applicationVersion + '\'' +
                    ", scanState=" + scanState +
                    ", ttl='" + ttl + '\'' +
                    ", virusName='" + virusName + '\'' +
                    ", virusDescription='" + virusDescription + '\'' +
                    ", from=" + from +
                    ", typeInt=" + typeInt +
                    ", type='" + type + '\'' +
                    ", risk_level=" + riskLevel +
                    ", wcsHash='" + wcsHash + '\'' +
                    ", suggest='" + suggest + '\'' +
                    ", description_ids='" + descriptionIds + '\'' +
                    ", versionCode=" + versionCode +
                    ", wcs_cloud_result=" + wcsCloudResult +
                    ", avengine_cloud_result=" + avEngineCloudResult +
                    ", cloud_cache_time='" + cloudCacheTime + '\'' +
                    ", publicSourceDir='" + publicSourceDir + '\'' +
                    '}';
        }
    }
}
