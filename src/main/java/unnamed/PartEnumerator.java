/*
 * Wraps the package's raw ZIP entries and turns each into a new PackagePart on demand, so each
 * nextElement may load relationships. A part whose construction throws IOException is returned as
 * null and the enumeration goes on.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;

final class PartEnumerator implements Enumeration {
	private OpcPackage pkg;

	private Enumeration entries;

	public PartEnumerator(OpcPackage pkg) {
		this.pkg = pkg;
		entries = pkg.superEntries();
	}

	/**
	 * @see java.util.Enumeration#hasMoreElements()
	 */
	public boolean hasMoreElements() {
		return entries.hasMoreElements();
	}

	/**
	 * @see java.util.Enumeration#nextElement()
	 */
	public Object nextElement() {
		PackagePart part;

		ZipEntry entry = (ZipEntry) entries.nextElement();

		try {
			part = new PackagePart(pkg, entry);
		} catch (IOException ex) {
			part = null;
		}

		return part;
	}

}
