/*
 * Runnable that PrintAppImpl.showPlatformError posts to the UI thread for storage levels 0, 1 and
 * 3.
 */
package unnamed;

import android.app.Activity;

final class ShowInsufficientStorageToast implements Runnable {

   final Activity activity;


   ShowInsufficientStorageToast(Activity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      PrintAppImpl.showToast(this.activity, R.string.errInsufficientStorageMessage);
   }
}
