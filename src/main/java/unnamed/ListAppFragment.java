/*
 * List form of the app list: inflates a ListView with an empty-text view and binds an
 * OptionAdapter that uses the app_list_row layout.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

public class ListAppFragment extends AppListFragment {
	protected static final String TAG = ListAppFragment.class.getCanonicalName();
	private AppOptionList appList;
	private TextView emptyView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.list_0, null);
		this.emptyView = (TextView) this.rootView.findViewById(R.id.printable_apps_empty_text);
		((ListView) this.rootView.findViewById(R.id.list_0)).setEmptyView(this.emptyView);
		// The list may arrive before the view exists; setAppList then only stored it, and the
		// adapter is built here instead.
		if (this.appList != null) {
			this.adapter = new OptionAdapter(R.layout.app_list_row);
			this.adapter.setAppList(this.appList);
			attachAdapter(this.adapter);
		}
		return this.rootView;
	}

	private void attachAdapter(OptionAdapter adapter) {
		((ListView) this.rootView.findViewById(R.id.list_0)).setAdapter(adapter);
	}

	@Override
	public final void setAppList(AppOptionList list) {
		this.appList = list;
		// When the view already exists, a new adapter is attached so the list shows the new
		// options; before onCreateView the list is only kept for later.
		if (this.rootView != null) {
			this.adapter = new OptionAdapter(R.layout.app_list_row);
			this.adapter.setAppList(this.appList);
			attachAdapter(this.adapter);
		}
	}

}
