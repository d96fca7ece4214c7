/*
 * Parses one entry of a node status name table: a 15-byte space-padded name, a one-byte type, then
 * flags read by NameFlags. Equality and hashing combine the name and the flags.
 */
package unnamed;

import java.io.IOException;

final class NameEntry {
	private final NetbiosName name;
	private final NameFlags nameFlags;
	
	NameEntry(final DataReader reader) throws IOException {
		final byte[] nameData = new byte[15];
		reader.read(nameData);
		
		// Names are padded with spaces up to 15 characters
		int nameEndPos;
		// Stops at the first space, so "HOST" followed by eleven spaces gives nameEndPos 4, and a
		// name filling all 15 bytes gives 15.
		for (nameEndPos = 0; nameEndPos < 15 && nameData[nameEndPos] != ' '; nameEndPos++);
		
		// Masking makes bytes above 0x7F yield 128 to 255 rather than negative types.
		final int nameType = ((int)reader.readByte() & 0xFF);
		
		name = new NetbiosName(nameData, nameEndPos, nameType);
		nameFlags = new NameFlags(reader);
	}
	
	@Override
	public final boolean equals(final Object obj) {
		boolean ret = false;
		
		if (obj != null && obj instanceof NameEntry) {
			final NameEntry that = (NameEntry)obj;
			ret = that.name.equals(name) && that.nameFlags.equals(nameFlags);
		}
		
		return ret;
	}
	
	@Override
	public final int hashCode() {
		return name.hashCode() ^ nameFlags.hashCode();
	}
	
	public final NetbiosName getName() {
		return name;
	}
	
	public final int getType() {
		return name.getType();
	}
	
	public final NameFlags getNameFlags() {
		return nameFlags;
	}
	
	@Override
	public final String toString() {
		return String.format("", name.toString(), nameFlags.toString());
	}
}
