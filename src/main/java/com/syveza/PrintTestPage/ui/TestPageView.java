/*
 * Shows a one-page preview of a print file. startPreview builds a preview job limited to page 1
 * and binds it, and the preview listener's output is turned into a bitmap scaled to this view and
 * stored through the static helpers. The job is unbound when the view detaches or saves its state,
 * and the last bitmap is carried across recreation in SavedState.
 */
package com.syveza.PrintTestPage.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.syveza.printPreview.DellPreviewJob;
import com.syveza.printPreview.PreviewJobSettings;
import com.syveza.printPreview.ui.PreviewPageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChunkHeader;
import unnamed.DefaultJobSettings;
import unnamed.HandlerPreviewListener;
import unnamed.JobSettings;
import unnamed.PageRangeSet;
import unnamed.PictureScaler;
import unnamed.PreviewListener;
import unnamed.PrintSource;
import unnamed.PrinterSession;
import unnamed.SavedStateCreator;

/**
 * Shows a preview rendering of the test page.
 */
public class TestPageView extends PreviewPageView {


    /**
     * Last rendered page, written by a helper through storePageBitmap and kept in the saved
     * instance state.
     */
    private Bitmap pageBitmap;


    /**
     * Bound preview job; it is null before startPreview and after releasePreviewJob.
     */
    private DellPreviewJob previewJob;

    // Accessors for the helper classes
    public static Bitmap storePageBitmap(TestPageView view, Bitmap pageBitmap) {
        view.pageBitmap = pageBitmap;
        return pageBitmap;
    }

    public static Bitmap renderBitmap(TestPageView view, Picture picture) {
        return view.toBitmap(picture);
    }

    public static void releaseJob(TestPageView view) {
        view.releasePreviewJob();
    }

    public TestPageView(final Context context) {
        this(context, null);
    }

    public TestPageView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TestPageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSaveEnabled(true);
    }


    /**
     * Returns null when there is no picture or the view is not laid out yet; a 0×0 view before
     * layout therefore yields null rather than a zero-sized bitmap.
     */
    private Bitmap toBitmap(Picture picture) {
        final int width = getWidth();
        final int height = getHeight();

        if (picture != null && width > 0 && height > 0) {
            PictureScaler pictureScaler = new PictureScaler(picture);
            // Scales the picture to fit within the view's current width and height.
            pictureScaler.setScaleWithBounds(width, height);
            return pictureScaler.getBitmap();
        }

        return null;
    }



    public final void startPreview(PrintSource printFile, PrinterSession printer) {

        final JobSettings settings = new DefaultJobSettings();
        List<ChunkHeader> headers = new ArrayList<ChunkHeader>();
        // A single chunk header with the range "1" limits the preview to the first page.
        ChunkHeader header = new ChunkHeader(1, 1);
        headers.add(header);

        settings.setSettingValue(PageRangeSet.of("1", headers));

        previewJob = DellPreviewJob.create(printFile, new PreviewJobSettings(settings), true, previewListener, printer);

        previewJob.setPrintFile(printFile);
        // Binding starts the job, and its results arrive through previewListener.
        bindPreview ();

    }


    private void bindPreview () {
        previewJob.bind (getContext());
    }

    private void releasePreviewJob() {
        // The null check lets release run more than once, so a detach after a state save does not
        // unbind a second time.
        if (previewJob != null) {
            previewJob.unbind (getContext());
            previewJob = null;
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        releasePreviewJob();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        final SavedState state = new SavedState(superState);

        // Saving state stops the running preview; a restored view shows the saved bitmap instead.
        releasePreviewJob();

        if (pageBitmap != null) {
            state.bitmap = pageBitmap;
        }
        return state;
    }

    @Override
    protected void onRestoreInstanceState(final Parcelable state) {
        if (state != null) {
            final SavedState imageState = (SavedState) state;
            pageBitmap = imageState.bitmap;
            // The saved bitmap is shown before the base view state is restored.
            setPageBitmap(pageBitmap);
            super.onRestoreInstanceState(imageState.getSuperState());
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    public static class SavedState extends BaseSavedState {
        public static final Creator CREATOR = new SavedStateCreator();

        Bitmap bitmap;

        // Used by the creator
        public SavedState(final Parcel in, byte b) {
            this(in);
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(final Parcel in) {
            super(in);
            this.bitmap = in.readParcelable(Bitmap.class.getClassLoader());
        }

        @Override
        public void writeToParcel(final Parcel out, final int flags) {
            super.writeToParcel(out, flags);

            // Written after the base fields, in the same order the Parcel constructor reads them.
            out.writeParcelable(bitmap, flags);
        }
    }

    // listener for the preview job
    private final HandlerPreviewListener previewListener = new PreviewListener(this);

}
