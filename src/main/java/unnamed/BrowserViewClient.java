/*
 * Keeps link navigation inside the Browser's WebView and mirrors each new URL into the state and
 * address field.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syveza.printApp.Browser;

public final class BrowserViewClient extends WebViewClient {
    final Browser browser;

    private BrowserViewClient(Browser browser) {
        this.browser = browser;
    }

    public BrowserViewClient(Browser browser, byte b) {
        this(browser);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // With no view the default handling applies.
        if (view == null) {
            return false;
        }
        BrowserState.setUrl(Browser.getState(browser), url);
        Browser.getAddressField(browser).setText(url);
        view.loadUrl(url);
        // True tells WebView the load was handled here, so it does not load the URL a second time.
        return true;
    }
}
