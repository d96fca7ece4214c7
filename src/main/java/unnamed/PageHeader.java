package unnamed;

/**
 * Data container and serializer for raster page headers
 */
public final class PageHeader {

	/** Maps job duplex settings onto header duplex codes */
	private static byte[] DUPLEX_CODES =  new byte[] {
		0x01,
		0x3,
		0x2
	};
	/**
	 * Creates the pages header & initializes it from the provided page attributes
	 * @param pageLayout paper information block derived from the print page
	 */
	public PageHeader(PageGeometry pageLayout) {
		// Creates the header array
		headerBytes = new byte[32];
		// Type code field
		headerBytes[0] = (byte)0x18;
		// Version number
		headerBytes[1] = (byte)0x1;
		// Duplex code
		headerBytes[2] = (byte)0x0;
		// Colour depth
		headerBytes[3] = (byte)0x4;
		// Page width
		BigEndianCodec.putInt(pageLayout.getPageWidth(), headerBytes, 0x0C);
		// Page height
		BigEndianCodec.putInt(pageLayout.getPageHeight(), headerBytes, 0x10);
		// Device height
		BigEndianCodec.putInt(pageLayout.getDeviceHeight(), headerBytes, 0x14);
	}
	/**
	 * Writes the formatted header to the provided character stream
	 * @param printStream stream to which header is written
	 */
	public final void writeTo(PrintOutput printStream) {
		// Writes all 32 bytes. Width, height and device height are at offsets 12, 16 and 20; the
		// other bytes after offset 3 are zero.
		printStream.write(headerBytes);
	}
	/**
	 * Sets the page type code.  At the moment it is always 0x18.
	 */
	public final void setTypeCode() {
		ApplicationLog.isVerbose();
		headerBytes[0] = (byte)0x18;
	}
	/**
	 * Sets the header version number
	 */
	public final void setVersion() {
		ApplicationLog.isVerbose();
		headerBytes[1] = (byte)0x01;

	}
	/**
	 * Sets the duplex mode of the current page.  The default value can be forced by specifying a
	 * duplexMode less than 0.
	 * @param duplexMode a valid duplex setting, otherwise the default setting is forced
	 */
	public final void setDuplex(int duplexMode) {
		// Settings 0, 1 and 2 map to codes 0x01, 0x03 and 0x02. Any other value falls back to
		// index 0.
		if(duplexMode < 0 || duplexMode > 0x02) {
			if(ApplicationLog.isVerbose()) {
				ApplicationLog.warn("Invalid duplex setting - reset to simplex mode");
			}
			duplexMode = 0;
		}
		headerBytes[2] =DUPLEX_CODES[duplexMode];
	}
	/**
	 * Sets the colour depth of the page.
	 */
	public final void setDepth() {
		ApplicationLog.isVerbose();
		headerBytes[3] = (byte)0x04;
	}
	/** The raw chunk of header data */
	private final byte[] headerBytes;
}
