package unnamed;

/**
 * Key type for RelationshipTable. Equality and hashing follow the wrapped string.
 */
public final class RelationshipKey implements Comparable {
	/**
	 * Compares as strings, so "rId10" sorts before "rId2". Throws for a null value or an argument
	 * of another class.
	 */
	public int compareTo(Object that) {
		RelationshipKey that2 = (RelationshipKey) that;
		return this.value.compareTo(that2.value);
	}

	private String value;

	public RelationshipKey(String value) {
		this.value = value;
	}

	/**
	 * Tests another object for equality to this one.
	 * 
	 * @param that
	 *            The other object to be tested.
	 * @return True if the objects are equivalent.
	 */
	public boolean equals(Object that) {
		boolean result = false;
		if (that != null) {
			if (this.getClass() == that.getClass()) {
				RelationshipKey that2 = (RelationshipKey) that;
				result = (this.value == null) ? (that2.value == null) : this.value.equals(that2.value);
			}
		}

		return result;
	}

	/**
	 * Generates a hash code for an instance.
	 * 
	 * @return An integer that can be used in set operations.
	 */
	public int hashCode() {
		// A null value hashes to 0, matching equals, which treats two null values as equal.
		return (value == null) ? 0 : this.value.hashCode();
	}

	/**
	 * Returns the instance value as a string.
	 * 
	 * @return The instance value.
	 */
	public String toString() {
		return value;
	}
}
