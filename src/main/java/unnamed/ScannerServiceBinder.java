/*
 * Binder handed to clients of the scanner service, letting them ask whether a scan is running and
 * register or unregister Handlers in the service's listener list.
 */
package unnamed;

import android.os.Binder;
import android.os.Handler;

import com.syveza.printApp.PrintableScannerService;

public class ScannerServiceBinder extends Binder {
	final PrintableScannerService service;

	public ScannerServiceBinder(PrintableScannerService service) {
		this.service = service;
	}
	
	public final boolean isScanning() {
		return PrintableScannerService.isScanning(this.service);
	}
	
	public final void addHandler(Handler handler) {
		// Locks on the listener list itself, so the contains-then-add check here and in
		// removeHandler is atomic, and adding the same handler twice has no effect.
		synchronized(PrintableScannerService.getListeners(this.service)) {
			if(!PrintableScannerService.getListeners(this.service).contains(handler)) {
				PrintableScannerService.getListeners(this.service).add(handler);
			}
		}
	}
	
	public final void removeHandler(Handler handler) {
		synchronized(PrintableScannerService.getListeners(this.service)) {
			if(PrintableScannerService.getListeners(this.service).contains(handler)) {
				PrintableScannerService.getListeners(this.service).remove(handler);
			}
		}
	}
}
