/*
 * Search view that can act as a collapsible action view. Expanding saves the edit field's IME
 * options in focusedDepth, adds a flag, clears the query and de-iconifies. Collapsing restores the
 * saved options.
 */
package com.syveza.printApp.ui;

import android.content.Context;
import android.view.CollapsibleActionView;

public class ICSCustomFontSearchView extends CustomFontSearchView implements CollapsibleActionView {

    public ICSCustomFontSearchView(final Context context) {
        super(context);
    }

    @Override
    public void onActionViewCollapsed() {
        clearFocus();
        updateViewsVisibility(true);
        queryEditText.setImeOptions(focusedDepth);
        focusedState = false;
    }

    @Override
    public void onActionViewExpanded() {
        // The focusedState guard stops a second expand from saving options that already carry the
        // added flag.
        if (!focusedState) {
            focusedState = true;
            focusedDepth = queryEditText.getImeOptions();
            queryEditText.setImeOptions(focusedDepth | 33554432);
            queryEditText.setText("");
            setIconified(false);
        }
    }

}
