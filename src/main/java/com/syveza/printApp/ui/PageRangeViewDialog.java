/*
 * Dialog form of the page-range chooser. As in the view, range mode means no radio button is
 * checked, and the typed text is then parsed into a TreeNode. hasValidRange parses and stores the
 * result in parsedRange. getPrintRange reuses that stored result or parses again, and throws if
 * parsing fails. getPageNumbers parses the raw text separately with PageRangeParser2, regardless
 * of the radio state. The OK button is only looked up here, and callers attach its behaviour
 * through getOkButton.
 */
package com.syveza.printApp.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.syveza.printApp.R;

import unnamed.PageRangeDialogClickListener;
import unnamed.PageRangeDialogFocusListener;
import unnamed.PageRangeDialogRadioListener;
import unnamed.PageRangeParser;
import unnamed.PageRangeParser2;
import unnamed.TreeNode;

/**
 * A page range input dialog
 */
public class PageRangeViewDialog extends Dialog {

    private final RadioGroup                             rangeTypeGroup;
    private final EditText                               rangeInput;
    private final RadioButton                            allPagesRadio;
    private final RadioButton                            selectionRadio;
    private final RadioButton                            rangeRadio;
    private final CustomFontButton                       okButton;
    private final RadioGroup.OnCheckedChangeListener     checkedListener = new PageRangeDialogRadioListener(this);
    private final View.OnClickListener                   clickListener   = new PageRangeDialogClickListener(this);

    /**
     * Cached result of the last successful or failed parse made by hasValidRange or getPrintRange;
     * null means none or unparseable.
     */
    private TreeNode parsedRange;

    /**
     * The android system ime manager service
     */
    public final InputMethodManager inputMethodManager;




    /**
     * Static bridges used by the listener classes to reach private members.
     */
    public static RadioButton getRangeRadio(final PageRangeViewDialog pageRangeViewDialog) {
        return pageRangeViewDialog.rangeRadio;
    }

    /**
     * Gets the range input
     *
     * @param pageRangeViewDialog
     *         our page range view dialog
     * @return the range input field
     */
    public static EditText getRangeInput(final PageRangeViewDialog pageRangeViewDialog) {
        return pageRangeViewDialog.rangeInput;
    }

    public static void clearRangeSelection(final PageRangeViewDialog pageRangeViewDialog) {
        pageRangeViewDialog.clearRangeSelection();
    }

    public PageRangeViewDialog(final Context context) {
        super(context, R.style.AppTheme);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_checkrange);
        // Looked up once and exposed publicly for code that needs to show or hide the keyboard.
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        rangeTypeGroup = (RadioGroup) findViewById(R.id.range_checkgroup);
        rangeInput = (EditText) findViewById(R.id.range_input);
        rangeInput.setOnFocusChangeListener(new PageRangeDialogFocusListener(this));
        // Gives the keyboard a Done action and keeps it from taking over the screen with
        // fullscreen or extracted-text editing.
        rangeInput.setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        allPagesRadio = (RadioButton) findViewById(R.id.range_allradio);
        selectionRadio = (RadioButton) findViewById(R.id.range_selectradio);
        rangeRadio = (RadioButton) findViewById(R.id.range_rangeradio);
        rangeRadio.setOnClickListener(clickListener);
        rangeTypeGroup.setOnCheckedChangeListener(checkedListener);

        okButton = (CustomFontButton) findViewById(R.id.range_ok);
    }

    private void clearRangeSelection() {
        rangeTypeGroup.setOnCheckedChangeListener(null);
        rangeTypeGroup.clearCheck();
        rangeTypeGroup.setOnCheckedChangeListener(checkedListener);
        rangeInput.setEnabled(true);
        rangeInput.setFocusable(true);
        rangeInput.setFocusableInTouchMode(true);
        rangeInput.requestFocus();
    }

    public final Button getOkButton() {
        return okButton;
    }


    /**
     * Returns if the overall page range spec is valid. Parses the specs if necessary.
     *
     * @return true if a radio button is checked or the entered range parses
     */
    public final boolean hasValidRange() {
        boolean valid = false;
        // -1 means no button is checked, which is range mode. Empty text counts as invalid, and a
        // checked button is always valid.
        if (rangeTypeGroup.getCheckedRadioButtonId() == -1) {
            if (!rangeInput.getText().toString().equalsIgnoreCase("")) {
                parsedRange = new PageRangeParser().parsePageRange(rangeInput.getText().toString());
                valid = parsedRange != null;
            }
        } else {
            valid = true;
        }

        return valid;

    }

    public final void setPrintRange(final String range) {
        rangeInput.setText(range);
    }

    /**
     * @return {@link TreeNode} the page range value chosen, or null if a radio button is checked.
     */
    public final TreeNode getPrintRange() {
        // Returns null when any radio button is checked. In range mode with unparseable text it
        // throws, so callers should check hasValidRange first.
        TreeNode numValue = null;
        if (rangeTypeGroup.getCheckedRadioButtonId() == -1) {
            if (parsedRange == null) {
                parsedRange = new PageRangeParser().parsePageRange(rangeInput.getText().toString());
            }
            if (parsedRange == null) {
                throw new IllegalStateException("User entered a print range that does not validate.");
            } else {
                numValue = parsedRange;
            }
        }

        return numValue;

    }

    /**
     * @return the page range in the form of int numbers
     */
    public final int[] getPageNumbers() {
        // Parses the current text on every call, ignoring both the radio state and parsedRange.
        return PageRangeParser2.parse(rangeInput.getText().toString());
    }

    public final int getRangeType() {
        // Both a checked range button and no checked button (-1) map to 2. This matches
        // setRangeType(2), which leaves nothing checked.
        int type = 2;
        final int checked = rangeTypeGroup.getCheckedRadioButtonId();
        switch (checked) {
            case R.id.range_allradio:
                type = 0;
                break;
            case R.id.range_selectradio:
                type = 1;
                break;
            case R.id.range_rangeradio:
            default:
                type = 2;
                break;
        }
        return type;
    }

    /**
     * Checks the radio button for the given mode (0, 1 or 2); mode 2 also
     * enables the range input.
     */
    public final void setRangeType(final int pos) {
        switch (pos) {
            case 0:
                allPagesRadio.setChecked(true);
                break;
            case 1:
                selectionRadio.setChecked(true);
                break;
            case 2:
                // clearRangeSelection clears this check again, leaving range mode with no button
                // checked and the input focused.
                rangeRadio.setChecked(true);
                clearRangeSelection();
                break;
            default:
                break;
        }
    }

}
