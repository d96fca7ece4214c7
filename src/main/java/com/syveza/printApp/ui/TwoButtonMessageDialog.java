/*
 * Message dialog built on CustomDialog with a title, a message and up to two buttons. The view
 * fields are looked up in field initializers, which run after the superclass constructor has
 * received the layout. The negative button first gets a listener that dismisses the dialog.
 * setButton reveals the button area and makes this dialog the click handler for the chosen button.
 * onClick then runs the stored DialogInterface listener, if any, and dismisses the dialog.
 */
package com.syveza.printApp.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.syveza.printApp.R;

import unnamed.TwoButtonDismissListener;

/**
 * A message dialog with a positive and a negative button.
 */
public class TwoButtonMessageDialog extends CustomDialog implements View.OnClickListener {
    DialogInterface.OnClickListener                  positiveListener;
    DialogInterface.OnClickListener                       negativeListener;
    CustomFontTextView titleView         = (CustomFontTextView) findViewById(R.id.custom_dialog_title);
    CustomFontTextView messageView       = (CustomFontTextView) findViewById(R.id.message_view);
    CustomFontButton                       positiveButton    = (CustomFontButton) findViewById(R.id.positive_button);
    CustomFontButton                       negativeButton    = (CustomFontButton) findViewById(R.id.negative_button);

    public TwoButtonMessageDialog(final Context context) {
        super(context, R.layout.custom_message_dialog);
        // This default listener is replaced if setButton is later called for BUTTON_NEGATIVE.
        negativeButton.setOnClickListener(new TwoButtonDismissListener(this));

    }

    @Override
    public void setTitle(final int titleId) {
        titleView.setText(titleId);
    }

    @Override
    public void setTitle(final CharSequence title) {
        titleView.setText(title);
    }

    public final void showDefaultMessage() {
        messageView.setText(R.string.printprogress_appNotSupported);
    }

    /**
     * Reveals the button area before the switch, so any whichButton value other than the two
     * handled cases still shows the area but changes no button.
     */
    public final void setButton(final int whichButton, final CharSequence text, final DialogInterface.OnClickListener listener) {
        showButtonArea();
        switch (whichButton) {
            case DialogInterface.BUTTON_NEGATIVE:

                negativeButton.setVisibility(View.VISIBLE);
                negativeButton.setText(text);
                negativeButton.setOnClickListener(this);
                negativeListener = listener;

                break;
            case DialogInterface.BUTTON_POSITIVE:
                positiveButton.setVisibility(View.VISIBLE);
                positiveButton.setText(text);
                positiveButton.setOnClickListener(this);
                positiveListener = listener;

                break;
        }

    }

    /**
     * Dispatches by view id. A null listener still dismisses, and the listener runs before
     * dismiss.
     */
    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.positive_button:
                if (positiveListener != null) {
                    positiveListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
                }
                dismiss();
                break;
            case R.id.negative_button:
                if (negativeListener != null) {
                    negativeListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
                }
                dismiss();
                break;
        }

    }

    public final void setMessage(final CharSequence message) {
        messageView.setText(message);

    }

    /**
     * Makes the button area visible and gives the root container the shadowed box background.
     */
    private void showButtonArea() {
        final View buttonArea = findViewById(R.id.button_area);
        buttonArea.setVisibility(View.VISIBLE);
        final View root = findViewById(R.id.root_container);
        root.setBackgroundResource(R.drawable.box_shadow);

    }
}
