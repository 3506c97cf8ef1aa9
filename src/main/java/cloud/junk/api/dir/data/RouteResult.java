package cloud.junk.api.dir.data;

public class RouteResult {
}
