/*
 * Grid form of the app list: inflates a GridView with an empty-text view and binds an
 * OptionAdapter that uses the app_cell layout.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

public final class GridAppFragment extends AppListFragment {
    private AppOptionList appList;
    private TextView emptyView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    this.rootView = inflater.inflate(R.layout.grid_2, null);
	    this.emptyView = (TextView)this.rootView.findViewById(R.id.printable_apps_empty_text);
	    ((GridView)this.rootView.findViewById(R.id.grid_2)).setEmptyView(this.emptyView);
	    // The list may arrive before the view exists; setAppList then only stored it, and the
	    // adapter is built here instead.
	    if(this.appList != null) {
		    this.adapter = new OptionAdapter(R.layout.app_cell);
		    this.adapter.setAppList(this.appList);
		    attachAdapter(this.adapter);
	    }
        return this.rootView;
    }

    private void attachAdapter(OptionAdapter adapter) {
	    ((GridView)this.rootView.findViewById(R.id.grid_2)).setAdapter(adapter);
    }

    @Override
    public final void setAppList(AppOptionList list) {
	    this.appList = list;
	    // When the view already exists, a new adapter is attached so the grid shows the new list;
	    // before onCreateView the list is only kept for later.
	    if(this.rootView != null) {
		    this.adapter = new OptionAdapter(R.layout.app_cell);
		    this.adapter.setAppList(this.appList);
		    attachAdapter(this.adapter);
	    }
    }

}
