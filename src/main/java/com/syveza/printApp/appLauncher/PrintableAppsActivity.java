/*
 * Shows the user's printable apps in a fragment that can switch between a grid and a list, loads
 * the app list with a background task, and binds it to whichever fragment is current. The chosen
 * layout is kept in viewLayout (0 for grid, 1 for list) and saved across recreation. It also
 * decides whether the menu shows a single toggle checkbox or separate grid and list items. Menu
 * actions open printer selection (only while the network is online), the print queue, help and an
 * info screen. Results from picker requests 1 and 2 get a MIME type and are forwarded as a print
 * intent marked as internally launched.
 */
package com.syveza.printApp.appLauncher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.syveza.printApp.AboutDellPrint;
import com.syveza.printApp.PrinterSelectionActivity;
import com.syveza.printApp.R;
import com.syveza.printApp.ui.CustomFontTextView;

import unnamed.BasePrintApp;
import unnamed.CheckedChangeListener;
import unnamed.AppListLoadTask;
import unnamed.AppListFragment;
import unnamed.AppOptionList;
import unnamed.GridAppFragment;
import unnamed.IntentRouter;
import unnamed.ListAppFragment;
import unnamed.LaunchOption;
import unnamed.MimeUtils;
import unnamed.NoWifiDialogFragment;
import unnamed.PrintAppImpl;
import unnamed.ProviderHolder;

public class PrintableAppsActivity extends FragmentActivity {
	/**
	 * Fragment now in the container; showGridLayout and showListLayout replace and reassign it,
	 * and bindAppList hands it the list.
	 */
	private AppListFragment currentFragment;

	/**
	 * Still null on a fresh instance when the first layout is shown in onCreate, so that first
	 * show call skips binding.
	 */
	private AppOptionList appList = null;

	/**
	 * 0 means grid and 1 means list; onCreate restores it from the "view_layout" key and
	 * onSaveInstanceState writes it back.
	 */
	private int viewLayout = 0;

	public PrintableAppsActivity() {
		super();
	}

	/**
	 * Static accessors expose the private list and layout switches to code outside the class that
	 * holds an activity reference.
	 */
	public static AppOptionList getAppList(PrintableAppsActivity activity) {
		return activity.appList;
	}

	public static void showGrid(PrintableAppsActivity activity) {
		activity.showGridLayout();
	}

	public static void showList(PrintableAppsActivity activity) {
		activity.showListLayout();
	}

	/**
	 * Hands the shared appList to the current fragment; each show call does this only once the
	 * list exists.
	 */
	public final void bindAppList() {
		currentFragment.setAppList(appList);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getApplicationContext();
		ProviderHolder.isSupported();
		// The saved layout is restored before choosing which fragment to show, so recreation keeps
		// list view instead of falling back to grid.
		if (savedInstanceState != null) {
			this.viewLayout = savedInstanceState.getInt("view_layout");
		}
		this.setContentView(R.layout.print_app_main);
		// From API 11 the action bar carries the title, so the second title view in the layout is
		// hidden.
		if (Build.VERSION.SDK_INT >= 11) {
			this.getActionBar().setTitle(R.string.print_my_apps);
			((TextView) this.findViewById(R.id.print_my_apps_title2)).setVisibility(View.GONE);
		}
		if (this.viewLayout == 0) {
			showGridLayout();
		} else {
			showListLayout();
		}

		// The list object and the load task are created only after a layout fragment is in place.
		appList = new AppOptionList();
		new AppListLoadTask(this, (byte) 0).execute(new Integer[0]);
		this.setupActionBar();
	}

