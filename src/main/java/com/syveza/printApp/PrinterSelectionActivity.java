/*
 * Lets the user pick the current printer from a list of known and discovered printers, with a
 * panel above the list for the chosen one. A selected printer moves from the list into the panel,
 * and the one shown there before goes back into the list. The printer store keeps the saved
 * current printer and is saved on pause and stop. Listener objects for the store, discovery and
 * the printer adder are attached in onStart and removed in onStop, and the message handler is
 * attached only while resumed. Work that may come from other threads reaches the views through
 * runOnUiThread tasks.
 */
package com.syveza.printApp;

import android.app.ActionBar;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import com.syveza.PrintTestPage.ui.PrintTestPageActivity;
import com.syveza.activities.PrintQueueActivity;
import com.syveza.printApp.ui.AddPrinterDialog;
import com.syveza.printApp.ui.CurrentPrinterView;
import com.syveza.printApp.ui.CustomFontSearchView;
import com.syveza.printApp.ui.CustomFontTextView;
import com.syveza.printApp.ui.CustomProgressDialog;
import com.syveza.printApp.ui.DellSpinner;
import com.syveza.printApp.ui.UnsupportedPrinterDialog;

import unnamed.ApplicationLog;
import unnamed.NoWifiDialogFragment;
import unnamed.PrintAppImpl;
import unnamed.BasePrintApp;
import unnamed.SelectionMessageHandler;
import unnamed.TestPageClickListener;
import unnamed.PrinterSearchQueryListener;
import unnamed.PrinterSearchCloseListener;
import unnamed.SearchAnimationListener;
import unnamed.PrinterStoreOkLogger;
import unnamed.ShowToastTask;
import unnamed.PrinterStoreLogger;
import unnamed.ManualPrinterAddTask;
import unnamed.AddPrinterFailedTask;
import unnamed.AddPrinterResultTask;
import unnamed.PrinterSpinnerListener;
import unnamed.AddPrinterFailureTask;
import unnamed.PrinterConnectionListener;
import unnamed.PrinterNavigationListener;
import unnamed.PrinterStoreCallback;
import unnamed.ClearSearchListener;
import unnamed.SearchTextWatcher;
import unnamed.AddPrinterClickListener;
import unnamed.TestPageCancelListener;
import unnamed.PrinterSearchEventHandler;
import unnamed.CurrentPrinterChangeHandler;
import unnamed.PrinterListScrollListener;
import unnamed.PrinterListTouchListener;
import unnamed.PrinterAddEventHandler;
import unnamed.PrinterListEventHandler;
import unnamed.PrinterListAdapter;
import unnamed.PrinterListCallbacks;
import unnamed.PrinterManager;
import unnamed.LoadCallbacks;
import unnamed.LaunchOption;
import unnamed.NetworkPrinterDiscovery;
import unnamed.PrinterAdder;
import unnamed.PrinterSession;

