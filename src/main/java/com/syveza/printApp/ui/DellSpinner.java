/*
 * A spinner-like control that shows the selected adapter item's text and, on click, opens a popup
 * that lists every adapter drop-down view in a scrolling vertical column. Item clicks come back to
 * the same onClick, identified by a position tag. There they update the selection and check marks,
 * notify the listener and dismiss the popup. While the popup is open, the spinner's own click
 * listener is removed. A resizer posted to the column and a dismiss listener are both built with
 * this spinner and reach its popup, column and background through the static accessors.
 */
package com.syveza.printApp.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import unnamed.DellSpinnerResizer;
import unnamed.SpinnerDismissListener;

public class DellSpinner
        extends FrameLayout
        implements View.OnClickListener
{
    private final TextView selectedText;
    private SpinnerAdapter adapter;
    /**
     * The selection stays -1 until a non-empty adapter is set.
     */
    private int selectedPosition = -1;
    private PopupWindow dropDownPopup;
    private AdapterView.OnItemSelectedListener itemSelectedListener;
    private LinearLayout dropDownContainer;
    /**
     * Set in showDropDown when the selected row's view is Checkable; it enables the check-mark
     * swap in onClick.
     */
    private boolean hasCheckableItems;
    /**
     * Loaded once in the constructor and reused as the background of every popup.
     */
    private final Drawable dropDownBackground;

    // Accessors used by the popup helpers
    public static PopupWindow getDropDownPopup(DellSpinner spinner)
    {
        return spinner.dropDownPopup;
    }

    public static LinearLayout getDropDownContainer(DellSpinner spinner)
    {
        return spinner.dropDownContainer;
    }

    public static Drawable getDropDownBackground(DellSpinner spinner)
    {
        return spinner.dropDownBackground;
    }

    public DellSpinner(Context context)
    {
        this(context, null);
    }

    public DellSpinner(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public DellSpinner(Context context, AttributeSet attrs, int defaultStyle)
    {
        super(context, attrs, defaultStyle);
        LayoutInflater.from(context).inflate(R.layout.spinner_view, this, true);
        this.selectedText = ((TextView)findViewById(R.id.selected_text));
        setClickable(true);
        setOnClickListener(this);
        this.dropDownBackground = context.getResources().getDrawable(R.drawable.dell_action_button_back);
    }

    protected void onDraw(Canvas canvas)
    {
        // A redraw while the popup is open dismisses it and builds a new one from the adapter's
        // current items and this view's measured width.
        if ((this.dropDownPopup != null) && (this.dropDownPopup.isShowing()))
        {
            this.dropDownPopup.dismiss();
            showDropDown();
        }
        super.onDraw(canvas);
    }

    private void setText(CharSequence selectedText)
    {
        this.selectedText.setText(selectedText);
    }

    public void setAdapter(SpinnerAdapter adapter)
    {
        this.adapter = adapter;
        // Setting a non-empty adapter selects position 0 and shows that item's toString as the
        // label.
        if (adapter.getCount() > 0) {
            setSelectionInternal(0);
        }
    }

    /**
     * There is no range check, so the position must be valid in the adapter; the label is that
     * item's toString.
     */
    private void setSelectionInternal(int selectedPosition)
    {
        this.selectedPosition = selectedPosition;
        setText(this.adapter.getItem(selectedPosition).toString());
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener itemSelectedListener)
    {
        this.itemSelectedListener = itemSelectedListener;
    }

    public void setSelection(int position)
    {
        setSelectionInternal(position);
    }

    public final int getSelectedItemPosition()
    {
        return this.selectedPosition;
    }

    public void onClick(View view)
    {
        // Clicks are ignored until an adapter is set.
        if (this.adapter == null) {
            return;
        }
        if (view == this)
        {
            showDropDown();
            return;
        }
        // Only popup rows carry the position tag, so other views fall through and nothing happens.
        if (view.getTag(R.id.dell_list_item_pos_in_list) != null)
        {
            int currentPosition = ((Integer)view.getTag(R.id.dell_list_item_pos_in_list)).intValue();
            // The previously selected row is unchecked and the clicked one checked; child index
            // equals adapter position because rows are added in order.
            if (this.hasCheckableItems)
            {
                ((Checkable)this.dropDownContainer.getChildAt(this.selectedPosition)).setChecked(false);
                ((Checkable)this.dropDownContainer.getChildAt(currentPosition)).setChecked(true);
            }
            setSelection(currentPosition);
            if (this.itemSelectedListener != null) {
                // The listener receives a null parent, since no AdapterView is involved, plus the
                // adapter's id for that position.
                this.itemSelectedListener.onItemSelected(null, view, currentPosition, this.adapter.getItemId(currentPosition));
            }
            this.dropDownPopup.dismiss();
            return;
        }
    }

    private void showDropDown()
    {
        // Each call builds a new popup and column, sized to this view's measured width and to the
        // largest height the popup can get at this anchor.
        this.dropDownPopup = new PopupWindow(getContext());
        this.dropDownPopup.setWidth(getMeasuredWidth());
        this.dropDownPopup.setBackgroundDrawable(this.dropDownBackground);
        this.dropDownPopup.setHeight(this.dropDownPopup.getMaxAvailableHeight(this));
        this.dropDownPopup.setFocusable(true);
        this.dropDownPopup.setTouchable(true);
        this.dropDownPopup.setInputMethodMode(1);
        this.dropDownContainer = new LinearLayout(getContext());
        this.dropDownContainer.setOrientation(1);
        ScrollView scrollView = new ScrollView(getContext());
        scrollView.addView(this.dropDownContainer);
        this.dropDownPopup.setContentView(scrollView);
        for (int i = 0; i < this.adapter.getCount(); i++) {
            View item = this.adapter.getDropDownView(i, null, this.dropDownContainer);
            // Only the selected row is checked, and only when its view is Checkable.
            if ((this.selectedPosition == i) && ((item instanceof Checkable)))
            {
                ((Checkable)item).setChecked(true);
                this.hasCheckableItems = true;
            }
            // The tag maps a clicked row back to its adapter index in onClick.
            item.setTag(R.id.dell_list_item_pos_in_list, Integer.valueOf(i));
            item.setClickable(true);
            item.setFocusable(true);
            item.setOnClickListener(this);
            this.dropDownContainer.addView(item);
        }
        this.dropDownPopup.showAsDropDown(this);
        // The resizer is posted, so it runs on a later pass of the message loop, after the popup
        // is shown.
        this.dropDownContainer.post(new DellSpinnerResizer(this));
        // The spinner stops reacting to its own clicks while the popup is up; a dismiss listener
        // built with this spinner is attached.
        setOnClickListener(null);
        this.dropDownPopup.setOnDismissListener(new SpinnerDismissListener(this));
    }

    public final void dismiss()
    {
        // Does nothing when no popup exists or it is already hidden.
        if ((this.dropDownPopup != null) && (this.dropDownPopup.isShowing()))
        {
            this.dropDownPopup.dismiss();
        }
    }
}
