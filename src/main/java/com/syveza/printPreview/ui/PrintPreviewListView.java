/*
 * Contract shared by the horizontal and vertical preview lists, so callers can add, select and
 * query pages without knowing the orientation. Both implementations hand most calls to a
 * PreviewPageAdapter.
 */
package com.syveza.printPreview.ui;

import android.graphics.Picture;

import com.syveza.printPreview.Size;

import unnamed.TreeNode;
import unnamed.PreviewPageAdapter;
import unnamed.PagePictureListener;

public interface PrintPreviewListView {
    void setPageListAdapter(PreviewPageAdapter pageAdapter);

    void releaseAdapter();

    void setPageSelectedListener(PagePictureListener pageSelectedListener);

    void setPageToBePrinted(int index, boolean toBePrinted);

    void deselectAll();

    void selectAll();

    /**
     * In both implementations this fills the trailing placeholder left by addPendingPage.
     */
    void addImage(PrintPreviewImage pageImage);

    void removePendingImage();

    void addPendingPage(Size pageSize);

    void clearPages();

    int getPageCount();

    void setSelectedRange(int[] selectedPageIndices);

    TreeNode getPrintablePages();

    Picture getPrintPicture();

    void setSelectedPage(int pageIndex, boolean selected);

    int getSelectedPage();

    void setColorMode(boolean colorMode);

    boolean isPageSelected(int pageIndex);
}
