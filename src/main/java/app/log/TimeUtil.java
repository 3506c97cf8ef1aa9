package app.log;

public class TimeUtil {
}
