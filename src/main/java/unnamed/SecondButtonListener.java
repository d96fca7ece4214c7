/*
 * Click handler that forwards each click to the openWebsite method of the AboutDellPrint activity
 * it holds, with no other state.
 */
package unnamed;

import android.view.View;

import com.syveza.printApp.AboutDellPrint;

public final class SecondButtonListener implements View.OnClickListener {
    final AboutDellPrint printActivity;

    public SecondButtonListener(AboutDellPrint activity) {
        this.printActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.printActivity.openWebsite();
    }
}
