/*
 * Shows the keyboard through the IP editor when a watched view gains focus, and logs every focus
 * change when logging is on.
 */
package unnamed;

import android.view.View;

import com.syveza.printApp.ui.IPEditText;

public final class IPEditFocusListener implements View.OnFocusChangeListener {

   final IPEditText ipEditText;

   public IPEditFocusListener(IPEditText ipedittext) {
      ipEditText = ipedittext;
   }

   public final void onFocusChange(View view, boolean hasFocus) {
      if (ApplicationLog.isLoggingEnabled())
         ApplicationLog.debug(String.format("onFocusChange hasFocus = %b", new Object[] {
                  Boolean.valueOf(hasFocus)
               }));

      // Losing focus does nothing, and the keyboard is not hidden here.
      if (hasFocus)
         IPEditText.showKeyboard(ipEditText, view);
   }
}
