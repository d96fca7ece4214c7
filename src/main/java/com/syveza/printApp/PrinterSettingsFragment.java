/*
 * Fragment whose view is the printer_settings layout, inflated with no parent, so the root's
 * layout parameters from the container are not applied.
 */
package com.syveza.printApp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class PrinterSettingsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.printer_settings, null);
    }

}
