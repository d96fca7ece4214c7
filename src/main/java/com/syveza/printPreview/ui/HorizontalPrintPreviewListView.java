/*
 * Shows print-preview pages in the horizontal scrolling list by implementing PrintPreviewListView
 * and handing almost every call to a PreviewPageAdapter. Pages arrive in two steps: addPendingPage
 * appends a placeholder entry, then addImage copies a rendered image into that placeholder and
 * notifies the adapter so visible children are rebuilt. Every method other than
 * setPageListAdapter, releaseAdapter and setPageSelectedListener dereferences pageAdapter.
 * setPageListAdapter must therefore come first, and those methods throw NullPointerException after
 * releaseAdapter.
 */
package com.syveza.printPreview.ui;

import android.content.Context;
import android.graphics.Picture;
import android.util.AttributeSet;

import com.syveza.printPreview.Size;

import unnamed.TreeNode;
import unnamed.PreviewPageAdapter;
import unnamed.SelectionRangeBuilder;
import unnamed.PagePictureListener;

public class HorizontalPrintPreviewListView extends HorizontalListView implements PrintPreviewListView {

    /**
     * The same object is passed to setAdapter; it is kept with its own type so page calls need no
     * cast.
     */
    private PreviewPageAdapter pageAdapter;
    private PagePictureListener pageSelectedListener;

    public HorizontalPrintPreviewListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPageListAdapter(PreviewPageAdapter pageAdapter) {
        this.pageAdapter = pageAdapter;
        // setAdapter also clears the current children and the scroll position.
        setAdapter(pageAdapter);
    }

    @Override
    final public void releaseAdapter() {
        this.pageAdapter = null;
        setAdapter(null);
    }

    @Override
    public void setPageSelectedListener(PagePictureListener pageSelectedListener) {
        this.pageSelectedListener = pageSelectedListener;
    }

    @Override
    public void setPageToBePrinted(int index, boolean toBePrinted) {
        pageAdapter.setPageToBePrinted(index, toBePrinted);
    }

    @Override
    final public void deselectAll() {
        pageAdapter.clearSelection();
    }

    @Override
    final public void selectAll() {
        pageAdapter.selectAll();
    }

    /**
     * Items are cast to PrintPreviewImage. Only the image is taken from the argument; the
     * placeholder keeps the page size and flags set by addPendingPage. If the last entry is not
     * pending the call changes nothing, and on an empty adapter the argument is added as it is.
     */
    @Override
    final public void addImage(PrintPreviewImage pageImage) {
        if (pageImage != null) {
            if (pageAdapter.getCount() > 0) {
                PrintPreviewImage existingImage = (PrintPreviewImage) pageAdapter.getItem(pageAdapter.getCount() - 1);
                if (existingImage.pending) {
                    existingImage.skiaImage = pageImage.skiaImage;
                    existingImage.pending = false;
                    pageAdapter.notifyDataSetChanged();
                }
            } else {
                pageAdapter.add(pageImage);
            }
        }
    }

    @Override
    final public void removePendingImage() {
        // Only a trailing placeholder is removed; finished pages are left in place.
        if (pageAdapter.getCount() > 0) {
            PrintPreviewImage existingImage = (PrintPreviewImage) pageAdapter.getItem(pageAdapter.getCount() - 1);
            if (existingImage.pending) {
                pageAdapter.remove(existingImage);
                pageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    final public void addPendingPage(Size pageSize) {
        // At most one placeholder sits at the end, so a second call before addImage returns
        // without adding.
        if (pageAdapter.getCount() > 0) {
            PrintPreviewImage existingImage = (PrintPreviewImage) pageAdapter.getItem(pageAdapter.getCount() - 1);
            if (existingImage.pending) {
                return;
            }
        }

        PrintPreviewImage pageImage = new PrintPreviewImage();
        pageImage.pageSize = pageSize;
        pageImage.pending = true;
        // The first page of an empty list is flagged and the listener is told the pages were
        // reset. pageSelectedListener must be set by then.
        if (pageAdapter.getCount() == 0) {
            pageImage.firstPage = true;
            pageSelectedListener.onPagesReset();
        }

        pageAdapter.add(pageImage);
    }

    @Override
    final public void clearPages() {
        pageAdapter.clear();
    }

    @Override
    final public int getPageCount() {
        return pageAdapter.getPageCount();
    }

    @Override
    public void setSelectedRange(int[] selectedPageIndices) {
        pageAdapter.setSelectedRange(selectedPageIndices);
    }

    @Override
    final public TreeNode getPrintablePages() {
        return SelectionRangeBuilder.buildSelectionRange(pageAdapter);
    }

    @Override
    final public Picture getPrintPicture() {
        return pageAdapter.getFirstSelectedPicture();
    }

    @Override
    public void setSelectedPage(int pageIndex, boolean selected) {
        pageAdapter.setSelectedPage(pageIndex, selected);
    }

    @Override
    final public int getSelectedPage() {
        return pageAdapter.getSelectedIndex();
    }

    @Override
    public void setColorMode(boolean colorMode) {
        pageAdapter.setColorMode(colorMode);
    }

    @Override
    final public boolean isPageSelected(int pageIndex) {
        return pageAdapter.isPageSelected(pageIndex);
    }
}
