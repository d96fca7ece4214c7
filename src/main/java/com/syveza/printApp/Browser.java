/*
 * Hosts a WebView whose starting URL comes from a shared file, intent extras or a default, and can
 * export the rendered page as a picture through a share intent. onCreate either takes the
 * BrowserState retained across a configuration change or builds a new one through loadFromIntent.
 * That state holds the URL, the address-bar flag, the print-progress flag and a finished mark, and
 * the lifecycle callbacks and helper listeners read and update it. Exporting either writes a
 * metafile to external storage and shares it, or saves the captured picture through the print
 * controller's cache and shares that. Static accessors at the end hand private fields to the
 * listeners and tasks.
 */
package com.syveza.printApp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Picture;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.syveza.printApp.ui.CustomFontTextView;
import com.syveza.printPreview.PrintPreviewPhoneActivity;
import com.syveza.printPreview.PrintPreviewTabletActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.BasePrintApp;
import unnamed.BrowserChromeClient;
import unnamed.BrowserPictureListener;
import unnamed.BrowserReloadListener;
import unnamed.BrowserState;
import unnamed.BrowserTouchListener;
import unnamed.BrowserViewClient;
import unnamed.CacheClearTask;
import unnamed.PrintSource;
import unnamed.GoClickListener;
import unnamed.IntentRouter;
import unnamed.ApplicationLog;
import unnamed.MimeUtils;
import unnamed.PrintAppImpl;
import unnamed.ProviderHolder;
import unnamed.SourceFactory;
import unnamed.UrlEditorActionListener;

@SuppressLint("SetJavaScriptEnabled")
public class Browser extends Activity {

    /**
     * Whether this activity was started from inside the app
     */
    private boolean internallyLaunched;

    /**
     * Extra holding a URL to open; onCreate reads it only when the EXTRA_TEXT extra is absent.
     */
    public static final String KEY_URL = "com.syveza.printApp.KEY_URL";

    /**
     * Boolean extra that keeps the address bar hidden when no other URL source is found.
     */
    public static final String HIDE_ADDRESS_BAR = "com.syveza.printApp.HIDE_BROWSER_ADDRESS_BAR";

    private WebView webView;

    private EditText addressField;

    private Button goButton;

    private Button printButton;

    private RelativeLayout addressBar;

    /**
     * Controller providing access to print functionality
     */
    private PrintAppImpl exportManager;

    /**
     * Attempts to pull the source information from the passed in intent and set
     * up the initial browser state.
     *
     * This method affects browserState
     *
     * @param intent
     * @return Returns true if no errors were encountered, false otherwise.
     */
    private boolean loadFromIntent(final Intent intent) {
        // The result flags failure only for a recognised-but-unusable source. With no source at
        // all the method still succeeds and leaves startingUri null.
        boolean success = true;
        String startingUri = null;

        final PrintSource src = SourceFactory.fromActivity(this);

        if (src != null) {
            // The file-type code picks how the starting address is read. Type 5 uses the source's
            // file name, type 7 parses its first column, and any other type fails so onCreate
            // redirects to print preview.
            final int editUri = MimeUtils.getFileType(src.getMimeType());

            switch (editUri) {
                case 5: {
                    startingUri = src.getFileName();
                    if (startingUri == null) {
                        success = false;
                    }
                    break;
                }
                case 7: {
                    final Uri simpleUri = Uri.parse(src
                            .getColumnFormat(0));
                    if (simpleUri != null) {
                        startingUri = simpleUri.toString();
                    }
                    break;
                }
                default: {
                    success = false;
                }
            }
        } else {
            success = true;
        }

        boolean hideAddressBar = intent.getBooleanExtra(HIDE_ADDRESS_BAR,
                false);

        // The state is written only on success. Example: a type-5 source named "/sdcard/a.html"
        // sets that URL and disables the address bar. With no source and no hide extra, the
        // default URL is set and the bar is enabled. With the hide extra, the bar is disabled and
        // no URL is set, which leaves onCreate to fill it from the extras.
        if (success) {
            if (startingUri != null) {
                BrowserState.setUrl(browserState, startingUri);
                BrowserState.setEnabled(browserState, false);
            } else if (hideAddressBar == false) {
                BrowserState.setUrl(browserState,
                        getString(R.string.browser_default_url));
                BrowserState.setEnabled(browserState, true);

            } else {
                BrowserState.setEnabled(browserState, false);
            }
        }
        return success;
    }

    private BrowserState browserState;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Read before anything else so exportMetafile and sharePicture know whether to finish this
        // activity after sharing.
        internallyLaunched = getIntent().getBooleanExtra(
                "com.syveza.printApp.KEY_INTERNALLY_LAUNCHED", false);

        exportManager = PrintAppImpl.getInstance(this);

        getApplicationContext();
        ProviderHolder.isSupported();

