/*
 * Posts one status-bar notification per queued print job, keyed by an id derived from the job id,
 * so each update replaces that job's previous notification. Posted ids go into a static
 * synchronized list that cancelAllNotifications empties. onCreate samples the platform's default
 * notification text colour, which later tints the custom RemoteViews. showJobNotification picks a
 * status text by job state, then an ongoing layout with a cancel button or a compact
 * auto-cancelling one. Clients reach the service through the binder and onJobUpdated.
 */
package com.syveza.printApp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.syveza.activities.PrintQueueActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import unnamed.QueuedJob;
import unnamed.QueueNotificationBinder;

public class PrintQueueNotificationService extends Service {
	private NotificationManager notificationManager;
	/**
	 * Set by initTextColor; stays 0 if the marker title is never found.
	 */
	private int textColor;
	private final IBinder binder = new QueueNotificationBinder(this);
	/**
	 * Static and shared across instances. showJobNotification adds each id only once, and
	 * cancelAllNotifications empties the list. Cancelling the same id twice is harmless.
	 */
	private static List activeNotificationIds = Collections
			.synchronizedList(new ArrayList());

	@Override
	public void onCreate() {
		super.onCreate();
		initTextColor();
	}

	/** {@inheritDoc} */
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	private NotificationManager getNotificationManager() {
		if (notificationManager == null) {
			notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		}
		return notificationManager;
	}

	/**
	 * Precedence makes this 0x7f000000 | (0x7f02008e ^ id). For job id 1, the XOR gives 0x7f02008f
	 * and the OR leaves it unchanged, and the same job id always gives the same notification id.
	 */
	private static int getJobNotificationId(QueuedJob job) {
		return 0x7f000000 | 0x7f02008e
				^ job.getId();
	}

	/**
	 * Builds a temporary platform notification whose title is a fixed marker string. It applies
	 * the notification's content view into a temporary layout to get real TextViews, lets
	 * findTextColor take the colour of the view showing that marker, then removes the views.
	 */
	private void initTextColor() {
		Notification notification = new Notification();
		notification.setLatestEventInfo(this, "d4f502b0-5d4c-11e1-b86c-0800200c9a66",
				"Text", null);
		LinearLayout notificationLayout = new LinearLayout(this);
		View view = notification.contentView
				.apply(this, notificationLayout);
		findTextColor((ViewGroup) view);
		notificationLayout.removeAllViews();
	}

