/*
 * Toggles an on/off flag kept in the clicked view's tag, swaps the view's background to match,
 * saves the new flag on the printer connection and notifies the current printer listener.
 */
package unnamed;

import android.view.View;

import com.syveza.printApp.ui.CurrentPrinterView;

public final class PrinterToggleListener implements View.OnClickListener {
   final CurrentPrinterView view;

   public PrinterToggleListener(CurrentPrinterView view1) {
      view = view1;
   }

   public final void onClick(View view1) {
      Boolean boolean1 = (Boolean)view1.getTag();
      // A view without a tag counts as off, so its first click turns it on.
      if (boolean1 == null)
         boolean1 = Boolean.valueOf(false);
      int i;
      if (boolean1.booleanValue())
         i = 0x7f02002d;
      else
         i = 0x7f020032;
      // The background is chosen from the old state: on picks the first resource and off the
      // second, matching the flipped state set below.
      view1.setBackgroundResource(i);
      boolean flag;
      if (!boolean1.booleanValue())
         flag = true;
      else
         flag = false;
      view1.setTag(Boolean.valueOf(flag));
      // The flag is saved before onChanged runs, so a listener reading the connection sees the new
      // value.
      CurrentPrinterView.printerConnectionOf(view).setFlagSetting(flag);
      CurrentPrinterView.currentPrinterListenerOf(view).onChanged();
   }
}
