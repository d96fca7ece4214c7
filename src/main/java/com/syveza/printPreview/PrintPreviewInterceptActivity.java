/*
 * Trampoline activity: it passes the incoming intent and its MIME type to
 * IntentRouter.setIntentClass, then starts that same intent and finishes itself, so it never stays
 * on screen.
 */
package com.syveza.printPreview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.IntentRouter;

public class PrintPreviewInterceptActivity extends Activity {
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent callIntent = getIntent();
		IntentRouter.setIntentClass(this, callIntent, callIntent.getType());
		startActivity(callIntent);
		finish();
		
	}

}
