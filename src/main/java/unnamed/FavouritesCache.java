package unnamed;

/**
 * Cached status of the user's favourite printers.
 */
public interface FavouritesCache {
   void invalidateStatus(PrinterInfo printer);
}
