/*
 * Whenever a button in the dialog's radio group is checked, turns off custom range entry: the
 * range radio is unchecked, and its input is disabled, made unfocusable and has its keyboard
 * hidden.
 */
package unnamed;

import android.widget.RadioGroup;

import com.syveza.printApp.ui.PageRangeViewDialog;

public final class PageRangeDialogRadioListener implements RadioGroup.OnCheckedChangeListener {
   final PageRangeViewDialog dialog;

   public PageRangeDialogRadioListener(PageRangeViewDialog pagerangeviewdialog) {
      dialog = pagerangeviewdialog;
   }

   public final void onCheckedChanged(RadioGroup radiogroup, int i) {
      PageRangeViewDialog.getRangeRadio(dialog).setChecked(false);
      PageRangeViewDialog.getRangeInput(dialog).setEnabled(false);
      PageRangeViewDialog.getRangeInput(dialog).setFocusable(false);
      PageRangeViewDialog.getRangeInput(dialog).setFocusableInTouchMode(false);
      // The window token comes from the range input, so the keyboard is hidden for that window
      // even though the input no longer takes focus.
      dialog.inputMethodManager.hideSoftInputFromWindow(PageRangeViewDialog.getRangeInput(dialog).getWindowToken(), 0);
   }
}
