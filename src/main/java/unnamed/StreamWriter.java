/*
 * Declares writing content to an output stream, which may throw IOException.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public interface StreamWriter {

    void writeTo(OutputStream out) throws IOException;
}
