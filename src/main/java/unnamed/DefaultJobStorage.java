package unnamed;

/**
 * The app's persister of stored objects (saved printers, job settings): installed through
 * PersistenceHelper.setPersister. The stored types write a fixed identifier as their name
 * (Persistable.getName), so a record is read into a new instance of the type whose name it
 * carries; a record that names its class is left to PersistenceHelper.
 */
public final class DefaultJobStorage extends PersistenceHelper {
   private static final Class[] TYPES = { NetworkPrinter.class, UsbPrinter.class, UsbStikPrinter.class,
         BluetoothPrinter.class, PrintStikPrinter.class, WifiDirectDevice.class, SharedPort.class, PrintByProxyJob.class,
         PrinterConnection.class, PaperEntry.class, PageRectangles.class };

   @Override
   protected Persistable lookupPersistable(String strName) {
      for (int i = 0; i < TYPES.length; i++) {
         try {
            Persistable obj = (Persistable) TYPES[i].newInstance();
            if (strName != null && strName.equals(obj.getName())) {
               return obj;
            }
         } catch (InstantiationException e) {
            ApplicationLog.logException(e);
         } catch (IllegalAccessException e) {
            ApplicationLog.logException(e);
         }
      }
      return null;
   }
}
