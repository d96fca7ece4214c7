/*
 * Loads the address typed into the Browser's field when the Go control is clicked, adding a scheme
 * when none is given.
 */
package unnamed;

import android.view.View;

import com.syveza.printApp.Browser;

public final class GoClickListener implements View.OnClickListener {
    final Browser browser;

    public GoClickListener(Browser browser) {
        this.browser = browser;
    }

    @Override
    public final void onClick(View v) {
        // Without an address field the click does nothing.
        if (Browser.getAddressField(browser) != null) {
            BrowserState.setUrl(Browser.getState(browser), Browser.getAddressField(browser).getText().toString());
            // Empty input is still stored as the state's URL, but nothing loads.
            if (BrowserState.getUrl(Browser.getState(browser)) != null && BrowserState.getUrl(Browser.getState(browser)).length() > 0) {
                if (!BrowserState.getUrl(Browser.getState(browser)).startsWith("file://") && !BrowserState.getUrl(Browser.getState(browser)).startsWith("http://") && !BrowserState.getUrl(Browser.getState(browser)).startsWith("https://")) {
                    BrowserState.setUrl(Browser.getState(browser), "http://" + BrowserState.getUrl(Browser.getState(browser)));
                }
                Browser.getWebView(browser).loadUrl(BrowserState.getUrl(Browser.getState(browser)));
            }
        }
    }
}
