/*
 * Watches one segment of the IP editor and moves focus back to the previous segment once this one
 * is empty, e.g. after deleting its last digit; the other two callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.syveza.printApp.ui.CustomFontEditText;
import com.syveza.printApp.ui.IPEditText;

public final class IPAddressTextWatcher implements TextWatcher {

   private final CustomFontEditText editText;
   final IPEditText ipEditText;

   public IPAddressTextWatcher(IPEditText ipedittext, CustomFontEditText customfontedittext) {
      ipEditText = ipedittext;
      editText = customfontedittext;
   }

   public final void afterTextChanged(Editable editable) {
      // The check runs after every change, so any edit that leaves the segment empty, including
      // clearing it in code, also moves focus back.
      if (editable.length() <= 0)
         IPEditText.focusPreviousFrom(ipEditText, editText);
   }

   public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
   }

   public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
   }
}
