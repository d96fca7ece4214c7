/*
 * Posted to the UI thread by PrintAppImpl.showPlatformError when the storage level is 4.
 */
package unnamed;

import android.app.Activity;

final class ShowStorageUnavailableToast implements Runnable {

   final Activity activity;

   ShowStorageUnavailableToast(Activity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      PrintAppImpl.showToast(this.activity, R.string.errStorageUnavailableMessage);
   }
}
