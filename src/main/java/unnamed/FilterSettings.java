package unnamed;

import java.io.File;

/**
 * The property values a Word template is filled with, one record at a time.
 */
public interface FilterSettings {

    /**
     * Returns true if the template is to be filled and written back.
     */
    boolean isEnabled();

    /**
     * Returns the value for a placeholder name of the template, or null if there is none.
     */
    String getProperty(String name);

    /**
     * Returns the picture a template drawing of this name is filled with, or null if there is none.
     */
    ImageData getResource(String name);

    /**
     * Returns the file a template names under this key, or null if there is none.
     */
    File getFile(String name);

    /**
     * Moves a key with several values to its next value; returns false once there is none.
     */
    boolean exists(String name);

    /**
     * Moves to the next record; returns false when there is none, so the document body is
     * written once per record.
     */
    boolean next();
}
