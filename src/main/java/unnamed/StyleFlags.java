/*
 * Holds a scale, four flags that all start false, and a level that starts at -1.
 */
package unnamed;

public final class StyleFlags {
    double scale = 0;
    boolean enabled = false;
    boolean applied = false;
    boolean locked = false;
    boolean heightAdjusted = false;
    int level = -1;
}
