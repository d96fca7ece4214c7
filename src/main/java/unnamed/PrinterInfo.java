package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * What is known of a printer that a Windows host serves. A print-by-PC host reports the printer's
 * device id, which is kept with the printer (writeTo/readFrom). The Windows spooler (MS-RPRN
 * GetPrinter) answers with a PRINTER_INFO structure of the level asked for: fromBytes keeps its
 * bytes, in which pointers are offsets from the start of the structure and strings are UTF-16LE.
 */
public class PrinterInfo {
    /** The PRINTER_INFO level of data; 0 for a print-by-PC printer. */
    public int level;
    /** The device id the print-by-PC host reports; null until it has answered. */
    public String deviceId;
    protected byte[] data;

    public PrinterInfo() {
    }

    protected PrinterInfo(byte[] data, int level) {
        this.data = data;
        this.level = level;
    }

    /** Null for no data; level 2 gives a FormatsEntry and level 6 a StatusEntry. */
    public static PrinterInfo fromBytes(byte[] data, int level) {
        if (data == null) {
            return null;
        }
        switch (level) {
            case 2:
                return new FormatsEntry(data);
            case 6:
                return new StatusEntry(data);
            default:
                return new PrinterInfo(data, level);
        }
    }

    public byte[] getData() {
        return this.data;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    /** The little-endian 32-bit value at offset; 0 past the end. */
    protected final int readInt(int offset) {
        if (this.data == null || offset < 0 || offset + 4 > this.data.length) {
            return 0;
        }
        return (this.data[offset] & 0xFF) | (this.data[offset + 1] & 0xFF) << 8
                | (this.data[offset + 2] & 0xFF) << 16 | (this.data[offset + 3] & 0xFF) << 24;
    }

    /** The string the pointer at offset points at; null for a null pointer or one out of range. */
    protected final String readString(int offset) {
        int start = readInt(offset);
        if (start <= 0 || start >= this.data.length) {
            return null;
        }
        int end = start;
        while (end + 1 < this.data.length && (this.data[end] != 0 || this.data[end + 1] != 0)) {
            end += 2;
        }
        return new String(this.data, start, end - start, StandardCharsets.UTF_16LE);
    }

    public void writeTo(DataWriter out) throws IOException {
        out.writeNullableString(this.deviceId);
    }

    public void readFrom(DataReader in) throws IOException {
        this.deviceId = in.readNullableString();
    }

    @Override
    public int hashCode() {
        return 31 * this.level + (this.deviceId == null ? 0 : this.deviceId.hashCode());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PrinterInfo other = (PrinterInfo) obj;
        return this.level == other.level
                && (this.deviceId == null ? other.deviceId == null : this.deviceId.equals(other.deviceId));
    }
}
