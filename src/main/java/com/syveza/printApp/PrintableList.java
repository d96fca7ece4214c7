/*
 * Shows a list of file items from a retained ListState and binds to PrintableScannerService so a
 * title-bar progress indicator can follow scanning. onCreate reuses the state kept from a previous
 * instance, or builds a new one. It then points the state's handler and adapter at this activity,
 * sets up navigation and binds the service. onServiceConnected registers the state's handler with
 * the binder. onDestroy removes that handler, unbinds, and stops the service unless the activity
 * is being recreated for a configuration change. Subclasses decide whether dropdown navigation is
 * used and which string array fills it.
 */
package com.syveza.printApp;

import android.app.ActionBar;
import android.app.ListActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.syveza.printApp.ui.CustomFontTextView;
import com.syveza.printApp.ui.DellSpinner;

import java.io.File;

import unnamed.BasePrintApp;
import unnamed.NavigationCallback;
import unnamed.NavSpinnerSelectionListener;
import unnamed.ActivityBinder;
import unnamed.FilterQueryProviderImpl;
import unnamed.AdapterHolder;
import unnamed.FileItem;
import unnamed.ActionBarSpinnerListener;
import unnamed.ListState;
import unnamed.ScannerServiceBinder;
import unnamed.IntentRouter;

public abstract class PrintableList extends ListActivity implements ServiceConnection {
	// ================================================================================================================
	// object fields
	// ================================================================================================================
	// dynamic data objects
	private DellSpinner navSpinner;
	/**
	 * Set to true only in onRetainNonConfigurationInstance. onDestroy reads it to decide whether
	 * the scanner service must keep running for the recreated activity.
	 */
	private boolean configChanging;
	/**
	 * Kept across configuration changes. It carries the handler, the adapter, the selected
	 * navigation entry and the loading flags.
	 */
	private ListState state;
	
	// scanner instance
	private ComponentName boundComponent;
	/**
	 * Null until onServiceConnected receives a ScannerServiceBinder, and null again after
	 * onServiceDisconnected matches the bound component.
	 */
	private ScannerServiceBinder scannerBinder;
	
	/**
	 * Guards against launching more than one activity from repeated clicks; enabled again on resume.
	 */
	private boolean clickEnabled = true;
	
	// ================================================================================================================
	// object methods
	// ================================================================================================================
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Intent intent = getIntent();
		// Defaults to 0 when the launching intent has no filter_index. It is only used when a new
		// ListState has to be built.
		final int filter = intent.getIntExtra("filter_index", 0);
		
		// enable progress bar in the window title
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		
		// requestWindowFeature must run before this call, because Android rejects window features
		// requested after the content view is set.
		setContentView(R.layout.list_extended_4_whole);
		setProgressBarIndeterminateVisibility(false);
		configChanging = false;
		
		// Non-null only when the previous instance returned its state from
		// onRetainNonConfigurationInstance. A rotation therefore keeps the existing adapter and
		// handler instead of building new ones.
		state = (ListState) getLastNonConfigurationInstance();
		
		if (state == null)
			state = new ListState(this, filter);		
		
		// regain references to this list and its adapter from our retained state
		ActivityBinder.setActivity(state.handler, this);
		// Links the retained objects to this instance. onDestroy clears these links so that a
		// destroyed activity stops receiving their callbacks.
		AdapterHolder.setActivity(state.adapter, this);
		
		setListAdapter(state.adapter);
		registerForContextMenu(getListView());
		
		// show the progress indicator if anything is still loading
		updateProgressIndicator();
		state.adapter.setFilterQueryProvider(new FilterQueryProviderImpl(this, this));
		getListView().setTextFilterEnabled(true);
		
		// Enable fast scroll bar
		getListView().setFastScrollEnabled(true);
		
		navSpinner = (DellSpinner) findViewById(R.id.navSpinner);
		// The spinner in the layout is used only if all of these hold: dropdown navigation is on,
		// disableHardwareLayers is false, and the device is older than ICS or the action-bar
		// config flag is set. Otherwise the spinner is hidden, and navigation may come from the
		// action bar or the options menu instead.
		if (usesDropdownNav() && !BasePrintApp.disableHardwareLayers && (Build.VERSION.SDK_INT < VERSION_CODES.ICE_CREAM_SANDWICH || getResources().getBoolean(R.bool.get_use_action_bar_config))) {
			final ArrayAdapter<CharSequence> spinnerAdapt = ArrayAdapter.createFromResource(this, getNavArrayResId(), R.layout.spinner_item);
			spinnerAdapt.setDropDownViewResource(R.layout.dropdown_item);
			navSpinner.setAdapter(spinnerAdapt);
			navSpinner.setSelection(state.selectedNavItem);
			navSpinner.setOnItemSelectedListener(new NavSpinnerSelectionListener(this, navSpinner));
		} else {
			// Remove the spinner if it's not needed
			navSpinner.setVisibility(View.GONE);
		}
		
