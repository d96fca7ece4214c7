/*
 * Lets one thread send a status request and block until the response handler marks it answered or
 * the timeout passes. A query's identity is its transaction ID.
 */
package unnamed;

import java.io.IOException;

final class PendingQuery {
	private boolean responded;
	final NbStatClient owner;
	private final int id;
	
	PendingQuery(final NbStatClient owner, final int id) {
		this.owner = owner;
		this.id = id;
	}
	
	@Override
	public final boolean equals(final Object obj) {
        return obj != null && obj instanceof PendingQuery && ((PendingQuery)obj).id == id;
    }

    @Override
    public final int hashCode() {
        return id;
    }

    public final boolean await(final String ipAddress, final long timeoutMs) throws IOException {
		synchronized (this) {
			// The request is sent while holding the lock, so an immediate reply blocks in
			// markResponded until wait releases the monitor, and its notification cannot be
			// missed.
			owner.channel.send(ipAddress, 137, NbStatClient.buildStatusRequest(id));
			try {
				wait(timeoutMs);
			} catch (InterruptedException e) {
				ApplicationLog.error(e);
			}
			
			return responded;
		}
	}
	
	public final void markResponded() {
		synchronized (this) {
			responded = true;
			notifyAll();
		}
	}
	
	public final int getId() {
		return id;
	}
}
