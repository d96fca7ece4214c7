/*
 * Per-walk tallies of responses and bindings, incremented by SnmpTreeListener.
 */
package unnamed;

final class TreeCounter {

	final SnmpRequest owner;
	public int responseCount;
	public int variableCount;

	TreeCounter(final SnmpRequest owner) {
		this.owner = owner;
	}
}
