/*
 * Makes a touched view take focus on press or release, without consuming the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syveza.printApp.Browser;

public final class BrowserTouchListener implements View.OnTouchListener {
    final Browser browser;

    public BrowserTouchListener(Browser browser) {
        this.browser = browser;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Actions 0 and 1 are MotionEvent down and up; other actions are left alone.
        switch (event.getAction()) {
            case 0:
            case 1:
                if (!view.hasFocus()) {
                    view.requestFocus();
                    break;
                }
                break;
        }
        // Returning false lets the view still handle the touch normally, such as scrolling or text
        // selection.
        return false;
    }
}
