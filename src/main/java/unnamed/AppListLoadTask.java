/*
 * Builds the activity's option list off the UI thread, then hands it to the view: doInBackground
 * rebuilds the AppOptionList returned by PrintableAppsActivity.getAppList, and onPostExecute,
 * which runs on the UI thread, calls bindAppList.
 */
package unnamed;

import android.os.AsyncTask;

import com.syveza.printApp.appLauncher.PrintableAppsActivity;

public final class AppListLoadTask extends AsyncTask {
    final PrintableAppsActivity activity;

	private AppListLoadTask(PrintableAppsActivity activity) {
		this.activity = activity;
	}

	public AppListLoadTask(PrintableAppsActivity activity, byte b) {
		this(activity);
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadAppList();
	}

	@Override
	protected final void onPostExecute(Object result) {
		refreshView();
	}

	private Void loadAppList() {
		PrintableAppsActivity.getAppList(this.activity).buildOptions(this.activity);
		return null;
	}

	private void refreshView() {
		this.activity.bindAppList();
	}
}
