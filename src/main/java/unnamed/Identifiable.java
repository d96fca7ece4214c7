/*
 * Contract for objects that expose a string identifier through getIdentifier.
 */
package unnamed;

public interface Identifiable {
    public String getIdentifier();
}
