/*
 * Runs the tablet print-preview screen, where a panel of setting rows sits beside the page preview
 * and shows and edits the job settings in jobSettings. Each row is a ViewGroup whose tag holds a
 * Boolean set by setGroupEnabled, and onClick reads it to either open a managed dialog or toast
 * why the row is unavailable. onCreateDialog builds each dialog and its listener, and
 * onPrepareDialog loads current values into it before each showing. The capability object
 * printJob, fetched in onStart and cleared in applyPrinterState, decides through
 * updateOptionsVisibility which rows are enabled and which settings are forced, and
 * updateAllSettings writes jobSettings into the row texts.
 */
package com.syveza.printPreview;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Picture;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.syveza.printApp.PrinterSelectionActivity;
import com.syveza.printApp.PrinterSettingsActivity;
import com.syveza.printApp.ui.CustomFontEditText;
import com.syveza.printApp.ui.EditTextDialog;
import com.syveza.printApp.ui.ListDialog;
import com.syveza.printPreview.ui.PreviewPageView;

import java.util.List;

import unnamed.BasePrintApp;
import unnamed.ColorModeItemClickListener;
import unnamed.CopiesClickListener;
import unnamed.DigitsOnlyFilter;
import unnamed.DuplexItemClickListener;
import unnamed.PrintStatusMessages;
import unnamed.IntegerItemClickListener;
import unnamed.ApplicationLog;
import unnamed.NoWifiDialogFragment;
import unnamed.OrientationItemClickListener;
import unnamed.PaperDefaults;
import unnamed.PrintAppImpl;
import unnamed.PictureUpdateRunnable;
import unnamed.PrinterSession;
import unnamed.ShortAdapter;
import unnamed.ShortItemClickListener;
import unnamed.TextClickListener;
import unnamed.TypeAdapter;

public class PrintPreviewTabletActivity extends PrintPreviewBaseActivity {

    /**
     * Value labels of the setting rows; the update*Text methods fill them from jobSettings, and
     * they are looked up again whenever bindSettingRows runs.
     */
    private TextView copiesValue;
    private TextView colorModeValue;
    private TextView collateValue;
    private TextView paperSizeValue;
    private TextView duplexValue;
    private TextView orientationValue;
    private TextView printerNameValue;
    /**
     * Set only when onCreateDialog builds dialog 10, so it is null before that dialog is first
     * shown; onPrepareDialog writes to it, which relies on the managed-dialog order of create
     * before prepare.
     */
    private CustomFontEditText copiesEditText;
    /**
     * Set only when onCreateDialog builds dialog 16, and used in onPrepareDialog under the same
     * create-before-prepare order.
     */
    private CustomFontEditText printerNameEditText;
    /**
     * Built once per activity and reused each time dialog 10 is created, where it is paired with a
     * three-character length limit.
     */
    private final InputFilter copiesFilter = new DigitsOnlyFilter(this);

    @Override
    public void onCreate(Bundle bundle) {
        // bindSettingRows uses findViewById results without null checks, so it must run after the
        // superclass call has put the layout in place.
        super.onCreate(bundle);
        bindSettingRows();
    }

