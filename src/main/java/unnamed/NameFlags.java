/*
 * Decodes a 16-bit NetBIOS name-flags word read from a DataReader. It separates the group bit, a
 * 2-bit node type, and the deregistered, conflict, active and permanent bits. Equality and the
 * hash use the raw word.
 */
package unnamed;

import java.io.IOException;

final class NameFlags {
	
	private static final String[] nodeTypeNames = { "B node", "P node", "M node", "H node" };
	private final int flags;

	NameFlags(DataReader reader) throws IOException {
		flags = reader.readShort();
	}
	private boolean isGroup() { return (flags & 0x8000) != 0; }
	/**
	 * Takes bits 13–14. For example, 0x6000 gives 3, "H node", and 0x2000 gives 1, "P node". The
	 * final mask keeps the index within 0..3 for nodeTypeNames.
	 */
	private int getNodeType() { return ((flags & 0x6000) >> 13) & 0x3; }
	private boolean isDeregistered() { return (flags & 0x1000) != 0; }
	private boolean isConflict() { return (flags & 0x800) != 0; }
	public final boolean isActive() { return (flags & 0x400) != 0; }
	private boolean isPermanent() { return (flags & 0x200) != 0; }

	final String getNodeTypeName() {
		return nodeTypeNames[getNodeType()];
	}
	final String getGroupKind() {
		return isGroup() ? "Group" : "Unique";
	}
	public final String toString() {
		return String.format("Name flags: %s name, %s, deregistered = %s, conflict = %s, active = %s, permanent = %s",
			getGroupKind(),
			getNodeTypeName(),
			Boolean.toString(isDeregistered()),
			Boolean.toString(isConflict()),
			Boolean.toString(isActive()),
			Boolean.toString(isPermanent()));
	}
	/**
	 * Compares the whole word, so flags that differ only in bits no getter reads are still
	 * unequal.
	 */
	public final boolean equals(Object other) {
		return other instanceof NameFlags && ((NameFlags)other).flags == flags;
	}
	public final int hashCode() {
		return flags;
	}
}
