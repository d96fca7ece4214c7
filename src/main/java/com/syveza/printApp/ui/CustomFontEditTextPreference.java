/*
 * Preference that opens an EditTextDialog, titled with the preference's own title, when clicked.
 * The dialog's action is handled by a PreferenceClickListener holding this preference. That
 * listener uses the static accessors to reach the dialog and Preference's protected
 * callChangeListener, which reports whether a new value should be accepted.
 */
package com.syveza.printApp.ui;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

import unnamed.PreferenceClickListener;

public class CustomFontEditTextPreference extends Preference
{
   private EditTextDialog editDialog;

   // Static accessors for outside listeners
   public static EditTextDialog dialogOf(CustomFontEditTextPreference preference)
   {
      return preference.editDialog;
   }
   /**
    * Exists because callChangeListener is protected in Preference and the outside listener cannot
    * call it directly.
    */
   public static boolean invokeChangeListener(CustomFontEditTextPreference preference, Object newValue)
   {
      return preference.callChangeListener(newValue);
   }
   public static boolean forwardToChangeListener(CustomFontEditTextPreference preference, Object newValue)
   {
      return preference.callChangeListener(newValue);
   }

   public CustomFontEditTextPreference(Context context)
   {
      super(context);
   }
   public CustomFontEditTextPreference(Context context, AttributeSet attrs)
   {
      super(context, attrs);
      // Only this constructor creates the dialog, and it reads the title from the attributes, so
      // the title must be set there; onClick and setDialogText depend on the dialog existing.
      editDialog = new EditTextDialog(context, getTitle().toString());
      editDialog.setActionListener(new PreferenceClickListener(this));
   }
   @Override
   public void onClick()
   {
      editDialog.show();
   }
   protected final EditTextDialog getDialog()
   {
      return editDialog;
   }
   public final void setDialogText(String text)
   {
	   editDialog.setText(text);
   }
}
