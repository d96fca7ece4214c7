package unnamed;

/**
 * The app's persister of stored objects (saved printers, job settings): installed through
 * PersistenceHelper.setPersister. It keeps no objects of its own, so every record is read into a
 * new instance of the class it names.
 */
public final class DefaultJobStorage extends PersistenceHelper {

   @Override
   protected Persistable lookupPersistable(String strName) {
      return null;
   }
}
