/*
 * Posted to the UI thread by PrintAppImpl.showPlatformError when the storage level is 2.
 */
package unnamed;

import android.app.Activity;

final class ShowNoStorageToast implements Runnable {

   final Activity activity;


   ShowNoStorageToast(Activity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      PrintAppImpl.showToast(this.activity, R.string.errNoStorageMessage);
   }
}
