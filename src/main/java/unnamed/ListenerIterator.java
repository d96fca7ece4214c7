package unnamed;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Walks a copy of the list but yields only items that are still present in the live list when they
 * are reached.
 */
public final class ListenerIterator implements Iterator {
	private final LinkedList listeners;
	private final Iterator iterator;
	private Object nextItem;
	final LocationDispatcher owner;

	public ListenerIterator(LocationDispatcher exDispatcher, LinkedList listeners) {
		this.owner = exDispatcher;
		this.listeners = listeners;

		// Create a separate list to avoid concurrent modification
		// To be accurate, if items are added or removed during the iteration they may or may not get notified.
		this.iterator = new LinkedList(listeners).iterator();
		this.nextItem = null;
	}

	@Override
	public final boolean hasNext() {
		if (nextItem != null) {
			return true;
		}

		// Check the remaining items in the list
		boolean hasNext = false;

		while (iterator.hasNext()) {
			Object item = iterator.next();

			// Ensure item is still in the listeners list
			if (listeners.contains(item)) {
				nextItem = item;
				hasNext = true;

				break;
			}
		}

		return hasNext;
	}

	/**
	 * Returns null instead of throwing when nothing remains.
	 */
	@Override
	public final Object next() {
		Object object = null;

		if ((nextItem != null) || hasNext()) {
			try {
				object = nextItem;
			} finally {
				nextItem = null;
			}
		}

		return object;
	}

	/**
	 * Removal is unsupported because iteration runs over a copy.
	 */
	@Override
	public final void remove() {
		throw new UnsupportedOperationException();
	}
}
