package remote;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for the remote config service (Firebase Remote Config), which no registry here serves:
 * a fetch reads the values from a local properties file instead of a server, and getString(key)
 * reads an activated value, "" when there is none.
 */
public final class RemoteConfig {
    private final Properties values = new Properties();
    private boolean activated;

    /**
     * Reads and activates the values; false when they could not be read.
     */
    public boolean fetchAndActivate(InputStream source) {
        try (InputStream in = source) {
            values.load(in);
            activated = true;
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    public boolean isActivated() {
        return activated;
    }

    public String getString(String key) {
        return values.getProperty(key, "");
    }
}
