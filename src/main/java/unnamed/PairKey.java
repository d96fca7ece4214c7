package unnamed;

/**
 * This class is used as the hash table entry key by the PairKeyedTable class.
 *
 */
final class PairKey {

	/** The key object -- the first one if both are used. */
	Object key;

	/** The index of the second key if it's used. */
	int index;

	/**
	 * Creates a new instance of PairKey.
	 *
	 * @param key1 first key.
	 * @param key2 second key.
	 */
	PairKey(final Object key1, final int key2) {
		// key must not be null, because both equals and hashCode call it.
		key = key1;
		index = key2;
	}

	/**
	 * Creates a new instance of PairKey.
	 *
	 * @param key1 first key.
	 */
	PairKey(final Object key1) {
		key = key1;
		index = 0;
	}

	/**
	 * This object's equals method compares the key as well as the index.
	 *
	 * @param obj other object.
	 * @return true if this object is the same and false otherwise.
	 */
	@Override
	public final boolean equals(final Object obj) {
		boolean ret = false;
		if (obj != null && obj.getClass() == PairKey.class) {
         final PairKey nk = (PairKey) obj;
			if (key.equals(nk.key) && index == nk.index) {
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * The hash code for this entry is simply the exclusive OR of the hash code of the key and the index.
	 */
	@Override
	public final int hashCode() {
		// XOR keeps the key's own hash for index 0. The pairs (k, 0) and (k, 1) differ only in the
		// lowest bit.
		return key.hashCode() ^ index;
	}
}
