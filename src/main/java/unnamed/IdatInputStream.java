package unnamed;

import java.io.IOException;
import java.io.InputStream;

final class IdatInputStream extends InputStream {
	private PngDecoder owner;

	IdatInputStream(PngDecoder owner, byte hideConstructorMarker) {
		this(owner);
	}

	private IdatInputStream(PngDecoder owner) {
		this.owner = owner;
	}

	@Override
	public final int read() throws IOException {
		if (this.owner.lastChunk == null)
			throw new IOException("no current PNG IDAT chunk available."); 
		int i = this.owner.lastChunk.data.read();
		// When the current chunk is exhausted, continue with the next one as long as it is IDAT
		for (; i == -1; i = this.owner.lastChunk.data.read()) {
			this.owner.lastChunk = this.owner.readChunk();
			if (this.owner.lastChunk == null || this.owner.lastChunk.type.toString().compareTo("IDAT") != 0)
				break; 
		} 
		return i;
	}
}
