/*
 * Launches a search with the typed query when Enter is released in the search field, and lets
 * every other key event through.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.syveza.printApp.ui.CustomFontSearchView;

public final class SearchKeyListener implements View.OnKeyListener {
   final CustomFontSearchView searchView;

   public SearchKeyListener(CustomFontSearchView view) {
      searchView = view;
   }

   public final boolean onKey(View view, int i, KeyEvent keyevent) {
      boolean flag1;
      // Missing searchable info, an empty query or any modifier key leaves the event unconsumed.
      if (CustomFontSearchView.getSearchableInfo(searchView) == null || searchView.queryEditText.isEmpty() || !keyevent.hasNoModifiers()) {
         flag1 = false;
      }else {
         boolean flag;
         boolean flag2;
         // Action 1 is KeyEvent.ACTION_UP and key code 66 is KEYCODE_ENTER, so Enter's key-down is
         // not consumed and only its release starts the search.
         if (keyevent.getAction() == 1)
            flag = true;
         else
            flag = false;
         if (i == 66)
            flag2 = true;
         else
            flag2 = false;
         flag1 = false;
         if (flag) {
            flag1 = false;
            if (flag2) {
               // Cancels any pending long press before searching, and the true result marks the
               // release as consumed.
               view.cancelLongPress();
               CustomFontSearchView.launchSearch(searchView, ((searchView.queryEditText.getText()).toString()));
               flag1 = true;
            }
         }
      }
      return flag1;
   }
}
