/*
 * Wraps a chunk's type bytes without copying them and decodes them with the platform default
 * charset.
 */
package unnamed;

public final class ChunkType {
	private byte[] bytes;

	ChunkType(byte[] bytes, byte hideConstructorMarker) {
		this(bytes);
	}

	private ChunkType(byte[] _bytes) {
		this.bytes = _bytes;
	}

	@Override
	public final String toString() {
		return new String(this.bytes);
	}
}
