package unnamed;

/*
 * Represents a hit stored in the hit store.
 */
public final class StoredHit {

	/**
	 * The hit string.
	 */
	final String hitString;

	/**
	 * The timestamp of the hit.
	 */
	final long hitTimestamp;

	// package level access
	StoredHit(final String hitString, final long hitTimestamp) {
		// Both fields are final, so a stored hit cannot change after it is created.
		this.hitString = hitString;
		this.hitTimestamp = hitTimestamp;
	}

}
