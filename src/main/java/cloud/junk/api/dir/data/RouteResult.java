package cloud.junk.api.dir.data;

import java.util.ArrayList;
import java.util.Collection;

/**
 * What is known of one folder route: its hashed key and segments, and the rows stored for it.
 */
public class RouteResult {
    public String dirName;
    public String dirKey;
    public String segments;
    public String route;
    public String postfix = "";
    public Collection<String> subRoutes = new ArrayList<>();
}
