package unnamed;

import com.sec.print.mobileprint.IPrintStatusCallback;

/**
 * Receives status callback information from the Spl encoder
 */
public final class SplStatusMonitor implements IPrintStatusCallback {

	@Override
	public final void statusChanged(int statusId, int arg) {
		// Only status 7 is logged; every other status is ignored.
		switch(statusId) {
			case 7:
				ApplicationLog.debug("SPLStatusMonitor Error: "+arg);
				break;
		}
	}
}