public class PrinterSelectionActivity extends ListActivity implements
        DialogInterface.OnCancelListener, PrinterListCallbacks {
    /**
     * True on API 11 and up. When false, the search box and sort spinner in the layout are used
     * instead of the menu's action views, and showSearchBox and hideSearchBoxAnimated only act in
     * that case.
     */
    private static final boolean actionBarAvailable = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB;
    
    /**
     * Added to the app instance in onResume and removed in onPause, so it is attached only while
     * this activity is in the foreground.
     */
    private final Handler handler = new SelectionMessageHandler(this);
    
    /**
     * Written only through setPrinterName; onPrepareDialog appends it to the removal question of
     * dialog 4.
     */
    private String printerName;
    
    private PrinterListAdapter printerListAdapter;
    
    private NetworkPrinterDiscovery printerDiscovery;
    
    private PrinterManager printerManager;
    
    /**
     * Built on the same network status object as printerDiscovery; favouriteListener is attached
     * to it while the activity is started.
     */
    private PrinterAdder printerMonitor;
    
    private CurrentPrinterView currentPrinterView;
    
    private AddPrinterDialog addPrinterDialog;
    
    private ProgressBar progressBar;
    
    /**
     * Guards showSearchBox and hideSearchBoxAnimated so each fade runs once per change of state,
     * not on every call.
     */
    private boolean searchBoxShown;
    
    private ViewGroup searchBox;
    
    /**
     * Comes from the "hide_search_box" extra, which defaults to true, so the box opens on resume
     * only when a caller passes false.
     */
    private boolean searchBoxVisible;
    
    /**
     * One instance serves both the layout spinner and the menu spinner, so both apply sort changes
     * the same way.
     */
    private final AdapterView.OnItemSelectedListener spinnerListener = new PrinterSpinnerListener(this);
    
    /**
     * Attached to printerDiscovery in onStart and detached in onStop, together with the three
     * handlers below.
     */
    private final PrinterSearchEventHandler discoveryListener
            = new PrinterSearchEventHandler(this, (byte) 0);
    
    private final PrinterAddEventHandler favouriteListener
            = new PrinterAddEventHandler(this, (byte) 0);
    
    /**
     * Registered with the store in onCreate and again in each onStart, and removed in onStop.
     */
    private final PrinterListEventHandler printerManagerListener
            = new PrinterListEventHandler(this, (byte) 0);
    
    private final CurrentPrinterChangeHandler currentPrinterListener
            = new CurrentPrinterChangeHandler(this, (byte) 0);

    /**
     * The static methods below take the activity as an argument and only read or write a field or
     * delegate to a private method. They give code outside this class access to that state.
     */
    public static Handler getHandler(final PrinterSelectionActivity activity) {
        return activity.handler;
    }

    /**
     * Returns the name it stored so a caller can use it in the same expression.
     */
    public static String setPrinterName(final PrinterSelectionActivity activity, final String name) {
        activity.printerName = name;
        return name;
    }

    public static void postMessage(final PrinterSelectionActivity activity, final int rid) {
        activity.showMessageUi(rid);
    }

    public static void onPrinterUpdated(final PrinterSelectionActivity activity, final PrinterSession printer) {
        activity.handlePrinterUpdate(printer);
    }

    public static void onPrinterStateChanged(final PrinterSelectionActivity activity,
            final PrinterSession printer, final boolean ok) {
        activity.updatePrinterState(printer, ok);
    }

    public static void printerCountChanged(final PrinterSelectionActivity activity) {
        activity.onPrinterCountChanged();
    }

    public static void postPrinterChanged(final PrinterSelectionActivity activity, final PrinterSession printer) {
        activity.notifyPrinterChangedUi(printer);
    }

    public static void postPrinterStatus(final PrinterSelectionActivity activity) {
        activity.onPrinterStatusUiThread();
    }

    /**
     * Unlike onPrinterUpdated, passes nav as true, so after the list entry is refreshed that entry
     * is also selected.
     */
    public static void selectUpdatedPrinter(final PrinterSelectionActivity activity, final PrinterSession printer) {
        activity.refreshPrinterEntry(printer, true);
    }

    public static void postPrintersUpdated(final PrinterSelectionActivity activity) {
        activity.onPrintersUpdatedUiThread();
    }

    public static void redrawViews(final PrinterSelectionActivity activity) {
        activity.redrawPrinterViews();
    }

    public static void redrawCurrentPrinter(final PrinterSelectionActivity activity) {
        activity.redrawCurrentPrinterView();
    }

    public static void refreshList(final PrinterSelectionActivity activity) {
        activity.refreshAdapter();
    }

    public static void hideSearchBox(final PrinterSelectionActivity activity) {
        activity.hideSearchBoxAnimated();
    }

    public static CurrentPrinterView getCurrentPrinterView(final PrinterSelectionActivity activity) {
        return activity.currentPrinterView;
    }

    public static AddPrinterDialog getAddPrinterDialog(final PrinterSelectionActivity activity) {
        return activity.addPrinterDialog;
    }

    public static String getPrinterName(final PrinterSelectionActivity activity) {
        return activity.printerName;
    }

    public static PrinterAdder getPrinterMonitor(final PrinterSelectionActivity activity) {
        return activity.printerMonitor;
    }

    public static void restoreCurrentPrinter(final PrinterSelectionActivity activity) {
        activity.updateCurrentPrinterView();
    }

    public static ViewGroup getSearchBox(final PrinterSelectionActivity activity) {
        return activity.searchBox;
    }

    public static void showProgress(final PrinterSelectionActivity activity) {
        activity.showProgressDialog();
    }

    public static void dismissProgress(final PrinterSelectionActivity activity) {
        activity.dismissProgressDialog();
    }
    
    /**
     * Reads through super.getListAdapter inside getPrinterListAdapter, so this override does not
     * call itself.
     */
    public ListAdapter getListAdapter() {
        return getPrinterListAdapter();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // Only request code 1 is handled. For RESULT_OK, a false "result" extra shows the failure
        // toast and reverts the panel through updateCurrentPrinterView, then returns without
        // saving. A true extra, or any other result code, falls through to
        // saveCurrentPrinterAndClear.
        switch (requestCode) {
        case 1:
            if (resultCode == RESULT_OK) {
                final boolean res = intent.getBooleanExtra("result", false);

                if (!res) {
                    Toast.makeText(this, R.string.failed_print_test_page, Toast.LENGTH_LONG).show();
                    updateCurrentPrinterView();
                    return;
                } else {
                    Toast.makeText(this, R.string.printed_test_page, Toast.LENGTH_LONG).show();
                }
            }
            
            // Reached for a printed page and also for a result that is not RESULT_OK; in both
            // cases the printer in the panel is stored as current.
            saveCurrentPrinterAndClear();
            return;
        }
    }

    /**
     * Stops discovery first so that rescanPrinters starts it again from a stopped state; the
     * restart happens only when the network is online.
     */
    public final void restartDiscovery() {
        printerDiscovery.stop();
        rescanPrinters();
    }

    /**
     * Checks run in this order: offline shows the Wi-Fi dialog, status 1 shows a waiting toast,
     * and a settings status code of -2 shows a toast. Only a printer that passes all three moves
     * into the panel.
     */
    @SuppressWarnings("boxing")
    private void selectPrinter(final PrinterSession printer) {
        if (!BasePrintApp.isNetworkOnline(this)) {
            NoWifiDialogFragment.showWifiDialog(this);
        }

        else if (printer.getStatus() == 1) {
            Toast.makeText(this, R.string.waiting_status, Toast.LENGTH_LONG).show();
        }

        else if (printer.getPrinterSettings().getStatusCode() == -2) {
            Toast.makeText(this, R.string.supported_retreive, Toast.LENGTH_LONG).show();
        }

        // If there is a valid PDL, switch to the Current Printer view
        else {
            // The panel shows the printer at once, but the store's current printer does not change
            // here; that happens later, on status 2 in updatePrinterState or through
            // onActivityResult.
            currentPrinterView.setVisibility(View.VISIBLE);
            // add the existing current printer to favs

            if (currentPrinterView.getPrinterConnection() != null) {
                // Puts the printer that was shown in the panel back into the list so it is not
                // lost from view.
                getPrinterListAdapter().addPrinter(currentPrinterView.getPrinterConnection());
            }

            currentPrinterView.setPrinterConnection(printer);

            // Takes the new selection out of the list so it appears only in the panel.
            getPrinterListAdapter().removePrinter(printer, false);
            getPrinterListAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Copies the panel's printer into the store as current and redraws the panel; the list is not
     * touched.
     */
    private void saveCurrentPrinterAndClear() {
        printerManager.setCurrentPrinter(currentPrinterView
                .getPrinterConnection());
        currentPrinterView.refreshDisplay();
        currentPrinterView.postInvalidate();
    }

    /**
     * Reverts the panel to the stored current printer. Example: panel shows B and the store holds
     * A, so B goes back to the list and A returns to the panel with a toast. If the panel and the
     * store both hold A, the store is cleared first, so the panel is hidden.
     */
    private void updateCurrentPrinterView() {
        final PrinterSession current = currentPrinterView.getPrinterConnection();

        // add recently selected printer back to favs
        getPrinterListAdapter().addPrinter(current);
        if (current == printerManager.getCurrentPrinter()) {
            printerManager.setCurrentPrinter(null);
        }

        // fall back to the stored current printer, if any
        final PrinterSession prev = printerManager.getCurrentPrinter();
        if (prev != null) {
            currentPrinterView.setPrinterConnection(prev);
            currentPrinterView.setVisibility(View.VISIBLE);

            // make sure it gets removed from favs
            getPrinterListAdapter().removePrinter(prev, false);
            Toast.makeText(this, R.string.restored_recently_printer, Toast.LENGTH_LONG).show();
        } else {
            currentPrinterView.setVisibility(View.GONE);
        }

        // Needed because the list may have changed in both branches above.
        getPrinterListAdapter().notifyDataSetChanged();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favorites);

        currentPrinterView = (CurrentPrinterView) findViewById(R.id.current_printer_layout);
        progressBar = (ProgressBar) findViewById(R.id.ListProgressBar);

        // Passed this activity twice, once as the context and once as the PrinterListCallbacks
        // that drive the progress bar.
        printerListAdapter = new PrinterListAdapter(this, this);

        currentPrinterView.setCurrentPrinterListener(currentPrinterListener);

        // Must come before getPrinterListAdapter is used below, since that method reads the
        // adapter back from the ListActivity.
        setListAdapter(printerListAdapter);
        getPrinterListAdapter().setFavouriteListener(currentPrinterView);
        getPrinterListAdapter().setRemovalListener(new PrinterConnectionListener(this));
        searchBox = (ViewGroup) findViewById(R.id.search_box);

        // Discovery and the adder share the app's network status object.
        printerDiscovery = new NetworkPrinterDiscovery(PrintAppImpl.getInstance(this).
        		getNetworkStatus());
        printerMonitor = new PrinterAdder(PrintAppImpl.getInstance(this).
        		getNetworkStatus());

        // Without an action bar the search box and a layout spinner take the place of the menu's
        // action views.
        if (!actionBarAvailable) {
	        setupSearchBox();
	        // create the sort mode dropdown
	        final DellSpinner spinner = (DellSpinner) findViewById(R.id.spinner1);
	        final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
	                R.array.sort_options, R.layout.spinner_text);
	        adapter.setDropDownViewResource(R.layout.spinner_text_dropdown);
	        spinner.setAdapter(adapter);
	        // Starts the spinner on the adapter's current sort mode so the UI matches the list
	        // order.
	        spinner.setSelection(printerListAdapter.getSortMode());
	        spinner.setOnItemSelectedListener(spinnerListener);
	        spinner.setVisibility(View.VISIBLE);
        }

        printerManager = PrintAppImpl.getPrinterStore();
        // Added before the kept printer's status request below, as a file printer answers it before onStart.
        printerManager.addListener(printerManagerListener);
        // A saved current printer is shown as connected right away, without waiting for a status
        // reply.
        if (printerManager.getCurrentPrinter() != null) {
            currentPrinterView.setPrinterConnection(printerManager.getCurrentPrinter());
            currentPrinterView.setConnected(true);
            currentPrinterView.setVisibility(View.VISIBLE);
            currentPrinterView.refreshDisplay();

            // make sure it gets removed from favs
            getPrinterListAdapter().removePrinter(printerManager.getCurrentPrinter(), false);
            getPrinterListAdapter().notifyDataSetChanged();
        } else {
            currentPrinterView.setVisibility(View.GONE);
        }

        // Example: no extra gives true, so searchBoxVisible is false and the box stays closed.
        searchBoxVisible = !getIntent().getBooleanExtra("hide_search_box", true);

        // Called last because it reads printerListAdapter's sort mode.
        setupActionBar();
    }

	private void setupActionBar() {
		// On API 11 and up with has_action_bar, replaces the title with a custom view that uses
		// the app font. On API 14 and up without it, uses list navigation for the sort modes and
		// enables the up button. Other devices get neither.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB && getResources().getBoolean(R.bool.has_action_bar)) {
			getActionBar().setDisplayShowCustomEnabled(true);
			getActionBar().setDisplayShowTitleEnabled(false);
			
			final LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View customView = inflater.inflate(R.layout.actionbar_text, null);
			final CustomFontTextView title = (CustomFontTextView) customView.findViewById(R.id.title);
			title.setText(getTitle());
			
			getActionBar().setCustomView(customView);
		}
		else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH 
				&& !getResources().getBoolean(R.bool.has_action_bar)) {
			getActionBar().setDisplayShowTitleEnabled(false);
			// A transparent icon is set while showing home, so the up arrow has a tap target
			// without a visible logo.
			getActionBar().setIcon(R.drawable.trans);
			getActionBar().setDisplayShowHomeEnabled(true);
			getActionBar().setDisplayHomeAsUpEnabled(true);
			
	        final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
	                R.array.sort_options, android.R.layout.simple_spinner_dropdown_item);
			getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
			getActionBar().setListNavigationCallbacks(adapter, new PrinterNavigationListener(this));
			// Matches the navigation list to the adapter's current sort mode.
			getActionBar().setSelectedNavigationItem(printerListAdapter.getSortMode());
		}
	}

    @Override
    protected void onStart() {
        super.onStart();

        // Registrations here are undone one for one in onStop.
        printerMonitor.addListener(favouriteListener);
        printerDiscovery.addListener(discoveryListener);
        // Starts without checking the network, unlike rescanPrinters and onPrinterDeleted, which
        // start only when online.
        printerDiscovery.start(getApplication());
        // Registers again after the removal in each onStop; the onCreate registration covers the
        // first start.
        printerManager.addListener(printerManagerListener);
    }

    @Override
    protected void onStop() {
        printerMonitor.removeListener(favouriteListener);
        printerDiscovery.removeListener(discoveryListener);
        printerDiscovery.stop();
        // Detaches load callbacks from the shared store before the activity stops.
        printerManager.setLoadCallbacks((LoadCallbacks)null);
        printerManager.removeListener(printerManagerListener);
        // The store is saved here and also in onPause.
        printerManager.save(new PrinterStoreCallback(this));
        
        // super is called last, after all listeners are detached.
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        
        if (searchBoxVisible) {
            // Passes searchBoxVisible as the focus flag, which is always true inside this branch,
            // so the field takes focus and the keyboard opens.
            showSearchBox(searchBoxVisible);
        }
        
        PrintAppImpl.getInstance(this).addHandler(handler);
    }

    private void setupSearchBox() {
        // Touch and scroll handlers on the list are only set up when there is no action bar,
        // together with the in-layout search box.
        getListView().setOnTouchListener(new PrinterListTouchListener(this, (byte) 0));
        getListView().setOnScrollListener(new PrinterListScrollListener(this, (byte) 0));

        final ImageButton clearBtn = (ImageButton) findViewById(R.id.search_box_close_btn);
        // Stays disabled until SearchTextWatcher, which gets this button, enables it.
        clearBtn.setEnabled(false);

        final EditText editText = (EditText) findViewById(R.id.search_box_text_field);
        // If the layout has no text field, neither the clear button nor the watcher gets a
        // listener.
        if (editText != null) {
            clearBtn.setOnClickListener(new ClearSearchListener(this, editText));
            editText.addTextChangedListener(new SearchTextWatcher(this, clearBtn));
        }
    }

    @Override
    protected void onPrepareDialog(final int id, final Dialog dialog) {
        // Dialog 4 is the CustomProgressDialog that showProgressDialog also opens. Each time it is
        // shown, its message becomes the removal question. Example: printerName "Lab" gives the
        // question followed by " Lab". A null or empty name leaves the question alone.
        switch (id) {
            case 4:
            {
                final String str = getResources().getString(R.string.remove_printer_question);
                String res = str;
                if (printerName != null && printerName.length() > 0) {
                    res = str.concat(" " + printerName);
                }
                ((CustomProgressDialog)dialog).setMessage(res);
                break;
            }
        }
        
    }

    @Override
    protected Dialog onCreateDialog(final int id) {
        // Ids other than 1, 3 and 4 return null.
        Dialog dialog = null;
        switch (id) {
        case 3:
            dialog = new UnsupportedPrinterDialog(this);
            dialog.setOnCancelListener(new TestPageCancelListener(this));
            ((UnsupportedPrinterDialog)dialog)
                    .setButtonListener(new TestPageClickListener(this,
                            (UnsupportedPrinterDialog)dialog));
            break;
        case 1:
            // Kept in a field so getAddPrinterDialog can reach it. The field is null until dialog
            // 1 is first created.
            addPrinterDialog = new AddPrinterDialog(this);
            addPrinterDialog.getAddButton().setOnClickListener(new AddPrinterClickListener(this));
            dialog = addPrinterDialog;
            break;
        case 4:
            dialog = new CustomProgressDialog(this);
            break;
        }
        
        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.optionsmenu, menu);
        
        // On API 11 and up the sort spinner, when has_action_bar is set, and the search view live
        // in the menu rather than in the layout.
        if (actionBarAvailable) {
            // sort mode dropdown in the action bar
            if (getResources().getBoolean(R.bool.has_action_bar)) {
                final ArrayAdapter<?> spinnerCreator = ArrayAdapter
                        .createFromResource(this, R.array.sort_options,
                                android.R.layout.simple_spinner_dropdown_item);
                final Spinner spinner = (Spinner) menu.findItem(R.id.sortby).getActionView();
                spinner.setAdapter(spinnerCreator);
                spinner.setSelection(printerListAdapter.getSortMode());
                spinner.setOnItemSelectedListener(spinnerListener);
            }

            final CustomFontSearchView searchView = (CustomFontSearchView)menu
                    .findItem(R.id.search_view).getActionView();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // On API 14 and up the keyboard shows a Done action and stays out of full-screen
                // extract mode.
                searchView.setImeOptions(EditorInfo.IME_ACTION_DONE
                        | EditorInfo.IME_FLAG_NO_EXTRACT_UI
                        | EditorInfo.IME_FLAG_NO_FULLSCREEN);
            }
            searchView.setOnQueryTextListener(new PrinterSearchQueryListener(this));
            searchView.setOnCloseListener(new PrinterSearchCloseListener(this));
        }
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Returns true for every item, including ids that match no case.
        switch(item.getItemId()) {
            case R.id.refresh:
                refreshPrinters();
                break;
            case R.id.add_printer:
                // Adding a printer needs the network, so offline shows the Wi-Fi dialog instead of
                // dialog 1.
                if (!BasePrintApp.isNetworkOnline(this)) {
                    NoWifiDialogFragment.showWifiDialog(this);
                }
                
                else {
                    showDialog(1);
                }
                break;
            case R.id.test_print:
                if (!BasePrintApp.isNetworkOnline(this)) {
                    NoWifiDialogFragment.showWifiDialog(this);
                }
                else if (currentPrinterView.getPrinterConnection() != null && currentPrinterView.isConnected()) {
                    final Intent intent = PrintTestPageActivity.createIntent(this,
                            currentPrinterView.getPrinterConnection());
                    startActivity(intent);
                }
                break;
            case R.id.help:
                final Intent webhelp = new Intent("android.intent.action.VIEW");
                webhelp.setData(Uri.parse(getResources().getString(R.string.help_url)));
                // Opens the help URL through LaunchOption rather than startActivity.
                LaunchOption.launchIntent(this, webhelp);
                break;
            case R.id.print_queue:
                startActivity(new Intent(this, PrintQueueActivity.class));
                break;
            case R.id.search:
                showSearchBox(true);
                break;
            case android.R.id.home:
            	onBackPressed();
            	break;
        }
        
        return true;
    }

    /**
     * Checks the network up front so the user gets the Wi-Fi dialog; rescanPrinters itself skips
     * discovery when offline without telling the user.
     */
    private void refreshPrinters() {
        if (!BasePrintApp.isNetworkOnline(this)) {
            NoWifiDialogFragment.showWifiDialog(this);
        }
        
        else {
            rescanPrinters();
        }
    }

    /**
     * Marks list statuses as unknown and drops unavailable entries. A printer in the panel is
     * marked disconnected and asked for a fresh status. Otherwise, when online with an empty list,
     * the progress bar is shown. Discovery restarts only when online.
     */
    private void rescanPrinters() {
        final PrinterListAdapter adapter = getPrinterListAdapter();
        // mark them as unknown
        adapter.refreshStatuses();
        adapter.removeUnavailable();
        // refresh status of current printer
        if (currentPrinterView != null && currentPrinterView.getPrinterConnection() != null) {
            currentPrinterView.setConnected(false);
            
            // request a fresh status for the current printer
            currentPrinterView.getPrinterConnection().updateStatusAndCaps();
        } else if (BasePrintApp.isNetworkOnline(this)) {
            // if no printers, just show progress and restart the scan.
            if (adapter.getCount() == 0) {
                // Despite its name, onDataLoaded makes the progress bar visible here.
                onDataLoaded();
            }
        }
        adapter.notifyDataSetChanged();

        if (BasePrintApp.isNetworkOnline(this)) {
            printerDiscovery.start(getApplication());
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // The test item stays enabled in every state; onOptionsItemSelected decides whether a test
        // page can be printed.
        final MenuItem test = menu.findItem(R.id.test_print);

        if (currentPrinterView.getPrinterConnection() == null || !currentPrinterView.isConnected()) {
            test.setEnabled(true);
        } else {
            test.setEnabled(true);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onSearchRequested() {
        // Opens the in-layout box before the default search handling, which may also run.
        showSearchBox(true);
        return super.onSearchRequested();
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        dialog.dismiss();
        finish();
    }

    public final PrinterListAdapter getPrinterListAdapter() {
        // Casts the adapter held by ListActivity, which is the PrinterListAdapter set in onCreate.
        return (PrinterListAdapter) super.getListAdapter();
    }

    private void showSearchBox(final boolean focus) {
        // Without an action bar, fades the box in over 350 ms. The keyboard opens only when focus
        // is asked for and the text field actually takes it.
        if (!actionBarAvailable && !searchBoxShown) {
            searchBoxShown = true;
            if (searchBox != null) {
                searchBox.setVisibility(View.VISIBLE);
                final AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
                alpha.setDuration(350);
                searchBox.startAnimation(alpha);
    
                if (focus) {
                    final EditText edit_text = (EditText) searchBox
                            .findViewById(R.id.search_box_text_field);
                    if (edit_text != null) {
                        if (edit_text.requestFocus()) {
                            showKeyboard();
                        }
                    }
                }
            }
        }
    }

    private void hideSearchBoxAnimated() {
        // Without an action bar, fades the box out over 350 ms. SearchAnimationListener handles
        // the end of the fade, while the keyboard is hidden at once.
        if (!actionBarAvailable && searchBoxShown) {
            searchBoxShown = false;
            if (searchBox != null) {
                final AlphaAnimation alpha = new AlphaAnimation(1f, 0f);
                alpha.setDuration(350);
                alpha.setAnimationListener(new SearchAnimationListener(this));
                searchBox.startAnimation(alpha);
    
                hideKeyboard();
            }
        }
    }

    private void hideKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getListView().getWindowToken(), 0);
    }

    private void showKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(
                getListView(), 1);
    }

    @Override
    protected void onPause() {
        // Saves with a logging callback on every pause, and again in onStop with a different
        // callback.
        printerManager.save(new PrinterStoreOkLogger(this));
        PrintAppImpl.getInstance(this).removeHandler(handler);
        super.onPause();
    }

    /**
     * Uses managed dialog 4, whose message onPrepareDialog sets before it is shown.
     */
    private void showProgressDialog() {
        showDialog(4);
    }
    
    private void dismissProgressDialog() {
        dismissDialog(4);
    }

    private void handlePrinterUpdate(final PrinterSession printer) {
    	refreshPrinterEntry(printer, false);
    }

    /**
     * Looks up the stored entry matching the printer; updateStoredPrinter reports whether the
     * store changed it. A changed entry asks the passed printer for a new status. The list gets
     * the entry unless it is the panel's printer and unchanged. Example: the panel printer comes
     * back unchanged, so it is not added and does not show twice. When nav is true, the entry is
     * then selected.
     */
    private void refreshPrinterEntry(final PrinterSession printer, final boolean nav) {
        final PrinterSession entry = printerManager.getStoredPrinter(printer);
        final boolean current = entry == currentPrinterView
                .getPrinterConnection();
        final boolean wasUpdated = printerManager.updateStoredPrinter(entry);
        if (wasUpdated) {
            printer.submitStatusRefresh();
        }
        if (!current || wasUpdated) {
            // only update favs if the printer was updated or not currently in
            // use.
            getPrinterListAdapter().addPrinter(entry);
            getPrinterListAdapter().notifyDataSetChanged();
        }
        
        if (nav) {
        	selectPrinter(entry);
        }
    }

    /**
     * Logs the count when logging is on, then hides the progress bar. When the store holds zero
     * printers, a toast is queued on the UI thread. Each change saves the store.
     */
    private void onPrinterCountChanged() {
        if (ApplicationLog.isEnabled()) {
        	ApplicationLog.debug(String.format("printer count = %d",
        			printerManager.getPrinterCount()));
        }
        
        onPrinterAdded();
        
        if (printerManager.getPrinterCount() == 0) {
        	runOnUiThread(new ShowToastTask(this));
        }
        PrintAppImpl.getPrinterStore().save(new PrinterStoreLogger(this));
    }

    /**
     * This and the three methods below wrap their work in a task run on the UI thread, so callers
     * may be on any thread.
     */
    private void onPrintersUpdatedUiThread() {
    	runOnUiThread(new ManualPrinterAddTask(this));
    }

    private void onPrinterStatusUiThread() {
    	runOnUiThread(new AddPrinterFailedTask(this));
    }

    private void notifyPrinterChangedUi(final PrinterSession printer) {
    	runOnUiThread(new AddPrinterResultTask(this, printer));
    }

    private void showMessageUi(final int rid) {
    	runOnUiThread(new AddPrinterFailureTask(this, rid));
    }

    @Override
    public final void onDataLoaded() {
        progressBar.setVisibility(View.VISIBLE);
    }


    @Override
    public final void onPrinterAdded() {
        progressBar.setVisibility(View.GONE);
    }
    
    @Override
    public final void onPrinterDeleted() {
        // Deleting a printer restarts discovery when online so the list can fill again.
        if (BasePrintApp.isNetworkOnline(this)) {
            printerDiscovery.start(getApplication());
        }
    }

    private void redrawPrinterViews() {
        getPrinterListAdapter().notifyDataSetChanged();
        currentPrinterView.refreshDisplay();
    }
    
    private void redrawCurrentPrinterView() {
        getPrinterListAdapter().notifyDataSetChanged();
        currentPrinterView.refreshDisplay();
    }

    @SuppressWarnings("boxing")
    private void updatePrinterState(final PrinterSession printer, final boolean ok) {
        if (currentPrinterView != null && currentPrinterView.getPrinterConnection() == printer
                && currentPrinterView.getVisibility() == View.VISIBLE) {
            if (ok) {
                // update state now that current printer is valid
                switch (printer.getStatus()) {
                case 1:
                    Toast.makeText(this, R.string.no_supported_lang, Toast.LENGTH_LONG).show();
                    removePrinterAndRefresh();
                    break;
                case 2:
                    printer.setInitialized(true);
                    saveCurrentPrinter();
                    break;
                case 3:
                    updateCurrentPrinterView();
                    return;
                }
    
                currentPrinterView.setConnected(true);
                currentPrinterView.refreshDisplay();
                currentPrinterView.postInvalidate();
            }
    
            else {
                updateCurrentPrinterView();
            }
        }
        
        getPrinterListAdapter().notifyDataSetChanged();
    }

    private void refreshAdapter() {
        getPrinterListAdapter().notifyDataSetChanged();
    }
    
    /**
     * Reverts the panel to the stored current printer, then redraws the list.
     */
    private void removePrinterAndRefresh() {
        updateCurrentPrinterView();
        getPrinterListAdapter().notifyDataSetChanged();
    }
    
    /**
     * Stores the panel's printer as current without redrawing, unlike saveCurrentPrinterAndClear.
     */
    private void saveCurrentPrinter() {
        printerManager.setCurrentPrinter(currentPrinterView.getPrinterConnection());
    }

}
