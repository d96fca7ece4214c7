/*
 * Applies the custom width to the dialog's root layout and then shows that layout.
 */
package unnamed;

import android.view.View;

import com.syveza.printApp.ui.ContextDialog;
import com.syveza.printApp.ui.DialogRootLinearLayout;

public final class DialogWidthRunnable implements Runnable {
   final ContextDialog dialog;

   public DialogWidthRunnable(ContextDialog dialog1) {
      dialog = dialog1;
   }

   /**
    * The root is made visible only after its width is set, so it is not shown at its old width.
    */
   public final void run() {
      ((DialogRootLinearLayout)dialog.findViewById(0x7f07001e)).setCustomWidth();
      ((DialogRootLinearLayout)dialog.findViewById(0x7f07001e)).setVisibility(View.VISIBLE);
   }
}
