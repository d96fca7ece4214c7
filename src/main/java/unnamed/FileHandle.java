/*
 * Loads a zip-based package fully into memory when opened. Each non-directory entry is read into a
 * byte array, and [Content_Types].xml is parsed into defaults by extension and overrides by part
 * name. Every other entry that is not a relationships part becomes an OpcPart with its resolved
 * content type. Parts reach their original bytes through getEntry, so the entries map stays the
 * source of what was read. On close, a READ_WRITE handle with added parts, changed parts or
 * changed loaded relationships rebuilds the entry map and rewrites the whole zip through a temp
 * file beside the original.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * An Office Open XML package (a .docx and the like) opened from a file: its parts with their
 * content types and relationships. A package opened READ_WRITE is written back to its file when
 * it is closed, with the changed and new parts, content types and relationships.
 */
public final class FileHandle {

    /**
     * Zip entry name of the content types part; read rejects any file that lacks it.
     */
    private static final String CONTENT_TYPES = "[Content_Types].xml";

    private final String path;

    /**
     * Only READ_WRITE lets close write anything; for any other mode close returns at once.
     */
    private final OpenMode mode;

    // zip entries by name, in file order
    private final LinkedHashMap entries = new LinkedHashMap();

    // content types by extension, and by part name
    private final LinkedHashMap defaults = new LinkedHashMap();

    private final LinkedHashMap overrides = new LinkedHashMap();

    /**
     * Parts in zip order, followed by those added through createPart; getParts returns this same
     * list, not a copy.
     */
    private final ArrayList parts = new ArrayList();

    /**
     * Set by createPart; it makes close write the file and regenerate the content types part,
     * which may have gained an override.
     */
    private boolean partsAdded;

    private FileHandle(String path, OpenMode mode) {
        this.path = path;
        this.mode = mode;
    }

    /**
     * Opens the package in the given file.
     */
    public static FileHandle open(String path, OpenMode mode) throws IOException {
        FileHandle handle = new FileHandle(path, mode);
        // The whole package is read before the handle is returned, so a missing file or one
        // without the content types entry fails here with IOException.
        handle.read();
        return handle;
    }

    private void read() throws IOException {
        ZipInputStream zip = new ZipInputStream(new FileInputStream(path));
        try {
            // Entry sizes are not used: each entry is drained in 8 KB chunks until read returns
            // -1.
            byte[] buffer = new byte[8192];
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                // Directory entries carry no data and are dropped, so close does not write them
                // back.
                if (entry.isDirectory()) {
                    continue;
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                for (int n = zip.read(buffer); n != -1; n = zip.read(buffer)) {
                    out.write(buffer, 0, n);
                }
                // A repeated entry name keeps the bytes of its last occurrence at the position of
                // its first.
                entries.put(entry.getName(), out.toByteArray());
            }
        }
        finally {
            zip.close();
        }
        byte[] types = (byte[]) entries.get(CONTENT_TYPES);
        if (types == null) {
            throw new IOException("Not an Office Open XML package (no " + CONTENT_TYPES + "): " + path);
        }
        // Content types must be parsed before the loop below, because each part's type is looked
        // up as the part is created.
        readContentTypes(types);
        for (Iterator it = entries.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            String name = (String) entry.getKey();
            // Relationships parts and the content types part stay only in entries and are never
            // listed as parts.
            if (name.equals(CONTENT_TYPES) || isRelationshipsName(name)) {
                continue;
            }
            OpcPartName partName = OpcPartName.create(name);
            parts.add(new OpcPart(this, partName, contentTypeOf(partName.getName()), (byte[]) entry.getValue()));
        }
    }

    private void readContentTypes(byte[] content) throws IOException {
        XMLReader reader = XmlReaders.newReader();
        if (reader == null) {
            throw new IOException("No XML reader");
        }
        reader.setContentHandler(new DefaultHandler() {
            @Override
            public void startElement(String uri, String localName, String qName, Attributes atts) {
                // Matching uses the SAX local name. Extensions are lowercased so lookups ignore
                // case, e.g. Extension="XML" is stored under xml.
                if ("Default".equals(localName) && atts.getValue("Extension") != null) {
                    defaults.put(atts.getValue("Extension").toLowerCase(), atts.getValue("ContentType"));
                }
                else if ("Override".equals(localName) && atts.getValue("PartName") != null) {
                    overrides.put(atts.getValue("PartName"), atts.getValue("ContentType"));
                }
            }
        });
        try {
            reader.parse(new InputSource(new ByteArrayInputStream(content)));
        }
        catch (SAXException e) {
            // Parse errors are rewrapped so that open reports every failure as IOException.
            throw new IOException(e.toString(), e);
        }
    }

