/*
 * Immutable record of a job resource, holding its settings, MIME type, long size and file name, as
 * taken by PrintOutput.addResource and addTypedResource.
 */
package unnamed;

public final class PrintResource {
    
    public final JobSettings settings;
    
    public final String mimeType;
    
    public final long dataSize;
    
    public final String fileName;

    public PrintResource(final JobSettings job, final String mimeType,
        final long size, final String fileName) {
        this.settings = job;
        this.mimeType = mimeType;
        this.dataSize = size;
        this.fileName = fileName;
    }
}
