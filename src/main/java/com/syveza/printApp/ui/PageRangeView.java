/*
 * Compound view for choosing which pages to print: all, selection, or a typed range. Range mode is
 * represented by no radio button being checked, with the text input enabled and focused. The radio
 * and click listener classes are created with this view and reach its private input, range button
 * and clearing logic through the static bridge methods.
 */
package com.syveza.printApp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.syveza.printApp.R;

import unnamed.PageRangeClickListener;
import unnamed.PageRangeRadioListener;

public class PageRangeView extends FrameLayout {

    private final RadioGroup                             rangeTypeGroup;
    private final EditText                               rangeInput;
    private final RadioButton                            allPagesRadio;
    private final RadioButton                            selectionRadio;
    private final RadioButton                            rangeRadio;
    /**
     * Created in field initializers, before the constructor body runs, each holding a reference to
     * this view.
     */
    private final RadioGroup.OnCheckedChangeListener     checkedListener = new PageRangeRadioListener(this);
    private final View.OnClickListener                   clickListener   = new PageRangeClickListener(this);


    /**
     * Static bridges for the listener classes; each forwards to a private member.
     */
    public static EditText getRangeInput(final PageRangeView pageRangeView) {
        return pageRangeView.rangeInput;
    }

    public static RadioButton getRangeRadio(final PageRangeView pageRangeView) {
        return pageRangeView.rangeRadio;
    }

    public static void clearRangeSelection(final PageRangeView pageRangeView) {
        pageRangeView.clearRangeSelection();
    }

    public PageRangeView(final Context context) {
        this(context, null, 0);
    }

    public PageRangeView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageRangeView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        inflate(context, R.layout.check_range, this);
        rangeTypeGroup = (RadioGroup) findViewById(R.id.range_checkgroup);
        rangeInput = (EditText) findViewById(R.id.range_input);
        allPagesRadio = (RadioButton) findViewById(R.id.range_allradio);
        // Gives the "all pages" option initial focus.
        allPagesRadio.requestFocus();
        selectionRadio = (RadioButton) findViewById(R.id.range_selectradio);
        rangeRadio = (RadioButton) findViewById(R.id.range_rangeradio);
        rangeRadio.setOnClickListener(clickListener);
        rangeTypeGroup.setOnCheckedChangeListener(checkedListener);
    }

    public void setPrintRange(final String range) {
        rangeInput.setText(range);
    }

    /**
     * Detaches the checked-change listener while clearing, so clearCheck does not fire it. Then it
     * reattaches the listener and makes the input editable and focused.
     */
    private void clearRangeSelection() {
        rangeTypeGroup.setOnCheckedChangeListener(null);
        rangeTypeGroup.clearCheck();
        rangeTypeGroup.setOnCheckedChangeListener(checkedListener);
        rangeInput.setEnabled(true);
        rangeInput.setFocusable(true);
        rangeInput.setFocusableInTouchMode(true);
        rangeInput.requestFocus();
    }

    /**
     * Checks the radio button for the given mode (0, 1 or 2); mode 2 also
     * enables the range input.
     */
    public void setRangeType(final int pos) {
        switch (pos) {
            case 0:
                allPagesRadio.setChecked(true);
                break;
            case 1:
                selectionRadio.setChecked(true);
                break;
            case 2:
                // Checking the range button is immediately undone by clearRangeSelection. Mode 2
                // therefore ends with no button checked and the input focused.
                rangeRadio.setChecked(true);
                clearRangeSelection();
                break;
            default:
                break;
        }
    }
}
