/*
 * Loads the build.prop file under the system root directory into an in-memory Properties table
 * when an instance is built, then answers key lookups from that copy with a caller-chosen
 * fallback.
 */
package app.device.buildprop;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class BuildProp {

    private final Properties props = new Properties();

    private BuildProp() throws IOException {
        FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
        try {
            props.load(in);
        } finally {
            // Runs even when load throws, so the stream is closed before the IOException leaves
            // the constructor and create.
            in.close();
        }
    }

    public String getProperty(String key, String defaultValue) {
        return props.getProperty(key, defaultValue);
    }

    /**
     * Each call builds a new instance and reads the file again.
     */
    public static BuildProp create() throws IOException {
        return new BuildProp();
    }

}
