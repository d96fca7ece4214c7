/*
 * Shows the messages of one SMS thread oldest first, lets the user choose which to include, and
 * hands the chosen ones on for printing. Selection is kept as a set of excluded cursor positions,
 * so every message starts included and selectAll only clears the set. The thread id and recipients
 * come from the intent built by SMSThreadViewActivity.startThread. Print enters sending mode and
 * passes the recipients and this fragment, as the XmlFileCreatorCallback that supplies getRows and
 * finish, to XmlFileCreator.
 */
package com.syveza.printApp.sms;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.ResourceCursorAdapter;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashSet;

import com.syveza.printApp.R;

import unnamed.CacheContextHost;
import unnamed.ContactCache;
import unnamed.MessageListAdapter;
import unnamed.ScrollToBottomObserver;
import unnamed.SmsMessageRow;
import unnamed.XmlFileCreator;
import unnamed.XmlFileCreatorCallback;

public class SMSThreadViewFragment extends ListFragment implements
    LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener,
    CompoundButton.OnCheckedChangeListener, CacheContextHost,
    XmlFileCreatorCallback {

    private ResourceCursorAdapter adapter;
    /**
     * Positions the user has unchecked; storing exclusions rather than selections means a row
     * counts as included by default.
     */
    private final HashSet<Integer> excludedPositions = new HashSet<Integer>();
    /**
     * Last loaded cursor, read by getRows and setButtonsEnabled; null before the first load and
     * after loader reset.
     */
    private Cursor mCursor;
    /**
     * Taken from the intent and passed unchanged to XmlFileCreator.
     */
    private ArrayList recipients; // of type SmsContact

    public static ResourceCursorAdapter getAdapter(SMSThreadViewFragment fragment) {
        return fragment.adapter;
    }

    public static boolean isPositionIncluded(SMSThreadViewFragment fragment, int position) {
        return fragment.isIncluded(position);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Intent intent = getActivity().getIntent();
        recipients = intent.getParcelableArrayListExtra("recipients");

        adapter = new MessageListAdapter(this, getActivity());

        ListView lv = getListView();
        // ALWAYS_SCROLL transcript mode scrolls to the end when data changes; with the ascending
        // date sort, the end is the newest message.
        lv.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        DataSetObserver observer = new ScrollToBottomObserver(this);
        adapter.registerDataSetObserver(observer);

        setListAdapter(adapter);
        // Runs before any cursor exists, so it only clears the set and rebinds whatever rows are
        // visible.
        selectAll();
        bindButtons();

        setEmptyText(getActivity().getString(R.string.loading_list));
        setLoading(true);
        getLoaderManager().initLoader(0, null, this);
    }

    private boolean isIncluded(int position) {
        return !excludedPositions.contains(position);
    }

    private void setLoading(boolean loading) {
        // Hides the list while loading, animating only when resumed, and enables the buttons only
        // when not loading.
        if (isResumed()) {
            setListShown(!loading);
        } else {
            setListShownNoAnimation(!loading);
        }
        setButtonsEnabled(!loading);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int arg0, Bundle arg1) {
        String threadId = getActivity().getIntent().getStringExtra("thread id");
        String selection = null;
        String[] selectionArgs = null;
        if (threadId != null) {
            selection = "thread_id=?";
            selectionArgs = new String[] { threadId };
        }
        // Sorted by date ascending, so the oldest message is row 0.
        return new CursorLoader(getActivity(), Uri.parse("content://sms/"), SmsMessageRow.projection,
                selection, selectionArgs, "date");
    }

    private void onCursorLoaded(Cursor cursor) {
        // The cursor is stored before setLoading(false) because enabling the buttons checks its
        // row count.
        mCursor = cursor;
        adapter.swapCursor(mCursor);
        setLoading(false);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        onCursorLoaded(data);
    }

    private void setButtonsEnabled(boolean enabled) {
        // The buttons stay disabled for a thread with no messages, even when enabled is true.
        boolean enab = enabled && mCursor.getCount() > 0;
        getActivity().findViewById(R.id.select_all).setEnabled(enab);
        getActivity().findViewById(R.id.deselect_all).setEnabled(enab);
        getActivity().findViewById(R.id.print).setEnabled(enab);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        mCursor = null;
        adapter.swapCursor(null);
    }

    @Override
    public void onResume() {
        // Replaces callbacks from previous lifecycle.
        ContactCache.getInstance().setHost(this);
        super.onResume();
    }

    private void bindButtons() {
        getActivity().findViewById(R.id.select_all).setOnClickListener(this);
        getActivity().findViewById(R.id.deselect_all).setOnClickListener(this);
        getActivity().findViewById(R.id.print).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_all:
                selectAll();
                break;
            case R.id.deselect_all:
                deselectAll();
                break;
            case R.id.print:
                startSending();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // The row position is read from the button's Integer tag; checking removes it from the
        // excluded set and unchecking adds it, and the set ignores duplicates.
        int position = (Integer)button.getTag();
        if (checked) {
            excludedPositions.remove(position);
        } else {
            excludedPositions.add(position);
        }
        // Print stays enabled unless the excluded set has grown to the adapter's row count.
        getActivity().findViewById(R.id.print).setEnabled(!allSelected());
    }

    private boolean allSelected() {
        // True when every row is excluded: with 5 rows and positions 0 to 4 excluded, 5 == 5.
        return adapter.getCount() == excludedPositions.size();
    }

    private void selectAll() {
        excludedPositions.clear();
        refreshVisibleRows();
    }

    private void deselectAll() {
        // Excludes every position from 0 to count-1, so allSelected becomes true and print is
        // disabled.
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            excludedPositions.add(i);
        }
        getActivity().findViewById(R.id.print).setEnabled(!allSelected());
        refreshVisibleRows();
    }

    private void refreshVisibleRows() {
        // Rebind the visible rows so their check boxes reflect the selection.
        ListView listView = getListView();
        // Only on-screen rows are rebound; a row's child index is its position minus the first
        // visible one, so positions 10 to 14 map to children 0 to 4.
        int first = listView.getFirstVisiblePosition();
        int last = listView.getLastVisiblePosition();
        for (int position = first; position <= last; position++) {
            View row = listView.getChildAt(position - first);
            adapter.getView(position, row, listView);
        }
    }

    // CacheContextHost implementations

    @Override
    public final void onDataChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public final Context getContext() {
        return getActivity();
    }

    // XmlFileCreatorCallback implementations

    private void startSending() {
        // The list and buttons are disabled and progress is shown before XmlFileCreator starts.
        setSendingMode(true);
        XmlFileCreator.create(recipients, this);
    }

    @Override
    public final Iterable getRows() {
        // Walks every cursor row and builds an SmsMessageRow only for included positions; with 4
        // rows and position 2 excluded, it returns rows 0, 1 and 3.
        int cursorLength = mCursor.getCount();
        ArrayList<SmsMessageRow> rows = new ArrayList<SmsMessageRow>();
        for (int position = 0; position < cursorLength; position++) {
            if (isIncluded(position)) {
                mCursor.moveToPosition(position);
                SmsMessageRow smrow = new SmsMessageRow(mCursor);
                smrow.populate(getActivity(), mCursor);
                rows.add(smrow);
            }
        }
        return rows;
    }

    private void setSendingMode(boolean sending) {
        // Both progress views are visible only while sending; when sending ends, the buttons come
        // back only if the cursor has rows.
        getListView().setEnabled(!sending);
        setButtonsEnabled(!sending);
        getActivity().findViewById(R.id.progress_bar).setVisibility(
            sending ? View.VISIBLE : View.INVISIBLE);
        getActivity().findViewById(R.id.progress_label).setVisibility(
            sending ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final void finish() {
        // Ends sending mode, restoring the list, buttons and progress views.
        setSendingMode(false);
    }
}