        final Window w = this.getWindow();
        // Window features must be requested before setContentView, otherwise Android throws.
        w.requestFeature(Window.FEATURE_PROGRESS);
        // use this layout
        this.setContentView(R.layout.browser);

        // restore object instances
        this.addressField = (EditText) this.findViewById(R.id.edt_address);
        this.goButton = (Button) this.findViewById(R.id.btn_go);
        this.printButton = (Button) this.findViewById(R.id.btn_browser_print);
        this.addressBar = (RelativeLayout) this.findViewById(R.id.rl_address_bar);
        this.webView = (WebView) this.findViewById(R.id.webview);

        if (savedInstanceState != null) {
            // Restores the saved page history; setupWebView still loads the state's URL
            // afterwards.
            this.webView.restoreState(savedInstanceState);
        }

        setupActionBar();

        // restore any state if loading from an instance
        this.browserState = (BrowserState) this.getLastNonConfigurationInstance();

        // detect initial launch, setup default info instead
        if (this.browserState == null) {

            final Intent src = this.getIntent();
            this.browserState = new BrowserState(src, exportManager, (byte) 0);

            if (!loadFromIntent(src)) {
                // A source this browser cannot show is passed on to print preview. The original
                // intent is copied with its data and extras, only the target class changes by
                // layout, and the method returns before setupWebView runs.
                this.finish();
                final Intent editUri = new Intent(src);

                if (BasePrintApp.tabletLayout) {
                    editUri.setClass(this, PrintPreviewTabletActivity.class);
                } else {
                    editUri.setClass(this, PrintPreviewPhoneActivity.class);
                }
                this.startActivity(editUri);
                return;
            } else if (BrowserState.isEnabled(this.browserState)
                    || BrowserState.getUrl(this.browserState) == null) {
                // The address loadFromIntent took from the shared file stays; otherwise the
                // extras give it
                BrowserState.setUrl(this.browserState,
                        src.getStringExtra(Intent.EXTRA_TEXT));
                // When EXTRA_TEXT is absent, the fallbacks are KEY_URL first and then the default
                // URL. The address bar keeps the state loadFromIntent gave it. Example: with the
                // hide extra and no URL extras, the default page opens with the bar hidden.
                if (BrowserState.getUrl(this.browserState) == null) {
                    BrowserState.setUrl(this.browserState,
                            src.getStringExtra(KEY_URL));
                    if (BrowserState.getUrl(this.browserState) == null) {
                        BrowserState.setUrl(this.browserState, this
                                .getString(R.string.browser_default_url));
                    }
                } else {
                    // IF a URL was passed in from another activity, the address
                    // bar should be hidden
                    BrowserState.setEnabled(this.browserState, false);
                }
            }
        }

