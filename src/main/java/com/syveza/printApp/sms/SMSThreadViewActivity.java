/*
 * Shows one SMS conversation in the sms_screen layout. startThread is the entry point: it puts the
 * conversation's threadId under "thread id" and its recipients under "recipients", and
 * SMSThreadViewFragment reads both back from the activity intent.
 */
package com.syveza.printApp.sms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.syveza.printApp.R;

import unnamed.ConversationRow;

public class SMSThreadViewActivity extends FragmentActivity {

    public static void startThread(Context context, ConversationRow cr) {
        Intent intent = new Intent(context, SMSThreadViewActivity.class);
        intent.putExtra("thread id", cr.threadId);
        intent.putParcelableArrayListExtra("recipients", cr.recipients);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sms_screen);
    }
}
