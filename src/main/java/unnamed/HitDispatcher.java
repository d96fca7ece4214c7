package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * The Class HitDispatcher interfaces with the {@link Dispatcher} in order to dispatch hits in the {@link HitStore}.
 *
 */
public class HitDispatcher {

	/**
	 * Created eagerly, so getInstance never returns null.
	 */
	private static HitDispatcher instance = new HitDispatcher();

	private boolean enabled;

	private boolean anonymized;

	private boolean secure;

	/**
	 * The dispatcher that hits are sent to.
	 */
	private Dispatcher dispatcher;

	/**
	 * The total number of hits to dispatch as a single batch.
	 */
	private int batchSize;

	/**
	 * The logging tag for the Android log.
	 */
	private String logTag;

	/**
	 * The version of the tracking client.
	 */
	private String version;

	/**
	 * The user dimensions currently set.
	 */
	private Map customDimensions;

	/**
	 * The user metrics currently set.
	 */
	private Map customMetrics;

	/**
	 * Interface to the local hit store.
	 */
	private HitStore hitStore;

	/**
	 * The interval in seconds in which the dispatch method is called. A negative value disables scheduling.
	 */
	private int dispatchIntervalSeconds;

	/**
	 * The handler for re-scheduling a dispatch task.
	 */
	private Handler handler;

	/**
	 * The task scheduled on the handler to dispatch data.
	 */
	private Runnable dispatchTask;

	/**
	 * Whether a batch of hits is currently being sent to the dispatcher.
	 */
	private boolean dispatching;

	/**
	 * Connectivity manager to determine the network state before dispatching.
	 */
	private ConnectivityManager connectivityManager;

	/**
	 * Set to true for debugging purposes.
	 */
	private boolean debug;

	/**
	 * Set when a dispatch found nothing to send.
	 */
	private boolean nothingSent;

	/**
	 * Instantiates the single dispatch manager.
	 */
	private HitDispatcher() {
		debug = false;

		enabled = false;
		anonymized = false;
		secure = false;
		batchSize = 100;

		logTag = "GoogleAnalytics";
		version = "1.4.2";

		customDimensions = new HashMap();
		customMetrics = new HashMap();

		// Bound to this instance. scheduleDispatch posts it to the handler, and each run calls
		// dispatch() again.
		dispatchTask = new DispatchTask(this);
	}

	public static HitDispatcher getInstance() {
		return instance;
	}

	/**
	 * Schedule next dispatch if the dispatch interval is non-negative.
	 */
	private void scheduleDispatch() {
		// A negative interval disables rescheduling, while 0 posts without delay. The handler must
		// be non-null on this path. The millisecond product is an int and overflows for intervals
		// above 2147483 seconds.
		if (dispatchIntervalSeconds >= 0) {
			final boolean isScheduled = handler.postDelayed(dispatchTask, dispatchIntervalSeconds * 1000);
			if (debug && isScheduled) {
				Log.v("GoogleAnalyticsTracker", "Scheduled next dispatch");
			}
		}
	}

	/**
	 * Set to true for debugging purposes.
	 */
	public final void setDebug(final boolean value) {
		debug = value;
	}

	/**
	 * Will dispatch pending events immediately unless a dispatch is already in progress or there are no events to dispatch or the network
	 * is unavailable. Will schedule a future dispatch if {@link #dispatchIntervalSeconds} is non-negative and the hits were sent, the
	 * dispatcher was busy or the network was unavailable. Returns true if hits were sent.
	 */
	public final boolean dispatch() {
		if (debug) {
			Log.v("GoogleAnalyticsTracker", "Called dispatch");
		}
		boolean foundHit = false;

		// While a batch is marked as in progress, nothing is taken from the store and false is
		// returned.
		if (dispatching) {
			if (debug) {
				Log.v("GoogleAnalyticsTracker", "...but dispatcher was busy");
			}

			scheduleDispatch(); // try again after the dispatch interval

		} else {

			// A null NetworkInfo means there is no active network. The connectivityManager must
			// already be set.
			final NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
			if ((activeNetwork == null) || !activeNetwork.isAvailable()) {
				if (debug) {
					Log.v("GoogleAnalyticsTracker", "...but there was no network available");
				}

				scheduleDispatch(); // try again after the dispatch interval

			} else {
				// Counting first avoids calling takeHits on an empty store.
				final int hitCount = hitStore.getHitCount();
				if (hitCount != 0) {
					final StoredHit hits[] = hitStore.takeHits();
					final Dispatcher currentDispatcher = dispatcher;

					// While this flag is set, later calls take the busy path.
					dispatching = true;

					scheduleDispatch(); // always set next dispatch

					foundHit = true;

					if (debug) {
						Log.v("GoogleAnalyticsTracker", "Sending " + hits.length + " hits to dispatcher");
					}
				} else {
					// This path does not call scheduleDispatch, so periodic dispatching stops
					// until dispatch() is called from elsewhere.
					nothingSent = true;

					if (debug) {
						Log.v("GoogleAnalyticsTracker", "...but there was nothing to dispatch");
					}
				}
			}
		}

		// Returns true only when hits were taken from the store.
		return foundHit;
	}

}