    private String contentTypeOf(String partName) {
        // An override for the exact part name wins; otherwise the text after the last dot selects
        // a default, e.g. /word/document.xml without an override looks up xml. No dot, or an
        // unknown extension, gives null.
        String type = (String) overrides.get(partName);
        if (type == null) {
            int dot = partName.lastIndexOf('.');
            type = dot >= 0 ? (String) defaults.get(partName.substring(dot + 1).toLowerCase()) : null;
        }
        return type;
    }

    private static boolean isRelationshipsName(String name) {
        // A name counts as relationships when it ends in .rels inside a _rels folder, either at
        // the root (_rels/.rels) or below (word/_rels/document.xml.rels).
        return name.endsWith(".rels") && (name.startsWith("_rels/") || name.indexOf("/_rels/") >= 0);
    }

    /**
     * Bytes as read, by raw zip entry name; close never updates this map.
     */
    byte[] getEntry(String name) {
        return (byte[]) entries.get(name);
    }

    /**
     * Returns the parts of the package, relationships parts and the content types excepted.
     */
    public ArrayList getParts() {
        return parts;
    }

    /**
     * Adds a new, empty part to the package.
     */
    public OpcPart createPart(OpcPartName partName, String contentType) {
        OpcPart part = new OpcPart(this, partName, contentType, null);
        parts.add(part);
        // An override is recorded only when the extension default would give another type, e.g. a
        // .png part typed image/png needs none if the png default already says image/png.
        if (!contentType.equals(contentTypeOf(partName.getName()))) {
            overrides.put(partName.getName(), contentType);
        }
        partsAdded = true;
        return part;
    }

    /**
     * Closes the package; when it was opened READ_WRITE and changed, writes it back to its file.
     */
    public void close() throws IOException {
        // Read-only handles and unchanged packages return here, so the file on disk is left
        // untouched.
        if (mode != OpenMode.READ_WRITE || !isChanged()) {
            return;
        }
        // Starting from a copy of all original entries keeps the relationships parts and their
        // order; changed and new entries then overwrite or append by name.
        LinkedHashMap out = new LinkedHashMap(entries);
        for (int i = 0; i < parts.size(); i++) {
            OpcPart part = (OpcPart) parts.get(i);
            // Part names start with a slash that zip entry names lack, so /word/document.xml is
            // stored as word/document.xml. Every part's content is written, changed or not.
            String name = part.getPartName().getName().substring(1);
            out.put(name, part.getContent());
            // Only relationships that were loaded and changed are reserialized; all others keep
            // their original entry from the copy.
            OpcRelationships relationships = part.loadedRelationships();
            if (relationships != null && relationships.changed) {
                out.put(OpcPart.relationshipsName(part.getPartName().getName()), relationships.toXml());
            }
        }
        // Without added parts the original content types bytes are kept as read.
        if (partsAdded) {
            out.put(CONTENT_TYPES, contentTypesXml());
        }
        File file = new File(path);
        // The zip is first written to a .tmp file next to the target, so the original stays intact
        // if writing fails part way.
        File temp = new File(file.getPath() + ".tmp");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(temp));
        try {
            for (Iterator it = out.entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                zip.putNextEntry(new ZipEntry((String) entry.getKey()));
                zip.write((byte[]) entry.getValue());
                zip.closeEntry();
            }
        }
        finally {
            zip.close();
        }
        // When rename fails, the bytes are copied over the original and the temp file is removed.
        if (!temp.renameTo(file)) {
            copy(temp, file);
            temp.delete();
        }
    }

    /**
     * Relationships that were never loaded count as unchanged.
     */
    private boolean isChanged() {
        if (partsAdded) {
            return true;
        }
        for (int i = 0; i < parts.size(); i++) {
            OpcPart part = (OpcPart) parts.get(i);
            OpcRelationships relationships = part.loadedRelationships();
            if (part.changed || (relationships != null && relationships.changed)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Defaults come before overrides, each in the order they were read or added, with extensions
     * in their lowercased form.
     */
    private byte[] contentTypesXml() {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n");
        sb.append("<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">");
        for (Iterator it = defaults.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            sb.append("<Default Extension=\"").append(escape((String) entry.getKey()));
            sb.append("\" ContentType=\"").append(escape((String) entry.getValue())).append("\"/>");
        }
        for (Iterator it = overrides.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            sb.append("<Override PartName=\"").append(escape((String) entry.getKey()));
            sb.append("\" ContentType=\"").append(escape((String) entry.getValue())).append("\"/>");
        }
        sb.append("</Types>");
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void copy(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        try {
            OutputStream os = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                    os.write(buffer, 0, n);
                }
            }
            finally {
                os.close();
            }
        }
        finally {
            in.close();
        }
    }

    /**
     * Replaces &, <, > and " with entity references for use inside double-quoted attributes; null
     * becomes an empty string.
     */
    static String escape(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
