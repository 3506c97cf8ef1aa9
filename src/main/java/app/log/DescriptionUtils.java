package app.log;

public class DescriptionUtils {
}
