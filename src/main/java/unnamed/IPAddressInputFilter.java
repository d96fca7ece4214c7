/*
 * Input filter for one numeric segment of an IP address editor, deciding per edit what the segment
 * keeps and when focus jumps to another segment. Returning the source keeps the edit, and
 * returning an empty string drops it. Pasted addresses are handed to the parent editor, digits are
 * checked against the segment's limit, and a dot or an overflowing digit sends focus onward
 * through the parent's helpers.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import com.syveza.printApp.ui.CustomFontEditText;
import com.syveza.printApp.ui.IPEditText;

public final class IPAddressInputFilter implements InputFilter {
   private final CustomFontEditText editText;
   final IPEditText ipEditText;

   public IPAddressInputFilter(IPEditText ipedittext, CustomFontEditText customfontedittext) {
      ipEditText = ipedittext;
      editText = customfontedittext;
   }

   public final CharSequence filter(CharSequence charsequence, int start, int end, Spanned spanned, int dstart, int dend) {
      CharSequence result;

      // Deletions (empty source) and edits made while the parent is not listening pass through
      // unchanged.
      if (charsequence.length() == 0 || !IPEditText.isListening(ipEditText))
         result = charsequence;
      else {
         if (charsequence.length() > 1) {
            if (IPEditText.isValidAddress(((charsequence.toString())))) {
               ipEditText.setText((charsequence.toString()));
               String as[] = ((charsequence.toString())).split("\\.");
               result = as[0];
            } else {
               result = "";
            }
         } else {
            char c = charsequence.charAt(0);
            // A dot moves focus to the next segment and is itself dropped.
            if (c == '.') {
               IPEditText.focusNextFrom(ipEditText, editText);
               result = "";
            }else if (!Character.isDigit(c)) {
               result = "";
            } else if ((charsequence.length() + spanned.length() - (dend - dstart)) > 3) {
               String s = (spanned.toString()).concat(charsequence.toString());
               // With a one-character source, the joined text from index 3 on is just the typed
               // digit, e.g. 192 then 1 hands 1 to moveFocusFrom.
               int j = (new Integer(s.subSequence(3, charsequence.length() + 3).toString())).intValue();
               IPEditText.moveFocusFrom(ipEditText, editText, j);
               result = "";
            } else {
               // Builds the text as it would read after the edit; when the range is in bounds the
               // typed digit replaces it, so the buffer holds at least one digit for parseInt.
               StringBuffer stringbuffer = new StringBuffer(spanned.toString());
               if (dstart >= 0 && dstart <= spanned.length())
                  stringbuffer.replace(dstart, dend, String.valueOf(c));
               int i = Integer.parseInt(stringbuffer.toString());
               if (editText == IPEditText.getSegments(ipEditText)[0]) {
                  // The first segment allows up to 223, so a larger value such as 224 is dropped
                  // and handed to moveFocusFrom.
                  if (i > 223) {
                     IPEditText.moveFocusFrom(ipEditText, editText, i);
                     result = "";
                  } else if (i > 22) {
                     IPEditText.focusNextFrom(ipEditText, editText);
                     result = charsequence;
                  } else {
                     result = charsequence;
                  }
               } else if (i > 255) {
                  IPEditText.moveFocusFrom(ipEditText, editText, i);
                  result = "";
               } else if (i > 25) {
                  IPEditText.focusNextFrom(ipEditText, editText);
                  result = charsequence;
               } else {
                  result = charsequence;
               }
            }
         }
      }

      return result;
   }

}
