package unnamed;

import com.syveza.printApp.Browser;

import java.util.TimerTask;

public final class CacheClearTask extends TimerTask {
    final Browser browser;

    public CacheClearTask(Browser browser) {
        this.browser = browser;
    }

    @Override
    public final void run() {
        // The timer's thread may not call the WebView, so both calls run on the UI thread.
        browser.runOnUiThread(() -> {
            // The cache is cleared first, because a destroyed WebView must not be called again.
            Browser.getWebView(browser).clearCache(true);
            Browser.getWebView(browser).destroy();
        });
    }
}
