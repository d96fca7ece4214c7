package unnamed;

/**
 * Listener that PrintPreviewJob keeps for its page images; it calls no method on it.
 */
public interface PrintImageListener {
}
