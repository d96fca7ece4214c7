/*
 * Activity that only sets the sms_main layout as its content and keeps no state or logic of its
 * own.
 */
package com.syveza.printApp.sms;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.syveza.printApp.R;

public class SMSThreadListActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sms_main);
    }
}
