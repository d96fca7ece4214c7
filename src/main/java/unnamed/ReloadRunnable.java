/*
 * Runs the Browser's metafile export when posted to a handler.
 */
package unnamed;

import com.syveza.printApp.Browser;

public final class ReloadRunnable implements Runnable {
    final Browser browser;

    private ReloadRunnable(Browser browser) {
        this.browser = browser;
    }

    ReloadRunnable(Browser browser, byte b) {
        this(browser);
    }

    @Override
    public final void run() {
        // The work happens through Browser's static helper, which this class only triggers.
        Browser.exportMetafileFor(browser);
    }
}