        this.setupWebView(BrowserState.getUrl(this.browserState));
    }

    @SuppressLint("NewApi")
	private void setupActionBar() {
		// Same two-way action bar setup as the about screen: a custom title view when the bar is
		// split on HONEYCOMB or later, otherwise an icon with an up arrow on ICE_CREAM_SANDWICH or
		// later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
				&& getResources().getBoolean(R.bool.split_action_bar)) {
			getActionBar().setDisplayShowCustomEnabled(true);
			getActionBar().setDisplayShowTitleEnabled(false);
			LayoutInflater layoutInflater = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = layoutInflater.inflate(R.layout.actionbar, null);
			// set the title
			CustomFontTextView titleTXTV = (CustomFontTextView) view
					.findViewById(R.id.title);
			titleTXTV.setText(getTitle());
			// set the custom view
			getActionBar().setCustomView(view);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
				&& ! getResources().getBoolean(R.bool.split_action_bar)) {
            getActionBar().setDisplayShowTitleEnabled(false);
            getActionBar().setIcon(R.drawable.actionbar_icon);
            getActionBar().setDisplayShowHomeEnabled(true);
            getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// when the home button in action bar is clicked
		case android.R.id.home:
			// The up arrow closes the activity outright, unlike the back key, which first walks
			// the WebView history in onKeyDown.
			finish();
			break;
		}

		return true;
	}

    /**
     * Configure and enable the shared WebView provided in
     * browser
     *
     * @param startingUrl
     *            The initial URL to load
     */
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void setupWebView(final String startingUrl) {

        // restore the print button state
        this.printButton.setEnabled(BrowserState.isProgressing(this.browserState));
        // create the listeners and set them for each object
        this.addressField.setImeOptions(EditorInfo.IME_ACTION_GO);

        this.addressField
                .setOnEditorActionListener(new UrlEditorActionListener(this));

        this.webView.setWebChromeClient(new BrowserChromeClient(this, (byte) 0));
        this.webView.setWebViewClient(new BrowserViewClient(this, (byte) 0));
        this.webView.setHorizontalScrollBarEnabled(true);

        this.webView.requestFocus(View.FOCUS_DOWN);
        this.webView.setOnTouchListener(new BrowserTouchListener(this));

        final WebSettings settings = this.webView.getSettings();

        if (settings != null) {
            settings.setJavaScriptEnabled(true);
            settings.setBlockNetworkImage(false);
            settings.setLoadsImagesAutomatically(true);
            settings.setSupportMultipleWindows(false);
            settings.setBuiltInZoomControls(true);
            settings.setSupportZoom(true);
            settings.setGeolocationEnabled(false);

            // File-URL cross-origin access settings exist only from JELLY_BEAN on; both are turned
            // off there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                settings.setAllowFileAccessFromFileURLs(false);
                settings.setAllowUniversalAccessFromFileURLs(false);
            }

            // The default user agent is replaced only when the state carries one.
            if (BrowserState.getUserAgent(this.browserState) != null) {
                settings.setUserAgentString(BrowserState
                        .getUserAgent(this.browserState));
            }

            // DOM storage is switched on through reflection
            try {
                // Looked up by reflection so the call is simply skipped where the method is
                // missing. A missing method is logged at debug level only, other reflection
                // failures are logged as errors, and setup carries on in every case.
                final Method domStorageEnabled = settings.getClass()
                        .getMethod("setDomStorageEnabled", Boolean.TYPE);
                if (domStorageEnabled != null) {
                    domStorageEnabled.invoke(settings, Boolean.TRUE);
                }
            } catch (final SecurityException e) {
                ApplicationLog.error(e);
            } catch (final NoSuchMethodException e) {
                ApplicationLog.debug("This is expected on older versions of Android (pre 7)");
            } catch (final IllegalArgumentException e) {
                ApplicationLog.error(e);
            } catch (final IllegalAccessException e) {
                ApplicationLog.error(e);
            } catch (final InvocationTargetException e) {
                ApplicationLog.error(e);
            }
        }

        // The address bar is shown only when the state has it enabled, for example when the
        // default URL was chosen with no hide extra.
        if (BrowserState.isEnabled(this.browserState)) {
            this.addressBar.setVisibility(View.VISIBLE);
        } else {
            this.addressBar.setVisibility(View.GONE);
        }

        this.addressField.setText(startingUrl);
        // The field and the WebView start on the same URL; the listeners set below do not exist
        // yet during this first load call.
        this.webView.loadUrl(startingUrl);
        // update when the pages renders if there is a picture change
        this.webView.setPictureListener(new BrowserPictureListener(this, (byte) 0));
        this.goButton.setOnClickListener(new GoClickListener(this));

        this.printButton
                .setOnClickListener(new BrowserReloadListener(this, (byte) 0));
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        // Saves the WebView history, which onCreate restores when the activity is recreated.
        this.webView.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(final int requestCode,
                                 final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // reset the loading state
        BrowserState.markFinished(this.browserState);
        this.setPrintEnabled(false);

    }

    /**
     * Stores the progress flag and enables or disables the print button to match
     */
    private void setPrintEnabled(final boolean enabled) {
        // Keeps the stored flag and the button in step, since setupWebView later rebuilds the
        // button from the flag alone.
        BrowserState.setProgressing(Browser.this.browserState,
                enabled);
        this.printButton.setEnabled(enabled);
    }

    @Override
    public final Object onRetainNonConfigurationInstance() {
        // The state handed to the next instance is marked finished, with printing disabled, before
        // the hand-off.
        BrowserState.markFinished(this.browserState);
        this.setPrintEnabled(false);
        // retain the loading state
        return this.browserState;
    }

    @Override
    protected void onPause() {

        CookieSyncManager.getInstance().stopSync();
        // Marking finished here means that when onResume finds the state finished, it reloads the
        // page that clearView blanks.
        BrowserState.markFinished(this.browserState);

        this.webView.clearView();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        CookieSyncManager.getInstance().startSync();

        if (BrowserState.isFinished(this.browserState)) {
            this.webView.reload();

        }
    }

    @Override
    protected void onDestroy() {
        if (this.webView != null) {
            // Cache clearing is delayed by the zoom-controls timeout and runs on a fresh Timer
            // thread after this activity is destroyed.
            final long timeOutMillis = ViewConfiguration
                    .getZoomControlsTimeout();

            // release after
            final Timer clearTimer = new Timer();

            final TimerTask clearTask = new CacheClearTask(Browser.this);
            clearTimer.schedule(clearTask, timeOutMillis);
        }
        super.onDestroy();
    }



    @SuppressWarnings("deprecation")
    private void exportMetafile() {
        File outFile = null;
        Picture webPicture = null;
        FileOutputStream fo = null;

        // The metafile path is taken only when BasePrintApp.disableHardwareLayers is set, and only
        // with external storage mounted. If the flag is set but storage is not mounted, nothing is
        // exported.
        if (BasePrintApp.disableHardwareLayers) {
            final String storageState = Environment.getExternalStorageState();
            if (storageState.equals(Environment.MEDIA_MOUNTED)) {
                try {
                    final String fileTime = String.valueOf(System
                            .currentTimeMillis());
                    // The name is built from the current millisecond count, e.g. 12345 gives
                    // "Browser_12345.skia" in the external storage root.
                    outFile = new File(Environment
                            .getExternalStorageDirectory(), "Browser_"
                            + fileTime + ".skia");
                    webPicture = this.webView.capturePicture();
                    fo = new FileOutputStream(outFile);
                    webPicture.writeToStream(fo);
                    fo.close();
                } catch (final IOException e) {
                    // Deleting the file and nulling outFile stops the finally block from sharing a
                    // broken file.
                    if (outFile != null) {
                        outFile.delete();
                        outFile = null;
                    }
                    e.printStackTrace();
                } catch (final IllegalStateException e) {
                    if (fo != null) {
                        try {
                            fo.close();
                        } catch (final IOException e1) {
                            e1.printStackTrace();
                        }
                    }
                    // fall back to sharing the picture without the metafile
                    if (outFile != null) {
                        outFile.delete();
                        outFile = null;
                    }
                    this.sharePicture(webPicture);
                    return;
                } finally {
                    // Reached only when the file was written without error, because each failure
                    // path nulls outFile.
                    if (outFile != null) {

                        if (!internallyLaunched) {
                            this.finish();
                        }

                        final Uri src = Uri.fromFile(outFile);

                        final Intent shareIntent = this.createShareIntent();
                        IntentRouter.setIntentClass(this, shareIntent,
                                "application/skia-metafile");

                        shareIntent.setDataAndType(src, "application/skia-metafile");

                        // The page title travels under the displayName key; sharePicture sends it
                        // as EXTRA_TEXT instead.
                        shareIntent.putExtra("displayName",
                                this.webView.getTitle());

                        this.startActivity(shareIntent);
                    }
                }
            }
        } else {
            // Without the flag the picture is always shared through the cache, and no metafile is
            // written.
            this.sharePicture(this.webView.capturePicture());
        }
    }

    private void sharePicture(final Picture webPicture) {

        // Closing only when launched from outside makes sharing end this browser; when started
        // from inside the app it stays on the back stack.
        if (!internallyLaunched) {
            this.finish();
        }

        // The cache saves the picture and returns a string that is parsed as the Uri to share.
        final Uri uri = Uri.parse(exportManager.getCache().savePicture(
                webPicture));
        final Intent shareIntent = this.createShareIntent();
        // The MIME type comes from MimeUtils for file-type code 30; the same type is used to pick
        // the target class and as the data type.
        final String mimetype = MimeUtils.getMimeType(30);
        IntentRouter.setIntentClass(this, shareIntent, mimetype);
        shareIntent.setDataAndType(uri, mimetype);

        shareIntent.putExtra(Intent.EXTRA_TEXT, this.webView.getTitle());

        this.startActivity(shareIntent);

    }

    private Intent createShareIntent() {

        final Intent shareIntent = new Intent(
                this.getString(R.string.intent_action_send_browser_picture));
        shareIntent
                .setAction(this.getString(R.string.intent_action_send_browser_picture));
        // Marks the receiver as launched from inside the app, the same key onCreate reads into
        // internallyLaunched. The next extra carries this instance's own flag.
        shareIntent.putExtra("com.syveza.printApp.KEY_INTERNALLY_LAUNCHED", true);
        shareIntent.putExtra("started_by_dell_print", internallyLaunched);
        // Asks the receiver to delete the shared files once done.
        shareIntent.putExtra("com.directoffice.android.intent.extra.DELETE_FILES", true);

        return shareIntent;
    }

    // Accessors for the listeners and tasks in package unnamed.
    public static BrowserState getState(final Browser browser) {
        // These static accessors expose private fields and methods to the listeners and tasks that
        // are constructed with this activity.
        return browser.browserState;
    }

    public static WebView getWebView(final Browser browser) {
        return browser.webView;
    }

    public static EditText getAddressField(final Browser browser) {
        return browser.addressField;
    }

    public static Button getPrintButton(final Browser browser) {
        return browser.printButton;
    }

    public static void setPrintEnabledFor(final Browser browser, final boolean enabled) {
        browser.setPrintEnabled(enabled);
    }

    public static void exportMetafileFor(final Browser browser) {
        browser.exportMetafile();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean success = false;
        // Back moves through the WebView history while there is any; only once that runs out does
        // the default handling apply.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && this.webView.canGoBack()) {
            this.webView.goBack();
            success = true;
        } else {
            success = super.onKeyDown(keyCode, event);
        }
        return success;
    }

}
