package unnamed;

/**
 * Name/address pair stamped with its creation time.
 */
final class CacheEntry {
  /** The host name. */
  final String name;
  /** The MAC address. */
  final String address;
  /** The time at which this entry was created. */
  long timestamp;
  /**
   * Creates a new cache entry containing the specified host name and
   * MAC addres, and with a time stamp set to the current time.
   */
  CacheEntry(String name, String address) {
    this.name = name;
    this.address = address;
    this.timestamp = System.currentTimeMillis();
  }
  /**
   * Returns <code>true</code> if this entry is more than half an hour old.
   */
  final boolean isStale() {
    // 30 * 60 * 1000 = 1,800,000 ms. An entry exactly that old is not yet stale.
    return getAge() > 30 * 60 * 1000;
  }
  
  final long getAge() {
    return System.currentTimeMillis() - timestamp;
  }
}
