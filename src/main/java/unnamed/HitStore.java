package unnamed;

/**
 * Interface to a hit store that is queried by the HitDispatcher.
 *
 */
public interface HitStore {

	/**
	 * Gets the count of hits currently in the store.
	 */
	public int getHitCount();

	/**
	 * Gets the stored hits from the store.
	 */
	public StoredHit[] takeHits();

	/**
	 * Checks if the hit with the given string is stored in the store.
	 */
	public boolean isStored(final String hitString);

}