    private void bindSettingRows() {
        // statusTextView is inherited; refreshRangeView writes the page-range status into it.
        statusTextView = (TextView) findViewById(2131165262);
        copiesValue = (TextView) findViewById(2131165272);
        colorModeValue = (TextView) findViewById(2131165274);
        collateValue = (TextView) findViewById(2131165278);
        paperSizeValue = (TextView) findViewById(2131165276);
        duplexValue = (TextView) findViewById(2131165280);
        orientationValue = (TextView) findViewById(2131165282);
        printerNameValue = (TextView) findViewById(2131165269);
        // Seven rows route clicks to this activity; a row with no case of its own in onClick still
        // reaches super.onClick at the end of that method.
        findViewById(2131165270).setOnClickListener(this);
        findViewById(2131165277).setOnClickListener(this);
        findViewById(2131165271).setOnClickListener(this);
        findViewById(2131165273).setOnClickListener(this);
        findViewById(2131165279).setOnClickListener(this);
        findViewById(2131165281).setOnClickListener(this);
        findViewById(2131165275).setOnClickListener(this);
        // Texts are filled first, then hideAllOptions disables the six dialog rows until
        // updateOptionsVisibility re-enables them from the printer capabilities.
        updateAllSettings();
        hideAllOptions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When there is no printer, no capabilities, or the printer cannot be reached, every
        // settings dialog is closed. Activity.dismissDialog throws IllegalArgumentException for an
        // id never shown, so each call has its own try block and one absent dialog does not stop
        // the rest.
        if((printer == null || printJob == null) || !isPrinterReachable()) {
            try {
                dismissDialog(13);
            } catch(IllegalArgumentException e) {
                ApplicationLog.debug("DLG_PAPER_SIZE dialog not shown");
            }
            try {
                dismissDialog(11);
            } catch(IllegalArgumentException e) {
                ApplicationLog.debug("DLG_COLLATE dialog not shown");
            }
            try {
                dismissDialog(12);
            } catch(IllegalArgumentException e) {
                ApplicationLog.debug("DLG_COLOR dialog not shown");
            }
            try {
                dismissDialog(10);
            } catch(IllegalArgumentException e) {
                ApplicationLog.debug("DLG_COPIES dialog not shown");
            }
            try {
                dismissDialog(14);
            } catch(IllegalArgumentException e) {
                ApplicationLog.debug("DLG_DUPLEX dialog not shown");
            }
            try {
                dismissDialog(15);
            } catch(IllegalArgumentException e) {
                ApplicationLog.debug("DLG_ORIENTATION dialog not shown");
            }
            try {
                dismissDialog(16);
            } catch(IllegalArgumentException e) {
                ApplicationLog.debug("DLG_PRINTER_RENAME dialog not shown");
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // This callback runs only for changes the activity declares it handles, so the activity is
        // not recreated and the layout is set again and its rows are bound anew.
        setContentView(2130903068);
        bindSettingRows();
        // Order matters: bindSettingRows ends by disabling every row, updateOptionsVisibility
        // re-enables rows from the capabilities, updateAllSettings refills the fresh labels, and
        // refreshRangeView restores the status text on the new status view.
        updateOptionsVisibility();
        updateAllSettings();
        refreshRangeView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Capabilities are fetched again on each start only when the printer is known and
        // reachable; otherwise printJob keeps whatever value it had.
        if(printer != null && isPrinterReachable()) {
            printJob = printer.getPrinterCaps();
        }
    }

    @Override
    public void onClick(View view) {
        // Each row case follows one pattern: a true tag opens its dialog, otherwise the first
        // failing check picks the toast, in the order no printer, unreachable printer, no
        // capabilities, then any content-type rule. The Boolean cast needs the row to be tagged,
        // which hideAllOptions does for every row handled here.
        switch(view.getId()) {
            default:
                break;

            case 2131165271:
                // This case has no final else, so with a reachable printer and capabilities but a
                // false tag nothing is shown.
                if(((Boolean)view.getTag()).booleanValue()) {
                    showDialog(10);
                } else
                if(printer == null) {
                    // A duration of 1 is Toast.LENGTH_LONG and 0 is LENGTH_SHORT, so the
                    // missing-printer message stays up longer than the others.
                    Toast.makeText(this, 2131296677, 1).show();
                } else
                if(!isPrinterReachable()) {
                    Toast.makeText(this, 2131296505, 0).show();
                } else
                if(printJob == null) {
                    Toast.makeText(this, 2131296678, 0).show();
                }
                break;

            case 2131165273:
                if(((Boolean)view.getTag()).booleanValue()) {
                    showDialog(12);
                } else
                if(printer == null) {
                    Toast.makeText(this, 2131296677, 1).show();
                } else
                if(!isPrinterReachable()) {
                    Toast.makeText(this, 2131296505, 0).show();
                } else
                if(printJob == null) {
                    Toast.makeText(this, 2131296678, 0).show();
                } else {
                    // Rows disabled despite a reachable printer and capabilities each toast a
                    // different entry of the same string array: index 0 here, then 5, 2, 1 and 4
                    // in the cases below.
                    String messages[] = getResources().getStringArray(2131099659);
                    Toast.makeText(this, messages[0], 1).show();
                }
                break;

            case 2131165275:
                if(((Boolean)view.getTag()).booleanValue()) {
                    showDialog(13);
                } else
                if(printer == null) {
                    Toast.makeText(this, 2131296677, 1).show();
                } else
                if(!isPrinterReachable()) {
                    Toast.makeText(this, 2131296505, 0).show();
                } else
                if(printJob == null) {
                    Toast.makeText(this, 2131296678, 0).show();
                } else
                if(isImageType) {
                    Toast.makeText(this, 2131296502, 0).show();
                } else {
                    String messages[] = getResources().getStringArray(2131099659);
                    Toast.makeText(this, messages[5], 1).show();
                }
                break;

            case 2131165277:
                if(((Boolean)view.getTag()).booleanValue()) {
                    showDialog(11);
                } else
                if(printer == null) {
                    Toast.makeText(this, 2131296677, 1).show();
                } else
                if(!isPrinterReachable()) {
                    Toast.makeText(this, 2131296505, 0).show();
                } else
                if(printJob == null) {
                    Toast.makeText(this, 2131296678, 0).show();
                } else {
                    String messages[] = getResources().getStringArray(2131099659);
                    Toast.makeText(this, messages[2], 1).show();
                }
                break;

            case 2131165279:
                if(((Boolean)view.getTag()).booleanValue()) {
                    showDialog(14);
                } else
                if(printer == null) {
                    Toast.makeText(this, 2131296677, 1).show();
                } else
                if(!isPrinterReachable()) {
                    Toast.makeText(this, 2131296505, 0).show();
                } else
                if(printJob == null) {
                    Toast.makeText(this, 2131296678, 0).show();
                } else {
                    String messages[] = getResources().getStringArray(2131099659);
                    Toast.makeText(this, messages[1], 1).show();
                }
                break;

            case 2131165281:
                if(((Boolean)view.getTag()).booleanValue()) {
                    showDialog(15);
                } else
                if(printer == null) {
                    Toast.makeText(this, 2131296677, 1).show();
                } else
                if(!isPrinterReachable()) {
                    Toast.makeText(this, 2131296505, 0).show();
                } else
                if(printJob == null) {
                    Toast.makeText(this, 2131296678, 0).show();
                } else
                if(isImageType || isDocumentType) {
                    Toast.makeText(this, 2131296502, 0).show();
                } else {
                    String messages[] = getResources().getStringArray(2131099659);
                    Toast.makeText(this, messages[4], 1).show();
                }
                break;
        }
        // Runs after the switch for every click, including the row clicks already handled above.
        super.onClick(view);
    }

    @Override
    protected Dialog onCreateDialog(int i) {
        Dialog dialog;
        EditTextDialog editTextDialog;
        ListDialog listDialog;
        switch(i) {
            default:
                dialog = super.onCreateDialog(i);
                break;

            case 10:
                editTextDialog = new EditTextDialog(this, 2131296587);
                copiesEditText = editTextDialog.getEditText();
                copiesEditText.setInputType(3);
                // The digit filter and a three-character length limit bound what the copies field
                // accepts.
                copiesEditText.setFilters(new InputFilter[]{
                        copiesFilter, new android.text.InputFilter.LengthFilter(3)
                });
                editTextDialog.setActionListener(new CopiesClickListener(this, editTextDialog));
                dialog = editTextDialog;
                break;

            case 11:
                listDialog = new ListDialog(this, 2131296581, 2131099654);
                listDialog.setItemClickListener(new DuplexItemClickListener(this, listDialog));
                dialog = listDialog;
                break;

            case 12:
                listDialog = new ListDialog(this, 2131296588, 2131099656);
                listDialog.setItemClickListener(new ColorModeItemClickListener(this, listDialog));
                dialog = listDialog;
                break;

            case 13:
                // Dialogs 13 and 14 get no item listener here; onPrepareDialog attaches a fresh
                // adapter and listener each time capabilities are present.
                dialog = new ListDialog(this, 2131296583, 2131099648);
                break;

            case 14:
                dialog = new ListDialog(this, 2131296582, 2131099655);
                break;

            case 15:
                listDialog = new ListDialog(this, 2131296584, 2131099653);
                listDialog.setItemClickListener(new OrientationItemClickListener(this, listDialog));
                dialog = listDialog;
                break;

            case 16:
                editTextDialog = new EditTextDialog(this, 2131296563);
                printerNameEditText = editTextDialog.getEditText();
                printerNameEditText.setInputType(1);
                editTextDialog.setActionListener(new TextClickListener(this, editTextDialog));
                dialog = editTextDialog;
                break;
        }
        return dialog;
    }

    @Override
    protected void onPrepareDialog(int i, Dialog dialog) {
        int paperIndex;
        switch(i) {
            default:
                break;

            case 10:
                // The field shows the current count with the cursor at the end: a count of 12
                // gives "12" and selection (2, 2).
                String s = new String(Integer.toString(jobSettings.getCopyCount()));
                copiesEditText.setText(s);
                int copiesLength = s.length();
                copiesEditText.setSelection(copiesLength, copiesLength);
                break;

            case 13:
                if(printJob != null) {
                    // The adapter is rebuilt on each showing so the list follows the current
                    // capabilities; without capabilities the dialog keeps its previous contents.
                    ShortAdapter shortAdapter = new ShortAdapter(this, this);
                    ((ListDialog)dialog).getListView().setAdapter(shortAdapter);
                    // The index found for the current paper code goes to the listener, and an item
                    // is marked checked only when the code is non-negative.
                    paperIndex = shortAdapter.indexOfValue(jobSettings.getPaperCode());
                    if(jobSettings.getPaperCode() >= 0) {
                        ((ListDialog)dialog).getListView().setItemChecked(shortAdapter.indexOfValue(jobSettings.getPaperCode()), true);
                    }
                    ((ListDialog)dialog).getListView().setOnItemClickListener(new ShortItemClickListener(this, paperIndex, dialog));
                }
                break;

            case 14:
                ((ListDialog)dialog).getListView().setSelection(jobSettings.getDuplexMode());
                if(printJob != null) {
                    TypeAdapter typeAdapter = new TypeAdapter(this, this);
                    ((ListDialog)dialog).getListView().setAdapter(typeAdapter);
                    // A negative duplex mode leaves no item checked; the listener is installed
                    // either way once capabilities exist.
                    if(jobSettings.getDuplexMode() >= 0) {
                        ((ListDialog)dialog).getListView().setItemChecked(typeAdapter.indexOfValue(jobSettings.getDuplexMode()), true);
                    }
                    ((ListDialog)dialog).getListView().setOnItemClickListener(new IntegerItemClickListener(this, dialog));
                }
                break;

            case 11:
                // Row 0 is preselected when collation is on and row 1 when it is off.
                byte collateSelection = 0;
                if(!jobSettings.isCollated())
                    collateSelection = 1;
                ((ListDialog)dialog).getListView().setSelection(collateSelection);
                break;

            case 12:
                // Row 0 is preselected for colour and row 1 for monochrome.
                byte colorSelection = 0;
                if(!jobSettings.isColor())
                    colorSelection = 1;
                ((ListDialog)dialog).getListView().setSelection(colorSelection);
                break;

            case 15:
                // An orientation of 0 selects row 0; any other value, for example 1, selects row
                // 1.
                byte orientationSelection = 0;
                if(jobSettings.getOrientation() != 0)
                    orientationSelection = 1;
                ((ListDialog)dialog).getListView().setSelection(orientationSelection);
                break;

            case 16:
                // printer must be non-null here; the menu only opens dialog 16 when a printer is
                // set, and onResume closes it when the printer is gone.
                printerNameEditText.setText(printer.getDisplayName());
                int nameLength = printerNameEditText.getText().length();
                printerNameEditText.setSelection(nameLength);
                break;
        }
        super.onPrepareDialog(i, dialog);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case 2131165365:
            case 2131165368:
                // Printer selection opens only with a network connection; otherwise a no-Wi-Fi
                // dialog is shown in its place.
                if(BasePrintApp.isNetworkOnline(this)) {
                    startActivity(new Intent(this, PrinterSelectionActivity.class));
                } else {
                    PrintAppImpl.showNoWifiDialog(this);
                }
                break;

            case 2131165366:
                PrintAppImpl.startPrintQueue(this);
                break;

            case 2131165363:
                // Clears the page selection and then reports the empty selection so dependent
                // state is updated too.
                pageListView.deselectAll();
                onNoPagesSelected();
                break;

            case 2131165367:
                openHelpPage();
                break;

            // Printer settings are gated on connectivity the same way as printer selection, with a
            // different no-Wi-Fi dialog helper.
            case 2131165364:
                if(BasePrintApp.isNetworkOnline(this)) {
                    startActivity(new Intent(this, PrinterSettingsActivity.class));
                } else {
                    NoWifiDialogFragment.showWifiDialog(this);
                }
                break;

            case 2131165369:
                if(printer == null) {
                    Toast.makeText(this, 2131296677, 0).show();
                } else {
                    showDialog(16);
                }
                break;
        }
        // The superclass handler runs for every item, including those handled above, and its value
        // is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void refreshRangeView() {
        // The print button is refreshed first; then range types 0 and 1 show fixed strings, and
        // any other type shows pageRangeText unless isFinished is set and validatePageRange fails,
        // in which case the status text is left unchanged.
        refreshPrintButton();
        if(pageRangeType == 0) {
            statusTextView.setText(2131296564);
        } else
        if(pageRangeType == 1) {
            statusTextView.setText(2131296565);
        } else
        if(!isFinished || validatePageRange()) {
            statusTextView.setText(pageRangeText);
        }
    }

    @Override
    public final void onPreviewReady() {
    }

    // Accessors for the dialog listeners and the page update runnable.
    public static CustomFontEditText getCopiesEditText(PrintPreviewTabletActivity activity) {
        return activity.copiesEditText;
    }

    /**
     * Lets outside code reach the private renderPageBase, which calls the base onPageReady
     * directly instead of this class's override, which would post the page again.
     */
    public static void renderPageFromOuter(PrintPreviewTabletActivity activity, int i, Picture picture, boolean flag) {
        activity.renderPageBase(i, picture, flag);
    }

    public static CustomFontEditText getPrinterNameEditText(PrintPreviewTabletActivity activity) {
        return activity.printerNameEditText;
    }

    @Override
    public final void onPageReady(int i, Picture picture, boolean flag) {
        // Page delivery is deferred through mHandler, and the posted runnable receives the same
        // page index, picture and flag.
        mHandler.post(new PictureUpdateRunnable(this, i, picture, flag));
    }

    private void renderPageBase(int i, Picture picture, boolean flag) {
        // Calling super directly is what keeps a page delivered through renderPageFromOuter from
        // being posted again by the override above.
        super.onPageReady(i, picture, flag);
    }

    /**
     * Besides writing labels, some of these steps change state: the colour step can force colour
     * off and set the colour row's enabled state, and the paper step resets the paper code for
     * image content.
     */
    public final void updateAllSettings() {
        updateCopiesText();
        updateColorModeText();
        updatePaperSizeText();
        updateCollateText();
        updateDuplexText();
        updateOrientationText();
    }

    private void updateCopiesText() {
        copiesValue.setText(Integer.toString(jobSettings.getCopyCount()));
    }

    private void updateColorModeText() {
        // Colour is allowed when there are no capabilities, or when capabilities exist and
        // allOptionsEnabled returns false; e.g. capabilities returning true force colour off,
        // disable the row and show the monochrome text.
        boolean colorEnabled = true;
        if(printJob != null) {
            colorEnabled = !printJob.allOptionsEnabled();
        }
        if(!colorEnabled) {
            jobSettings.setColor(false);
        }
        if(printJob == null) {
            setGroupEnabled((ViewGroup)findViewById(2131165273), false);
        } else {
            setGroupEnabled((ViewGroup)findViewById(2131165273), colorEnabled);
        }
        TextView textview = colorModeValue;
        int textId = 2131296681;
        if(!jobSettings.isColor()) {
            textId = 2131296682;
        }
        textview.setText(textId);
        // The page list and the large preview both follow jobSettings.isColor after any forcing
        // above.
        pageListView.setColorMode(jobSettings.isColor());
        PreviewPageView printPreviewView = previewPageView;
        boolean previewColor = false;
        if(jobSettings.isColor()) {
            previewColor = true;
        }
        printPreviewView.setColorMode(previewColor);
    }

    private void updatePaperSizeText() {
        // A non-negative paper code is used directly as an index into the paper-name array, so it
        // must be below the array length; a negative code shows the name at
        // PaperDefaults.DEFAULT_PAPER_ID.
        if(jobSettings.getPaperCode() >= 0) {
            paperSizeValue.setText(getResources().getStringArray(2131099648)[jobSettings.getPaperCode()]);
        } else {
            paperSizeValue.setText(getResources().getStringArray(2131099648)[PaperDefaults.DEFAULT_PAPER_ID]);
        }
        // For image content the paper and orientation rows are disabled, both labels get the same
        // fixed string over the name just set, and the paper code is reset to 0.
        if(isImageType) {
            setGroupEnabled((ViewGroup)findViewById(2131165275), false);
            setGroupEnabled((ViewGroup)findViewById(2131165281), false);
            orientationValue.setText(getString(2131296709));
            paperSizeValue.setText(getString(2131296709));
            jobSettings.setPaperCode(Short.valueOf((short) 0));
        }
    }

    private void updateCollateText() {
        collateValue.setText(jobSettings.isCollated() ? 2131296679 : 2131296680);
    }

    private void updateDuplexText() {
        int i = jobSettings.getDuplexMode();
        // Mode 1 and mode 2 have their own strings; any other value, including 0 and negatives,
        // shows the third.
        if(i == 1) {
            duplexValue.setText(2131296520);
        } else
        if(i == 2) {
            duplexValue.setText(2131296521);
        } else {
            duplexValue.setText(2131296519);
        }
    }

    private void updateOrientationText() {
        // Document and image content disable the orientation row and show a fixed string;
        // otherwise orientation 1 gets one string and every other value the other.
        if(isDocumentType || isImageType) {
            setGroupEnabled((ViewGroup)findViewById(2131165281), false);
            orientationValue.setText(getString(2131296709));
        } else {
            orientationValue.setText(jobSettings.getOrientation() == 1 ? 2131296523 : 2131296522);
        }
    }

    private void hideAllOptions() {
        // Covers the six rows that open dialogs; the row registered in bindSettingRows but absent
        // from onClick is not touched.
        setGroupEnabled((ViewGroup)findViewById(2131165277), false);
        setGroupEnabled((ViewGroup)findViewById(2131165271), false);
        setGroupEnabled((ViewGroup)findViewById(2131165273), false);
        setGroupEnabled((ViewGroup)findViewById(2131165279), false);
        setGroupEnabled((ViewGroup)findViewById(2131165281), false);
        setGroupEnabled((ViewGroup)findViewById(2131165275), false);
    }

    // The tag keeps the enabled state; onClick reads it to decide whether to open the dialog.
    private static void setGroupEnabled(ViewGroup viewgroup, boolean flag) {
        // Only the children are enabled or disabled, never the group itself, so a click on a
        // disabled row still reaches onClick, which then toasts the reason.
        viewgroup.setTag(Boolean.valueOf(flag));
        for(int i = 0; i < viewgroup.getChildCount(); i++) {
            viewgroup.getChildAt(i).setEnabled(flag);
        }

    }

    private static boolean hasItems(List list) {
        boolean flag;
        // True only for a non-null list with at least one element.
        if(list != null && !list.isEmpty()) {
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    private void updateOptionsVisibility() {
        // Does nothing without capabilities or a reachable printer, leaving every row in its
        // current state.
        if(printJob != null && isPrinterReachable()) {
            setGroupEnabled((ViewGroup)findViewById(2131165270), true);
            // Collation is offered only when getBins has entries; otherwise it is forced off and
            // its label refreshed before the row is disabled.
            boolean collateEnabled = hasItems(printJob.getBins());
            if(!collateEnabled) {
                jobSettings.setCollated(false);
                updateCollateText();
            }
            setGroupEnabled((ViewGroup)findViewById(2131165277), collateEnabled);
            setGroupEnabled((ViewGroup)findViewById(2131165271), true);
            boolean colorEnabled;
            // Same colour rule as updateColorModeText: colour is allowed only when
            // allOptionsEnabled returns false.
            if(!printJob.allOptionsEnabled()) {
                colorEnabled = true;
            } else {
                colorEnabled = false;
            }
            if(!colorEnabled) {
                jobSettings.setColor(false);
            }
            setGroupEnabled((ViewGroup)findViewById(2131165273), colorEnabled);
            boolean duplexEnabled;
            // getPapers must not return null here.
            if(printJob.getPapers().size() > 1) {
                duplexEnabled = true;
            } else {
                duplexEnabled = false;
            }
            if(!duplexEnabled) {
                jobSettings.setDuplexMode(0);
                updateDuplexText();
            }
            setGroupEnabled((ViewGroup)findViewById(2131165279), duplexEnabled);
            // Orientation and paper rows are enabled first so the image and document checks below
            // can switch them off again; reversing the order would leave them enabled for such
            // content.
            setGroupEnabled((ViewGroup)findViewById(2131165281), true);
            setGroupEnabled((ViewGroup)findViewById(2131165275), true);
            if(isImageType) {
                setGroupEnabled((ViewGroup)findViewById(2131165275), false);
                setGroupEnabled((ViewGroup)findViewById(2131165281), false);
                orientationValue.setText(getString(2131296709));
                paperSizeValue.setText(getString(2131296709));
                jobSettings.setPaperCode(Short.valueOf((short) 0));
            }
            if(isDocumentType) {
                setGroupEnabled((ViewGroup)findViewById(2131165281), false);
                orientationValue.setText(getString(2131296709));
            }
        }
    }

    @Override
    protected final void applyPrinterState(PrinterSession session) {
        // Rows are disabled and printJob cleared before the superclass applies the new session, so
        // stale capabilities never enable rows for it; the name label changes only when there is a
        // session and the view is bound.
        hideAllOptions();
        if(session != null && printerNameValue != null) {
            printerNameValue.setText(2131296712);
        }
        printJob = null;
        super.applyPrinterState(session);
    }

    @Override
    public final void sendToPrinter() {
        super.sendToPrinter();
        // After sending, enabled states are recomputed from the capabilities before the labels are
        // refreshed.
        updateOptionsVisibility();
        updateAllSettings();
    }

    @Override
    public final void onPageListUpdated() {
        super.onPageListUpdated();
        if(printerNameValue != null && printer != null) {
            // The printer-name row shows a status text built from the printer's settings rather
            // than its name.
            printerNameValue.setText(PrintStatusMessages.describeError(this, printer.getPrinterSettings()));
        }
        updateOptionsVisibility();
        // With capabilities the labels are refreshed; without them every dialog row is disabled.
        if(printJob != null) {
            updateAllSettings();
        } else {
            hideAllOptions();
        }
    }
}
