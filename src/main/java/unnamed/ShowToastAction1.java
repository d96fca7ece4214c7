package unnamed;

import android.app.Activity;

/**
 * Posted to the UI thread by showPlatformError for storage levels 0, 1 and 3.
 */
final class ShowToastAction1 implements Runnable {

   final Activity activity;


   ShowToastAction1(Activity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      PrintAppImpl.showToast(this.activity, R.string.errInsufficientStorageMessage);
   }
}
