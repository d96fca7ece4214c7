/*
 * Runnable that asks the input method manager to show the soft keyboard for the search view.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;

import com.syveza.printApp.ui.CustomFontSearchView;

public final class ShowKeyboardRunnable implements Runnable {
   final CustomFontSearchView searchView;

   public ShowKeyboardRunnable(CustomFontSearchView view) {
      searchView = view;
   }

   public final void run() {
      InputMethodManager inputmethodmanager = (InputMethodManager)searchView.getContext().getSystemService("input_method");
      // getSystemService may return null, in which case the request is skipped, and flags 0 make
      // it a plain show request.
      if (inputmethodmanager != null)
         inputmethodmanager.showSoftInput(searchView, 0);
   }
}
