/*
 * Body of the thread started by BasePrintApp.invalidateStatus: it asks the app's favourites cache
 * to invalidate one printer, and logs an UnsupportedOperationException like the one PrintAppImpl
 * throws.
 */
package unnamed;

final class InvalidateStatusTask implements Runnable {

   final BasePrintApp printApp;
   final PrinterInfo status;

   InvalidateStatusTask(BasePrintApp printApp, PrinterInfo status) {
      this.printApp = printApp;
      this.status = status;
   }

   @Override
   public final void run() {
      try {
         this.printApp.getFavouritesCache().invalidateStatus(this.status);
      } catch (UnsupportedOperationException e) {
         ApplicationLog.logException(e);
      }

   }
}
