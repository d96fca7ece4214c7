/*
 * Callback that decides whether a given scan line counts as blank.
 */
package unnamed;

public interface BlankLineMatcher {
   boolean isBlank(int[] line);
}
