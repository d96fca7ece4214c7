/*
 * Click handler for the label in the action view: while the network is offline it shows the
 * no-Wi-Fi dialog, otherwise it opens printer selection for its activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

final class ActionTextClickListener implements View.OnClickListener {
    final Activity activity;

    ActionTextClickListener(Activity activity2) {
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
