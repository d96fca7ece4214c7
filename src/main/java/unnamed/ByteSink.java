/*
 * Output target that takes a byte array and a length and returns an int.
 */
package unnamed;

import java.io.IOException;

public interface ByteSink {
    int write(byte[] data, int length) throws IOException;
}
