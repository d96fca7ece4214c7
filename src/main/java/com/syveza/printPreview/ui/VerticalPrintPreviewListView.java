/*
 * Shows print-preview pages in a vertical ListView, which handles row recycling, scrolling and
 * touch. It offers the same PrintPreviewListView contract as the horizontal list and the same
 * delegation to a PreviewPageAdapter. New pages start as one pending placeholder from
 * addPendingPage, and addImage then fills it with the rendered image. Apart from
 * setPageListAdapter, releaseAdapter and setPageSelectedListener, every method uses pageAdapter,
 * so setPageListAdapter must run before them.
 */
package com.syveza.printPreview.ui;

import android.content.Context;
import android.graphics.Picture;
import android.util.AttributeSet;
import android.widget.ListView;

import com.syveza.printPreview.Size;

import unnamed.TreeNode;
import unnamed.PreviewPageAdapter;
import unnamed.SelectionRangeBuilder;
import unnamed.PagePictureListener;

public class VerticalPrintPreviewListView extends ListView implements PrintPreviewListView {

    /**
     * The same adapter handed to ListView, kept with its own type for the page calls.
     */
    private PreviewPageAdapter pageAdapter;
    private PagePictureListener pageSelectedListener;

    public VerticalPrintPreviewListView(Context context) {
        this(context, null, 0);
    }

    public VerticalPrintPreviewListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalPrintPreviewListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setPageListAdapter(PreviewPageAdapter pageAdapter) {
        this.pageAdapter = pageAdapter;
        setAdapter(pageAdapter);
    }

    @Override
    final public void releaseAdapter() {
        this.pageAdapter = null;
        // After this, every method that uses pageAdapter throws NullPointerException until a new
        // adapter is set.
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
     * Items are cast to PrintPreviewImage. Only the image is copied into a pending last entry, and
     * notifyDataSetChanged makes ListView redraw its rows. If the last entry is finished the
     * argument is dropped; an empty adapter gets the argument itself.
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
        // Only a trailing pending entry is removed; finished pages stay.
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
        // A second call while a placeholder is still waiting for its image returns without adding
        // anything.
        if (pageAdapter.getCount() > 0) {
            PrintPreviewImage existingImage = (PrintPreviewImage) pageAdapter.getItem(pageAdapter.getCount() - 1);
            if (existingImage.pending) {
                return;
            }
        }

        PrintPreviewImage pageImage = new PrintPreviewImage();
        pageImage.pageSize = pageSize;
        pageImage.pending = true;
        // Only the first page of an empty list is flagged, and the reset notice requires
        // pageSelectedListener to be set.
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
