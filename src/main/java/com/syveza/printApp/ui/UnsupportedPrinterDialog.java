/*
 * Dialog on the custom_dialog layout; callers attach the cancel button's behaviour through
 * setButtonListener.
 */
package com.syveza.printApp.ui;

import android.content.Context;
import android.view.View;

import com.syveza.printApp.R;

public class UnsupportedPrinterDialog extends CustomDialog {

    public UnsupportedPrinterDialog(final Context context) {
        super(context, R.layout.custom_dialog);
    }

    /**
     * Looks up the cancel button on each call and replaces any previous listener.
     */
    public final void setButtonListener(final View.OnClickListener clickListener) {
        final CustomFontButton button = (CustomFontButton) findViewById(R.id.cancel_button);
        button.setOnClickListener(clickListener);
    }
}
