/*
 * Click handler for the icon in the action view: while the network is offline it shows the
 * no-Wi-Fi dialog, otherwise it opens printer selection for its activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

final class ActionIconClickListener implements View.OnClickListener {
    final Activity activity;

    ActionIconClickListener(Activity activity2) {
        this.activity = activity2;
    }

    public final void onClick(View view) {
        if (!BasePrintApp.isNetworkOnline(this.activity)) {
            NoWifiDialogFragment.showWifiDialog(this.activity);
        } else {
            ActionMenuHelper.startPrinterSelection(this.activity);
        }
    }
}
