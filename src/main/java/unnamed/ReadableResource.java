package unnamed;

import java.io.IOException;
import java.io.InputStream;

/** A source of data that isn't quite a file, but is similar enough. */
public interface ReadableResource extends StreamConnection {
	/**
	 * Gets an input stream to read the resource contents
	 * @return The resource data input stream
	 * @throws IOException Unable to load resource
	 */
	public InputStream openStream() throws IOException;
	/** Whether this resource exists in some logical form */
	public boolean exists();
	/**
	 * Gets the resource size
	 * @return The resource size
	 */
	public long size();
}
