package unnamed;

import java.io.IOException;
import java.io.InputStream;

/** Something that hands out a fresh stream over the same data each time it is asked. */
public interface StreamProvider {
	InputStream getInputStream() throws IOException;
}
