package unnamed;

import java.io.File;

/**
 * Base of the property sources that only supply text. Templates are parsed with their values
 * (isEnabled), and no resources or files are offered unless a subclass does.
 */
public abstract class AbstractPropertySource implements PropertySource {

    public abstract String getProperty(String name);

    public boolean isEnabled() {
        return true;
    }

    public ImageData getResource(String name) {
        return null;
    }

    public File getFile(String name) {
        return null;
    }

    public boolean exists(String name) {
        return false;
    }

    public boolean next() {
        return false;
    }
}
