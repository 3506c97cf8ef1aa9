package cleaner.residual.network;

public class BaseQuery {
}
