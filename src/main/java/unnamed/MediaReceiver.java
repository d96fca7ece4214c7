/*
 * Passes storage broadcasts to the held PrintableScannerService through its static setMounted,
 * requestScan and releaseScan. In both branches the mounted flag is updated before the scan call,
 * and any other action does nothing.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syveza.printApp.PrintableScannerService;

/**
 * Media broadcasts for PrintableScannerService: a mounted card is scanned; on removal the scan
 * stops.
 */
public final class MediaReceiver extends BroadcastReceiver {
    final PrintableScannerService service;

    private MediaReceiver(PrintableScannerService service) {
        this.service = service;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    public MediaReceiver(PrintableScannerService service, byte b) {
        this(service);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Calling equals on the constant also copes with a null action, which then matches neither
        // branch.
        if (Intent.ACTION_MEDIA_MOUNTED.equals(action)) {
            PrintableScannerService.setMounted(this.service, true);
            PrintableScannerService.requestScan(this.service);
        } else if (Intent.ACTION_MEDIA_UNMOUNTED.equals(action) || Intent.ACTION_MEDIA_BAD_REMOVAL.equals(action)) {
            PrintableScannerService.setMounted(this.service, false);
            PrintableScannerService.releaseScan(this.service);
        }
    }
}
