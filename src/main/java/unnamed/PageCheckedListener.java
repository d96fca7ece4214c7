/*
 * Forwards a checkbox toggle on a PreviewPageView to the view's page selection listener, as the
 * current page index plus the new checked state.
 */
package unnamed;

import android.widget.CompoundButton;

import com.syveza.printPreview.ui.PreviewPageView;

public final class PageCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final PreviewPageView pageView;
    
    public PageCheckedListener(final PreviewPageView pageView) {
        this.pageView = pageView;
    }
    
    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        // Nothing is reported when no listener is set or when the view has no current page, which
        // is shown by index -1.
        if (PreviewPageView.getPageSelectionListener(this.pageView) != null && PreviewPageView.getCurrentPageIndex(this.pageView) != -1) {
            PreviewPageView.getPageSelectionListener(this.pageView).onPageCheckChanged(PreviewPageView.getCurrentPageIndex(this.pageView), b);
        }
    }
}
