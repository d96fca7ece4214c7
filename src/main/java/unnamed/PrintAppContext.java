package unnamed;

/**
 * Marks the context that carries the print app's application-wide state (BasePrintApp).
 */
public interface PrintAppContext {
}
