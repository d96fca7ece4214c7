/*
 * Lists SMS conversations newest first, loading them from ConversationRow's URI with a
 * CursorLoader and showing them through ConversationListAdapter. When the activity is created it
 * initializes the shared ContactCache with itself as host and builds a RecipientResolver. It then
 * starts loader 0 while the list is hidden behind loading text. The host is set again on each
 * resume and the cache is quit on destroy. onDataChanged redraws the rows, and tapping a row opens
 * that conversation in SMSThreadViewActivity.
 */
package com.syveza.printApp.sms;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.ResourceCursorAdapter;
import android.view.View;
import android.widget.ListView;

import com.syveza.printApp.R;

import unnamed.CacheContextHost;
import unnamed.ContactCache;
import unnamed.ConversationListAdapter;
import unnamed.ConversationRow;
import unnamed.ConversationViewHolder;
import unnamed.RecipientResolver;

public class SMSThreadListFragment extends ListFragment implements
        LoaderManager.LoaderCallbacks<Cursor>, CacheContextHost {
    /**
     * Its cursor is swapped in when a load finishes and cleared on loader reset.
     */
    private ResourceCursorAdapter adapter;
    private RecipientResolver threadHelper;

    public static RecipientResolver getThreadHelper(SMSThreadListFragment fragment) {
        return fragment.threadHelper;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ContactCache.init(this);
        threadHelper = new RecipientResolver(getActivity());

        adapter = new ConversationListAdapter(this, getActivity());
        setListAdapter(adapter);

        // The list stays hidden, with the loading text as its empty text, until showCursor reveals
        // it.
        setListShown(false);
        setEmptyText(getActivity().getString(R.string.loading_list));
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int arg0, Bundle arg1) {
        // Sorted by date descending, so the most recent conversation is row 0.
        return new CursorLoader(getActivity(), ConversationRow.conversationUri,
                ConversationRow.projection, null, null, "date DESC");
    }

    private void showCursor(Cursor cursor) {
        adapter.swapCursor(cursor);
        // The list animates in only when the fragment is resumed; otherwise it appears without
        // animation.
        if (isResumed()) {
            setListShown(true);
        } else {
            setListShownNoAnimation(true);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the old cursor so the adapter no longer reads it once the loader releases it.
        adapter.swapCursor(null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursor, Cursor data) {
        showCursor(data);
    }

    @Override
    public void onResume() {
        // Replaces callbacks from previous lifecycle.
        ContactCache.getInstance().setHost(this);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Shut down the contact cache.
        ContactCache.getInstance().quit();
        super.onDestroy();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The conversation comes from the ConversationViewHolder stored as the row view's tag.
        ConversationViewHolder cvh = (ConversationViewHolder)v.getTag();
        ConversationRow cr = cvh.conversation;
        SMSThreadViewActivity.startThread(getActivity(), cr);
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
}
