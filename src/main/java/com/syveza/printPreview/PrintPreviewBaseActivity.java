/*
 * Previews a document or image handed over by an intent, then sends it to the current printer.
 * onCreate works out the MIME type and stream, builds a print source and job settings, and creates
 * or reuses a preview job. That job and the page adapter live in a PrintJobHolder that survives
 * configuration changes. The job reports pages back through the listener interfaces, which draw
 * them scaled in the preview view and keep the print button state current. Printer listeners and
 * the UI handler are registered in onResume and removed in onPause; the job is bound in onStart
 * and unbound in onStop, which finishes it only when the activity itself is finishing. Printing
 * either runs a page generator on a background thread behind a progress dialog, or submits the job
 * directly and closes the activity; subclasses supply refreshRangeView and onPreviewReady.
 */
package com.syveza.printPreview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.syveza.printApp.DellPrintContentFilter;
import com.syveza.printApp.PrinterSelectionActivity;
import com.syveza.printApp.PrinterSettingsActivity;
import com.syveza.printApp.ui.CustomFontTextView;
import com.syveza.printApp.ui.CustomProgressDialog;
import com.syveza.printApp.ui.PageRangeViewDialog;
import com.syveza.printPreview.ui.PreviewPageView;
import com.syveza.printPreview.ui.PrintPreviewListView;

import java.util.ArrayList;

import unnamed.PageGenerator;
import unnamed.MimeUtils;
import unnamed.PrintStatus;
import unnamed.ApplicationLog;
import unnamed.JobSettings;
import unnamed.TreeNode;
import unnamed.ProviderHolder;
import unnamed.RenderDialogHelper;
import unnamed.PrintAppImpl;
import unnamed.BasePrintApp;
import unnamed.PrintIntents;
import unnamed.PrintKinds;
import unnamed.PrintAction;
import unnamed.PrinterManager;
import unnamed.ActionMenuHelper;
import unnamed.PendingFileCleaner;
import unnamed.LaunchOption;
import unnamed.PrintHelper;
import unnamed.PrintSource;
import unnamed.SourceFactory;
import unnamed.HandlerPreviewListener;
import unnamed.PictureScaler;
import unnamed.PrintPreviewHandler;
import unnamed.ShowMessageDialogRunnable;
import unnamed.PreviewJobListener;
import unnamed.PagePictureRunnable;
import unnamed.PreviewRefreshCallback;
import unnamed.PrintRangeClickListener;
import unnamed.ReloadSettingsRunnable;
import unnamed.LoadJobRunnable;
import unnamed.UpdateViewRunnable;
import unnamed.CancelListener;
import unnamed.DialogCallbacks;
import unnamed.ShowTextRunnable;
import unnamed.PrintJobHolder;
import unnamed.PreviewPageAdapter;
import unnamed.PageSelectionListener;
import unnamed.PageCheckListener;
import unnamed.PagePictureListener;
import unnamed.PrinterStateListener;
import unnamed.PrinterSession;
import unnamed.PrinterCaps;

/**
 * The activity is itself the click, page selection, page check, page picture and printer state
 * listener, so the adapter, views and printer session all call back into this one instance. These
 * references are cleared in onDestroy and onRetainCustomNonConfigurationInstance so that an
 * instance being replaced receives no more callbacks.
 */
