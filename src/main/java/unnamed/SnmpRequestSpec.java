/*
 * Immutable request description; this constructor always marks the spec as a walk with version 0.
 */
package unnamed;

public final class SnmpRequestSpec {

	final String address;
	final String oid;
	final boolean walk;
	final int version;
	
	public SnmpRequestSpec(final String address, final String oid) {		
		this.address = address;
		this.oid = oid;
		this.walk = true;
		this.version = 0;
	}
}
