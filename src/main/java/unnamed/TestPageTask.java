package unnamed;

import android.os.AsyncTask;

import com.syveza.PrintTestPage.ui.PrintTestPageActivity;

/**
 * Wrapper task that delegates AsyncTask interface methods to
 * corresponding service routines depending on user selection.
 * 
 */
public final class TestPageTask extends AsyncTask {
	final PrintTestPageActivity activity;

	private TestPageTask(PrintTestPageActivity host) {
		this.activity = host;
	}

	public TestPageTask(PrintTestPageActivity host, byte unused) {
		this(host);
	}

	@Override
	protected final Object doInBackground(Object[] param) {
		// param[0] true prints the first test page and false the next one. At least one Boolean is
		// required; execute on this raw task hands in an Object[], so the Boolean is taken out of it.
		return printPages((Boolean) param[0]);
	}

	@Override
	protected final void onPostExecute(Object result) {
		// Runs on the UI thread. The task reference is cleared before printing is marked done.
		onTestPageDone();
	}

	private void onTestPageDone() {
		if (ApplicationLog.isDebugEnabled())
			ApplicationLog.debug("onPostExecute() process test page done");
		PrintTestPageActivity.clearTestPageTask(this.activity);
		PrintTestPageActivity.finishPrinting(this.activity);
	}

	private Void printPages(Boolean... param) {
		if (param[0].booleanValue()) {
			if (ApplicationLog.isDebugEnabled())
				ApplicationLog.debug("doInBackground() process first test page");
			// Runs on the background thread and needs a connected service.
			PrintTestPageActivity.getService(this.activity)
					.printFirstTestPage(PrintTestPageActivity.getPrinter(this.activity));
		} else {
			if (ApplicationLog.isDebugEnabled())
				ApplicationLog.debug("doInBackground() process next test page");
			PrintTestPageActivity.getService(this.activity).printNextTestPage();
		}
		return null;
	}
}
