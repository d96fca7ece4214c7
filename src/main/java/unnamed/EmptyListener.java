/*
 * Listener implementation that declares no members beyond a no-argument constructor.
 */
package unnamed;

public final class EmptyListener implements Listener {
    public EmptyListener() {
    }
}
