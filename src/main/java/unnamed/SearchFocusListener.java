/*
 * Requests the soft keyboard for the search view's query field when a watched view gains focus.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.syveza.printApp.ui.CustomFontSearchView;

public final class SearchFocusListener implements View.OnFocusChangeListener {
   final Context context;
   final CustomFontSearchView searchView;

   public SearchFocusListener(CustomFontSearchView view, Context context1) {
      searchView = view;
      context = context1;
   }

   public final void onFocusChange(View view, boolean flag) {
      // Flag 1 is InputMethodManager.SHOW_IMPLICIT, and the manager comes from the context given
      // at construction, not from the focused view.
      if (flag)
         ((InputMethodManager)context.getSystemService("input_method")).showSoftInput(searchView.queryEditText, 1);
   }
}
