/*
 * When the spinner's popup closes, sets the spinner again as its own click handler, so a later tap
 * reaches the spinner's onClick.
 */
package unnamed;

import android.widget.PopupWindow;

import com.syveza.printApp.ui.DellSpinner;

public final class SpinnerDismissListener implements PopupWindow.OnDismissListener {
   final DellSpinner spinner;

   public SpinnerDismissListener(DellSpinner dellspinner) {
      spinner = dellspinner;
   }

   public final void onDismiss() {
      spinner.setOnClickListener(spinner);
   }
}
