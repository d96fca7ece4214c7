/*
 * Handles messages for the activity. Code 5133124 with arg1 equal to 1 resets the printer, and
 * other arg1 values are ignored. Any other code goes to Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syveza.printPreview.PrintPreviewBaseActivity;

public final class PrintPreviewHandler extends Handler {
	
	final PrintPreviewBaseActivity activity;
	
	public PrintPreviewHandler(PrintPreviewBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		switch (msg.what) {
		case 5133124:
			switch (msg.arg1) {
			case 1:
				activity.resetPrinter();
				break;
			}
			break;

		default:
			super.handleMessage(msg);
			break;
		}
	}
}
