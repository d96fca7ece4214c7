/*
 * Bound service that removes notification ids 1 and 2 from the tray. It clears id 1 when created
 * and both ids when destroyed, and it drops those keys from its id map.
 */
package com.syveza.printApp;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashMap;

import unnamed.NotificationBinder;

public class PrintNotificationService extends Service {
	private NotificationManager notificationManager;

	private final IBinder binder = new NotificationBinder(this);
	private final HashMap notificationIds = new HashMap();

	@Override
	public void onCreate() {
		super.onCreate();
		// remove a notification that may still be in the tray
		cancelNotification(1);
	}

	@Override
	public void onDestroy() {
		cancelNotification(1);
		cancelNotification(2);
		notificationManager = null;
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	private void cancelNotification(int notificationId) {
		getNotificationManager().cancel(notificationId);
		notificationIds.remove(Integer.valueOf(notificationId));
	}

	/**
	 * Fetched on first use and reset to null in onDestroy, so a later call fetches it again.
	 */
	private NotificationManager getNotificationManager() {
		if (notificationManager == null) {
			notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		}
		return notificationManager;
	}
}
