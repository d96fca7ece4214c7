/*
 * Handler that restarts printer discovery in the activity when a message with what 5133124 and
 * arg1 1 arrives.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syveza.printApp.PrinterSelectionActivity;

public final class SelectionMessageHandler extends Handler {
	final PrinterSelectionActivity activity;
	
	public SelectionMessageHandler (PrinterSelectionActivity activity) {
		super();

		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch(msg.what) {
			case 5133124:
				switch(msg.arg1) {
					case 1:
						activity.restartDiscovery();
						return;
				}
				// Other arg1 values under that what code are consumed silently; any other what
				// falls through to Handler's default handling.
				return;
		}

		super.handleMessage(msg);
	}
}
