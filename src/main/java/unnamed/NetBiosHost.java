/*
 * Holds a host address, which must be non-null. Equality compares addresses ignoring case. The
 * hash combines the upper-cased address with three further fields, each counted as 0 when null.
 */
package unnamed;

import java.util.Locale;

public final class NetBiosHost {
	private final String address;
	private NetbiosName primaryName;
	private EncryptedValue session;
	private NetbiosName secondaryName;

	public NetBiosHost(final String address) {
		this.address = address;
		if (this.address == null) {
			throw new IllegalArgumentException();
		}
	}

	public final String getAddress() {
		return address;
	}

	@Override
	public final String toString() {
		return address;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public final boolean equals(final Object obj) {
		boolean ret = false;

		if (obj instanceof NetBiosHost) {
			// Compares against the other host's toString, which for NetBiosHost is its address, so
			// "Host" and "HOST" are equal.
			final String that = obj.toString();
			if (that != null && address != null && address.compareToIgnoreCase(that) == 0) {
				ret = true;
			}
		}

		return ret;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public final int hashCode() {
		// Upper-casing with Locale.ROOT keeps the hash the same for addresses that differ only in
		// case.
		final int addressHash = address.toUpperCase(Locale.ROOT).hashCode();
		final int sessionHash = session != null ? session.hashCode() : 0;
		final int primaryHash = primaryName != null ? primaryName.hashCode() : 0;
		final int secondaryHash = secondaryName != null ? secondaryName.hashCode() : 0;

		return addressHash ^ sessionHash ^ primaryHash ^ secondaryHash;
	}
}
