/*
 * Lists the print queue's jobs in an adapter and keeps the list current by listening for queue
 * updates while the screen is resumed. The user can sort, search, refresh or open help. An
 * incoming intent may carry an action and a job ID that focus on or cancel that job. The sort
 * choice lives in sortType, is saved across recreation, and is offered as action-bar list
 * navigation in landscape or as a spinner menu item in portrait; listener helpers reach it through
 * the static accessors.
 */
package com.syveza.activities;

import android.app.ActionBar;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.syveza.printApp.ui.CustomFontSearchView;
import com.syveza.printApp.ui.CustomFontTextView;

import unnamed.ActionBarNavigationListener;
import unnamed.BasePrintApp;
import unnamed.LaunchOption;
import unnamed.ApplicationLog;
import unnamed.PrintAppImpl;
import unnamed.QueuedJob;
import unnamed.PrintQueueAdapter;
import unnamed.PrintQueueWrapper;
import unnamed.PrinterQueueListener;
import unnamed.QueueRefreshTask;
import unnamed.SearchCloseListener;
import unnamed.SearchQueryListener;
import unnamed.SpinnerSelectionListener;

/**
 * An activity showing the print queue.
 */

public class PrintQueueActivity extends ListActivity implements PrinterQueueListener {
    /**
     * Taken from the application's device on first create.
     */
    private PrintQueueWrapper printerQueue;


    /**
     * Index into queue_sort_array: 0 sorts by name, 1 by date, and any other value by size.
     */
    private int sortType;

    // Accessors for the helper classes
    public static int setSortType(PrintQueueActivity activity, int sortType) {
        activity.sortType = sortType;
        return sortType;
    }

    public static PrintQueueWrapper getPrinterQueue(PrintQueueActivity activity) {
        return activity.printerQueue;
    }

    public static void reloadQueue(PrintQueueActivity activity) {
        activity.refreshQueue();
    }

    public static Intent createIntent(final Context context) {
        return new Intent(context, PrintQueueActivity.class);
    }

    @Override
    public ListAdapter getListAdapter() {
        // Calls the superclass getter through getQueueAdapter, so this override returns the
        // PrintQueueAdapter set in onCreate without recursing.
        return getQueueAdapter();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Read back in onCreate before setupActionBar selects the matching navigation item.
        outState.putInt("SORT_TYPE", sortType);

        super.onSaveInstanceState(outState);

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.print_queue_activity);

        if (printerQueue == null) {
            printerQueue = PrintAppImpl.getInstance(this).getDevice();
        }
        // The queue keeps its copy current only while a screen listens, which starts in onResume.
        printerQueue.refresh();

        if ( BasePrintApp.disableHardwareLayers ) {
            TextView queueHeader = (TextView) findViewById(R.id.print_queue_header);
            queueHeader.setVisibility(View.GONE);
        }

        final PrintQueueAdapter adapter = new PrintQueueAdapter(this, (byte) 0);
        setListAdapter(adapter);
        // The list is filled before the intent is handled, so a focus action can find the job's
        // row.
        refreshQueue();
        handleIntentAction(getIntent());

        if (savedInstanceState != null) {
            // Restored before setupActionBar so the dropdown shows the saved sort.
            sortType = savedInstanceState.getInt("SORT_TYPE");
        }

