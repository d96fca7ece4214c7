package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives the vCards a parser reads. Text is read as sourceCharset; values are turned into
 * targetCharset text unless a CHARSET parameter names another.
 */
public final class VCardContainer {
    public final List<VCardRecord> entries = new ArrayList<VCardRecord>();
    final String sourceCharset;
    final String targetCharset;

    public VCardContainer(String sourceCharset, String targetCharset) {
        this.sourceCharset = sourceCharset;
        this.targetCharset = targetCharset;
    }

    /** Re-reads the bytes of text (in sourceCharset) as charset, or targetCharset if null. */
    String convert(String text, String charset) {
        try {
            return new String(text.getBytes(sourceCharset), charset != null ? charset : targetCharset);
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
