/*
 * Holds the first record of the output, type 1, whose fields are filled late: setBounds takes the
 * page rectangle and size, and setDescription takes the name from EmfWriter. EmfOutput.write sets
 * file size, record count and version just before writing. headerVariant picks one of the three
 * fixed sizes in RecordSizes and decides which optional fields writeData emits. The description
 * bytes go last, after zero padding, and the offset written for them matches that layout.
 */
package unnamed;

public final class HeaderRecord extends Record {
    private final EmfRect bounds;
    private long fileSize;
    private final EmfRect frame;
    private byte[] description;
    private int pixelFormatSize;
    private int openGlFlag;
    private long micrometerWidth;
    private long micrometerHeight;
    private long recordCount;
    /**
     * Written as a 16-bit value.
     */
    private int version;
    private final LongRange deviceSize;
    private final LongRange millimeterSize;
    /**
     * 0, 1 or 2, used as the index into RecordSizes.headerSizes; setBounds sets 1.
     */
    private int headerVariant;
    private static final byte[] signature;

    public HeaderRecord() {
        super(1);
        this.bounds = new EmfRect();
        this.frame = new EmfRect();
        this.version = 1;
        this.deviceSize = new LongRange();
        this.millimeterSize = new LongRange();
        this.headerVariant = 0;
    }

    @Override
    public final void writeData(final LittleEndianWriter dataWriter) {
        this.bounds.write(dataWriter);
        this.frame.write(dataWriter);
        dataWriter.write(HeaderRecord.signature);
        dataWriter.writeUnsignedInt(65536L);
        dataWriter.writeUnsignedInt(this.fileSize);
        dataWriter.writeUnsignedInt(this.recordCount);
        dataWriter.writeShort(this.version);
        dataWriter.writeShort(0);
        // Length in two-byte units, so 14 description bytes give 7.
        dataWriter.writeInt(this.description.length / 2);
        // Offset of the description: the fixed header size plus the padding written before it,
        // e.g. 100 + padding(length) for variant 1.
        dataWriter.writeInt(RecordSizes.headerSizes[this.headerVariant] + PaddingUtil.padding(this.description.length));
        dataWriter.writeUnsignedInt(0L);
        this.deviceSize.write(dataWriter);
        this.millimeterSize.write(dataWriter);
        // Variant 1 and above add three fields, and variant 2 also adds the micrometer width and
        // height; setBounds selects 1.
        if (this.headerVariant > 0) {
            dataWriter.writeInt(this.pixelFormatSize);
            dataWriter.writeUnsignedInt(0L);
            dataWriter.writeInt(this.openGlFlag);
        }
        if (this.headerVariant > 1) {
            dataWriter.writeUnsignedInt(this.micrometerWidth);
            dataWriter.writeUnsignedInt(this.micrometerHeight);
        }
        // The zero bytes go before the description, not after it.
        for (int i = PaddingUtil.padding(this.description.length); i > 0; --i) {
            dataWriter.writeByte(0);
        }
        dataWriter.write(this.description);
    }

    @Override
    public final long getSize() {
        // Example: variant 1 with 14 description bytes gives 100 + 14 + padding(14).
        long n = RecordSizes.headerSizes[this.headerVariant];
        // An empty description adds nothing, not even padding.
        if (this.description.length != 0) {
            n = n + this.description.length + PaddingUtil.padding(this.description.length);
        }
        return n;
    }

    public final void setFileSize(final long fileSize) {
        this.fileSize = fileSize;
    }

    public final void setRecordCount(final long recordCount) {
        this.recordCount = recordCount;
    }

    public final void setVersion(final int version) {
        this.version = version;
    }

    public final void setDescription(final byte[] description) {
        this.description = description;
    }

    /**
     * Passes n and n2 to MillimeterConverter with factors of 100 for the frame, 1 for millimeter size
     * and 1000 for micrometers. Device size is taken from the right and bottom edges, which
     * matches the 0,0 origin that setPageBounds produces.
     */
    public final void setBounds(final EmfRect rect2, final int n, final int n2) {
        this.deviceSize.setStart(rect2.getRight());
        this.deviceSize.setEnd(rect2.getBottom());
        this.bounds.setLeft(rect2.getLeft());
        this.bounds.setTop(rect2.getTop());
        this.bounds.setRight(rect2.getRight());
        this.bounds.setBottom(rect2.getBottom());
        this.frame.setLeft(MillimeterConverter.toMillimeters(rect2.getLeft(), n, 100.0f));
        this.frame.setTop(MillimeterConverter.toMillimeters(rect2.getTop(), n2, 100.0f));
        this.frame.setRight(MillimeterConverter.toMillimeters(rect2.getRight(), n, 100.0f));
        this.frame.setBottom(MillimeterConverter.toMillimeters(rect2.getBottom(), n2, 100.0f));
        this.millimeterSize.setStart(MillimeterConverter.toMillimeters(rect2.getRight(), n, 1.0f));
        this.millimeterSize.setEnd(MillimeterConverter.toMillimeters(rect2.getBottom(), n2, 1.0f));
        this.micrometerWidth = MillimeterConverter.toMillimeters(rect2.getRight(), n, 1000.0f);
        this.micrometerHeight = MillimeterConverter.toMillimeters(rect2.getBottom(), n2, 1000.0f);
        // Variant 1 means a 100-byte fixed part with the three extra fields written.
        this.headerVariant = 1;
    }

    static {
        // Four fixed bytes, written right after the frame.
        signature = new byte[] { 32, 69, 77, 70 };
    }
}
