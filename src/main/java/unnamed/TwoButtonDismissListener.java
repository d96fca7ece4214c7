/*
 * Click handler that dismisses its two-button message dialog, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.syveza.printApp.ui.TwoButtonMessageDialog;

public final class TwoButtonDismissListener implements View.OnClickListener {
   final TwoButtonMessageDialog dialog;

   public TwoButtonDismissListener(TwoButtonMessageDialog twobuttonmessagedialog) {
      dialog = twobuttonmessagedialog;
   }

   public final void onClick(View view) {
      dialog.dismiss();
   }
}
