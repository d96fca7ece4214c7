/*
 * One click handler shared by the search view's icon container, its search icon and its voice
 * button, telling them apart by identity.
 */
package unnamed;

import android.view.View;

import com.syveza.printApp.ui.CustomFontSearchView;

public final class SearchButtonClickListener implements View.OnClickListener {
   final CustomFontSearchView searchView;

   public SearchButtonClickListener(CustomFontSearchView view) {
      searchView = view;
   }

   public final void onClick(View view) {
      // The container expands the search, the magnifier icon collapses it and the voice button
      // submits the current query, while clicks from any other view are ignored.
      if (view == CustomFontSearchView.getSearchIconContainer(searchView))
         CustomFontSearchView.expandSearch(searchView);
      else{
         if (view ==CustomFontSearchView. getSearchMagIcon(searchView))
            CustomFontSearchView.collapseSearch(searchView);
         else{
            if (view == CustomFontSearchView.getVoiceButton(searchView))
               CustomFontSearchView.submitCurrentQuery(searchView);
         }
      }
   }
}
