/*
 * Replaces ListPreference's own dialog with one built in onClick: a locked preference only shows a
 * toast, an editable one shows a single-choice ListView in an AlertDialog kept in listDialog, with
 * a DisabledListItemClickListener made for this preference. The static helpers read the entry
 * values and store a picked value, which goes through the change listener first.
 */
package com.syveza.printApp.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import unnamed.DisabledListItemClickListener;

/**
 * A list preference that can be locked: while not editable a tap shows the disabled message
 * instead of the choices. The choices are shown in listDialog; picking one stores its entry value
 * (or its index when there are no entry values) after the change listener agrees.
 */
public class DisabledListPreference extends ListPreference {
    public AlertDialog listDialog;
    /**
     * Starts as true, so the preference acts as a normal list until setEditable(false) is called.
     */
    private boolean editable = true;
    private String disabledMessage;

    public DisabledListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisabledListPreference(Context context) {
        super(context);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setDisabledMessage(String message) {
        this.disabledMessage = message;
    }

    public static CharSequence[] getEntryValues(DisabledListPreference preference) {
        return preference.getEntryValues();
    }

    public static void setSelectedValue(DisabledListPreference preference, Object value) {
        // String.valueOf turns a null value into the text "null"; if the change listener refuses
        // the text, the stored value is left unchanged.
        String text = String.valueOf(value);
        if (preference.callChangeListener(text)) {
            preference.setValue(text);
        }
    }

    @Override
    protected void onClick() {
        if (!this.editable) {
            // With no message set, a tap on a locked preference does nothing at all.
            if (this.disabledMessage != null) {
                Toast.makeText(getContext(), this.disabledMessage, Toast.LENGTH_LONG).show();
            }
            return;
        }
        CharSequence[] entries = getEntries();
        // Without entries there is nothing to pick, so no dialog is built.
        if (entries == null) {
            return;
        }
        ListView list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<CharSequence>(getContext(),
                android.R.layout.simple_list_item_single_choice, entries));
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // findIndexOfValue gives -1 when the current value is null or not among the entry values,
        // and then no row starts checked.
        int selected = findIndexOfValue(getValue());
        if (selected >= 0) {
            list.setItemChecked(selected, true);
        }
        list.setOnItemClickListener(new DisabledListItemClickListener(this));
        // Falls back to the preference's own title when no dialog title is set.
        CharSequence title = getDialogTitle() != null ? getDialogTitle() : getTitle();
        // The dialog has no buttons, and each tap builds a new one that replaces the previous
        // listDialog.
        this.listDialog = new AlertDialog.Builder(getContext()).setTitle(title).setView(list).create();
        this.listDialog.show();
    }
}
