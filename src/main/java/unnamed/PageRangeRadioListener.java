/*
 * Turns off custom page range entry in the page range view whenever a button in its radio group is
 * checked: the range radio is unchecked, the range input is disabled and made unfocusable, and the
 * keyboard is hidden.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;
import android.widget.RadioGroup;

import com.syveza.printApp.ui.PageRangeView;

public final class PageRangeRadioListener implements RadioGroup.OnCheckedChangeListener {
   final PageRangeView pageRangeView;

   public PageRangeRadioListener(PageRangeView pagerangeview) {
      pageRangeView = pagerangeview;
   }

   public final void onCheckedChanged(RadioGroup radiogroup, int i) {
      PageRangeView.getRangeInput(pageRangeView).setEnabled(false);
      PageRangeView.getRangeRadio(pageRangeView).setChecked(false);
      PageRangeView.getRangeInput(pageRangeView).setFocusable(false);
      // Clearing both focus modes stops the disabled input from taking focus again by key or by
      // touch.
      PageRangeView.getRangeInput(pageRangeView).setFocusableInTouchMode(false);
      ((InputMethodManager)pageRangeView.getContext().getSystemService("input_method")).hideSoftInputFromWindow(PageRangeView.getRangeInput(pageRangeView).getWindowToken(), 0);
   }
}
