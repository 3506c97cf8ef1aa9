package device.cloud.query;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Items sent to and answered by the residual directory service.
 */
public class CloudReply {

    /**
     * A package asked about.
     */
    public static class PackageInfo2 {
        public String packageName;
        public int versionCode;

        public PackageInfo2() {
        }

        public PackageInfo2(String packageName) {
            this.packageName = packageName;
        }
    }

    /**
     * The answer collected for one request: folders per package.
     */
    public static class ResultItem {
        public Collection<String> dirs = new ArrayList<>();
    }
}
