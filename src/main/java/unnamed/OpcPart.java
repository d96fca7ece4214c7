package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;

/**
 * A part of a package opened through FileHandle: its name, content type, content and
 * relationships. New content written through getOutputStream replaces the part's content when
 * the stream is closed, and goes to the file when the package is closed.
 */
public final class OpcPart implements StreamProvider {

    private final FileHandle  container;

    private final OpcPartName partName;

    private final String      contentType;

    private byte[]            content;

    private OpcRelationships  relationships;

    // set when the content was replaced
    boolean                   changed;

    OpcPart(FileHandle container, OpcPartName partName, String contentType, byte[] content) {
        this.container = container;
        this.partName = partName;
        this.contentType = contentType;
        this.content = content != null ? content : new byte[0];
    }

    public OpcPartName getPartName() {
        return partName;
    }

    public String getContentType() {
        return contentType;
    }

    byte[] getContent() {
        return content;
    }

    /**
     * Returns the relationships of this part; a part without a relationships part has none.
     */
    public OpcRelationships getRelationships() throws IOException {
        if (relationships == null) {
            byte[] rels = container.getEntry(relationshipsName(partName.getName()));
            relationships = rels != null ? OpcRelationships.parse(rels) : new OpcRelationships();
        }
        return relationships;
    }

    /**
     * The name of the relationships part of a part: "/word/document.xml" has
     * "word/_rels/document.xml.rels".
     */
    static String relationshipsName(String name) {
        int slash = name.lastIndexOf('/');
        String folder = name.substring(1, slash + 1);
        return folder + "_rels/" + name.substring(slash + 1) + ".rels";
    }

    OpcRelationships loadedRelationships() {
        return relationships;
    }

    public InputStream getInputStream() throws IOException {
        return new ByteArrayInputStream(content);
    }

    /**
     * Returns a stream that replaces the content of this part when it is closed.
     */
    public OutputStream getOutputStream() {
        return new ByteArrayOutputStream() {
            private boolean closed;

            @Override
            public void close() throws IOException {
                if (!closed) {
                    closed = true;
                    content = toByteArray();
                    changed = true;
                }
            }
        };
    }

    /**
     * Adds a relationship from this part to a target.
     */
    public OpcRelationship addRelationship(URI target, OpcTargetMode mode, String type) throws IOException {
        return getRelationships().add(target, mode, type);
    }

    @Override
    public String toString() {
        return partName.getName();
    }
}
