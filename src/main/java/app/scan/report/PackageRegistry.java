package app.scan.report;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Packages (of this app's processes) whose scan reports are sent.
 */
public class PackageRegistry {
    private static final Set<String> packages = Collections.synchronizedSet(new LinkedHashSet<String>());

    public static void register(String packageName) {
        if (packageName != null) {
            packages.add(packageName);
        }
    }

}
