package common.framework.util.display;

public class DensityHelper {
}
