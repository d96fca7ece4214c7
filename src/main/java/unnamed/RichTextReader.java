/*
 * Decodes consecutive string records from an OleStream through one shared cursor. Each readString
 * call starts at position, moves it past the whole record, and stores the record's byte size in
 * consumed. A flag decides whether characters are read as one or two bytes. When the stream is a
 * ConcatenatedReader, the flag byte is read again at each segment start.
 */
package unnamed;

/**
 * Cursor over a OleStream. position is the next byte to read, end is an absolute bound, and
 * consumed is the size of the last string read.
 */
final class RichTextReader 
{
    OleStream buffer;
    int position;
    int end;
    int consumed;

    /** Reads one string record at the current position; returns null if the data is truncated */
    static String readString(RichTextReader reader)
    {
        String s = "";
        // A record needs 3 header bytes: a 2-byte character count and a flag byte. Any failed
        // bound check returns null, and a failure after this point leaves position already
        // advanced.
        if (reader.position + 3 > reader.end) {
            s = null;
        } else {
            reader.consumed = reader.position;
            int charCount = reader.buffer.readUnsignedShort(reader.position);
            int flags = reader.buffer.byteAt(reader.position + 2);
            reader.position += 3;
            int runCount;
            // Flag bit 8 adds a 2-byte run count. Each run takes 4 bytes, which are skipped after
            // the characters.
            if ((flags & 8) != 0) {
                if (reader.position + 2 > reader.end) {
                    return null;
                }
                runCount = reader.buffer.readUnsignedShort(reader.position);
                reader.position += 2;
            } else {
                runCount = 0;
            }
            int extSize;
            // Flag bit 4 adds a 4-byte extension size, whose bytes are skipped at the very end.
            if ((flags & 4) != 0) {
                if (reader.position + 4 > reader.end) {
                    return null;
                }
                extSize = reader.buffer.readInt(reader.position);
                reader.position += 4;
            } else {
                extSize = 0;
            }
            for (int i = 0; i < charCount; i++) {
                // at a segment boundary the option flags are repeated
                if (reader.buffer instanceof ConcatenatedReader) {
                    // Checks up to 20 segment starts. A zero start after index 0 marks the end of
                    // the segments in use.
                    for (int seg = 0; seg < 20; seg++) {
                        if (reader.position == reader.buffer.physicalOffset(seg)) {
                            flags = reader.buffer.byteAt(reader.position);
                            reader.position++;
                            break;
                        }
                        if (seg != 0 && reader.buffer.physicalOffset(seg) == 0) {
                            break;
                        }
                    }
                }
                // Bit 1 selects 2-byte characters. Here a newline becomes a space, and other
                // non-printable characters are dropped but still consumed.
                if ((flags & 1) > 0) {
                    if (reader.position + 2 > reader.end) {
                        return null;
                    }
                    char c = (char) reader.buffer.readUnsignedShort(reader.position);
                    if (c == '\n') {
                        s = s + " ";
                    } else if (isPrintable(c)) {
                        s = s + c;
                    }
                    reader.position += 2;
                } else {
                    if (reader.position + 1 > reader.end) {
                        return null;
                    }
                    char c = (char) reader.buffer.byteAt(reader.position);
                    // In the one-byte form a newline is kept as a newline.
                    if (c == '\n') {
                        s = s + "\n";
                    } else if (isPrintable(c)) {
                        s = s + c;
                    }
                    reader.position++;
                }
            }
            reader.position += runCount * 4;
            reader.position = extSize + reader.position;
            // Example: a 3-character one-byte string with no flags, starting at 8, ends at 14, so
            // consumed is 6.
            reader.consumed = reader.position - reader.consumed;
        }
        return s;
    }
    
    RichTextReader(XlsSheetParser rs, int start,int size)
    {
        init(rs.biffReader, start, size);
    }

    RichTextReader(OleStream buffer,int size)
    {
        // Reading starts at offset 8, and size is an absolute end bound, not a length counted from
        // 8.
        init(buffer, 8, size);
    }

    private void init(OleStream b, int start,int size) {
        buffer = b;
        position = start;
        end = size;
        consumed = 0;
    }

    static boolean isPrintable(char c)
    {
        boolean ret;
        // Accepts 0x20 through 0x7e and everything from 0xa1 up. Control characters and 0x7f
        // through 0xa0 are rejected.
        if((c>=0x20 && c<0x7f) || (c>=0xa1)){
            ret = true;
        }else{
            ret = false;
        }
        return ret;
    }

}
