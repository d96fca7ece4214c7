/*
 * Pairs a name with an untyped list. StylesListener sets at most one of the two.
 */
package unnamed;

import java.util.List;

final class StyleEntry {
    List list;
    String name;
}
