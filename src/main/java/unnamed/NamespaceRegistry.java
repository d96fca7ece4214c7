package unnamed;

/**
 * An internal registry of namespaces used for identification.
 * <p>
 * The index of a namespace URI in the registry is its namespace identifier.
 * <p>
 */
public final class NamespaceRegistry {

	// An array that maps namespace ids to our internal numbers
	private static final String[] namespaceUris = {

		"http://schemas.openxmlformats.org/drawingml/2006/main",                //  0.
		"http://schemas.openxmlformats.org/drawingml/2006/chart",               //  1.
		"http://schemas.openxmlformats.org/drawingml/2006/chartDrawing",        //  2.
		"http://schemas.openxmlformats.org/drawingml/2006/compatibility",       //  3.
		"http://schemas.openxmlformats.org/drawingml/2006/diagram",             //  4.
		"http://schemas.openxmlformats.org/drawingml/2006/lockedCanvas",        //  5.
		"http://schemas.openxmlformats.org/drawingml/2006/picture",             //  6.
		"http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing",  //  7.
		"http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing",//  8.

		"http://schemas.openxmlformats.org/markup-compatibility/2006",          //  9.

		"http://schemas.openxmlformats.org/officeDocument/2006/bibliography",   // 10.
		"http://schemas.openxmlformats.org/officeDocument/2006/characteristics",// 11.
		"http://schemas.openxmlformats.org/officeDocument/2006/custom-properties", // 12.
		"http://schemas.openxmlformats.org/officeDocument/2006/customXml",      // 13.
		"http://schemas.openxmlformats.org/officeDocument/2006/extended-properties", // 14.
		"http://schemas.openxmlformats.org/officeDocument/2006/main",           // 15.
		"http://schemas.openxmlformats.org/officeDocument/2006/math",           // 16.
		"http://schemas.openxmlformats.org/officeDocument/2006/relationships",  // 17.
		"http://schemas.openxmlformats.org/officeDocument/2006/sharedTypes",    // 18.
		"http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes", // 19.

		"http://schemas.openxmlformats.org/package/2006/content-types",         // 20.
		"http://schemas.openxmlformats.org/package/2006/metadata/core-properties", // 21.
		"http://schemas.openxmlformats.org/package/2006/digital-signature",     // 22.
		"http://schemas.openxmlformats.org/package/2006/relationships",         // 23.

		"http://schemas.openxmlformats.org/presentationml/2006/main",           // 24.
		"http://purl.org/dc/elements/1.1/",                                     // 25.
		"http://purl.org/dc/terms/",                                            // 26.
		"http://schemas.openxmlformats.org/schemaLibrary/2006/main",            // 27.
		"http://schemas.openxmlformats.org/spreadsheetml/2006/main",            // 28.

		"urn:schemas-microsoft-com:vml",                                        // 29.
		"urn:schemas-microsoft-com:office:office",                              // 30.
		"urn:schemas-microsoft-com:office:powerpoint",                          // 31.
		"urn:schemas-microsoft-com:office:excel",                               // 32.
		"urn:schemas-microsoft-com:office:word",                                // 33.

		"http://www.w3.org/XML/1998/namespace",                                 // 34.
		"http://schemas.openxmlformats.org/wordprocessingml/2006/main",         // 35.
		"http://schemas.microsoft.com/office/drawing/2008/diagram",             // 36.
		"http://schemas.microsoft.com/office/drawing/2007/8/2/chart",           // 37.


	};

	/**
	 * Returns the namespace identifier associated with the supplied namespace
	 * URI.
	 * <p>
	 * @param   namespaceURI   The namespace URI to resolve.
	 * @return  the namespace identifier associated with the URI, or -1 if the URI
	 *          is not known.
	 */
	public static int indexOfNamespace( String namespaceURI ) {
		// Positions are identifiers that other code tests by value: 9 in SaxContentHandler, 1 in
		// DataLabelElement and 28 in MceFeature. Entries may therefore only be appended; inserting or
		// reordering changes every later identifier.
		int index;

		// in a loop, test if the namespace URI matches our strings
		if (namespaceURI == null) index = -1;
		else {
			// The search runs from the end, so if a URI were listed twice the higher index would
			// win. When nothing matches, the loop exits with index -1.
			index = NamespaceRegistry.namespaceUris.length;

			while (--index >= 0) {
				// Matching is exact and case-sensitive, so a trailing slash or any other spelling
				// gives -1.
				if (	(NamespaceRegistry.namespaceUris[index] != null) &&
						(NamespaceRegistry.namespaceUris[index].equals(namespaceURI)) )
					break;
			}
		}

		// A null URI also gives -1, which SaxContentHandler treats as an unsupported namespace.
		return index;
	}
}
