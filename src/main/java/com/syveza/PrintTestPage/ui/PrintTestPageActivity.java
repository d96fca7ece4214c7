/*
 * Drives the test-page step for one printer. It binds to LocalPrintTestPageService, lets a
 * TestPageTask build a page, previews the resulting file in TestPageView, and returns the user's
 * choice to the caller as a boolean "result" extra. Control starts in bindToService and passes
 * through the connection helper, which stores the service and calls notifyServiceConnected;
 * helpers reach back in through the static accessors. The preview file belongs to this activity:
 * each replacement deletes the old file, and a finishing destroy deletes the last one and stops
 * the service.
 */
package com.syveza.PrintTestPage.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syveza.PrintTestPage.service.LocalPrintTestPageService;
import com.syveza.printApp.ui.CustomFontTextView;

import unnamed.ActivityCallback;
import unnamed.ActivityViews;
import unnamed.BasePrintApp;
import unnamed.ApplicationLog;
import unnamed.PendingFileCleaner;
import unnamed.PrintAppImpl;
import unnamed.PrintButtonListener;
import unnamed.PrintSource;
import unnamed.PrintServiceConnection;
import unnamed.PrinterManager;
import unnamed.PrinterSession;
import unnamed.ProviderHolder;
import unnamed.TestPageTask;

public class PrintTestPageActivity extends Activity {

    /**
     * Null until PrintServiceConnection stores it through setService, so any code that reads it
     * must run after the connection callback.
     */
    private LocalPrintTestPageService service;

    /**
     * Preview file currently shown; it is deleted when replaced or when the activity finishes.
     */
    private PrintSource printFile;


    private PrinterManager printerManager;
    /**
     * Printer found through the printer store from the "printer_id" extra that createIntent
     * writes.
     */
    private PrinterSession printer;


    private final ActivityCallback callbacks = new ActivityCallback(this, (byte) 0);
    private final ActivityViews viewHolder = new ActivityViews(this, (byte) 0);
    private final PrintButtonListener clickHandler = new PrintButtonListener(this, (byte) 0);

    private final ServiceConnection serviceConnection = new PrintServiceConnection(this);
    private TestPageTask testPageTask;

    /**
     * Guards bindService and unbindService so each runs once per bind cycle; a repeated call does
     * nothing.
     */
    private boolean bound;


    // Accessors for the helper classes
    public static LocalPrintTestPageService setService(PrintTestPageActivity activity, LocalPrintTestPageService service) {
        activity.service = service;
        return service;
    }

    public static void notifyTestPageCreated(PrintTestPageActivity activity) {
        activity.onTestPageCreated();
    }

    public static ActivityCallback getCallbacks(PrintTestPageActivity activity) {
        return activity.callbacks;
    }

    public static LocalPrintTestPageService getService(PrintTestPageActivity activity) {
        return activity.service;
    }

    public static void notifyServiceConnected(PrintTestPageActivity activity) {
        activity.onServiceConnected();
    }

    public static void performSelection(PrintTestPageActivity activity) {
        activity.handleSelection();
    }

    /**
     * Always returns null; dropping the reference lets a later onServiceConnected start a new
     * task.
     */
    public static TestPageTask clearTestPageTask(PrintTestPageActivity activity) {
        activity.testPageTask = null;
        return null;
    }

    public static void finishPrinting(PrintTestPageActivity activity) {
        activity.markPrintingDone(false);
    }

    public static PrinterSession getPrinter(PrintTestPageActivity activity) {
        return activity.printer;
    }


    private void bindToService() {
        if (!bound) {
            bindService(new Intent(PrintTestPageActivity.this, LocalPrintTestPageService.class), serviceConnection, Context.BIND_AUTO_CREATE);
            bound = true;
        }
    }

    private void unbindFromService() {
        if (bound) {
            // Detach our existing connection.
            if ( ApplicationLog.isInfoEnabled() ) ApplicationLog.i ("doUnbindService() performing unbind");
            unbindService(serviceConnection);
            bound = false;
        }
        else {
            if ( ApplicationLog.isInfoEnabled() ) ApplicationLog.i ("doUnbindService() - service not connected, nothing to do.");
        }
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getApplicationContext();

        ProviderHolder.isSupported();

        printerManager = PrintAppImpl.getPrinterStore();
        Bundle extras = getIntent().getExtras();
        // Bundle.getInt gives 0 when the key is absent.
        int printerId = extras.getInt("printer_id");
        printer = printerManager.getPrinterById (printerId);

        setContentView(R.layout.activity_print_test_page);

        // With this flag the title goes into the action bar and the in-layout header is hidden, so
        // the title is not shown twice.
        if ( BasePrintApp.disableHardwareLayers ) {
            getActionBar().setTitle(R.string.Test_Page_Printing__title);

            TextView testPageHeader = (TextView) findViewById(R.id.test_page_header);
            testPageHeader.setVisibility(View.GONE);
        }

        viewHolder.pageView = (TestPageView) findViewById(R.id.test_page);
        setButtonListener(clickHandler);
        viewHolder.printGroup = (RadioGroup) findViewById(R.id.print_group);
        viewHolder.firstRadio = (RadioButton) viewHolder.printGroup.findViewById(R.id.print_first_choice);
        viewHolder.secondRadio = (RadioButton) viewHolder.printGroup.findViewById(R.id.print_second_choice);

        // The progress indicator stays up until markPrintingDone dismisses it or the activity is
        // destroyed.
        viewHolder.showProgress();
        // Binding is asynchronous; the preview or the first test page starts in onServiceConnected
        // once the service arrives.
        bindToService();

        setupActionBar();
    }


