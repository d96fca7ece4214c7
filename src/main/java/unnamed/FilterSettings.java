package unnamed;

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
     * Moves to the next record; returns false when there is none, so the document body is
     * written once per record.
     */
    boolean next();
}
