/*
 * Click listener for the dialog built by NoWifiDialogFragment.showWifiDialog. The positive button
 * opens the system Wi-Fi settings from the stored activity; any other button does nothing here.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class WifiSettingsClickListener implements DialogInterface.OnClickListener {
	
	final Activity activity;

	WifiSettingsClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			Intent settintsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
			this.activity.startActivity(settintsIntent);
		}
	}
}
