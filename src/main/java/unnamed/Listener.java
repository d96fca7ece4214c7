package unnamed;

/**
 * A listener that is told nothing (EmptyListener).
 */
public interface Listener {
}
