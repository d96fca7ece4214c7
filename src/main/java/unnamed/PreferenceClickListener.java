/*
 * Confirm-click handler for an edit text preference dialog, which passes the entered text to the
 * preference's change path and closes the dialog.
 */
package unnamed;

import android.view.View;

import com.syveza.printApp.ui.CustomFontEditTextPreference;

public final class PreferenceClickListener implements View.OnClickListener {
   final CustomFontEditTextPreference preference;

   public PreferenceClickListener(CustomFontEditTextPreference preference1) {
      preference = preference1;
   }

   public final void onClick(View view) {
      String text = ((CustomFontEditTextPreference.dialogOf(preference).getText()).toString());
      // Only spaces are stripped, so text such as "  " goes to forwardToChangeListener as a
      // string, while any other character, even a tab, sends the Editable to invokeChangeListener.
      if (text.replaceAll(" ", "").length() > 0)
         CustomFontEditTextPreference.invokeChangeListener(preference, CustomFontEditTextPreference.dialogOf(preference).getText());
      else
         CustomFontEditTextPreference.forwardToChangeListener(preference, text);
      // The dialog closes on both branches.
      CustomFontEditTextPreference.dialogOf(preference).dismiss();
   }
}
