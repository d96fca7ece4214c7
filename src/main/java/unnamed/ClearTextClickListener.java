/*
 * Click handler that empties the inner text field of the clearable view it was built with.
 */
package unnamed;

import android.view.View;

import com.syveza.printApp.ui.EditTextViewWithClear;

public final class ClearTextClickListener implements View.OnClickListener {

   final EditTextViewWithClear clearable;

   public ClearTextClickListener(EditTextViewWithClear clearable1) {
      clearable = clearable1;
   }

   public final void onClick(View view) {
      // The inner field is looked up again after the null check, and a missing field makes the
      // click do nothing.
      if ((EditTextViewWithClear.getInnerEditText(clearable)) != null)
         EditTextViewWithClear.getInnerEditText(clearable).setText("");
   }
}
