/*
 * Opens the soft keyboard for the page range dialog's range input when a watched view gains focus.
 */
package unnamed;

import android.view.View;

import com.syveza.printApp.ui.PageRangeViewDialog;

public final class PageRangeDialogFocusListener implements View.OnFocusChangeListener {
   final PageRangeViewDialog dialog;

   public PageRangeDialogFocusListener(PageRangeViewDialog pagerangeviewdialog) {
      super();
      dialog = pagerangeviewdialog;
   }

   public final void onFocusChange(View view, boolean flag) {
      // Flag 2 is InputMethodManager.SHOW_FORCED, which keeps the keyboard open until it is closed
      // explicitly.
      if (flag)
         dialog.inputMethodManager.showSoftInput(PageRangeViewDialog.getRangeInput(dialog), 2);
   }
}
