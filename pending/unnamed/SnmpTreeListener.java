package unnamed;

import java.util.List;

/**
 * Forwards each walked variable to the request's listener as (7, 2, variable) and tallies
 * responses and variables.
 */
final class SnmpTreeListener implements WalkListener {

	final SnmpRequest owner;
	private boolean finished;
	final TreeCounter counter;
	final List collected;

	SnmpTreeListener(final SnmpRequest owner, final TreeCounter counter, final List collected) {
		this.owner = owner;
		this.counter = counter;
		this.collected = null;
	}

	@Override
	public final boolean onNext(final WalkEvent response) {
		this.counter.responseCount++;
		if (response.getBindings() != null) {
			final SnmpReader[] variables = response.getBindings();
			this.counter.variableCount += variables.length;
			for (int i = 0; i < variables.length; i++) {
				if (this.collected != null) {
					this.collected.add(variables[i]);
				}
				this.owner.listener.onResult(7, 2, variables[i]);
			}
		}
		return true;
	}
	
	
	@Override
	public final void onFinished(final WalkEvent response) {
		// Bindings carried by the final event go through onNext so they are counted and forwarded
		// too.
		if (response.getBindings() != null && response.getBindings().length > 0) {
			this.onNext(response);
		}
		if (response.isError()) {
			final String message;
			message = response.getErrorMessage();
			this.owner.listener.onResult(0, 0, message);
		}
		// Wakes walkTree, which waits on this listener's monitor.
		synchronized (this) {
			this.finished = true;
			this.notify();
		}
	}
}
