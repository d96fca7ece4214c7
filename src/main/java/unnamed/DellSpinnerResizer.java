/*
 * Resizes the spinner's open drop-down popup to the spinner's width and to its content height,
 * capped by the height the popup can use beside the spinner.
 */
package unnamed;

import com.syveza.printApp.ui.DellSpinner;

public final class DellSpinnerResizer implements Runnable
{
   final DellSpinner spinner;

   public DellSpinnerResizer(DellSpinner dellspinner)
   {
      spinner = dellspinner;
   }

   public final void run()
   {
      int i = DellSpinner.getDropDownPopup(spinner).getMaxAvailableHeight(spinner);
      int j = DellSpinner.getDropDownContainer(spinner).getHeight() + DellSpinner.getDropDownBackground(spinner).getIntrinsicHeight();
      // Takes the smaller value, e.g. content 300 plus background 20 gives 320, but with only 250
      // available the popup gets 250.
      if(i <= j)
         j = i;
      DellSpinner.getDropDownPopup(spinner).update(spinner, spinner.getWidth(), j);
   }
}
