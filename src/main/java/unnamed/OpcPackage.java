/*
 * Opens a ZIP file as a package of named parts. The constructor creates an empty content-type
 * table and a parts table sized by countParts, then loadParts walks every entry once. It parses
 * "[Content_Types].xml" into contentTypes, skips directories and non-final pieces, and turns other
 * entries into PackagePart objects kept by name in partsTable. Building a PackagePart can load
 * relationships and call back into addPart and loadRelationships, so both tables must exist before
 * loadParts runs. Lookups by name, content type and relationship type then read these tables.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class OpcPackage extends ZipFile
{
    /**
     * Set only when a root ".rels" part is constructed and calls loadRelationships; until then
     * relationship lookups return null.
     */
    private RelationshipTable relationships;
    private ContentTypeTable contentTypes;
    /**
     * Despite its type, this table holds PackagePart values keyed by entry name strings, while
     * contentTypes holds PartContentType values keyed by PartName.
     */
    private ContentTypeTable partsTable;
    
    /**
     * Yields PackagePart objects, not raw entries. Each call builds new parts, which reloads any
     * relationships; superEntries gives the raw ZipEntry enumeration.
     */
    public final Enumeration entries() {
        return this.newPartEnumerator();
    }
    
    public OpcPackage(final String filePath) throws IOException {
        super(filePath);
        try {
            this.contentTypes = new ContentTypeTable();
            // Must be created before loadParts, because PackagePart constructors run during
            // enumeration and register parts through addPart.
            this.partsTable = new ContentTypeTable(this);
            this.loadParts();
        }
        catch (IOException ex) {
            try {
                this.close();
            }
            catch (IOException ignored) {
            }
            throw ex;
        }
    }
    
    @Override
    protected final void finalize() {
        try {
            this.close();
        }
        catch (Exception ex) {
            final StringBuilder sb = new StringBuilder();
            sb.append("OpcPackage.finalize() Discarding Exception: ");
            sb.append(ex.getMessage());
            System.err.println(sb.toString());
        }
    }
    
    public final void addPart(final PackagePart part) {
        this.partsTable.addPart(part);
    }
    
    private void loadParts() throws IOException {
        final PartEnumerator enumr = this.newPartEnumerator();
        while (enumr.hasMoreElements()) {
            PackagePart part = (PackagePart)enumr.nextElement();
            if (isPartEntry(part)) {
                final String partName = part.getName();
                // Example: "doc.xml/[2].last.piece" gives pieceNumber 3 and pieceName "doc.xml"; a
                // plain entry gives -1 + 1 = 0 and keeps its name.
                final int pieceNumber = PackagePart.getPieceIndex(partName) + 1;
                final String pieceName = PackagePart.stripPieceSuffix(partName);
                // For a last piece, a fresh part is built under the base name, so the table holds
                // "doc.xml" and not the piece entry.
                if (pieceNumber != 0) {
                    final ZipEntry entry = new ZipEntry(pieceName);
                    part = new PackagePart(this, entry);
                }
                // A part registered earlier under this name (e.g. by a ".rels" constructor) is
                // reused; ordinary parts get a piece count of 0.
                PackagePart assessedPart = this.partsTable.getPartByName(pieceName);
                if (assessedPart == null) {
                    this.addPart(part);
                    assessedPart = part;
                }
                assessedPart.setPieceCount(pieceNumber);
            }
            else {
                // Only the content-types entry is processed here; directories and non-final
                // "[n].piece" entries are skipped.
                if (!part.getName().equals("[Content_Types].xml")) {
                    continue;
                }
                this.contentTypes.parseContentTypes(part);
            }
        }
    }
    
    private PartEnumerator newPartEnumerator() {
        return new PartEnumerator(this);
    }
    
    public final PartContentType getContentTypeFor(final String partName) {
        return this.contentTypes.getContentTypeFor(partName);
    }
    
    public final InputStream getInputStream(final ZipEntry entry) throws IOException {
        return super.getInputStream(entry);
    }
    
    /**
     * Counts the same entries isPartEntry accepts; the result only sizes partsTable.
     */
    public final int countParts() {
        int count = 0;
        final Enumeration entries = super.entries();
        while (entries.hasMoreElements()) {
            final ZipEntry entry = (ZipEntry)entries.nextElement();
            if (isPartEntry(entry)) {
                ++count;
            }
        }
        return count;
    }
    
    public final PackagePart getPartByContentType(final ContentType type) {
        PackagePart part = null;
        // Takes the first matching entry in Hashtable iteration order, then looks the part up by
        // the name after the "P:" or "E:" prefix.
        final PartContentType content = this.contentTypes.findByContentType(type);
        if (content != null) {
            final PartName name = content.getPartName();
            if (this.partsTable != null) {
                part = this.partsTable.getPartByName(name.getLocalName());
            }
        }
        return part;
    }
    
    public final PackagePart getPartByName(final String partName) {
        return (this.partsTable == null) ? null : this.partsTable.getPartByName(partName);
    }
    
    public final String getRelationshipTargetByType(final String relType) {
        if (this.relationships == null) {
            return null;
        }
        // Returns the first relationship of the given type in Hashtable order, which is
        // unspecified when several share a type.
        final Iterator itr = this.relationships.values().iterator();
        while (itr.hasNext()) {
            final Relationship rel = (Relationship)itr.next();
            if (rel.getType().equals(relType)) {
                return rel.getTargetUri().toString();
            }
        }
        return null;
    }
    
    private static boolean isPartEntry(final ZipEntry entry) {
        boolean part = false;
        if (!entry.isDirectory()) {
            final String name = entry.getName();
            // "[n].piece" names fail isPieceName and are excluded, but "[n].last.piece" names
            // pass, so loadParts sees the final piece of each split part.
            if (!PackagePart.isPieceName(name) && !name.equals("[Content_Types].xml")) {
                part = true;
            }
        }
        return part;
    }
    
    public final void loadRelationships(final PackagePart rel) throws IOException {
        this.relationships = new RelationshipTable();
        this.relationships.loadRelationships(rel);
    }
    
    /**
     * Gives PartEnumerator the raw ZIP entries, because entries() is overridden to return parts.
     */
    Enumeration superEntries() {
        return super.entries();
    }
}