	/**
	 * On API 11+ with the modern header flag, the title is drawn in an inflated custom view with
	 * CustomFontTextView. On API 14+ without the flag, the logo icon and an up arrow replace the
	 * title. Otherwise the bar is left as it is.
	 */
	private void setupActionBar() {
		if (Build.VERSION.SDK_INT >= 11 && getResources().getBoolean(R.bool.use_modern_header)) {
			this.getActionBar().setDisplayShowCustomEnabled(true);
			this.getActionBar().setDisplayShowTitleEnabled(false);

			LayoutInflater inflator = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
			View v = inflator.inflate(R.layout.print_action_bar_title, null);

			CustomFontTextView title = (CustomFontTextView) v.findViewById(R.id.actionbar_title);
			title.setText(this.getTitle());

			this.getActionBar().setCustomView(v);
		} else if (Build.VERSION.SDK_INT >= 14 && !getResources().getBoolean(R.bool.use_modern_header)) {
			this.getActionBar().setDisplayShowTitleEnabled(false);
			this.getActionBar().setIcon(R.drawable.icon_logo);
			this.getActionBar().setDisplayShowHomeEnabled(true);
			this.getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.main, menu);

		// When this flag is set, layout switching uses one checkbox action view instead of the
		// separate grid and list items handled in onPrepareOptionsMenu.
		if (BasePrintApp.disableHardwareLayers == true) {
			// layout toggle menu item
			CheckBox checkBox = (CheckBox) menu.findItem(2131165381).getActionView();
			// The checkbox is given the pixel width of the decoded gear bitmap.
			int width = BitmapFactory.decodeResource(getResources(), R.drawable.gear).getWidth();
			checkBox.setWidth(width);
			// Checked stands for grid (viewLayout 0) and unchecked for list.
			if (viewLayout == 0) {

				checkBox.setChecked(true);
			} else {
				checkBox.setChecked(false);
			}
			checkBox.setText("");

			checkBox.setButtonDrawable(this.getResources().getDrawable(R.drawable.view_as_grid));
			checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this));
		}
		return true;
	}
	@Override
	public boolean onPrepareOptionsMenu(final Menu menu) {
		// Without the checkbox mode, only the item that switches away from the current layout
		// stays visible: in grid (0) the list item shows, in list (1) the grid item shows.
		if(!BasePrintApp.disableHardwareLayers){
			if (menu.findItem(R.id.action_grid_layout) != null) {
				menu.findItem(R.id.action_grid_layout).setVisible(this.viewLayout != 0);
			}
			MenuItem listLayoutItem = menu.findItem(R.id.action_list_layout);
			if(listLayoutItem != null){
				listLayoutItem.setVisible(this.viewLayout != 1);
			}
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The up arrow enabled in setupActionBar behaves like back.
		case android.R.id.home:
		    this.onBackPressed();
		    break;
		case R.id.action_list_layout:
			this.showListLayout();
			break;
		case R.id.action_grid_layout:
			this.showGridLayout();
			break;
		case R.id.action_refresh:
			this.refresh();
			break;
		case R.id.action_printer_settings:
			// Printer selection needs a network; when offline, a no-wifi dialog is shown instead.
			if (BasePrintApp.isNetworkOnline(this) == false) {
				NoWifiDialogFragment.showWifiDialog(this);
			} else {
				startActivity(new Intent(this, PrinterSelectionActivity.class));
			}
			break;
		case R.id.action_view_print_queue:
			PrintAppImpl.startPrintQueue(this);
			break;
		case R.id.action_help:
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(getResources().getString(R.string.help_url)));
			LaunchOption.launchIntent(this, intent);
			break;
		case R.id.action_information:
			Intent infoIntent = new Intent(this, com.syveza.printApp.AboutDellPrint.class);
			startActivity(infoIntent);
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	/**
	 * Shows an empty list by giving the fragment a fresh AppOptionList, then starts another load
	 * task; the appList field itself is not replaced.
	 */
	public final void refresh() {
		this.currentFragment.setAppList(new AppOptionList());
		new AppListLoadTask(this, (byte) 0).execute(new Integer[0]);
	}

	/**
	 * Swaps whatever fragment is in fragment_container for the new one with a fade; commit runs
	 * asynchronously, so the fragment may not be attached yet when the caller continues.
	 */
	private void replaceFragment(Fragment newFragment) {
		// Start a new transaction
		FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();

		transaction.setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

		transaction.replace(R.id.fragment_container, newFragment, null);

		// Commit the transaction
		transaction.commit();
	}

	/**
	 * After the swap, viewLayout and currentFragment are updated and the list is bound if it
	 * exists; in checkbox mode the menu is invalidated so it is rebuilt from the new viewLayout.
	 */
	private void showListLayout() {
		ListAppFragment listFragmnet = new ListAppFragment();
		replaceFragment(listFragmnet);
		this.viewLayout = 1;
		currentFragment = listFragmnet;
		if (appList != null) {
			bindAppList();
		}
		if (BasePrintApp.disableHardwareLayers == true) {
			invalidateOptionsMenu();
		}

	}

	/**
	 * Grid counterpart of showListLayout, setting viewLayout to 0.
	 */
	private void showGridLayout() {
		GridAppFragment gridFragment = new GridAppFragment();
		replaceFragment(gridFragment);
		this.viewLayout = 0;
		currentFragment = gridFragment;
		if (appList != null) {
			this.bindAppList();
		}
		if (BasePrintApp.disableHardwareLayers == true) {
			invalidateOptionsMenu();
		}

	}

	protected void onSaveInstanceState(Bundle outState) {
		// put this run-time view setting in the bundle
		outState.putInt("view_layout", this.viewLayout);
		// call the super to save Fragment state etc...
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (resultCode != Activity.RESULT_OK) {
			// failed to pick file, bail out
			return;
		}

		Uri imageUri;
		String mimeType = null;
		switch (requestCode) {
		// Both codes are picker results; only code 1 rejects media types that MimeUtils does not
		// report as printable.
		case 1:
		case 2:
			imageUri = intent.getData();

			if (imageUri != null) {
				String scheme = imageUri.getScheme();
				boolean failedLaunch = false;
				// Content URIs take their type from the content resolver and file URIs from the
				// path; any other scheme leaves mimeType null and ends in the unknown-type toast.
				if (scheme.compareToIgnoreCase("content") == 0) {
					mimeType = getContentResolver().getType(imageUri);
				} else if (scheme.compareToIgnoreCase("file") == 0) {
					mimeType = MimeUtils.getMimeType(imageUri.getPath());
				}

				if (mimeType != null) {
					// image/x-ms-bmp is normalized to image/bmp before the media type lookup and
					// routing.
					if (mimeType.compareToIgnoreCase("image/x-ms-bmp") == 0) {
						mimeType = "image/bmp";
					}
					int mediaType = MimeUtils.getMediaType(mimeType);

					if (requestCode == 1 && !MimeUtils.isPrintable(mediaType)) {
						// not allowed to print, prompt user
						failedLaunch = true;
					} else {
						Intent appLaunchIntent = new Intent();
						// IntentRouter sets the target component from the MIME type; the action is
						// the print_doc string and the data keeps the picked URI with its resolved
						// type.
						IntentRouter.setIntentClass(this, appLaunchIntent, mimeType);

						// append the key so we know we're internally launched
						appLaunchIntent.putExtra("com.syveza.printApp.KEY_INTERNALLY_LAUNCHED", true);
						appLaunchIntent.setAction(getString(R.string.print_doc));
						appLaunchIntent.setDataAndType(imageUri, mimeType);
						this.startActivity(appLaunchIntent);

					}
				} else {
					// unknown mime type
					failedLaunch = true;
				}
				if (failedLaunch) {
					Toast.makeText(this, R.string.print_unknown_file_type, Toast.LENGTH_LONG).show();
				}
			}

			break;
		default:
			break;

		}
	}
}
