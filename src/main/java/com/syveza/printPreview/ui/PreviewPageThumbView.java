/*
 * Builds a page thumbnail from an inflated layout holding a PictureView, a progress spinner and a
 * page label. It forwards selection, print and color state to the PictureView, and the spinner
 * shows whenever there is no finished bitmap.
 */
package com.syveza.printPreview.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PreviewPageThumbView extends LinearLayout {
    private final PictureView pictureView;
    private final ProgressBar progressBar;
    private final TextView pageLabel;

    public PreviewPageThumbView(Context context) {
        this(context, null);
    }

    public PreviewPageThumbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final int layoutId = R.layout.page_preview_item;
        inflate(context, layoutId, this);
        pictureView = (PictureView) findViewById(R.id.thumbPictureView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        pageLabel = (TextView) findViewById(R.id.pageLabel);
        // FIT_CENTER scales the whole page into the thumbnail without cropping.
        pictureView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    public void setStatus(boolean isSelected, boolean isToBePrinted, int page) {
        setThumbnailSelected(isSelected);
        setWillBePrinted(isToBePrinted);
        // The number is shown exactly as passed, with no offset; the label may be absent from the
        // layout.
        if (pageLabel != null) pageLabel.setText(Integer.toString(page));
    }

    public void setPageBitmap(Bitmap bitmap) {
        // A null bitmap clears the image and brings the spinner back.
        if (bitmap != null) {
            progressBar.setVisibility(GONE);
        } else {
            progressBar.setVisibility(VISIBLE);
        }
        pictureView.setImageBitmap(bitmap);
    }

    /**
     * The spinner stays up over the interim bitmap; the white background fills space that
     * FIT_CENTER leaves around it.
     */
    public void setLoadingPageBitmap(Bitmap bitmap) {
        progressBar.setVisibility(VISIBLE);
        pictureView.setBackgroundColor(0xffffffff);
        pictureView.setImageBitmap(bitmap);
    }

    public void setThumbnailSelected(boolean isSelected) {
        pictureView.setHighlighted(isSelected);
    }

    public void setWillBePrinted(boolean willBePrinted) {
        pictureView.setWillBePrinted(willBePrinted);
    }

    /**
     * The PictureView flag setters do not redraw, so invalidating the container also invalidates
     * the picture. pictureView is null until the constructor assigns it, and the check covers
     * calls made before that.
     */
    @Override
    public void invalidate() {
        super.invalidate();
        if (pictureView != null) {
            pictureView.invalidate();
        }
    }

    public void setColorMode(boolean colorMode) {
        pictureView.setColorMode(colorMode);
    }
}
