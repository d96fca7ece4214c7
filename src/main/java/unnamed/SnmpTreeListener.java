/*
 * Receives subtree-walk events for SnmpRequest.walkTree. It counts responses and bindings in the
 * shared TreeCounter and forwards each binding to the request's listener with codes 7 and 2.
 * finished reports errors with code 0 and wakes the thread waiting on this object.
 */
package unnamed;

import org.snmp4j.smi.VariableBinding;
import org.snmp4j.util.TreeEvent;
import org.snmp4j.util.TreeListener;

import java.util.List;

final class SnmpTreeListener implements TreeListener {

	final SnmpRequest owner;
	private boolean finished;
	final TreeCounter counter;
	final List collected;

	SnmpTreeListener(final SnmpRequest owner, final TreeCounter counter, final List collected) {
		this.owner = owner;
		this.counter = counter;
		this.collected = collected;
	}

	@Override
	public final boolean next(final TreeEvent response) {
		this.counter.responseCount++;
		if (response.getVariableBindings() != null) {
			final VariableBinding[] variables = response.getVariableBindings();
			this.counter.variableCount += variables.length;
			for (int i = 0; i < variables.length; i++) {
				if (this.collected != null) {
					this.collected.add(variables[i]);
				}
				this.owner.listener.onResult(7, 2, variables[i]);
			}
		}
		// Always returns true, so the walk continues.
		return true;
	}
	
	
	@Override
	public final void finished(final TreeEvent response) {
		// Bindings carried by the final event go through next so they are counted and forwarded
		// too.
		if (response.getVariableBindings() != null && response.getVariableBindings().length > 0) {
			this.next(response);
		}
		if (response.isError()) {
			final String message;
			message = response.getErrorMessage();
			this.owner.listener.onResult(0, 0, message);
		}
		// The flag is set and the notify sent under this object's lock, the same monitor walkTree
		// waits on.
		synchronized (this) {
			this.finished = true;
			this.notify();
		}
	}

	@Override
	public final synchronized boolean isFinished() {
		return this.finished;
	}
}
