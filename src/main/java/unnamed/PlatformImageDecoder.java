/*
 * Forwards image reading to a reader that a static ReaderFactory, shared by all instances, builds
 * from the stream. The constructor makes that reader only once, so setFactory must run first.
 * Without a reader, width and height are 0, the buffer size is 22, and decodeRegion returns the
 * caller's buffer unchanged.
 */
package unnamed;

import java.io.InputStream;

public final class PlatformImageDecoder implements RegionDecoder {
	private static ReaderFactory factory;

	private RegionDecoder delegate;

	public static final void setFactory(ReaderFactory _factory) {
		factory = _factory;
	}

	public PlatformImageDecoder(InputStream in) {
		this.delegate = (factory != null) ? factory.createReader(in) : null;
	}

	@Override
	public final int getWidth() {
		return (this.delegate != null) ? this.delegate.getWidth() : 0;
	}

	@Override
	public final int getHeight() {
		return (this.delegate != null) ? this.delegate.getHeight() : 0;
	}

	@Override
	public final int getBufferSize() {
		return (this.delegate != null) ? this.delegate.getBufferSize() : 22;
	}

	public final SampleInfo createSampleInfo() {
		return new SampleInfo(getBufferSize());
	}

	/**
	 * Reads the factory at call time, not at construction, so it may differ from the one that
	 * built the delegate; gives null when none is set.
	 */
	public final PixelConverter createConverter() {
		return (factory != null) ? factory.createPixelConverter(this.delegate) : null;
	}

	@Override
	public final int[] decodeRegion(int _col, int _row, int _width, int _height, int[] _buffer, int _offset, int _scansize) {
		return (this.delegate != null) ? this.delegate.decodeRegion(_col, _row, _width, _height, _buffer, _offset, _scansize) : _buffer;
	}
}
