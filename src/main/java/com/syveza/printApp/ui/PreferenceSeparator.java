/*
 * Preference row that shows only the separator layout. Every constructor funnels into the
 * three-argument one, which sets that layout, and onClick is empty so tapping the row does
 * nothing.
 */
package com.syveza.printApp.ui;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

import com.syveza.printApp.R;

public class PreferenceSeparator extends Preference {

    public PreferenceSeparator(final Context context) {
        this(context, null);
    }

    public PreferenceSeparator(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreferenceSeparator(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        setLayoutResource(R.layout.listitem_separator);
    }

    @Override
    public void onClick() {

    }
}