	/**
	 * Depth-first search that stops at the first TextView whose text equals the marker. It returns
	 * whether the marker was found, so the enclosing calls stop too.
	 */
	private boolean findTextColor(ViewGroup v) {
		int count = v.getChildCount();
		for (int index = 0; index < count; ++index) {
			if (v.getChildAt(index) instanceof TextView) {
				TextView tv = (TextView) v.getChildAt(index);
				if (tv.getText().toString().equals("d4f502b0-5d4c-11e1-b86c-0800200c9a66")) {
					textColor = tv.getTextColors().getDefaultColor();
					return true;
				}
			} else if (v.getChildAt(index) instanceof ViewGroup) {
				if (findTextColor((ViewGroup) v.getChildAt(index))) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Only 1 and 2 pages have strings; any other count, including 0, returns -1.
	 */
	private static int getStatusStringId(int pageCount) {
		int id;
		switch (pageCount) {
		case 1:
			id = R.string.status_page;
			break;
		case 2:
			id = R.string.status_two_pages;
			break;
		default:
			id = -1;
			break;
		}
		return id;
	}

	public final void onJobUpdated(QueuedJob job) {
		showJobNotification(job);
	}

	/**
	 * Returns null for any state not listed; showJobNotification turns that into an empty detail.
	 */
	private String getStatusText(QueuedJob job) {
		String detail = null;
		switch (job.getState()) {
		case 3:
		case 9: {
			int id = getStatusStringId(job.getPageCount());
			// For example, a page count of 5 gets -1 here and so shows the status_print_cancelled
			// text.
			if (id > 0) {
				detail = getString(id);
			} else {
				detail = getString(R.string.status_print_cancelled);
			}
		}
			break;
		case 13: {
			detail = getString(R.string.ticker_job_printing);
		}
			break;
		case 4:
		case 5:
		case 2: {
			int copies = job.getCopies();
			// A copy count above 0 is shown as a number; 0 or less falls back to status_queued.
			if (copies > 0) {
				detail = getString(R.string.status_copies,
						Integer.toString(copies));
			} else {
				detail = getString(R.string.status_queued);
			}
		}
			break;
		case 8: {
			detail = getString(R.string.status_job_is_printed);
		}
			break;
		case 11: {
			detail = getString(R.string.status_print_failed);
		}
			break;
		case 12: {
			detail = getString(R.string.status_job_already_exists);
		}
			break;
		case 15: {
			detail = getString(R.string.status_cancelling_print);
		}
			break;
		}
		return detail;
	}

	public final void showJobNotification(QueuedJob job) {
		final int notificationId = getJobNotificationId(job);

		final String title = job.getDisplayName();
		String detail = getStatusText(job);
		String ticker;

		// With a detail, the ticker reads "title - detail"; without one, it is the title alone.
		if (detail != null) {
			ticker = new StringBuilder(title).append(" - ").append(detail)
					.toString();
		} else {
			detail = "";
			ticker = title;
		}

		final Notification notification;
		// States 3, 9, 11 and 12 get the warning icon. States 2, 4 and 5 get an ongoing
		// notification with a cancel button. State 13 and all other states get the printing icon.
		switch (job.getState()) {
		case 3:
		case 9:
		case 11:
		case 12: {
			notification = buildStatusNotification(
					R.drawable.warning, ticker, title, detail, job.getId());
		}
			break;
		case 4:
		case 5:
		case 2: {
			notification = buildJobNotification(ticker, title, detail,
					job.getId());
		}
			break;
		case 13:
		default: {
			notification = buildStatusNotification(
					R.drawable.stat_notify_printing, ticker, title, detail, job.getId());
		}

			break;
		}

		// Posting with an existing id replaces that notification. The id is recorded only once, so
		// cancelAllNotifications can remove it.
		getNotificationManager().notify(notificationId, notification);
		synchronized (activeNotificationIds) {
			if (!activeNotificationIds.contains(Integer.valueOf(notificationId))) {
				activeNotificationIds.add(Integer.valueOf(notificationId));
			}
		}
	}

	private Notification buildStatusNotification(int iconResId,
			CharSequence ticker, CharSequence primaryTitle,
			CharSequence detailTitle, int jobId) {
		Notification notification = new Notification(iconResId,
				ticker, System.currentTimeMillis());
		notification.contentIntent = createContentIntent(jobId);
		notification.contentView = buildCompactRemoteViews(primaryTitle,
				detailTitle);
		// Dismissed when tapped, unlike the ongoing job form.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		return notification;
	}

	private Notification buildJobNotification(CharSequence ticker,
			CharSequence primaryTitle, CharSequence detailTitle, int jobId) {
		Notification notification = new Notification(
				R.drawable.stat_notify_printing, ticker,
				System.currentTimeMillis());
		notification.contentIntent = createContentIntent(jobId);
		notification.contentView = buildRemoteViews(primaryTitle,
				detailTitle, jobId);
		// Ongoing, so it cannot be swiped away.
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		return notification;
	}

	private RemoteViews buildRemoteViews(CharSequence primaryTitle,
			CharSequence detailTitle, int jobId) {
		RemoteViews view;
		view = new RemoteViews(getBaseContext().getPackageName(),
				R.layout.status_bar_notification);
		// Title and detail share one line, joined by a space, in the sampled text colour.
		view.setTextViewText(R.id.text_title, primaryTitle + " "
				+ detailTitle);
		view.setTextColor(R.id.text_title, textColor);

		Intent cancelIntent = new Intent(getBaseContext(),
				PrintQueueActivity.class);
		cancelIntent.putExtra("PRINT_JOB_ID", jobId);
		// The cancel button opens the queue screen with this job id and ACTION 2. Android tells
		// PendingIntents apart by request code and intent, not extras: the job id keeps each job's
		// own, negative apart from the tap's.
		cancelIntent.putExtra("ACTION", 2);
		view.setOnClickPendingIntent(R.id.cancel_print_button,
				PendingIntent.getActivity(getBaseContext(), -jobId, cancelIntent, 0));

		return view;
	}

	private RemoteViews buildCompactRemoteViews(CharSequence primaryTitle,
			CharSequence detailTitle) {
		RemoteViews view;
		view = new RemoteViews(getBaseContext().getPackageName(),
				R.layout.compact_status_bar_notification);
		view.setTextViewText(R.id.text_title, primaryTitle);
		view.setTextColor(R.id.text_title, textColor);
		view.setTextViewText(R.id.detail_text, detailTitle);
		view.setTextColor(R.id.detail_text, textColor);

		return view;
	}

	private PendingIntent createContentIntent(int jobId) {
		final Intent showQueueIntent = new Intent(getBaseContext(),
				PrintQueueActivity.class);
		showQueueIntent.putExtra("PRINT_JOB_ID", jobId);
		// the job id as request code gives each job its own PendingIntent
		return PendingIntent.getActivity(getBaseContext(), jobId,
				showQueueIntent, 0);
	}

	public final void cancelAllNotifications() {
		// Iterating a synchronizedList requires holding its lock. Removing through the iterator
		// empties the list as each id is cancelled.
		synchronized (activeNotificationIds) {
			final Iterator i = activeNotificationIds.iterator();
			while (i.hasNext()) {
				final int notificationId = ((Integer) i.next()).intValue();
				getNotificationManager().cancel(notificationId);
				i.remove();
			}
		}
	}

}
