package unnamed;

import java.io.InputStream;

/**
 * Interface for filter supporting decompression of image data.
 */
public interface StreamFilter {

    void setLevel(int bitDepth);

    InputStream wrap(final InputStream input);
}
