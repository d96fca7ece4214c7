/*
 * Forwards every change of the query text to the search view's notifyQueryChanged, while the
 * before and after callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.syveza.printApp.ui.CustomFontSearchView;

public final class SearchViewTextWatcher implements TextWatcher {
   final CustomFontSearchView searchView;

   public SearchViewTextWatcher(CustomFontSearchView view) {
      searchView = view;
   }

   public final void afterTextChanged(Editable editable) {
   }

   public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
   }

   public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
      // The whole current text is passed, not only the changed range described by the three ints.
      CustomFontSearchView.notifyQueryChanged(searchView, charsequence);
   }
}