    private void setupActionBar() {
        // The action bar first exists at API 11; below that the default title stays.
        if (Build.VERSION.SDK_INT >= 11)  {

            // Tell the ActionBar we want to use a custom view
            getActionBar().setDisplayShowCustomEnabled(true);
            getActionBar().setDisplayShowTitleEnabled(false);

            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.custom_action_bar_title, null);

            CustomFontTextView tv = (CustomFontTextView) view.findViewById(R.id.title);
            tv.setText(getTitle());

            getActionBar().setCustomView(view);
        }
    }

    private void setButtonListener(View.OnClickListener handler) {
        View button = findViewById(R.id.logo_finish);
        // Fails at once with the missing ID rather than with a NullPointerException at
        // setOnClickListener.
        if (button == null) {
            throw new IllegalStateException("Control with ID " + (R.id.logo_finish) + " can't be found in the layout");
        }
        button.setOnClickListener(handler);
    }

    @Override
    public void onBackPressed() {
        // Backing out reports false, the same result as the do-not-print choice.
        setResult(Activity.RESULT_OK, new Intent().putExtra("result", false));
        finish();
        super.onBackPressed();

    }



    @Override
    public void onDestroy() {
        // Runs on every destroy; the bound flag makes it a no-op when no bind is active.
        unbindFromService();
        viewHolder.dismissProgress();

        // Only a finishing destroy deletes the preview file and stops the service; a destroy for
        // recreation, such as after rotation, leaves both in place.
        if (isFinishing()) {
            if (ApplicationLog.isInfoEnabled()) {
                ApplicationLog.i("Clean up print file and stop service");
            }
            cleanUpPrintFile(printFile);
            Intent intent = new Intent(this, LocalPrintTestPageService.class);
            stopService(intent);

        }

        super.onDestroy();
    }


    private void handleSelection() {
        // When no button is checked this returns -1, which falls to the default case and does
        // nothing.
        switch (viewHolder.printGroup.getCheckedRadioButtonId()) {
            // Builds another test page; this run passes false, whereas the first page started from
            // onServiceConnected passes true.
            case R.id.print_first_choice:
                viewHolder.showProgress();
                testPageTask = new TestPageTask(this, (byte) 0);
                testPageTask.execute(false);
                break;
            case R.id.print_second_choice:
                // Tells the service to keep its current PDL, then returns true to the caller.
                service.useCurrentPdl();
                setResult(Activity.RESULT_OK, new Intent().putExtra("result", true));
                finish();
                break;

            case R.id.print_do_not_print_choice:
                setResult(Activity.RESULT_OK, new Intent().putExtra("result", false));
                finish();
                break;
            default:
                break;
        }
    }

    private void onServiceConnected() {
        // Handles three cases: a preview that is already ready is shown at once with the first
        // choice hidden; with no task yet the first test page is built; a task already running is
        // left alone and only logged.
        if (service.isPreviewReady()) {
            if (ApplicationLog.isInfoEnabled()) {
                ApplicationLog.i("onServiceConnected(), resuming printing test pages");
            }
            markPrintingDone(false);
            setPrintFile(service.getPreviewFile());
        } else if (testPageTask == null) {
            if (ApplicationLog.isInfoEnabled()) {
                ApplicationLog.i("onServiceConnected(), printing first test page");
            }
            testPageTask = new TestPageTask(this, (byte) 0);
            testPageTask.execute(true);
        } else {
            if ( ApplicationLog.isWarnEnabled() ) ApplicationLog.w("onServiceConnected(), already processing a test page!");

        }
    }




    /**
     * Hiding the first choice and checking the second leaves the second choice selected, with the
     * first no longer offered.
     */
    private void markPrintingDone(boolean isDefaultSet) {
        viewHolder.dismissProgress();
        if (ApplicationLog.isInfoEnabled()) {
            ApplicationLog.i("Printed all PDLs");
        }
        viewHolder.firstRadio.setVisibility(View.GONE);
        viewHolder.secondRadio.setChecked(true);
    }


    /**
     * The printer's ID travels as the "printer_id" extra, which onCreate reads back to find the
     * printer.
     */
    public static Intent createIntent(final Context context, final PrinterSession printer) {
        Intent intent = new Intent(context, PrintTestPageActivity.class);
        intent.putExtra("printer_id", printer.getId() );

        return intent;
    }


    private void onTestPageCreated() {
        if (ApplicationLog.isInfoEnabled()) {
            ApplicationLog.i("testPageCreated()");
        }

        // The service holds the file that the task produced; it replaces whatever preview is
        // shown.
        setPrintFile(service.getPreviewFile());
    }

    private void setPrintFile(PrintSource printFile) {

        // Deleting the previous file first keeps replaced previews from piling up on disk.
        if ( null != this.printFile) {
            cleanUpPrintFile(this.printFile);
        }
        this.printFile = printFile;
        // The page is made read-only before its preview job starts.
        viewHolder.pageView.setCheckable(false);
        viewHolder.pageView.startPreview(this.printFile, PrintTestPageActivity.this.printer);
    }




    private static void cleanUpPrintFile(PrintSource printFile) {
        if ( ApplicationLog.isInfoEnabled() ) ApplicationLog.i ("cleanUpPrintFile()");
        // deleteFilesAsync does the deletion asynchronously, so onDestroy and setPrintFile are not
        // held up by file removal.
        final PendingFileCleaner cleaner = new PendingFileCleaner(printFile);
        cleaner.deleteFilesAsync();
    }


}
