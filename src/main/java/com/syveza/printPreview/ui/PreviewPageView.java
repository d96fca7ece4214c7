/*
 * Shows one large page preview: a picture, a loading spinner, a checkbox and a page label layered
 * in a FrameLayout. Until setPageBitmap gets a bitmap only the spinner shows; after that the
 * picture appears, and the checkbox does too if checkable is set. User changes to the checkbox
 * reach a PageCheckedListener built around this view, while setToBePrinted changes the box without
 * calling it. Every onSizeChanged fires the size callback, if one is set.
 */
package com.syveza.printPreview.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import unnamed.PageCheckedListener;
import unnamed.PreviewCallback;
import unnamed.PageCheckListener;

public class PreviewPageView extends FrameLayout {
    private static final String TAG = PreviewPageView.class.getCanonicalName();
    private final PictureView pictureView;
    private final ProgressBar progressBar;
    private final TextView pageLabel;
    protected CheckBox checkBox;


    private PageCheckListener pageSelectionListener;
    private boolean checkable = true;
    private PreviewCallback sizeChangedListener;
    /**
     * -1 means no page, and the label is then left empty.
     */
    private int currentPageIndex = -1;
    /**
     * Zero or less hides the total in the label.
     */
    private int totalPages;

    public static PageCheckListener getPageSelectionListener(PreviewPageView instance) {
        return instance.pageSelectionListener;
    }

    public static int getCurrentPageIndex(PreviewPageView instance) {
        return instance.currentPageIndex;
    }

    /**
     * Kept in a field so that setToBePrinted can detach and reattach the same listener.
     */
    private final CompoundButton.OnCheckedChangeListener checkedChangeListener =
            new PageCheckedListener(this);

    public PreviewPageView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);

        inflate(context, R.layout.page_preview_content, this);
        pictureView = (PictureView) findViewById(R.id.pictureView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        checkBox = (CheckBox) findViewById(R.id.cbPrint);
        checkBox.setOnCheckedChangeListener(checkedChangeListener);

        // Starting state: only the spinner shows until a bitmap arrives.
        pictureView.setVisibility(INVISIBLE);
        progressBar.setVisibility(VISIBLE);
        checkBox.setVisibility(INVISIBLE);

        pageLabel = (TextView) findViewById(R.id.pageLabel);
    }

    public void setOnSizeChangedListener(PreviewCallback listener) {
        this.sizeChangedListener = listener;
    }

    public PreviewPageView(Context context) {
        this(context, null, 0);
    }

    public PreviewPageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setPageSelectionListener(PageCheckListener pageSelectionChangedListener) {
        this.pageSelectionListener = pageSelectionChangedListener;
    }

    public void setPrintPreviewImageNone() {
        pictureView.setVisibility(INVISIBLE);
        progressBar.setVisibility(VISIBLE);
        // Unlike setPageBitmap(null), this leaves the checkbox alone when the view is not
        // checkable.
        if (checkable) checkBox.setVisibility(INVISIBLE);
    }

    public final void hideContent() {
        pictureView.setVisibility(INVISIBLE);
        progressBar.setVisibility(INVISIBLE);
        checkBox.setVisibility(INVISIBLE);
    }

    public void setCurrentPageIndex(int currentPageIndex) {
        this.currentPageIndex = currentPageIndex;
        updatePageLabel();
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
        updatePageLabel();
    }

    private void updatePageLabel() {
        if (pageLabel != null) {
            // Example: index 2 with 10 pages shows "3 / 10", and with a total of 0 it shows "3".
            if (currentPageIndex == -1) {
                pageLabel.setText("");
            } else {
                int currentPage = currentPageIndex + 1;
                if (totalPages <= 0) {
                    pageLabel.setText(Integer.toString(currentPage));
                } else {
                    pageLabel.setText(currentPage + " / " + totalPages);
                }
            }
        }
    }

    public void setColorMode(boolean colorMode) {
        pictureView.setColorMode(colorMode);
    }

    public void setPageBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            progressBar.setVisibility(INVISIBLE);
            if (checkable) checkBox.setVisibility(VISIBLE);
            // Capping the maximum at the bitmap's pixel size, with WRAP_CONTENT, keeps the picture
            // from growing beyond the bitmap.
            pictureView.setMaxHeight(bitmap.getHeight());
            pictureView.setMaxWidth(bitmap.getWidth());
            pictureView.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            pictureView.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
            pictureView.setImageBitmap(bitmap);
            requestLayout();
            pictureView.setImageBitmap(bitmap);
            pictureView.setVisibility(VISIBLE);
        } else {
            // A null bitmap clears the image and hides the checkbox whether or not the view is
            // checkable.
            pictureView.setImageBitmap(bitmap);
            progressBar.setVisibility(VISIBLE);
            checkBox.setVisibility(INVISIBLE);
            pictureView.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeChangedListener != null) {
            sizeChangedListener.onFinished();
        }
    }

    public void setToBePrinted(boolean toBePrinted) {
        // Detaching first means this change made in code does not call the listener; only user
        // taps do.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(toBePrinted);
        checkBox.setOnCheckedChangeListener(checkedChangeListener);
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
        // Takes effect at once; later bitmap changes also check the flag.
        if (this.checkable) {
            checkBox.setVisibility(VISIBLE);
        } else {
            checkBox.setVisibility(INVISIBLE);
        }
    }
}
