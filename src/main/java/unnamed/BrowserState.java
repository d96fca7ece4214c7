/*
 * Holds the Browser screen's mutable state: current URL, enabled, progressing and finished flags,
 * launch options from the intent and a Handler for deferred work. Listeners reach the fields
 * through static accessors that take the state object. pageLoaded and restoredUrl are read and set
 * directly by the picture listener to trigger one automatic print.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;

public final class BrowserState {
    private String url;
    private boolean enabled = true;
    private boolean progressing;
    private boolean finished;
    private final boolean internallyLaunched;
    private final String userAgent;
    boolean pageLoaded;
    boolean restoredUrl;
    /**
     * A no-argument Handler binds to the Looper of the thread that builds this object, so posted
     * work runs there.
     */
    final Handler handler = new Handler();

    public BrowserState(Intent intent, PrintAppImpl application, byte b) {
        this(intent, application);
    }

    private BrowserState(Intent intent, PrintAppImpl application) {
        // Both launch options come from the intent; a missing internal-launch extra counts as
        // false.
        this.internallyLaunched = intent.getBooleanExtra("com.syveza.printApp.KEY_INTERNALLY_LAUNCHED", false);
        this.userAgent = intent.getStringExtra("com.syveza.printApp.USER_AGENT");
        String lastUrl = Flags.getLastUrl();
        // A stored last URL is reused only for external launches. It marks the state as restored
        // and creates a printer driver from that address and the app's network name.
        if (lastUrl != null && !this.internallyLaunched) {
            this.restoredUrl = true;
            PrinterFactory.createDriver(PrinterFactory.createNetworkPrinter(lastUrl, lastUrl), application.getNetworkName());
        }
    }

    public static String getUrl(BrowserState state) {
        return state.url;
    }

    /**
     * Setters return the value they stored so callers can use the assignment inside an expression.
     */
    public static String setUrl(BrowserState state, String url) {
        state.url = url;
        return url;
    }

    public static boolean setEnabled(BrowserState state, boolean enabled) {
        state.enabled = enabled;
        return enabled;
    }

    public static boolean isProgressing(BrowserState state) {
        return state.progressing;
    }

    public static boolean setProgressing(BrowserState state, boolean progressing) {
        state.progressing = progressing;
        return progressing;
    }

    public static String getUserAgent(BrowserState state) {
        return state.userAgent;
    }

    public static boolean isEnabled(BrowserState state) {
        return state.enabled;
    }

    /**
     * Marking finished is one-way here; no accessor clears the flag.
     */
    public static boolean markFinished(BrowserState state) {
        state.finished = true;
        return true;
    }

    public static boolean isFinished(BrowserState state) {
        return state.finished;
    }
}
