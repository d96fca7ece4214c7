/*
 * Runnable that refreshes the search view's focus background when run.
 */
package unnamed;

import com.syveza.printApp.ui.CustomFontSearchView;

public final class SearchViewRunnable implements Runnable {
   final CustomFontSearchView searchView;

   public SearchViewRunnable(CustomFontSearchView view) {
      searchView = view;
   }

   public final void run() {
      CustomFontSearchView.refreshFocusBackground(searchView);
   }
}
