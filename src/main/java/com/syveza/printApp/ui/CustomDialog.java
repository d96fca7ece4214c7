/*
 * Base dialog that makes a window feature request and sets its content layout in the constructor,
 * using the custom dialog theme when no theme is passed.
 */
package com.syveza.printApp.ui;

import android.app.Dialog;
import android.content.Context;

public class CustomDialog extends Dialog
{
   public CustomDialog(Context context, int layoutResId)
   {
      this(context, layoutResId, R.style.CustomDialogTheme);
   }
   public CustomDialog(Context context, int layoutResId, int themeResId)
   {
      super(context, themeResId);
      // Window features must be requested before setContentView, so this order cannot be swapped.
      requestWindowFeature(1);
      setContentView(layoutResId);
   }
}