public abstract class PrintPreviewBaseActivity extends FragmentActivity implements View.OnClickListener,
        PageSelectionListener, PageCheckListener, PagePictureListener, PrinterStateListener {
    /**
     * Intent extra holding PreviewJobSettings. onSaveInstanceState writes it back into this
     * activity's own intent, so a recreated activity reads the user's settings in onCreate instead
     * of building defaults.
     */
    static final String EXTRA_SETTINGS = "com.directoffice.android.intent.extra.PRINTPREVIEW_SETTINGS";
    /**
     * Intent extra holding the settings the preview was last rendered with, saved and read the
     * same way as EXTRA_SETTINGS.
     */
    private static final String RENDERED_SETTINGS = "com.syveza.printPreview.RENDERED_JOB_SETTINGS";
    /**
     * Bundle keys written in onSaveInstanceState and read back in onRestoreInstanceState.
     */
    private static final String KEY_PAGE_COUNT = "pageCount";
    private static final String KEY_FINISHED = "finished";
    private static final String KEY_ERROR = "error";
    protected static final String KEY_PAGERANGETXT = "pageRangeTxt";
    private static final String KEY_PAGERANGETYPE = "pageRangeType";
    private static final String KEY_SELECTED_PAGE = "selectedPageNumber";
    /**
     * Extra name used both for the settings sent to the printer settings activity and for the
     * settings read from its result.
     */
    private static final String KEY_JOB_SETTINGS = "job_settings";
    /**
     * Request code that onActivityResult matches to recognise the printer settings result.
     */
    private static final int REQUEST_PRINTER_SETTINGS = 22342;
    /**
     * Dialog ids handled by onCreateDialog and onPrepareDialog through showDialog.
     */
    private static final int DIALOG_PAGE_RANGE = 1;
    private static final int SKIA_IN_PROGRESS_DIALOG_ID = 4543820;
    /**
     * Created in the constructor, so it exists before onCreate. It is registered with the app
     * instance in onResume and removed in onPause; postStatus, postMessage and delayed page
     * pictures go through it.
     */
    protected final Handler mHandler;
    /**
     * Handed to the preview job at creation and re-attached in onStart. It is detached in onStop,
     * onDestroy and before the holder is retained, so a stopped or replaced activity gets no job
     * callbacks.
     */
    protected HandlerPreviewListener previewListener;
    /**
     * Holds the preview job and the page adapter across configuration changes. It is set to null
     * in onDestroy, which is why showPage checks it before use.
     */
    public PrintJobHolder retainedState;
    /**
     * Set in onCreate from the resolved document type; isImageType selects image defaults in
     * createJobSettings, createSettings and resetJobSettings.
     */
    protected boolean isImageType;
    protected boolean isDocumentType;
    protected Menu optionsMenu;
    public PrintSource printFile;
    public PageRangeViewDialog pageRangeDialog;
    public PrintPreviewListView pageListView;
    public PreviewPageView previewPageView;
    /**
     * Current user settings. renderedJobSettings is a copy taken in applyJobSettings, and
     * updateColorMode compares the two to decide whether the preview must be rebuilt.
     */
    public JobSettings jobSettings;
    protected JobSettings renderedJobSettings;
    public PrinterSession printer;
    public String pageRangeText;
    /**
     * 0 is set when all pages are selected or an invalid range is reset, and 1 when pages are
     * checked one by one or none is selected. With 1 or 2, printing uses the list's printable
     * pages.
     */
    public int pageRangeType;
    public int pageCount;
    /**
     * Restored from the bundle; when true, the preview's total page count is set again, and
     * hasError hides the preview content.
     */
    public boolean isFinished;
    public TextView messageView;
    public boolean hasError;
    public PrinterCaps printJob;
    public PrintStatus printFilter;
    protected ImageView printerImageView;
    protected TextView statusTextView;
    protected TextView printerLabelView;
    private RenderDialogHelper dialogHelper;
    /**
     * Created by startGeneration and dismissed in onStop if still showing; helpers reach it
     * through getProgressDialog, which returns null before any generation.
     */
    private CustomProgressDialog progressDialog;
    /**
     * Settings of the generation started last, read by helper callbacks through
     * getPendingSettings; null until startGeneration runs.
     */
    private JobSettings pendingSettings;
    /**
     * Built around the print source. onStop calls deleteFilesAsync when the activity is finishing,
     * and printJob calls clearFiles after creating the job and before finish() leads to onStop.
     */
    private PendingFileCleaner printJobTracker;

    /**
     * The handler and the preview listener both take this instance, so they are ready before any
     * lifecycle callback.
     */
    protected PrintPreviewBaseActivity() {
        mHandler = new PrintPreviewHandler(this);
        previewListener = new PreviewJobListener(this);
    }

    // Accessors used by the helper classes outside this package
    public static void applyCurrentSettings(final PrintPreviewBaseActivity activity) {
        // Rebuilds the preview only when orientation or paper differ from what was rendered, then
        // applies the color mode to both views.
        activity.updateColorMode();
    }

    public static void displayPage(final PrintPreviewBaseActivity activity, final int pageIndex,
                                   final Picture pagePicture) {
        activity.showPage(pageIndex, pagePicture);
    }

    public static void submitJob(final PrintPreviewBaseActivity activity, final JobSettings settings) {
        activity.printJob(settings);
    }

    public static void showMessage(final PrintPreviewBaseActivity activity, final CharSequence title,
                                   final CharSequence message) {
        activity.postMessage(title, message);
    }

    public static void showStatus(final PrintPreviewBaseActivity activity, final String status) {
        activity.postStatus(status);
    }

    /**
     * Returns null until startGeneration has created a dialog.
     */
    public static CustomProgressDialog getProgressDialog(final PrintPreviewBaseActivity activity) {
        return activity.progressDialog;
    }

    public static JobSettings getPendingSettings(final PrintPreviewBaseActivity activity) {
        return activity.pendingSettings;
    }

    /**
     * The checks run in order. No printer, no status, a reported error, a failed check, or status
     * code -6 (missing credentials) each make the printer unreachable.
     */
    public final boolean isPrinterReachable() {
        if (printer == null) {
            if (ApplicationLog.isWarnEnabled())
                ApplicationLog.warn("isPrinterReachable - no printer");
            return false;
        }
        if (printer.getPrinterSettings() == null) {
            if (ApplicationLog.isWarnEnabled())
                ApplicationLog.warn("isPrinterReachable - no printer status");
            return false;
        }
        // Per the log text, an error flag on the status is read as a default configuration, not as
        // a live printer.
        boolean bDefaultCfg = (printer.getPrinterSettings().hasError());
        if (bDefaultCfg) {
            if (ApplicationLog.isWarnEnabled())
                ApplicationLog.warn("isPrinterReachable - printer status is default");
            return false;
        }
        boolean bReach = !printer.getPrinterSettings().hasFailed();
        if (!bReach) {
            if (ApplicationLog.isWarnEnabled())
                ApplicationLog.warn("isPrinterReachable - not reachable");
            return false;
        }
        // Only code -6 is rejected at this point; any other code counts as reachable.
        int jobQueueStatus = printer.getPrinterSettings().getCode();
        return (jobQueueStatus != -6);
    }

    /**
     * Does nothing when no printer is selected. Otherwise it shows the default label, hides the
     * printer icon, drops the cached capabilities in printJob, then asks the session to reconnect
     * and refresh its status and capabilities.
     */
    public final void resetPrinter() {
        if (printer != null) {
            if (printerLabelView != null) {
                printerLabelView.setText(R.string.default_printer);
            }

            if (printerImageView != null) {
                printerImageView.setVisibility(View.GONE);
            }
            printJob = null;
            printer.refreshConnection();
            printer.updateStatusAndCaps();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only the printer settings request with RESULT_OK is handled. The new settings are not
        // re-rendered here: onResume, which runs after this call, goes through updateColorMode and
        // rebuilds the preview if orientation or paper changed.
        if (requestCode == REQUEST_PRINTER_SETTINGS) {
            if (resultCode == Activity.RESULT_OK) {
                // Expects the result intent to carry the settings under the same key the request
                // was sent with.
                final PreviewJobSettings prevSettings = (PreviewJobSettings) data.getParcelableExtra(KEY_JOB_SETTINGS);
                this.jobSettings = prevSettings.getSettings();
                final boolean colorMode = this.jobSettings.isColor();
                this.pageListView.setColorMode(colorMode);
                this.previewPageView.setColorMode(colorMode);
                if (ApplicationLog.isInfoEnabled())
                    ApplicationLog.info(String.format("Pagecount = %d", this.jobSettings.getCopyCount()));
            }
        }
    }

    private void setPrintButtonEnabled(final boolean enabled) {
        // Looks the button up on every call, so the layout must contain button_print.
        this.findViewById(R.id.button_print).setEnabled(enabled);
    }

    /**
     * Checks run in order, and the first failure disables the button. With pageRangeType 1 and no
     * checked pages, getPrintablePages returns null and the button is disabled. With type 0 all
     * pages print, so the list is not consulted.
     */
    protected final void refreshPrintButton() {
        if (this.printer == null) {
            if (ApplicationLog.isWarnEnabled())
                ApplicationLog.warn("Disabling print button - no printer selected");
            this.setPrintButtonEnabled(false);
        } else if (!this.isPrinterReachable()) {
            if (ApplicationLog.isWarnEnabled())
                ApplicationLog.warn("Disabling print button - printer is not reachable");
            this.setPrintButtonEnabled(false);
        } else if ((this.pageRangeType == 1 || this.pageRangeType == 2) &&
                this.pageListView.getPrintablePages() == null
                ) {
            if (ApplicationLog.isWarnEnabled())
                ApplicationLog.warn("Disabling print button - nothing to print");

            this.setPrintButtonEnabled(false);
        } else {
            this.setPrintButtonEnabled(true);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.getApplicationContext();
        ProviderHolder.isSupported();

        this.dialogHelper = new RenderDialogHelper(this);
        // Dialog helper state is restored from the bundle before the layout is set, so a restored
        // dialog can be recreated by onCreateDialog.
        this.dialogHelper.restoreState(savedInstanceState);

        this.setContentView(R.layout.layout_print_preview);
        // Holds the PrintJobHolder returned by onRetainCustomNonConfigurationInstance after a
        // configuration change, and null on a first start.
        this.retainedState = (PrintJobHolder) this.getLastCustomNonConfigurationInstance();
        if (this.retainedState == null) {
            this.retainedState = new PrintJobHolder();
        }

        this.previewPageView = (PreviewPageView) this.findViewById(R.id.view_page_preview);
        this.previewPageView.setPageSelectionListener(this);
        this.previewPageView.setOnSizeChangedListener(new PreviewRefreshCallback(this));
        this.pageListView = (PrintPreviewListView) this.findViewById(R.id.page_list);
        if (this.pageListView == null) {
            //If landscape, then pageList is null. Find the scrollview
            this.pageListView = (PrintPreviewListView) this.findViewById(R.id.page_list_landscape);
        }
        // The adapter is created once and kept in the holder. Its listeners are pointed at this
        // instance again because onRetainCustomNonConfigurationInstance cleared them.
        if (this.retainedState.getLayout() == null) {
            this.retainedState.setLayout(new PreviewPageAdapter(this.getApplicationContext()));
        }
        this.retainedState.getLayout().setPageListener(this);
        this.retainedState.getLayout().setSelectionListener(this);
        this.pageListView.setPageListAdapter(this.retainedState.getLayout());
        this.pageListView.setPageSelectedListener(this);
        this.findViewById(R.id.button_print).setOnClickListener(this);
        this.pageRangeDialog = new PageRangeViewDialog(this);
        final Intent actIntent = this.getIntent();
        final String mimeType = actIntent.getType();
        int type = MimeUtils.getDocumentType(mimeType);
        // -1 means the MIME type was not recognised. The URI then comes from the intent data, or,
        // for a supported print action, from EXTRA_STREAM: the first entry for scopes 2 and 3, the
        // single value for scope 1.
        if (type == -1) {
            Uri uri = actIntent.getData();
            if (uri == null) {
                PrintAction action = PrintIntents.findByAction(actIntent.getAction());
                if (action != null && PrintKinds.isSupportedKind(action.kind)) {
                    Parcelable paf = null;
                    if (action.scope == 2 || action.scope == 3) {
                        ArrayList<Parcelable> files = actIntent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                        if (files != null && !files.isEmpty()) paf = files.get(0);
                    } else if (action.scope == 1) {
                        paf = actIntent.getParcelableExtra(Intent.EXTRA_STREAM);
                    }
                    if (paf != null) uri = Uri.parse(paf.toString());
                }
            }
            if (uri != null)
                actIntent.setDataAndType(actIntent.getData(), PrintHelper.getMimeType(uri.getLastPathSegment()));
        }
        // Looked up again because the intent may have changed above.
        PrintAction action = PrintIntents.findByAction(actIntent.getAction());

        // For kind 1, scope 2 actions the stream paths are collected. If the type is 33 or every
        // stream is an image, the intent becomes a document print action (a multi-image document)
        // carrying the joined paths; other lists stay lists (an HTML list, files one by one).
        if (action != null && action.kind == 1 && action.scope == 2) {
            ArrayList<String> list = new ArrayList<String>();
            boolean hasDocx = PrintIntents.collectStreamPaths(this.getContentResolver(), actIntent, list);

            if (type == 33 || hasDocx) {
                PrintIntents.setDocumentPrintAction(actIntent, joinPaths(list));
            }
        }

        // Recomputed because the intent type may have been set above, either from the stream URI
        // or by setDocumentPrintAction.
        type = MimeUtils.getDocumentType(actIntent.getType());

        // Get the services we'll need later
        this.printer = PrintAppImpl.getPrinterStore().getCurrentPrinter();

        // Create the print file
        this.printFile = SourceFactory.createSource(this, this.getIntent());
        if (this.printFile != null) {
            this.printJobTracker = new PendingFileCleaner(this.printFile);
            PreviewJobSettings prevSettings = this.getParcelableExtraCompat(EXTRA_SETTINGS);
            PreviewJobSettings rendSettings = this.getParcelableExtraCompat(RENDERED_SETTINGS);
            if (rendSettings != null) {
                this.renderedJobSettings = rendSettings.getSettings();
            }

            // These types count as images, which selects image defaults when the settings are
            // created below.
            if (type == 0 || type == 4 || type == 1 || type == 10 || type == 11) {
                this.isImageType = true;
            }
            if (MimeUtils.isDocumentType(type) || type == 12 || type == 13) {
                this.isDocumentType = true;
            }

            // Create default print job
            if (prevSettings == null) {
                // Uses the selected printer's defaults when there is one, otherwise generic
                // defaults. The result is wrapped so the preview job receives it.
                if (this.printer != null) {
                    this.jobSettings = this.printer.createJobSettings(this.isImageType);
                } else {
                    this.jobSettings = PrintHelper.createSettings(this.isImageType);
                }
                prevSettings = new PreviewJobSettings(this.jobSettings);
            } else {
                this.jobSettings = prevSettings.getSettings();
            }

            // Apply the render resolution passed in the intent
            this.jobSettings.setColorMode(this.getIntent().getIntExtra("com.syveza.print.skiaResolution", 150));

            // Set the correct color mode
            final boolean colorMode = this.jobSettings.isColor();
            this.pageListView.setColorMode(colorMode);
            this.previewPageView.setColorMode(colorMode);

            // Create preview job
            if (this.retainedState.getJob() == null) {
                this.retainedState.setJob(
                        DellPreviewJob.create(this.printFile, prevSettings,
                                false, this.previewListener, this.printer));
            }

        } else {
            Toast.makeText(this, R.string.error_file_not_supported,
                    Toast.LENGTH_SHORT).show();
            this.finish();
        }

        this.setupActionBar();
    }

    /**
     * Joins with ", ": for example ["a.jpg", "b.jpg"] gives "a.jpg, b.jpg". A null or empty list
     * gives null rather than an empty string.
     */
    private static String joinPaths(ArrayList<String> list) {
        StringBuilder sb = new StringBuilder();

        if (list != null) {
            for (String s : list) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }

                sb.append(s);
            }
        }

        return sb.length() > 0 ? sb.toString() : null;
    }

    /**
     * Tablets on API 11 and above get a custom title view showing the activity title. Non-tablets
     * on API 14 and above get the logo with up navigation. Other devices keep the default bar.
     */
    private void setupActionBar() {
        if (android.os.Build.VERSION.SDK_INT >= 11 && getResources().getBoolean(R.bool.is_tablet)) {
            android.app.ActionBar topBar = getActionBar();

            topBar.setDisplayShowCustomEnabled(true);
            topBar.setDisplayShowTitleEnabled(false);
            LayoutInflater inflator = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflator.inflate(R.layout.action_bar_title, null);

            final CustomFontTextView title = (CustomFontTextView)v.findViewById(R.id.action_bar_reflowTitle);
            title.setText(this.getTitle());

            topBar.setCustomView(v);
        } else if (Build.VERSION.SDK_INT >= 14 && !getResources().getBoolean(R.bool.is_tablet)) {
            android.app.ActionBar topBar = getActionBar();

            topBar.setDisplayShowTitleEnabled(false);
            topBar.setIcon(R.drawable.ic_action_bar_logo);
            topBar.setDisplayShowHomeEnabled(true);
            topBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Redraws the preview from the list's current print picture; does nothing when the list has
     * none.
     */
    public final void refreshPreview() {
        final Picture picture = this.pageListView.getPrintPicture();
        if (picture != null) {
            this.showPicture(picture);
        }
    }

    /**
     * Scales the picture to fit the view's current size. When the view is not yet measured (width
     * or height 0) or the picture is null, a null bitmap is set, which clears the page. The color
     * mode is reapplied on each call.
     */
    private void showPicture(final Picture picture) {
        final int width = this.previewPageView.getWidth();
        final int height = this.previewPageView.getHeight();
        Bitmap bitmap = null;
        if (picture != null && width > 0 && height > 0) {
            final PictureScaler scaler = new PictureScaler(picture);
            scaler.setScaleWithBounds(width, height);
            bitmap = scaler.getBitmap();
        }
        this.previewPageView.setColorMode(this.jobSettings.isColor());
        this.previewPageView.setPageBitmap(bitmap);
        this.previewPageView.invalidate();
    }

    @Override
    protected void onResume() {
        // Re-reads the current printer because it may have been changed in another activity. The
        // listener registered here is removed in onPause, so printer events arrive only while
        // resumed.
        super.onResume();
        // Register for printer changes
        this.printer = PrintAppImpl.getPrinterStore().getCurrentPrinter();
        if (this.printer != null) {
            this.printer.addListener(this);
        }
        this.applyPrinterState(this.printer);
        this.refreshPrintButton();
        this.updateColorMode();

        PrintAppImpl.getInstance(this).addHandler(this.mHandler);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Re-attached on each start because onStop detaches it; the job is bound only when a print
        // source exists.
        this.retainedState.getJob().setPreviewListener(this.previewListener);
        if (this.printFile == null) {
            if (ApplicationLog.isErrorEnabled())
                ApplicationLog.error("Print file is null");
        } else {
            this.retainedState.getJob().bind(this);
        }
    }

    @Override
    protected void onPause() {
        if (this.printer != null) {
            this.printer.removeListener(this);
        }
        PrintAppImpl.getInstance(this).removeHandler(this.mHandler);

        super.onPause();
    }

    @Override
    protected void onStop() {
        // The progress dialog is dismissed so it does not outlive the stopped activity's window.
        if (this.progressDialog != null) {
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        }
        if (this.retainedState.getJob() != null) {
            this.retainedState.getJob().setPreviewListener(null);
            // The job is finished and its files are deleted only when the activity is leaving for
            // good. On a configuration change the job stays alive in the retained holder.
            if (this.isFinishing()) {
                this.retainedState.getJob().finish();
                if (this.printJobTracker != null) {
                    this.printJobTracker.deleteFilesAsync();
                }
            }
            this.retainedState.getJob().unbind(this);
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Listeners on the job and the adapter are cleared so the holder no longer refers to this
        // instance. Then the views' listeners are released and the fields nulled.
        if (this.retainedState != null) {
            if (this.retainedState.getJob() != null) {
                this.retainedState.getJob().setPreviewListener(null);
            }
            if (this.retainedState.getLayout() != null) {
                this.retainedState.getLayout().setPageListener(null);
                this.retainedState.getLayout().setSelectionListener(null);
            }
        }
        this.retainedState = null;
        this.previewPageView.setPageSelectionListener(null);
        this.previewPageView.setOnSizeChangedListener(null);

        // Release listeners in PrintPreviewList and the adapter
        this.pageListView.releaseAdapter();
        this.pageListView.releaseAdapter();
        this.pageListView.setPageSelectedListener(null);
        this.pageListView = null;

        this.findViewById(R.id.button_print).setOnClickListener(null);
        this.printFile = null;
        this.printJobTracker = null;
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        // Settings go into the intent, not the bundle, because onCreate reads them from the intent
        // extras when the activity is recreated.
        this.getIntent().putExtra(EXTRA_SETTINGS, new PreviewJobSettings(this.jobSettings));
        this.getIntent().putExtra(RENDERED_SETTINGS, new PreviewJobSettings(this.renderedJobSettings));
        outState.putInt(KEY_PAGE_COUNT, this.pageCount);
        outState.putBoolean(KEY_FINISHED, this.isFinished);
        outState.putBoolean(KEY_ERROR, this.hasError);
        outState.putString(KEY_PAGERANGETXT, this.pageRangeText);
        // The range type is taken from the dialog, not from the field.
        outState.putInt(KEY_PAGERANGETYPE, this.pageRangeDialog.getRangeType());
        outState.putInt(KEY_SELECTED_PAGE, this.pageListView.getSelectedPage());
        if (this.dialogHelper != null) {
            this.dialogHelper.saveState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate and onStart, so the views and the dialog already exist when the
        // values are pushed back into them.
        this.pageCount = savedInstanceState.getInt(KEY_PAGE_COUNT);
        this.isFinished = savedInstanceState.getBoolean(KEY_FINISHED);
        this.hasError = savedInstanceState.getBoolean(KEY_ERROR);
        this.pageRangeText = savedInstanceState.getString(KEY_PAGERANGETXT);
        this.pageRangeType = savedInstanceState.getInt(KEY_PAGERANGETYPE);
        this.pageRangeDialog.setRangeType(this.pageRangeType);
        this.pageListView.setSelectedPage(savedInstanceState.getInt(KEY_SELECTED_PAGE), false);
        if (this.isFinished) {
            this.previewPageView.setTotalPages(this.pageCount);
        }
        if (this.hasError) {
            this.previewPageView.hideContent();
        }
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Detaches the activity from the job and the adapter before handing the holder over; the
        // next instance's onCreate and onStart attach themselves again.
        this.retainedState.getJob().setPreviewListener(null);

        // Release listeners
        this.retainedState.getLayout().setPageListener(null);
        this.retainedState.getLayout().setSelectionListener(null);
        return this.retainedState;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.layout_print_preview_options, menu);
        this.optionsMenu = menu;

        final Display display = getWindowManager().getDefaultDisplay();
        // The screen width is passed to the menu helper, which sets up the wide menu on tablets
        // only.
        int width = display.getWidth();  // deprecated

        if (this.getResources().getBoolean(R.bool.is_tablet)) {
            ActionMenuHelper.setupMenu(this, this.optionsMenu, R.id.layout_print_wide_menu, width);
        }


        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Repeats the tablet menu setup from onCreateOptionsMenu with the menu kept in optionsMenu.
     */
    public final void updateMenu() {
        final Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();  // deprecated

        if (this.getResources().getBoolean(R.bool.is_tablet)) {
            ActionMenuHelper.setupMenu(this, this.optionsMenu, R.id.layout_print_wide_menu, width);
        }
    }

    @Override
    protected Dialog onCreateDialog(final int id) {
        switch (id) {
            case DIALOG_PAGE_RANGE:
                // Returns the single dialog built in onCreate, with its OK button wired to a range
                // click listener each time the dialog is created.
                final PageRangeViewDialog pageRangeDialog = this.pageRangeDialog;
                pageRangeDialog.getOkButton().setOnClickListener(
                        new PrintRangeClickListener(this));
                return pageRangeDialog;
            case SKIA_IN_PROGRESS_DIALOG_ID:
                if (dialogHelper != null) {
                    return dialogHelper.createDialog();
                } else {
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    protected void onPrepareDialog(final int id, final Dialog dialog) {
        switch (id) {
            case DIALOG_PAGE_RANGE:
                // Resets the dialog to the current range type each time it is shown.
                this.pageRangeDialog.setRangeType(this.pageRangeType);
                break;
            case SKIA_IN_PROGRESS_DIALOG_ID:
                if (dialogHelper != null) {
                    this.dialogHelper.prepareDialog();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(final View v) {
        // The range button and the range text both open the page range dialog.
        switch (v.getId()) {
            case R.id.button_print_range:
                this.showDialog(DIALOG_PAGE_RANGE);
                break;
            case R.id.text_print_range:
                this.showDialog(DIALOG_PAGE_RANGE);
                break;
            case R.id.button_print:
                this.printDocument();
                break;
            case R.id.button_printer_name:
                openPrinterDialog();
                break;
            default:
                break;
        }
    }

    private void openPrinterDialog() {
        // Offline, only the no-wifi dialog is shown. Without a printer, or with a printer whose
        // status has no error but has failed, printer selection opens. With a status present and
        // no error, the settings activity opens for a result. A missing or erroring status is only
        // logged.
        if (BasePrintApp.isNetworkOnline(this)) {
            // If no printer selected, we need to go to printer selection to choose one
            if (this.printer == null) {
                final Intent intent = new Intent(this, PrinterSelectionActivity.class);
                this.startActivity(intent);
            } else {
                // Printer selected check availability
                // If we selected a printer and it's off, try to unselect
                if (this.printer != null && this.printer.getPrinterSettings() != null &&
                        !this.printer.getPrinterSettings().hasError() && this.printer.getPrinterSettings()
                        .hasFailed()) {
                    if (ApplicationLog.isWarnEnabled())
                        ApplicationLog.warn("printer is not reachable, start printer selection.");
                    final Intent intent = new Intent(this, PrinterSelectionActivity.class);

                    this.startActivity(intent);
                } else {
                    if (this.printer != null && (this.printer == null || this.printer.getPrinterSettings() != null) && (this.printer == null || !this.printer.getPrinterSettings().hasError())) {
                        // Copies the current intent so the settings activity receives the same
                        // data and type; flags are cleared so the original launch flags do not
                        // carry over.
                        final Intent intent = new Intent(this.getIntent());
                        intent.setFlags(0);
                        intent.setClass(this, PrinterSettingsActivity.class);
                        if (this.printFile != null) {
                            final String title = this.printFile.getTitle();
                            if (title != null) {
                                intent.putExtra("com.syveza.printApp.PrinterSettingsActivity.filename", title);
                            }
                        }
                        intent.putExtra(KEY_JOB_SETTINGS, new PreviewJobSettings(this.jobSettings));
                        this.startActivityForResult(intent,
                                REQUEST_PRINTER_SETTINGS);
                    } else {
                        if (ApplicationLog.isWarnEnabled())
                            ApplicationLog.warn("printer seems to be reachable, start printer settings");
                    }
                }
            }
        } else {
            PrintAppImpl.showNoWifiDialog(this);
        }

    }

    @Override
    public final void onPrinterRemoved(final PrinterSession printer) {
        // runOnUiThread runs the work at once if already on the UI thread, and otherwise posts it
        // there.
        this.runOnUiThread(new ReloadSettingsRunnable(this));
    }

    @Override
    public final void onPrinterAdded(final PrinterSession printer) {
        this.runOnUiThread(new LoadJobRunnable(this));
    }

    /**
     * For example, if the preview was rendered in portrait and the settings are now landscape,
     * applyJobSettings restarts rendering. A change of color alone only switches the color mode of
     * the two views.
     */
    private void updateColorMode() {
        if ((this.renderedJobSettings == null) ||
                (this.renderedJobSettings.getOrientation() != this.jobSettings.getOrientation()) ||
                (this.renderedJobSettings.getPaperCode() != this.jobSettings.getPaperCode()))

            this.applyJobSettings(new PreviewJobSettings(this.jobSettings));
        final boolean colorMode = this.jobSettings.isColor();
        this.pageListView.setColorMode(colorMode);
        this.previewPageView.setColorMode(colorMode);
    }

    @Override
    public final void onPrinterChanged(final PrinterSession printer,
                                       boolean progressChanged) {
        this.runOnUiThread(new UpdateViewRunnable(this));
    }

    /**
     * Returns null when the intent has no extra under that name.
     */
    private PreviewJobSettings getParcelableExtraCompat(final String name) {
        return (PreviewJobSettings) this.getIntent().getParcelableExtra(name);
    }

    private void printDocument() {
        if (BasePrintApp.isNetworkOnline(this)) {
            // When rendering has finished or range type 1 or 2 is active, the list's printable
            // pages become the range; otherwise the range is set to null.
            if (this.isFinished || this.pageRangeType == 2 ||
                    this.pageRangeType == 1)
            {
                final TreeNode pageRange = this.pageListView.getPrintablePages();
                // The preview numbers a list's pages across its files; each file's job counts its own
                final boolean list = pageRange != null && this.printFile.getCount() > 1 && !this.printFile.isAttachment();
                // For a multi-file source that is not an attachment, the job converts preview-wide
                // page numbers into per-file ranges.
                this.jobSettings.setSettingValue(list ? this.retainedState.getJob().getEntryRanges(pageRange) : pageRange);
            } else {
                this.jobSettings.setSettingValue(null);
            }

            if (this.printFile != null) {
                // Local input
                if (this.printFile.accepts(this.jobSettings)) {
                    this.startGeneration(this.jobSettings);
                } else {
                    this.printJob(this.jobSettings);
                }

            }
        } else {
            PrintAppImpl.showNoWifiDialog(this);
        }
    }

    /**
     * Returns true unless the action is SEND, SENDTO, SEND_MULTIPLE or VIEW; the boolean extra
     * forces true. For example, ACTION_VIEW from another app without the extra returns false, so
     * printJob starts no further activity.
     */
    private static boolean isStandaloneLaunch(final Intent intent) {
        final String action = intent.getAction();
        final boolean startedByPrintApp = intent.getBooleanExtra("started_by_dell_print", false);

        boolean b = true;
        b = !(action != null &&

                (action.equals(Intent.ACTION_SEND) || action
                        .equals(Intent.ACTION_SENDTO) ||
                        action.equals(Intent.ACTION_SEND_MULTIPLE) ||
                        action.equals(Intent.ACTION_VIEW)
                )
        );

        return b || startedByPrintApp;
    }

    /**
     * Does nothing when the store has no printers, and the activity stays open. It uses the
     * store's current printer, not the printer field.
     */
    private void printJob(final JobSettings job) {
        PrinterManager printers = PrintAppImpl.getPrinterStore();
        final int queueStat = printers.getPrinterCount();

        if (queueStat > 0) {
            final PrinterSession printer = printers.getCurrentPrinter();

            BasePrintApp.createJob(this.printFile, printer.getConnection(), job);

            if (this.printJobTracker != null) {
                this.printJobTracker.clearFiles();
            }

            if (isStandaloneLaunch(this.getIntent())) {
                final Intent dcfIntent = new Intent(this,
                        DellPrintContentFilter.class);
                this.startActivity(dcfIntent);
            }
            this.finish();
        }

    }

    /**
     * Stores the settings for the callbacks, shows a cancelable progress dialog whose cancel
     * listener holds the generator, and sets the generator's listener before its thread starts.
     */
    private void startGeneration(final JobSettings settings) {
        this.pendingSettings = settings;
        this.progressDialog = new CustomProgressDialog(this);
        this.progressDialog.setMessage(this.getString(
                com.syveza.printPreview.R.string.progress_format_print_preview, this.printFile
                .getColumnType(0)));

        this.progressDialog.setCancelable(true);
        final PageGenerator generator = this.printFile.createTask(settings);

        this.progressDialog.setOnCancelListener(new CancelListener(this,
                generator));

        this.progressDialog.show();
        if (generator != null) {
            this.setGenerateCallback(generator);
            startGenerateThread(generator);
        }
    }

    private static void startGenerateThread(final PageGenerator generator) {
        // A daemon thread, so a running generation does not keep the JVM alive.
        final Thread genThread = new Thread(generator, "docGen");
        genThread.setDaemon(true);
        genThread.start();
    }

    private void setGenerateCallback(final PageGenerator generator) {
        if (generator != null) {
            generator.setListener(new DialogCallbacks(this));
        }
    }

    /**
     * showStatus and showMessage route here; the runnable runs later on mHandler's thread, not in
     * the caller.
     */
    private void postStatus(final String status) {
        this.mHandler.post(new ShowTextRunnable(this, status));
    }

    private void postMessage(final CharSequence title,
                             final CharSequence message) {
        this.mHandler
                .post(new ShowMessageDialogRunnable(this, title, message));
    }

    /**
     * Opens the help URL resource with ACTION_VIEW through LaunchOption.
     */
    protected final void openHelpPage() {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(this.getResources().getString(
                R.string.url_printer_help)));
        LaunchOption.launchIntent(this, intent);
    }

    /**
     * Refreshes the tablet menu, then asks the printer to update its status and capabilities when
     * online, or to submit a refresh when offline.
     */
    protected void applyPrinterState(final PrinterSession printer2) {

        final Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();  // deprecated

        if (this.getResources().getBoolean(R.bool.is_tablet)) {
            ActionMenuHelper.setupMenu(this, this.optionsMenu, R.id.layout_print_wide_menu, width);
        }


        if (printer2 != null) {
            if (BasePrintApp.isNetworkOnline(this)) {
                printer2.updateStatusAndCaps();
            } else {
                printer2.submitRefresh();

            }
        }
    }

    /**
     * False once onDestroy has cleared the list view.
     */
    public final boolean hasPageList() {
        if (this.pageListView == null) {
            return false;
        }
        return true;
    }

    @Override
    public void onPageReady(final int pageIndex, final Picture pagePicture, final boolean sync) {

        if (sync) {
            this.showPage(pageIndex, pagePicture);
        } else {
            this.mHandler.postDelayed(new PagePictureRunnable(this, pageIndex,
                    pagePicture), 500);
        }
    }

    /**
     * Returns early when the activity was already destroyed or the index is outside the adapter.
     * For example, with 4 pages, index 4 or -1 is ignored. A delayed picture can arrive after
     * onDestroy, which is why these checks are needed.
     */
    private void showPage(final int pageIndex, final Picture pagePicture) {
        if (this.pageListView == null || this.retainedState == null ||
                this.retainedState.getLayout() == null ||
                pageIndex >= this.retainedState.getLayout().getCount() ||
                pageIndex < 0) {
            return;
        }
        this.showPicture(pagePicture);
        this.previewPageView.setCurrentPageIndex(pageIndex);
        final boolean selected = this.pageListView.isPageSelected(pageIndex);
        this.previewPageView.setToBePrinted(selected);

        this.refreshPrintButton();

    }

    /**
     * Only an upper bound is checked. Unparseable text or an empty list counts as valid, and the
     * last entry is compared with pageCount: with pageCount 5, numbers [1, 3, 7] end in 7 and are
     * invalid.
     */
    private boolean isPageRangeValid() {

        boolean isMarked = true;
        int[] pageRange = null;
        try {
            // try will check if there are any alphabet characters
            pageRange = this.pageRangeDialog.getPageNumbers();
        } catch (final NumberFormatException e) {

            return isMarked;
        }
        if (pageRange == null || pageRange.length == 0) {
            return isMarked;
        }

        final int lastPageIndex = pageRange.length > 0 ? pageRange[pageRange.length - 1] :
                pageRange[0];
        if (lastPageIndex > this.pageCount) {

            isMarked = false;
        }

        return isMarked;
    }

    /**
     * On an invalid range, shows a toast, empties the range text, returns to type 0, selects every
     * page and refreshes the range view; returns whether the range was valid.
     */
    public final boolean validatePageRange() {

        final boolean isMarked = this.isPageRangeValid();
        if (!isMarked) {
            Toast.makeText(this.getApplicationContext(),
                    R.string.invalid_page_range_msg, Toast.LENGTH_LONG)
                    .show();
            this.pageRangeDialog.setPrintRange("");
            this.pageRangeDialog.setRangeType(0);
            this.pageRangeType = 0;

            final PreviewPageAdapter pageLayout = this.retainedState.getLayout();
            if (pageLayout != null) {
                pageLayout.selectAll();
            }
            this.refreshRangeView();
        }

        return isMarked;
    }

    /**
     * Called after the range type or the checked pages change, so the subclass can show the new
     * range.
     */
    public abstract void refreshRangeView();

    @Override
    public final void onPagesReset() {
        this.showPicture(null);
        this.refreshPrintButton();
    }

    @Override
    public final void onAllPagesSelected() {
        this.pageRangeDialog.setRangeType(0);
        this.pageRangeType = 0;
        this.refreshRangeView();
    }

    @Override
    public final void onNoPagesSelected() {
        this.pageRangeDialog.setRangeType(1);
        this.pageRangeType = 1;
        this.refreshRangeView();
    }

    @Override
    public final void onPageCheckChanged(final int pageNumber,
                                         final boolean checked) {
        this.pageRangeDialog.setRangeType(1);
        this.pageRangeType = 1;

        this.pageListView.setPageToBePrinted(pageNumber, checked);
        this.refreshRangeView();
    }

    public void onPageListUpdated() {
        this.refreshPrintButton();
    }

    public abstract void onPreviewReady();

    /**
     * Clears the list, adapter, cache and preview image, finishes the current job, then gives the
     * same job the new settings and source. The rendered copy is taken from jobSettings, not from
     * the argument; updateColorMode passes a wrapper of jobSettings, so the two match there.
     */
    public final void applyJobSettings(final PreviewJobSettings settings) {
        this.pageListView.clearPages();
        this.retainedState.getLayout().clear();
        this.retainedState.getLayout().notifyDataSetChanged();
        this.retainedState.getLayout().clearCache();
        this.previewPageView.setPrintPreviewImageNone();
        this.retainedState.getJob().finish();
        this.retainedState.getJob().setJobSettings(settings);
        this.pageListView.setColorMode(settings.getSettings().isColor());
        this.previewPageView.setColorMode(settings.getSettings().isColor());
        this.retainedState.getJob().setPrintFile(this.printFile);
        this.renderedJobSettings = this.jobSettings.copy();
    }

    /**
     * Only when the printer reports default settings are the current job settings and image flag
     * pushed to it.
     */
    public void sendToPrinter() {
        // Make sure we update the settings on the printer
        if (this.printer != null && this.printer.isDefaultSettings()) {
            this.printer.resetJobSettings(this.jobSettings, this.isImageType);
        }
    }

}
