/*
 * Wraps a PDF stream, holding its dictionary as a PdfDictionaryValue and its body as exactly
 * /Length bytes. toString decodes those bytes as UTF-8.
 */
package unnamed;

import java.io.IOException;

public final class PdfStreamValue extends PdfValue {

    PdfDictionaryValue dictionary;
    byte[] data;
    long streamLength = 0;

    PdfStreamValue(Object object) {
        super(object);

        // A null input still gets an empty dictionary wrapper; input of any other non-stream type
        // leaves both dictionary and data null.
        if (object == null) {
            dictionary = new PdfDictionaryValue(null);
        } else if (object instanceof PdfStream) {
            PdfStream stream = (PdfStream) object;
            dictionary = new PdfDictionaryValue(stream.getDictionary());
            Object obL = stream.getDictionary().lookup("/Length");
            // A missing, non-Integer or non-positive /Length leaves data null.
            int lengthVal = obL instanceof Integer ? ((Integer) obL).intValue() : 0;
            if (lengthVal > 0) {
                data = new byte[lengthVal];
                int off = 0;
                try {
                    // read may return fewer bytes than requested, so the loop continues until the
                    // buffer is full, the stream ends, or an IOException stops it.
                    while (off < lengthVal) {
                        int n = stream.read(data, off, lengthVal - off);
                        if (n <= 0) {
                            break;
                        }
                        off += n;
                    }
                } catch (IOException iox) {
                }
                // A short read is discarded entirely rather than kept as partial data.
                if (off < lengthVal) {
                    data = null;
                }
            }
        }
    }

    final byte[] getData() {
        return data;
    }

    /**
     * @return The stream contents decoded as UTF-8, or null if no contents
     * have been read.
     */
    public final String toString() {
        String s = null;
        if (data != null && data.length > 0) {
            try {
                s = new String(data, "UTF-8").toString();
            } catch (Exception e) {
                s = null;
            }
        }
        return s;
    }
}