		// The service is bound rather than started. The binder arrives later through
		// onServiceConnected, where the handler is registered.
		bindService(new Intent(this, PrintableScannerService.class), this, Context.BIND_AUTO_CREATE);
		
		setupActionBar();
	}
	
	/**
	 * True only when hardware layers are disabled and the tablet layout is on. This gates the
	 * options-menu spinner, while the layout spinner in onCreate requires disableHardwareLayers to
	 * be false.
	 */
	private static boolean isFeatureEnabled() {
		return BasePrintApp.disableHardwareLayers && BasePrintApp.tabletLayout;
	}
	
	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		boolean r;
		// Inflate our menu if we use dropdown nav
		if (usesDropdownNav() && isFeatureEnabled()) {
			getMenuInflater().inflate(R.menu.list_options_menu, menu);
			final Spinner spinner = (Spinner) menu.findItem(R.id.menu_item_spinner).getActionView();
			
			final ArrayAdapter<CharSequence> spinnerAdapt = ArrayAdapter.createFromResource(this, getNavArrayResId(),
					android.R.layout.simple_spinner_dropdown_item);
			spinner.setAdapter(spinnerAdapt);
			spinner.setSelection(state.selectedNavItem);
			
			spinner.setOnItemSelectedListener(new ActionBarSpinnerListener(this, spinner));
			
			r = true;
		} else {
			r = super.onCreateOptionsMenu(menu);
		}
		return r;
	}
	
	private void setupActionBar() {
		// On Honeycomb or later with the config flag set, a custom header showing the activity
		// title replaces the title. On ICS or later without the flag, the icon with up navigation
		// is shown, plus list navigation seeded from state.selectedNavItem when dropdown
		// navigation is used. Any other combination leaves the action bar untouched.
		if (Build.VERSION.SDK_INT >= VERSION_CODES.HONEYCOMB
				&& getResources().getBoolean(R.bool.get_use_action_bar_config)) {
			this.getActionBar().setDisplayShowCustomEnabled(true);
			this.getActionBar().setDisplayShowTitleEnabled(false);
			
			final View customHeader = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.header_tablet, null);
			((CustomFontTextView) customHeader.findViewById(R.id.txtTitle1)).setText(this.getTitle());
			this.getActionBar().setCustomView(customHeader);
		} else if (Build.VERSION.SDK_INT >= VERSION_CODES.ICE_CREAM_SANDWICH
				&& !getResources().getBoolean(R.bool.get_use_action_bar_config)) {
			this.getActionBar().setDisplayShowTitleEnabled(false);
			this.getActionBar().setIcon(R.drawable.ic_normal_title);
			this.getActionBar().setDisplayShowHomeEnabled(true);
			this.getActionBar().setDisplayHomeAsUpEnabled(true);
			if (this.usesDropdownNav()) {
				final ArrayAdapter<CharSequence> spinnerAdapt = ArrayAdapter.createFromResource(this,
						getNavArrayResId(), android.R.layout.simple_spinner_dropdown_item);
				this.getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
				this.getActionBar().setListNavigationCallbacks(spinnerAdapt, new NavigationCallback(this));
				this.getActionBar().setSelectedNavigationItem(state.selectedNavItem);
			}
		}
		
	}
	
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;
		default:
		// Don't handle the spinner item
		}
		// Returns true for every item, including the spinner item, so no item reaches the
		// superclass.
		return true;
	}
	
	/**
	 * Retains the {@link ListState} across a configuration change so the recreated activity can pick it up again.
	 */
	@Override
	public final Object onRetainNonConfigurationInstance() {
		// Marks the coming onDestroy as part of a configuration change, so the scanner service is
		// not stopped.
		configChanging = true;
		return state;
	}
	
	@Override
	public final void onDestroy() {
		if (scannerBinder != null) {
			// Removes the handler before unbinding, so the service stops posting messages to it.
			scannerBinder.removeHandler(state.handler);
		}
		
		// stop observing events from the scanning service
		unbindService(this);
		
		// ask the scanner to stop scanning if it's not going to live beyond us
		if (!configChanging) {
			stopService(new Intent(this, PrintableScannerService.class));
		}
		
		if (state != null) {
			// remove our binding to the current adapter if we're handling it
			// this prevents the newly-created activity from receiving old alerts
			if (state.adapter != null && this == AdapterHolder.getActivity(state.adapter)) {
				AdapterHolder.setActivity(state.adapter, null);
			}
			ActivityBinder.setActivity(state.handler, null);
		}
		super.onDestroy();
	}
	
	@Override
	protected void onListItemClick(final ListView l, final View v, final int position, final long id) {
		// Cleared by the first click and set again in onResume. Any further taps before this
		// activity resumes are ignored, so only one activity is launched.
		if (clickEnabled) {
			clickEnabled = false;
			
			super.onListItemClick(l, v, position, id);
			
			// Expect the tag to be a FileItem object
			final FileItem fr = (FileItem) v.getTag();
			startActivity(createOpenIntent(fr));
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		clickEnabled = true;
	}
	
	@Override
	public void onServiceConnected(final ComponentName name, final IBinder binder) {
		// Requires an exact class match. Any other binder leaves scannerBinder as it was.
		if (binder.getClass() == ScannerServiceBinder.class) {
			scannerBinder = (ScannerServiceBinder) binder;
			// Copied so that onServiceDisconnected can tell whether the scanner is the component
			// that went away.
			boundComponent = new ComponentName(name.getPackageName(), name.getClassName());
		}
		
		if (scannerBinder != null) {
			// Shows the indicator at once if a scan was already running before the connection.
			setProgressBarIndeterminateVisibility(scannerBinder.isScanning());
			scannerBinder.addHandler(state.handler);
		}
	}
	
	@Override
	public void onServiceDisconnected(final ComponentName name) {
		if (this.boundComponent.equals(name)) {
			scannerBinder = null;
		}
	}
	
	private Intent createViewIntent(final FileItem item, final String verb) {
		final Intent viewIntent = new Intent();
		// IntentRouter chooses the target class from the item's MIME type.
		IntentRouter.setIntentClass(this, viewIntent, item.mimeType);
		viewIntent.putExtra("com.syveza.printApp.KEY_INTERNALLY_LAUNCHED", true); // So we easily know we're launched in
																				// app.
		viewIntent.setAction(verb);
		// The data is a file URI built from item.path, typed with the same MIME type used for
		// routing.
		viewIntent.setDataAndType(Uri.fromFile(new File(item.path)), item.mimeType);
		return viewIntent;
	}
	
	private Intent createOpenIntent(final FileItem item) {
		// The intent action is the open_file string resource.
		return createViewIntent(item, this.getString(R.string.open_file));
	}
	
	/**
	 * Convert the given String[] MIME types into a WHERE clause for the mimetype column.
	 */
	private static final String buildMimeSelection(final String[] mimeTypes) {
		// Returns null for a null or empty array, so the caller gets no selection at all instead
		// of "()".
		if ((mimeTypes == null) || (mimeTypes.length < 1)) {
			return null;
		}
		final StringBuilder sb = new StringBuilder();
		sb.append("(");
		for (int i = 0; i < mimeTypes.length; i++) {
			sb.append("mimetype=\"");
			sb.append(mimeTypes[i]);
			sb.append("\"");
			// Example: {"a/b","c/d"} produces (mimetype="a/b" OR mimetype="c/d"). A single type
			// gets no OR.
			if (i + 1 < mimeTypes.length) {
				sb.append(" OR ");
			}
		}
		sb.append(")");
		return sb.toString();
	}
	
	/** STATIC UTILITY METHODS */
	public static ListState getState(final PrintableList list) {
		return list.state;
	}
	
	public static void setLoading(final PrintableList list, final boolean loading) {
		// Always targets position 0 of the loading flags.
		list.setLoadingAt(0, loading);
	}
	
	public static String toMimeSelection(final String[] mimeTypes) {
		return PrintableList.buildMimeSelection(mimeTypes);
	}
	
	/** INSTANCE METHODS FOR THE LOADING STATE */
	private void setLoadingAt(final int position, final boolean loading) {
		// Writes into the flag array held by the retained state, so the value survives recreation.
		// The indicator is then recomputed from all flags.
		final boolean loadings[] = ListState.getLoadingFlags(state);
		loadings[0] = loading;
		updateProgressIndicator();
	}
	
	private void updateProgressIndicator() {
		boolean loadingAnyItems = false;
		final boolean[] loadings = ListState.getLoadingFlags(state);
		// Stops at the first true flag. For example, {false,true,false} gives true, while an empty
		// or all-false array hides the indicator.
		for (final boolean l : loadings) {
			loadingAnyItems = l;
			if (loadingAnyItems) {
				break;
			}
		}
		this.setProgressBarIndeterminateVisibility(loadingAnyItems);
	}
	
	// ================================================================================================================
	// abstract methods
	// ================================================================================================================
	protected abstract boolean usesDropdownNav();
	
	/**
	 * String-array resource whose entries fill whichever navigation spinner or action-bar list is
	 * set up.
	 */
	protected abstract int getNavArrayResId();
	
	public abstract String[] getItemMimeTypes(int position);
	
	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// navSpinner is only assigned in onCreate, so this null check covers a configuration
		// change that arrives before then.
		if(navSpinner != null) {
			navSpinner.dismiss();
		}
	}
}
