package unnamed;

/**
 * Sends stored analytics hits (HitDispatcher hands batches to it). The app ships no analytics
 * service, so no implementation exists.
 */
public interface Dispatcher {
}
