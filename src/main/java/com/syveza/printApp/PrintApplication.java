package com.syveza.printApp;

import android.app.Application;

import unnamed.IPrintApp;
import unnamed.PrintAppImpl;

/**
 * The Application named in the manifest. It creates the print app (PrintAppImpl) and runs its
 * start-up; BasePrintApp.fromContext finds it through getApplicationContext().
 */
public class PrintApplication extends Application implements IPrintApp {
	private PrintAppImpl printApp;

	@Override
	public void onCreate() {
		super.onCreate();
		printApp = new PrintAppImpl(this);
		printApp.onCreate();
	}

	@Override
	public void onTerminate() {
		if (printApp != null) {
			printApp.onTerminate();
		}
		super.onTerminate();
	}

	/**
	 * Null until onCreate has run (content providers start before it).
	 */
	@Override
	public IPrintApp getPrintApp() {
		return printApp;
	}
}
