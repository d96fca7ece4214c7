/*
 * Receives location callbacks, keeps the latest Location and the time it arrived, tracks whether
 * the provider is enabled, and forwards each callback to every listener in its list. Forwarding
 * holds the list's lock and walks a ListenerIterator. That iterator works over a copy of the list
 * and skips entries that have left the real list by the time they are reached, so a listener
 * removed during dispatch is not called.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.format.Time;

import java.util.LinkedList;

public final class LocationDispatcher implements LocationListener {
	
	private final long minTimeMillis = 15 * 60000;
	public Location location;
	Time time = new Time();
	LocationManager locationManager;
	boolean providerEnabled;
	private final LinkedList listeners;
	LocationListener selfListener = this;
	
	public LocationDispatcher(Context androidContext) {
		locationManager = (LocationManager) androidContext.getSystemService(Context.LOCATION_SERVICE);
		listeners = new LinkedList();
	}
	
	@Override
	public void onLocationChanged(Location location) {
		// Both the location and its arrival time are stored before any listener runs, so listeners
		// reading these fields see the new values.
		this.location = location;
		this.time.setToNow();
		synchronized (listeners) {
			for (ListenerIterator listeners = new ListenerIterator(this, this.listeners); listeners.hasNext();) {
				LocationListener listener = (LocationListener) listeners.next();

				if (listener != null) {
					listener.onLocationChanged(location);
				}
			}
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
		// The flag is updated before listeners are told, so they see the new state.
		providerEnabled = false;

		synchronized (listeners) {
			for (ListenerIterator listeners = new ListenerIterator(this, this.listeners); listeners.hasNext();) {
				LocationListener listener = (LocationListener) listeners.next();

				if (listener != null) {
					listener.onProviderDisabled(provider);
				}
			}
		}
	}

	@Override
	public void onProviderEnabled(String provider) {
		providerEnabled = true;

		synchronized (listeners) {
			for (ListenerIterator listeners = new ListenerIterator(this, this.listeners); listeners.hasNext();) {
				LocationListener listener = (LocationListener) listeners.next();

				if (listener != null) {
					listener.onProviderEnabled(provider);
				}
			}
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		synchronized (listeners) {
			for (ListenerIterator listeners = new ListenerIterator(this, this.listeners); listeners.hasNext();) {
				LocationListener listener = (LocationListener) listeners.next();

				if (listener != null) {
					listener.onStatusChanged(provider, status, extras);
				}
			}
		}
	}
}
