package unnamed;

/**
 * Common base of the printer types: a print service and a printer.
 */
public interface PrintEntity {
}
