/*
 * Stores the picked list row as the preference's selected value and closes its dialog.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syveza.printApp.ui.DisabledListPreference;

public final class DisabledListItemClickListener implements AdapterView.OnItemClickListener {
   final DisabledListPreference preference;

   public DisabledListItemClickListener(DisabledListPreference disabledlistpreference) {
      preference = disabledlistpreference;
   }

   public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
      // Without entry values the row position itself is stored as an Integer, otherwise the value
      // at that position, e.g. row 2 stores entryValues[2].
      DisabledListPreference.setSelectedValue(preference,
            DisabledListPreference.getEntryValues(preference) == null ? Integer.valueOf(i) : DisabledListPreference.getEntryValues(preference)[i]);
      preference.listDialog.dismiss();
   }
}
