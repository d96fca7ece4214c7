/*
 * Loads the typed address when the keyboard's Go action fires, adding a scheme when none is given,
 * and hides the soft keyboard afterwards.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.syveza.printApp.Browser;

public final class UrlEditorActionListener implements TextView.OnEditorActionListener {
    final Browser browser;

    public UrlEditorActionListener(Browser browser) {
        this.browser = browser;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 2 is the IME "Go" action
        if (actionId != 2 || Browser.getAddressField(browser) == null) {
            // Other actions or a missing address field fall through to default handling.
            return false;
        }
        // The text is stored even when empty, replacing the previous URL.
        BrowserState.setUrl(Browser.getState(browser), Browser.getAddressField(browser).getText().toString());
        // An empty address loads nothing and leaves the keyboard open.
        if (BrowserState.getUrl(Browser.getState(browser)) != null && BrowserState.getUrl(Browser.getState(browser)).length() > 0) {
            if (!BrowserState.getUrl(Browser.getState(browser)).startsWith("file://") && !BrowserState.getUrl(Browser.getState(browser)).startsWith("http://") && !BrowserState.getUrl(Browser.getState(browser)).startsWith("https://")) {
                BrowserState.setUrl(Browser.getState(browser), "http://" + BrowserState.getUrl(Browser.getState(browser)));
            }
            // The state's final URL is loaded, including any prefix added above.
            Browser.getWebView(browser).loadUrl(BrowserState.getUrl(Browser.getState(browser)));
            ((InputMethodManager) browser.getSystemService("input_method")).hideSoftInputFromWindow(Browser.getAddressField(browser).getWindowToken(), 0);
        }
        // False is returned even after loading, so the default action handling still runs.
        return false;
    }
}
