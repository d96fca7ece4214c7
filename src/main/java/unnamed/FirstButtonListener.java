/*
 * Click handler that forwards each click to the showAboutDialog method of the AboutDellPrint
 * activity it holds, with no other state.
 */
package unnamed;

import android.view.View;

import com.syveza.printApp.AboutDellPrint;

public final class FirstButtonListener implements View.OnClickListener {
    final AboutDellPrint printActivity;

    public FirstButtonListener(AboutDellPrint activity) {
        this.printActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.printActivity.showAboutDialog();
    }
}
