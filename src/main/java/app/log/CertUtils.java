package app.log;

public class CertUtils {
}
