/*
 * Pairs a chunk's declared length and type with a stream over its bytes.
 */
package unnamed;

import java.io.InputStream;

final class PngChunk {
	InputStream data = null;

	int length;

	ChunkType type;

	PngChunk(int _len, ChunkType _type, ChunkInputStream _data) {
		this.length = _len;
		this.type = _type;
		this.data = _data;
	}
}
