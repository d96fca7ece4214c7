package unnamed;

import java.util.Hashtable;

/**
 * This table differs from a normal hash table in that the objects stored in it are indexed by a pair of keys: an object and an int. Entries stored with a single key use 0 as the second key.
 *
 */
public final class PairKeyedTable extends Hashtable {

	private static final long serialVersionUID = 2873740267360675006L;

	/**
	 * Returns the object associated with the key.
	 *
	 * @param key the key object.
	 * @return the object associated with the key or null.
	 */
	@Override
	public final Object get(final Object key) {
		// A single key is looked up as the pair (key, 0), so get(k) and getPair(k, 0) reach the
		// same entry.
		return lookup(key);
	}

	/**
	 * Stores an object in the table. Before storing, a PairKey object is created out of the key parameter.
	 *
	 * @param key first key.
	 * @param value the object to be stored.
	 */
	@Override
	public final Object put(final Object key, final Object value) {
		// Values must be FontContext; any other type throws ClassCastException here.
		return putObject(key, (FontContext) value);
	}

	/**
	 * Returns true if the specified key exists in the table with 0 as second key.
	 *
	 * @param key the key value to be searched for.
	 * @return true if the key exists and false otherwise.
	 */
	@Override
	public final synchronized boolean containsKey(final Object key) {
		return super.containsKey(new PairKey(key));
	}

	/**
	 * Returns true if the specified key pair exists in the table.
	 *
	 * @param key1 first key.
	 * @param key2 second key.
	 *
	 * @return true if the pair exists and false otherwise.
	 */
	public final boolean containsPair(final Object key1, final int key2) {
		return super.containsKey(new PairKey(key1, key2));
	}

	/**
	 * Get the object with the specified primary key.
	 *
	 * @param key1 first key.
	 * @return The object indexed by key1 or null if it doesn't exist in the table.
	 */
	public final synchronized FontContext lookup(final Object key1) {
		return (FontContext) super.get(new PairKey(key1));
	}

	/**
	 * Get the object with the specified key pair.
	 */
	public final FontContext getPair(final Object key1, final int key2) {
		return (FontContext) super.get(new PairKey(key1, key2));
	}

	/**
	 * Stores an object in the table.
	 *
	 * @param key1 first hash key.
	 * @param obj the object to be stored.
	 * @return the object previously stored under the key, or null.
	 */
	public final synchronized FontContext putObject(final Object key1, final FontContext obj) {
         final PairKey pk = new PairKey(key1);
         // The read and the write run under the table's lock in one synchronized call, so the
         // returned value is the one that was replaced.
         final FontContext ret = (FontContext) super.get(pk);
		// Hashtable rejects null, so a null key or value throws NullPointerException.
		super.put(pk, obj);
		return ret;
	}

	/**
	 * Stores an object in the table under the specified key pair.
	 */
	public final void putPair(final Object key1, final int key2, final FontContext obj) {
		// Unlike putObject, this returns no previous value.
		super.put(new PairKey(key1, key2), obj);
	}

}
