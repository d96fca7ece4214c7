/*
 * Click handler that closes the WebViewDialog it was built with; it stores the AboutDellPrint
 * activity, but onClick never uses it.
 */
package unnamed;

import android.view.View;

import com.syveza.printApp.AboutDellPrint;

public final class DismissListener implements View.OnClickListener {
    final AboutDellPrint printActivity;
    final WebViewDialog dialog;

    public DismissListener(AboutDellPrint activity, WebViewDialog dialog) {
        this.printActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
