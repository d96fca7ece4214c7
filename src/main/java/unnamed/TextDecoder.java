package unnamed;

import java.nio.charset.Charset;

/**
 * Decodes metafile text written with a Shift-JIS font (charset 128), as Windows does: code page
 * 932.
 */
final class TextDecoder {
    private static final Charset CP932 = Charset.forName("windows-31j");

    private TextDecoder() {
    }

    static String decode(byte[] bytes) {
        return new String(bytes, CP932);
    }
}
