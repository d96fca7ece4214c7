package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Used for two maps: PartName to PartContentType, and part-name String to PackagePart. Each
 * instance should hold only one kind, because lookups cast the values.
 */
public final class ContentTypeTable extends Hashtable {
	/**
	 * Returns the content type for the specified part name, looked up first
	 * under the key 'P:partName' and then under 'E:extension'.
	 */
	public PartContentType getContentTypeFor(String partName) {

		// first, try part name
		if (partName.charAt(0) == '/')
			partName = partName.substring(1);

		// Override entries win over extension defaults. For "word/a.xml" the table tries
		// "P:word/a.xml", then "E:xml".
		PartName partName2 = new PartName("P" + ":" + partName);
		PartContentType contentType2 = (PartContentType) super.get(partName2);

		if (contentType2 == null) {
			// not found. try file extension
			int i = partName.lastIndexOf('.');

			// A name without a dot gets no extension fallback and yields null. The extension match
			// is case-sensitive.
			if (i >= 0) {
				String extension = partName.substring(i + 1);
				partName2 = new PartName("E" + ":" + extension);
				contentType2 = (PartContentType) super.get(partName2);
			}
		}

		return contentType2;
	}

	public PackagePart getPartByName(String partName) {
		if (partName.charAt(0) == '/')
			partName = partName.substring(1);

		return (PackagePart) super.get(partName);
	}

	public PackagePart addPart(PackagePart part) {
		// Parts are keyed by their raw entry name. A duplicate name replaces the earlier part, and
		// the replaced part is returned.
		return (PackagePart) put(part.getName(), part);
	}

    /**
     * Finds a part with the specified content type.
     *   @param  contentType  The content type of the required part.
     *   @return A PartContentType that represents the part with the specified type (or null)
     */
    public PartContentType findByContentType( ContentType contentType )
    {
        // Hashtable order is unspecified, so when several entries share the type, any one of them
        // may be returned.
        Enumeration partItr = this.elements();
        while ( partItr.hasMoreElements() )
        {
            PartContentType partInfo = (PartContentType) partItr.nextElement();
            if ( contentType.matches( partInfo.getContentType() ) )
                return partInfo;
        }

        return null;              // not found, return null
    }

	/** Parses for PartName + Extention content types */
	public void parseContentTypes(PackagePart part) throws IOException {
		XMLReader parser = XmlReaders.newReader();

		// Without a reader nothing is parsed and the table stays empty.
		if (parser != null) {
			PartInputStream inputStream = new PartInputStream(part);

			ContentTypesHandler events = new ContentTypesHandler(this);
			parser.setContentHandler(events);
			try {
				InputSource source = new InputSource(inputStream);
				parser.parse(source);
				inputStream.close();
			} catch (SAXException e) {
				inputStream.close();
				System.err.println(e.getMessage());
			} catch (IOException e) {
				inputStream.close();
				throw e;
			}

		}
	}

	public ContentTypeTable() {
	}

	public ContentTypeTable(OpcPackage part) {
		// The initial capacity is the part count because this table holds parts.
		super(part.countParts());
	}
}
