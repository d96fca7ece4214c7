/*
 * Represents one package part as a ZipEntry tied to its OpcPackage. When a part whose name ends in
 * ".rels" is constructed, its relationships load at once. The root "_rels/.rels" goes to the
 * package; any other such part fills the relationship table of the part it describes, which is
 * built and registered if absent. A part split into pieces keeps a piece count. getSize and
 * getCompressedSize sum the piece entries when the base entry reports no size, and getPieceName
 * builds the entry names that PartInputStream reads in order.
 */
package unnamed;

import java.io.IOException;
import java.net.URI;
import java.util.Iterator;
import java.util.zip.ZipEntry;

public final class PackagePart extends ZipEntry {
	/**
	 * 0 for a single-entry part, otherwise the number of piece entries; set by
	 * OpcPackage.loadParts after construction.
	 */
	private int pieceCount;
	private RelationshipTable relationships;

	private OpcPackage pkg;

	/**
	 * Construction has side effects on pkg: a ".rels" name loads relationships into the package or
	 * into another part.
	 */
	public PackagePart(OpcPackage pkg, ZipEntry entry) throws IOException {
		super(entry);

		this.pkg = pkg;
		loadRelationships();
	}

	private PackagePart(OpcPackage pkg, String partName) throws IOException {
		super(pkg.getEntry(partName));

		this.pkg = pkg;
		loadRelationships();
	}

	/**
	 * @throws IOException
	 */
	private void loadRelationships() throws IOException {

		String partName = super.getName();
		this.pieceCount = 0;
		this.relationships = null;

		if (partName.lastIndexOf(".rels") == (partName.length() - 5)) {
			// part is a .rels file (e.g. "*.rels")

			// compute file name index
			int i0 = partName.lastIndexOf('/') + 1;
			// Example: "word/_rels/document.xml.rels" gives i0 = 11 and relName2 =
			// "document.xml.rels".
			String relName2 = partName.substring(i0);

			if (relName2.equals(".rels")) {
				// part is parent .rels (e.g. "/_rels/.rels")
				// load relationships now
				pkg.loadRelationships(this);
			} else {
				// find index of dir containing target part (excluding slash)
				int i = partName.lastIndexOf("/_rels", i0);
				if (i < 0) {
					i = partName.lastIndexOf("_rels", i0);
				}

				if (i < 0) {
					System.out
							.println("Error: relationship part has invalid parent");
				} else {
					String partName2 = partName.substring(0, i) + "/"
							+ relName2.substring(0, relName2.length() - 5);
					PackagePart part2 = pkg.getPartByName(partName2);

					// If the target has not been enumerated yet, it is built and registered here;
					// loadParts later finds it by name and reuses it.
					if (part2 == null) {
						part2 = new PackagePart(pkg, partName2);
						pkg.addPart(part2);
					}

					// Replaces any table the target already had; the ".rels" part itself keeps
					// relationships null.
					part2.relationships = new RelationshipTable();
					part2.relationships.loadRelationships(this);
				}
			}
		}
	}

	public String getFileName()
	{   int i = this.getName().lastIndexOf('/') + 1;
		String s = this.getName().substring(i);
		return s;
	}
	
	public long getCompressedSize() {
		long compressedSize = super.getCompressedSize();

		// A ZipEntry reports -1 for an unknown size; only then, and only for split parts, are the
		// piece sizes summed.
		if (compressedSize < 0 && pieceCount > 0) {
			updateSizes();
			compressedSize = super.getCompressedSize();
		}

		return compressedSize;
	}

	public String getName() {
		return super.getName();
	}

	/**
	 * @param index
	 * @return
	 */
	public String getPieceName(int index) {
		// Example with pieceCount 3: index 0 gives "name/[0].piece", index 2 gives
		// "name/[2].last.piece", and index 5 is clamped to 2.
		String result = super.getName();

		if (pieceCount != 0) {
			result = super.getName();

			// ensure that "index" is valid
			if (index < 0)
				index = 0;
			if (index >= pieceCount)
				index = pieceCount - 1;

			// compose piece name for this part
			result += "/["
					+ index
					+ ((index < pieceCount - 1) ? "].piece" : "].last.piece");
		}

		return result;
	}

