/*
 * A loading dialog built from the progress layout and loading style, whose message text can be set
 * after creation.
 */
package com.syveza.printApp.ui;

import android.content.Context;
import android.view.View;

public class CustomProgressDialog
        extends CustomDialog
{
    public CustomProgressDialog(Context context)
    {
        super(context, R.layout.progress_dialog, R.style.LoadingDialog);
    }

    public final void setMessage(CharSequence message)
    {
        // The message view is made visible before its text is set.
        CustomFontTextView messageView = (CustomFontTextView)findViewById(R.id.progress_message);
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
    }
}
