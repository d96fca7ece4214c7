/*
 * Handles a click by scheduling the Browser's metafile export on the shared state handler.
 */
package unnamed;

import android.view.View;

import com.syveza.printApp.Browser;

public final class BrowserReloadListener implements View.OnClickListener {
    final Browser browser;

    private BrowserReloadListener(Browser browser) {
        this.browser = browser;
    }

    public BrowserReloadListener(Browser browser, byte b) {
        this(browser);
    }

    @Override
    public final void onClick(View v) {
        // Posting defers the export until the click handler has returned, running it on the
        // handler's thread.
        Browser.getState(browser).handler.post(new ReloadRunnable(browser, (byte) 0));
    }
}