        setupActionBar();
    }





    private void setupActionBar() {

        // Portrait on API 11 and above gets a custom title view; landscape on API 14 and above
        // gets an up icon and a sort dropdown; landscape on API 11 to 13 gets neither.
        if (Build.VERSION.SDK_INT >= 11 && getResources().getBoolean(R.bool.is_portrait)) {
            // Tell the ActionBar we want to use a custom view
            getActionBar().setDisplayShowCustomEnabled(true);
            getActionBar().setDisplayShowTitleEnabled(false);

            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.custom_action_bar_title, null);

            CustomFontTextView tv = (CustomFontTextView) view.findViewById(R.id.title);
            tv.setText(getTitle());

            getActionBar().setCustomView(view);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && !getResources().getBoolean(R.bool.is_portrait)) {

            getActionBar().setDisplayShowTitleEnabled(false);
            getActionBar().setIcon(R.mipmap.ic_launcher);

            getActionBar().setDisplayShowHomeEnabled(true);
            getActionBar().setDisplayHomeAsUpEnabled(true);



            ArrayAdapter<CharSequence> listNavigationAdapter = ArrayAdapter.createFromResource(this,
                    R.array.queue_sort_array, android.R.layout.simple_spinner_dropdown_item);
            // In landscape this dropdown takes the place of the portrait menu spinner from
            // onCreateOptionsMenu.
            getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
            // Set up the dropdown list navigation in the action bar.
            ActionBarNavigationListener spinnerListener = new ActionBarNavigationListener(this);
            getActionBar().setListNavigationCallbacks(listNavigationAdapter, spinnerListener);
            getActionBar().setSelectedNavigationItem(sortType);

        }
    }


    public final void applySortType() {
        // Example: sortType 2, or any value other than 0 and 1, sorts by size.
        if (sortType == 0)
            getQueueAdapter().sortByName();
        else if (sortType == 1)
            getQueueAdapter().sortByDate();
        else
            getQueueAdapter().sortBySize();
    }


    @Override
    protected void onNewIntent(final Intent intent) {
        // Also covers an intent delivered to an instance that is already running.
        handleIntentAction(intent);
        super.onNewIntent(intent);
    }

    private void handleIntentAction(final Intent intent) {
        // Missing extras mean a plain launch with nothing to do; an absent key reads as 0, which
        // matches no action.
        if (intent.getExtras() == null) {
            return;
        }

        final int action = intent.getExtras().getInt("ACTION");
        final int id = intent.getExtras().getInt("PRINT_JOB_ID");
        // If no job in the queue has this ID, handling stops without a message.
        final QueuedJob printJob = printerQueue.getJobById(id);

        if (printJob == null) {
            return;
        }

        // Only 1 and 2 act; any other action value is ignored.
        switch (action) {
            case 1: // focus on the job
                if ( ApplicationLog.isDebugEnabled() ) ApplicationLog.d(String.format("intent action focus on print job %d", id));

                final int position = getQueueAdapter().indexOf(printJob);
                // Selecting a row needs its index, so the job must already be in the adapter.
                getListView().setSelection(position);
                break;
            case 2: // cancel the job
                if ( ApplicationLog.isDebugEnabled() ) ApplicationLog.d(String.format("intent action cancelation of print job %d", id));

                printerQueue.cancelJob(printJob);
                break;
        }
    }

    @Override
    public void onPause() {
        // Pairs with the registration in onResume, so updates reach this activity only while it is
        // in the foreground.
        printerQueue.removeListener(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        printerQueue.addListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu.
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.print_queue_menu, menu);

        // Search and sort use action views only on API 11 and above; the spinner is set up in
        // portrait only, because landscape sorts through the action-bar dropdown.
        if (Build.VERSION.SDK_INT >= 11)  {
            if (getResources().getBoolean(R.bool.is_portrait)) {
                ArrayAdapter<CharSequence> spinnerAdapterSpinner = ArrayAdapter.createFromResource(this,
                        R.array.queue_sort_array, android.R.layout.simple_spinner_dropdown_item);
                MenuItem spinnerItem = menu.findItem(R.id.queue_menu_sort);

                Spinner spinner = (Spinner) spinnerItem.getActionView();
                spinner.setAdapter(spinnerAdapterSpinner);
                spinner.setSelection(sortType);
                SpinnerSelectionListener spinnerListener = new SpinnerSelectionListener(this);
                spinner.setOnItemSelectedListener(spinnerListener);
            }

            final MenuItem searchMenuItem = menu.findItem(R.id.queue_menu_search);
            final CustomFontSearchView searchView = (CustomFontSearchView) searchMenuItem.getActionView();


            if (searchView != null) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    // The Done action, with no extract UI and no fullscreen editing, keeps the
                    // query box in the action bar while the keyboard is open.
                    searchView.setImeOptions(EditorInfo.IME_ACTION_DONE
                            | EditorInfo.IME_FLAG_NO_EXTRACT_UI
                            | EditorInfo.IME_FLAG_NO_FULLSCREEN);
                }

                searchView.setOnQueryTextListener(new SearchQueryListener(this));
                searchView.setOnCloseListener(new SearchCloseListener(this));
            }

        }
        // Returning true lets the menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {

        	// The home icon, enabled in landscape, acts as back.
        	case android.R.id.home:
	            onBackPressed();
	            break;
            case R.id.queue_menu_refresh:

                // Refreshes both the adapter and the application's service.
                getQueueAdapter().refreshQueue();
                PrintAppImpl.getInstance(this).refreshService();
                break;
            case R.id.queue_menu_help:
                // Create the intent.
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(getResources().getString(R.string.dell_help_page_url)));

                LaunchOption.launchIntent(this, intent);
                break;

        }
        // Every item, whether handled or not, is reported as consumed.
        return true;
    }


    public final PrintQueueAdapter getQueueAdapter() {
        return (PrintQueueAdapter) super.getListAdapter();
    }

    @Override
    public final void onPrinterQueueUpdated() {
        // Posts the reload to the UI thread, so the adapter is changed only there, whichever
        // thread reports the update.
        runOnUiThread(new QueueRefreshTask(this));
    }

    private void refreshQueue() {
        final PrintQueueAdapter adapter = getQueueAdapter();
        // The list is rebuilt from scratch each time, with a single change notification at the
        // end.
        adapter.clear();
        for (final QueuedJob job : (Iterable<QueuedJob>) printerQueue.getJobs()) {
            adapter.addItem(job);
        }
        adapter.notifyDataSetChanged();
    }
}
