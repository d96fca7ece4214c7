/*
 * Reacts to WebView redraws so that a URL restored at startup is printed automatically once its
 * page has drawn.
 */
package unnamed;

import android.graphics.Picture;
import android.webkit.WebView;

import com.syveza.printApp.Browser;

public final class BrowserPictureListener implements WebView.PictureListener {
    final Browser browser;

    private BrowserPictureListener(Browser browser) {
        this.browser = browser;
    }

    public BrowserPictureListener(Browser browser, byte b) {
        this(browser);
    }

    @Override
    public final void onNewPicture(WebView view, Picture picture) {
        // Setting pageLoaded before the click makes the automatic print fire only once per
        // restored page.
        if (BrowserState.isProgressing(Browser.getState(browser)) && Browser.getState(browser).restoredUrl && !Browser.getState(browser).pageLoaded) {
            Browser.getState(browser).pageLoaded = true;
            Browser.getPrintButton(browser).performClick();
        }
    }
}
