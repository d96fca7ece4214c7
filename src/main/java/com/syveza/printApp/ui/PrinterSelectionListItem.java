/*
 * List row showing one PrinterSession. bind sets the name, the status text and the enabled state,
 * and shows a star icon only for initialized sessions whose status is not 1. The row stores the
 * session in the icon's tag. onTouch reads the session back from that tag, flips its flag setting,
 * swaps the star image and notifies the ItemChangeListener.
 */
package com.syveza.printApp.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syveza.printApp.R;

import unnamed.PrintStatusMessages;
import unnamed.ItemChangeListener;
import unnamed.PrintStatus;
import unnamed.PrinterSession;

public class PrinterSelectionListItem extends RelativeLayout implements View.OnTouchListener {

    private final TextView nameText;
    private final TextView statusText;
    private final ImageView favouriteIcon;
    /**
     * Must be set before the user can toggle the star, because onTouch calls it without a null
     * check.
     */
    private ItemChangeListener favouriteListener;

    private PrinterSession printer;

    private PrintStatus statusSource;

    public PrinterSelectionListItem(final Context context) {
        this(context, null, 0);
    }

    public PrinterSelectionListItem(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrinterSelectionListItem(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.listitem_printerselection, this);

        nameText = (TextView) findViewById(R.id.listitem_printerselection_name);
        nameText.setMaxLines(3);

        statusText = (TextView) findViewById(R.id.listitem_printerselection_description);
        favouriteIcon = (ImageView) findViewById(R.id.listitem_printerselection_favourite);
        if (favouriteIcon != null) {
            favouriteIcon.setOnTouchListener(this);
            favouriteIcon.setClickable(true);
        }
    }

    public void setFavouriteListener(final ItemChangeListener favouriteListener) {
        this.favouriteListener = favouriteListener;
    }

    public final PrinterSession getPrinter() {
        return printer;

    }

    public final void bind(final PrinterSession printers, final boolean isActive) {
        // The name shows the job title from the connection's printer when that title is non-null;
        // otherwise the session's toString is used.
        final String jobTitle = printers.getConnection().getPrinter().getJobTitle();
        nameText.setText(jobTitle == null ? printers.toString() : jobTitle);
        printer = printers;
        statusSource = printer.getPrinterSettings();
        if (printers.getStatus() == 1) {
            statusText.setText(R.string.printerselection_statusReady);
        } else {
            statusText.setText(PrintStatusMessages.describeError(getContext(), printers.getPrinterSettings()));
        }
        nameText.setEnabled(isActive);
        statusText.setEnabled(isActive);
        // This block sets the status text that remains. Busy takes precedence, then status 1 shows
        // ready, and anything else shows an error description built from the printer settings.
        if (printers.isBusy()) {
            statusText.setText(R.string.printerselection_statusBusy);
        } else if (printers.getStatus() == 1) {
            statusText.setText(R.string.printerselection_statusReady);
        } else {
            statusText.setText(PrintStatusMessages.describeError(getContext(), printers.getPrinterSettings()));
        }

        if (favouriteIcon != null) {
            // The icon uses INVISIBLE rather than GONE when hidden, so it still reserves its
            // space. isConnectionOk true selects the star_off drawable and false selects star_on.
            final boolean showIcon = printers.isInitialized() && printers.getStatus() != 1;
            if (showIcon) {
                favouriteIcon.setVisibility(View.VISIBLE);
                favouriteIcon.setImageResource(printers.isConnectionOk() ? R.drawable.btn_rating_star_off_normal_holo_dark : R.drawable.btn_rating_star_on_normal_holo_dark);
                // bind stores the session in the icon's tag, and onTouch reads it back from the
                // touched view.
                favouriteIcon.setTag(printers);
            } else {
                favouriteIcon.setVisibility(View.INVISIBLE);
            }
        }
        // The row is made clickable only when it is not active.
        setClickable(!isActive);
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        // The session comes from the tag set in bind, not from the printer field.
        final PrinterSession printer = (PrinterSession) view.getTag();

        // Toggles only on finger-up inside the icon's visible bounds, so a press that slides off
        // the icon changes nothing.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP && isTouchInside(view, motionEvent)) {
            // Toggle favourite status
            printer.setFlagSetting(!printer.isConnectionOk());

            // Update icon
            ((ImageView) view).setImageResource(printer.isConnectionOk() ? R.drawable.btn_rating_star_off_normal_holo_dark : R.drawable.btn_rating_star_on_normal_holo_dark);

            // Notify listener of change
            favouriteListener.onItemChanged(printer);
        }

        // Do not consume the event
        return false;
    }

    /**
     * Rounds the raw pointer coordinates and tests them against the view's global visible
     * rectangle. A raw point of (120.6, 40.2), for example, is tested as (121, 40).
     */
    private static boolean isTouchInside(final View view, final MotionEvent motionEvent) {
        final Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect.contains(Math.round(motionEvent.getRawX()), Math.round(motionEvent.getRawY()));
    }

}
