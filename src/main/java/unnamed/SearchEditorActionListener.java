/*
 * Submits the search view's current query on any editor action and reports the action handled.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.syveza.printApp.ui.CustomFontSearchView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
   final CustomFontSearchView searchView;

   public SearchEditorActionListener(CustomFontSearchView customfontsearchview) {
       searchView = customfontsearchview;
   }

   public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
      CustomFontSearchView.submitCurrentQuery(searchView);
      // True is returned for every action id, so the editor's default handling of the action never
      // runs.
      return true;
   }
}
