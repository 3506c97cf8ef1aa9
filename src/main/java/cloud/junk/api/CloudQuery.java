package cloud.junk.api;

public class CloudQuery {
    public interface DataSource {
    }

    public static class ItemQuery {
    }

    public interface ResultCallback {
    }

    public static class ResultChecker {
    }

    public static class TypeChecker {
    }

}
