/*
 * Click handler that clears the page range dialog's range selection, and the clicked view itself
 * is not examined.
 */
package unnamed;

import android.view.View;

import com.syveza.printApp.ui.PageRangeViewDialog;

public final class PageRangeDialogClickListener implements View.OnClickListener {
   final PageRangeViewDialog dialog;

   public PageRangeDialogClickListener(PageRangeViewDialog pagerangeviewdialog) {
      dialog = pagerangeviewdialog;
   }

   public final void onClick(View view) {
      PageRangeViewDialog.clearRangeSelection(dialog);
   }
}
