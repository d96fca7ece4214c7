/*
 * Sink for a print job's bytes and resources. It accepts single bytes, whole arrays and
 * length-limited arrays, and its control calls are setPosition, page and job ends, abort and
 * close. Only cancel has a body, an empty default.
 */
package unnamed;

import java.io.IOException;

public abstract interface PrintOutput {
	
    public abstract boolean isAborted();

    public abstract void write(byte[] data);

    public abstract void setPaintMode(int mode, boolean enabled);

    public abstract void setPalette(PageGeometry layout);

    public abstract void addResource(String name,
        PrintResource resource);

    public abstract void addTypedResource(final String jobName,
        final String name, final PrintResource resource);

    public abstract void writeBytes(byte[] data, int length)
        throws IOException;

    public abstract void close() throws IOException;

    public abstract void endJob();

    public abstract void setPosition(int x, int y)
        throws IOException;

    public abstract void endPage();

    public abstract void abortJob();

    /** Stops a transfer in progress at once, from the aborting thread while a write may be under way. */
    public default void cancel() {
    }

    public abstract void writeByte(byte value) throws IOException;
}
