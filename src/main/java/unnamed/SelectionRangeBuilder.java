/*
 * Turns the adapter's enabled pages into a page-range tree. It gathers the 1-based numbers of the
 * enabled pages in ascending order and passes them to PageRangeParser.fromPageArray.
 */
package unnamed;

import com.syveza.printPreview.ui.PrintPreviewImage;

import java.util.ArrayList;

public final class SelectionRangeBuilder {
    public static TreeNode buildSelectionRange(final PreviewPageAdapter pageAdapter) {
        final ArrayList list = new ArrayList();

        // getPageCount leaves out a pending last item, so that item is never included.
        for (int i = 0; i < pageAdapter.getPageCount(); ++i) {
            if (((PrintPreviewImage) pageAdapter.getItem(i)).enabled) {
                list.add(i + 1);
            }
        }

        TreeNode fromPageArray = null;
        // If no page is enabled, the result is null rather than an empty range.
        if(list.isEmpty()) {
            fromPageArray = null;
        } else {
            final int[] iArray2 = new int[list.size()];

            for (int j = 0; j < iArray2.length; ++j) {
                iArray2[j] = (int) list.get(j);
            }

            fromPageArray = new PageRangeParser().fromPageArray(iArray2);
        }

        return fromPageArray;
    }

}
