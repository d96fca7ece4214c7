package unnamed;

import java.util.List;

/**
 * A simple class used internally to store details about registered listeners.
 */
public final class HandlerRegistration {

	ElementListener    listener;
	ParseContext  elementType;
	int                namespaceId;
	boolean            enabled;

	/**
	 * Constructs the registration, assigning the basic properties, and setting
	 * the status to being enabled.
	 * <p>
	 * @param  listener     The listener to be registered.
	 * @param  namespaceId  The namespace limitation of this listener.
	 * @param  elementType  The element type limitation of this listener.
	 */
	public HandlerRegistration( ElementListener listener, int namespaceId, ParseContext elementType ) {
		this.elementType = elementType;
		this.listener    = listener;
		this.namespaceId = namespaceId;
		this.enabled     = true;
	}

	/**
	 * Register this class in the supplied list, if not already registered.
	 * Existing entries whose listener has the same class are enabled only if
	 * they hold the same listener.
	 * <p>
	 * @param  list  The HandlerRegistration instances to check for registration.
	 */
	public final void registerIn( List list ) {
		HandlerRegistration existingEntry;
		boolean registered = false;

		// don't allow duplicate entries.
		for (int i = 0; i < list.size(); i++) {

			existingEntry = (HandlerRegistration) list.get(i);

			// Only one instance per listener class stays enabled in a list. Entries of the same
			// class stay enabled only if they hold this very listener, so registering a new
			// instance disables the older ones.
			if (existingEntry.listener.getClass() == this.listener.getClass()) {

				existingEntry.enabled  =  (existingEntry.listener == listener);
				registered             =  (existingEntry.listener == listener) &&
				                          (existingEntry.namespaceId == this.namespaceId) &&
														      (existingEntry.elementType  == this.elementType );
			}
		}

		// Whether this is added depends on the last same-class entry in the list. It is skipped
		// only when that entry has the same listener, namespace and element type.
		if (!registered) { list.add(this); }
	}

	/**
	 * Finds the index of the first list entry matching this registration.
	 * <p>
	 * @param   list  The list to be searched.
	 * @param   from  The index to start searching from.
	 * @return the index at which the supplied listener was located, or -1.
	 */
	public final int findIndex( List list, int from ) {
		int result = -1;
		HandlerRegistration check;

		for (int i = from; i < list.size(); i++) {

			check = (HandlerRegistration) list.get(i);

			// Listeners are compared by identity. A negative namespace or null type in this filter
			// matches any value in the entry.
			if ((check.listener   == this.listener  ) &&
				  (check.elementType == this.elementType || this.elementType == null) &&
					(check.namespaceId == this.namespaceId || this.namespaceId < 0)) {
				result = i;
				break;
			}
		}

		return result;
	}
}
