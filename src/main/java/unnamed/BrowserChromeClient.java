/*
 * Tracks WebView load progress for the Browser activity, updating its title, progress bar, address
 * field and print button.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.syveza.printApp.Browser;

public final class BrowserChromeClient extends WebChromeClient {
    final Browser browser;

    private BrowserChromeClient(Browser browser) {
        this.browser = browser;
    }

    public BrowserChromeClient(Browser browser, byte b) {
        this(browser);
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        browser.setTitle(browser.getString(2131296715));
        // WebView reports 0 to 100 while the activity progress bar spans 0 to 10000, so 45 becomes
        // 4500.
        browser.setProgress(newProgress * 100);
        // Only a complete load stores the final URL, shows the page title and enables printing.
        // While loading is flagged, printing stays disabled.
        if (newProgress == 100) {
            browser.setTitle(Browser.getWebView(browser).getTitle());
            BrowserState.setUrl(Browser.getState(browser), Browser.getWebView(browser).getUrl());
            Browser.getAddressField(browser).setText(BrowserState.getUrl(Browser.getState(browser)));
            Browser.setPrintEnabledFor(browser, true);
        } else if (BrowserState.isProgressing(Browser.getState(browser))) {
            Browser.setPrintEnabledFor(browser, false);
        }
    }
}
