/*
 * Connects the activity to the local test-page service. On connect it also starts the service
 * explicitly, takes the instance from the in-process LocalBinder, stores it in the activity,
 * registers the activity's callbacks as the listener and then notifies the activity. On disconnect
 * it clears the stored service.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.syveza.PrintTestPage.service.LocalPrintTestPageService;
import com.syveza.PrintTestPage.ui.PrintTestPageActivity;

public final class PrintServiceConnection implements ServiceConnection {
	final PrintTestPageActivity activity;

	public PrintServiceConnection(PrintTestPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onServiceConnected(ComponentName className, IBinder service) {
		// Starting the service as well as binding to it keeps the service running after the
		// binding ends, until it is stopped.
		this.activity.startService(new Intent(this.activity, LocalPrintTestPageService.class));
		LocalPrintTestPageService boundService = ((LocalBinder) service).getService();
		PrintTestPageActivity.setService(this.activity, boundService);
		PrintTestPageActivity.getService(this.activity).setListener(PrintTestPageActivity.getCallbacks(this.activity));
		PrintTestPageActivity.notifyServiceConnected(this.activity);
		if (ApplicationLog.isDebugEnabled())
			ApplicationLog.debug("onServiceConnected()");
	}

	@Override
	public final void onServiceDisconnected(ComponentName className) {
		PrintTestPageActivity.setService(this.activity, (LocalPrintTestPageService) null);
		if (ApplicationLog.isDebugEnabled())
			ApplicationLog.debug("onServiceDisconnected()");
	}
}
