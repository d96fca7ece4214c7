/*
 * Holds a scale that starts at -1, an enabled flag that starts false, and an index that starts at
 * zero.
 */
package unnamed;

public final class CellSpacing {
    double scale = -1;
    boolean enabled = false;
    int index = 0;
}
