/*
 * A dialog with a message title, a text field taken from an embedded clear-button edit view, and
 * an action button whose click handler the caller supplies.
 */
package com.syveza.printApp.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class EditTextDialog
        extends Dialog
{
    private final CustomFontButton actionButton;
    private final CustomFontEditText editText;

    public EditTextDialog(Context context, int message)
    {
        // Resolves the string resource id into the message text.
        this(context, context.getResources().getText(message).toString());
    }

    public EditTextDialog(Context context, String message)
    {
        super(context, 2131558407);
        requestWindowFeature(1);
        setContentView(R.layout.action_dialog);
        ((CustomFontTextView)findViewById(R.id.action_name)).setText(message);
        this.actionButton = ((CustomFontButton)findViewById(R.id.action_done));

        // The field is taken from the EditTextViewWithClear in the layout rather than looked up
        // directly.
        this.editText = ((CustomFontEditText)((EditTextViewWithClear)findViewById(R.id.dialog_edit_text)).findEditText());
        this.editText.setImeOptions(301989894);
        getWindow().setSoftInputMode(4);
    }

    public final void setActionListener(View.OnClickListener clickListener)
    {
        this.actionButton.setOnClickListener(clickListener);
    }

    public final void setText(CharSequence text)
    {
        this.editText.setText(text);
        // Moves the cursor to the end of the new text.
        this.editText.setSelection(this.editText.getText().length());
    }

    public final CharSequence getText()
    {
        // Returns the field's current content as a String rather than the live Editable.
        return this.editText.getText().toString();
    }

    public final CustomFontEditText getEditText()
    {
        return this.editText;
    }
}