	public OpcPackage getPackage() {
		return pkg;
	}

	/**
	 * @param relType
	 * @return
	 */
	public PackagePart getRelatedPartByType(String relType) {
		PackagePart result = null;
		if (relationships == null)
			return null;
		Iterator itr = relationships.values().iterator();

		while (itr.hasNext()) {
			Relationship rel = (Relationship) itr.next();
			// Stops at the first relationship of that type in Hashtable order.
			if (rel.getType().equals(relType)) {
				String partName = rel.getTargetUri().toString();
				result = pkg.getPartByName(partName);
				break;
			}
		}

		return result;
	}

	/**
	 * @param id
	 * @return
	 */
	public PackagePart getRelatedPartById(RelationshipKey id) {
		PackagePart result;

		if (id == null || relationships == null)
			result = null;
		else {
			Relationship rel = (Relationship) relationships.get(id);

			if (rel == null)
				result = null;
			else {
				URI uri = rel.getTargetUri();
				if (uri == null)
					result = null;
				else {
					String partName = uri.toString();
					result = pkg.getPartByName(partName);
				}

			}
		}
		return result;
	}

	/**
	 * @param id
	 */
	public Relationship getRelationship(RelationshipKey id) {
		return (relationships == null) ? null : (Relationship) relationships
				.get(id);
	}

	public PartInputStream getInputStream() {
		return new PartInputStream(this);
	}

	public int getPieceCount() {
		return pieceCount;
	}

	public long getSize() {
		long result = super.getSize();
		if (result < 0 && pieceCount > 0) {
			updateSizes();
			result = super.getSize();
		}

		return result;
	}

	public static boolean isPieceName(String partName) {
		int i = partName.lastIndexOf('/');
		// True only for "/[n].piece"; the "[n].last.piece" form does not match.
		return (i >= 0) && partName.substring(i).matches("/\\[\\d+\\]\\.piece$");
	}

	protected static String stripPieceSuffix(String partName) {
		String result = partName;
		int i = partName.lastIndexOf('/');

		if (i > 0) {
			// Only the ".last.piece" suffix is removed, and only when the slash is not at index 0.
			if (partName.substring(i + 1).matches("\\[\\d+\\]\\.last\\.piece$"))
				result = partName.substring(0, i);
		}

		return result;
	}

	protected static int getPieceIndex(String partName) {
		int result;

		// check if part name refers to a piece
		int i = partName.lastIndexOf('/');
		// The ".*" lets both forms match, so "a/[12].last.piece" yields 12 and a non-piece name
		// yields -1.
		boolean isPiece = (i >= 0)
				&& partName.substring(i).matches("/\\[\\d+\\].*\\.piece$");

		if (isPiece == false)
			result = -1;
		else {
			// extract name component from full part name
			String name = partName.substring(partName.lastIndexOf('/') + 1);

			// find number
			int i0 = name.indexOf('[') + 1;
			int i1 = name.indexOf(']');
			result = new Integer(name.substring(i0, i1));
		}

		return result;
	}

	/**
	 * @param pieceCount
	 *            The pieceCount to set.
	 */
	public void setPieceCount(int pieceCount) {
		this.pieceCount = pieceCount;
	}

	// sums the sizes of all pieces into the sizes of this entry
	private void updateSizes() {
		long compressedSize = 0;
		long size = 0;

		for (int i = 0; i < pieceCount; ++i) {
			String pieceName = this.getPieceName(i);
			ZipEntry entry = pkg.getEntry(pieceName);

			// A missing piece entry adds nothing. The totals are stored through the setters, so
			// later size calls see non-negative values and skip this sum.
			if (entry != null) {
				compressedSize += entry.getCompressedSize();
				size += entry.getSize();
			}
		}

		super.setCompressedSize(compressedSize);
		super.setSize(size);
	}
}
