/*
 * Collects the addresses for one NBNS transaction. handleResponse calls onAddress under this
 * object's monitor, then sets done and calls notifyAll; await waits on the same monitor until done
 * or the timeout.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;
import java.util.TreeSet;

final class NbnsQuery extends NbnsTransaction {
	
	final NbnsResolver resolver;
	/**
	 * A TreeSet removes duplicate addresses arriving across several responses; getAddresses
	 * returns a copy.
	 */
	private final Set addresses = new TreeSet();

	NbnsQuery(NbnsResolver resolver) {
		super(resolver);
		this.resolver = resolver;
	}
	
	/**
	 * Waits the specified number of milliseconds for the query to complete.
	 * @param timeout the interval to wait.
	 */
	public final boolean await(long timeout) {
		boolean result;
		long now;
		synchronized(this) {
			while(done == false && timeout > 0) {
				now = System.currentTimeMillis();
				try {
					wait(timeout);
				}
				catch(InterruptedException ie) {
					ApplicationLog.logException(ie);
				}
				// Subtracts the time actually waited, so early wakeups do not extend the total.
				// For example, waking after 300 of 1000 ms leaves 700. An interrupted wait is
				// logged and the loop keeps going.
				timeout -= System.currentTimeMillis() - now;
			}
			result = done;
		}
		return result;
	}

	protected final synchronized void onAddress(String address) {
		addresses.add(address);
	}

	final synchronized Collection getAddresses() {
		return new ArrayList(addresses);
	}
}
