package unnamed;

import java.io.OutputStream;
import java.util.zip.DeflaterOutputStream;

/**
 * Compresses image rows as they are written (zlib), for the writer's streaming mode.
 */
final class EncodingStream extends DeflaterOutputStream {
    EncodingStream(OutputStream out) {
        super(out);
    }
}
