/*
 * Backs a list of page thumbnails with one PrintPreviewImage per item. getView loads each page's
 * bitmap through a BitmapLoader, shows a shared white placeholder until the bitmap arrives, and
 * leaves PageBitmapCallback to complete the view. A thumbnail click, an item selection or the
 * loading of the selected page's bitmap all lead to onThumbnailClicked. That method hands the
 * page's Picture to the PagePictureListener and moves the firstPage flag that marks the selected
 * page. Each item's enabled flag marks it for printing, and the selection listener hears when all
 * or none are enabled.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.syveza.printPreview.ui.PreviewPageThumbView;
import com.syveza.printPreview.ui.PrintPreviewImage;

public final class PreviewPageAdapter extends ArrayAdapter implements AdapterView.OnItemSelectedListener {
    /**
     * Read by getView and also by PageBitmapCallback when it completes a thumbnail.
     */
    boolean colorMode;
    private final BitmapLoader pictureCache;
    private PageSelectionListener selectionListener;
    /**
     * The item that currently carries firstPage; setSelectedImage clears the flag on it before
     * flagging another item.
     */
    private PrintPreviewImage selectedImage;
    private int selectedIndex;
    private PagePictureListener pageListener;
    private final View.OnClickListener thumbnailClickListener;
    /**
     * One placeholder shared by all thumbnails still waiting for a bitmap, kept until clearCache
     * drops it.
     */
    private Bitmap loadingBitmap;
    
    public PreviewPageAdapter(final Context context) {
        super(context, 0);
        this.colorMode = true;
        this.pictureCache = new BitmapLoader();
        this.thumbnailClickListener = new ThumbnailClickListener(this);
    }
    
    public final void setSelectionListener(final PageSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }
    
    public final void onThumbnailClicked(final View view) {
        final PreviewPageThumbView pageThumbView = (PreviewPageThumbView) view;
        // The position comes from the tag that getView sets on every thumbnail it binds.
        final int position = (Integer) view.getTag();
    
        if (ApplicationLog.isDebugEnabled()) {
            ApplicationLog.debug("onBmpConverted position : " + position + ", num items: " + this.getCount());
        }

        // A tag at or beyond the current count, such as one on a view left over after items were
        // removed, is ignored.
        if(position < this.getCount()) {
            final PrintPreviewImage image = (PrintPreviewImage) this.getItem(position);
            pageThumbView.setStatus(image.firstPage, image.enabled, image.pageNumber);
            
            final Picture picture = pictureCache.getPicture(position, image.skiaImage);
            // If the cache returns no picture, the page is still selected but the listener is not
            // told.
            if(this.pageListener != null && picture != null) {
                this.pageListener.onPageReady(position, picture, true);
            }
            this.selectedIndex = position;
            this.setSelectedImage(image);
        }
    }
    
    private void setSelectedImage(final PrintPreviewImage image) {
        // An item that is already flagged is left as it is with no refresh, so the bitmap callback
        // on the selected page causes no extra redraw. For any other item the flag moves and the
        // list redraws.
        if (!image.firstPage) {
            if (this.selectedImage != null) {
                this.selectedImage.firstPage = false;
            }
            (this.selectedImage = image).firstPage = true;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public final View getView(final int n, final View view, final ViewGroup viewGroup) {
        final PrintPreviewImage pageViewItem = ((PrintPreviewImage)this.getItem(n));
        final PreviewPageThumbView pageThumbView = (PreviewPageThumbView) view;
        PreviewPageThumbView previewPageThumbView = null;
        if (pageThumbView == null) {
            previewPageThumbView = new PreviewPageThumbView(viewGroup.getContext());
            previewPageThumbView.setOnClickListener(this.thumbnailClickListener);
        } else {
            previewPageThumbView = (PreviewPageThumbView) view;
        }
        
        // Page numbers are 1-based positions and are rewritten on every bind.
        pageViewItem.pageNumber = n + 1;
        previewPageThumbView.setStatus(pageViewItem.firstPage, pageViewItem.enabled, pageViewItem.pageNumber);
        int height;
        int[] pixels;
        if (pageViewItem.firstPage) {
            // Binding the flagged item also records it as the selected image.
            this.selectedImage = pageViewItem;
        }
        previewPageThumbView.setTag(n);
        if (!pageViewItem.pending) {
            // A non-null result is a bitmap that is already available and is shown at once. A null
            // result means the bitmap will arrive later through the PageBitmapCallback.
            final Bitmap requestBitmap = this.pictureCache.requestBitmap(new Integer(n), pageViewItem.skiaImage, new PageBitmapCallback(this, previewPageThumbView, pageViewItem));
            if (requestBitmap != null) {
                previewPageThumbView.setPageBitmap(requestBitmap);
                previewPageThumbView.setColorMode(this.colorMode);
                if (pageViewItem.firstPage) {
                    // A flagged page whose bitmap is ready is reported as if it had been clicked,
                    // so the page listener gets its Picture.
                    this.thumbnailClickListener.onClick((View) previewPageThumbView);
                }
            } else {
                // The placeholder is built only once, from whichever page first needs it, so later
                // pages of another shape share its proportions.
                if (this.loadingBitmap == null) {
                    // White placeholder, 200 pixels wide, with the page's aspect ratio
                    height = (int) ((double) pageViewItem.pageSize.height / pageViewItem.pageSize.width * 200.0);
                    // The height keeps the page's proportions at 200 pixels wide. For an 842 by
                    // 595 page, 842 / 595 × 200 = 283.03, which truncates to 283, giving 56,600
                    // pixels.
                    pixels = new int[height * 200];

                    for (int i = 0; i < pixels.length; ++i) {
                        pixels[i] = -1;
                    }
                    
                    this.loadingBitmap = Bitmap.createBitmap(pixels, 200, height, Bitmap.Config.ARGB_8888);
                }
                previewPageThumbView.setLoadingPageBitmap(this.loadingBitmap);
            }
        }
        else {
            // Pending items always show the placeholder, and no bitmap is requested for them.
            if (this.loadingBitmap == null) {
                height = (int) ((double) pageViewItem.pageSize.height / pageViewItem.pageSize.width * 200.0);
                pixels = new int[height * 200];
                
                for (int i2 = 0; i2 < pixels.length; ++i2) {
                    pixels[i2] = -1;
                }

                this.loadingBitmap = Bitmap.createBitmap(pixels, 200, height, Bitmap.Config.ARGB_8888);
            }
            previewPageThumbView.setLoadingPageBitmap(this.loadingBitmap);
        }
        return (View) previewPageThumbView;
    }
    
    public final void setPageToBePrinted(final int n, final boolean enabled) {
        ((PrintPreviewImage) this.getItem(n)).enabled = enabled;

        if (this.selectionListener != null) {
            int n2 = 0;
            final int count = this.getCount();

            // Stops as soon as the pages are known to be neither all nor none enabled
            for (int i = 0; i < count; ++i) {
                // With enabled flags true, false, true, n2 is still 1 when i reaches 2, so the
                // loop stops. When every page is enabled, n2 stays equal to i and ends at count.
                if (n2 > 0 && n2 != i) {
                    break;
                }
                if (((PrintPreviewImage) this.getItem(i)).enabled) {
                    ++n2;
                }
            }

            // When some but not all pages are enabled, neither listener method is called.
            if (n2 == 0) {
                this.selectionListener.onNoPagesSelected();
            } 
            else if (n2 == count) {
                this.selectionListener.onAllPagesSelected();
            }

        }

        this.notifyDataSetChanged();
    }
    
    public final int getPageCount() {
        final int n = this.getCount();
        if(n > 0){
            // Only a pending last item is left out of the count, so 5 items whose last one is
            // pending give 4 pages.
            if ((((PrintPreviewImage)this.getItem(n - 1)).pending)){
                return n - 1;
            }
        }
        return n;
    }
    
    public final void clearSelection() {
        // Changing flags on items does not notify by itself; the single notifyDataSetChanged after
        // the loop redraws the list once.
        this.setNotifyOnChange(false);
        
        for (int count = this.getCount(), i = 0; i < count; ++i) {
            ((PrintPreviewImage) this.getItem(i)).enabled = false;
        }
        this.setNotifyOnChange(true);
        this.notifyDataSetChanged();
    }
    
    public final void selectAll() {
        this.setNotifyOnChange(false);
        
        for (int i = 0; i < this.getCount(); ++i) {
            ((PrintPreviewImage) this.getItem(i)).enabled = true;
        }
        this.setNotifyOnChange(true);
        this.notifyDataSetChanged();
    }
    
    public final void setSelectedRange(final int[] array) {
        this.setNotifyOnChange(false);
        
        for (int i = 0; i < this.getCount(); ++i) {
            ((PrintPreviewImage) this.getItem(i)).enabled = false;
        }

        for (int j = 0; j < array.length; ++j) {
            // The numbers are 1-based pages and only the upper bound is checked. With 5 items, {1,
            // 3, 9} enables items 0 and 2 and skips 9.
            if (array[j] - 1 < this.getCount()) {
                ((PrintPreviewImage) this.getItem(array[j] - 1)).enabled = true;
            }
        }

        // notifyDataSetChanged also switches ArrayAdapter's notify-on-change flag back on, after
        // this method switched it off.
        this.notifyDataSetChanged();
    }
    
    public final void setPageListener(final PagePictureListener pageListener) {
        this.pageListener = pageListener;
    }
    
    @Override
    public final void onItemSelected(final AdapterView adapterView, final View view, final int position, final long id) {
        // An item selected in the list is handled exactly like a click on its thumbnail, so the
        // view must carry the position tag set by getView.
        this.thumbnailClickListener.onClick(view);
    }
    
    @Override
    public final void onNothingSelected(final AdapterView adapterView) {
    }
    
    public final Picture getFirstSelectedPicture() {
        for (int i = 0; i < this.getCount(); ++i) {
            // The search stops at the first flagged item. If that item has no image, the result is
            // null.
            if (((PrintPreviewImage) this.getItem(i)).firstPage) {
                if (((PrintPreviewImage) this.getItem(i)).skiaImage != null) {
                    return this.pictureCache.getPicture(i, ((PrintPreviewImage) this.getItem(i)).skiaImage);
                }
                break;
            }
        }
        return null;
    }
    
    public final boolean isPageSelected(final int n) {
        return ((PrintPreviewImage) this.getItem(n)).enabled;
    }
    
    public final int getSelectedIndex() {
        return this.selectedIndex;
    }
    
    public final void setSelectedPage(final int selectedIndex, final boolean b) {
        // An empty adapter ignores the call; otherwise the index must be in range. b is passed to
        // onPageReady unchanged, whereas clicks always pass true.
        if (this.getCount() > 0) {
            if (this.pageListener != null) {
                final PrintPreviewImage pageViewItem = ((PrintPreviewImage) this.getItem(selectedIndex));
                if (pageViewItem != null && pageViewItem.skiaImage != null) {
                    final Picture picture = this.pictureCache.getPicture(selectedIndex, ((PrintPreviewImage) this.getItem(selectedIndex)).skiaImage);
                    if (picture != null) {
                        this.pageListener.onPageReady(selectedIndex, picture, b);
                    }
                }
            }
            this.selectedIndex = selectedIndex;
            this.setSelectedImage((PrintPreviewImage) this.getItem(selectedIndex));
        }
    }
    
    public final void clearCache() {
        this.pictureCache.clearCache();
        // Once the placeholder is dropped, the next getView that needs it builds it again from
        // that item's page size.
        this.loadingBitmap = null;
    }
    
    public final void setColorMode(final boolean colorMode) {
        // Only a real change triggers a redraw; thumbnails pick up the mode in getView and in
        // PageBitmapCallback.
        if (this.colorMode != colorMode) {
            this.colorMode = colorMode;
            this.notifyDataSetChanged();
        }
    }
}
