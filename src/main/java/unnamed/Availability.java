/*
 * Declares a single query that reports whether a feature is enabled.
 */
package unnamed;

public interface Availability {

    boolean isEnabled();
}
