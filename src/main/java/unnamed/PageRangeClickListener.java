/*
 * Click handler that clears the page range view's range selection, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.syveza.printApp.ui.PageRangeView;

public final class PageRangeClickListener implements View.OnClickListener {
   final PageRangeView pageRangeView;

   public PageRangeClickListener(PageRangeView pagerangeview) {
      pageRangeView = pagerangeview;
   }

   public final void onClick(View view) {
      PageRangeView.clearRangeSelection(pageRangeView);
   }
}
