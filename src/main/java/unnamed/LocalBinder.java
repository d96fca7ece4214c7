package unnamed;

import android.os.Binder;

import com.syveza.PrintTestPage.service.LocalPrintTestPageService;

/**
 * Binder that gives clients in the same process direct access to the service.
 */
public final class LocalBinder extends Binder {
	final LocalPrintTestPageService service;

	public LocalBinder(LocalPrintTestPageService service) {
		this.service = service;
	}

	/**
	 * The service is reachable only in the same process; PrintServiceConnection relies on this
	 * when it casts the binder.
	 */
	public final LocalPrintTestPageService getService() {
		if (ApplicationLog.isDebugEnabled())
			ApplicationLog.debug("LocalBinder.getService()");
		return this.service;
	}
}
