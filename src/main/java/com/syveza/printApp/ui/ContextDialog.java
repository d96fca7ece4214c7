/*
 * Message dialog that uses its layout's own title and message text views, built on the shared
 * custom dialog base. When the dialog is shown, it posts a runnable holding this dialog to a
 * Handler created on the constructing thread, to run 400 ms later.
 */
package com.syveza.printApp.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import unnamed.DialogWidthRunnable;

public class ContextDialog extends CustomDialog implements DialogInterface.OnShowListener
{
   TextView messageView;
   TextView titleView;
   private final Handler mHandler;
   
   public ContextDialog(Context context)
   {
      super(context, R.layout.message_dialog);
      mHandler = new Handler();
      
      messageView = (TextView) this.findViewById(R.id.dialog_message_view);
      // dialog title view
      titleView = (TextView) this.findViewById(2131165187);
      setOnShowListener(this);
   }
   public final void setMessage(int resId)
   {
      messageView.setText(resId);
   }
   public final void setMessageClickListener(View.OnClickListener l)
   {
	   messageView.setOnClickListener(l);
   }
   /**
    * setTitle is overridden in both forms so titles land in the layout's text view rather than the
    * window's title.
    */
   @Override
   public void setTitle(int resId)
   {
	   titleView.setText(resId);
   }
   @Override
   public void setTitle(CharSequence s)
   {
	   titleView.setText(s);
   }
   @Override
   public void onShow(DialogInterface dialog)
   {
      final DialogWidthRunnable mergeAdjacentWidths = new DialogWidthRunnable(this);
      // The 400 ms delay lets the dialog finish appearing before the runnable runs against it.
      mHandler.postDelayed(mergeAdjacentWidths, 400L);
   }
}
