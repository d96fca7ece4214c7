/*
 * Key for content-type lookups holding a "scope:local" string; equals and hashCode use the whole
 * string, so "P:a.xml" and "E:a.xml" are distinct keys.
 */
package unnamed;

public final class PartName {
	private String qualifiedName;

	public boolean equals(Object that) {
		boolean result = false;
		if (that != null) {
			if (this.getClass() == that.getClass()) {
				PartName that2 = (PartName) that;
				result = (this.qualifiedName == null) ? (that2.qualifiedName == null)
						: this.qualifiedName.equals(that2.qualifiedName);
			}
		}

		return result;
	}

	public String getLocalName() {
		String result;
		// Splits at the first colon: "P:word/doc.xml" gives "word/doc.xml", and a name without a
		// colon is returned whole.
		int index = qualifiedName.indexOf(':');

		if (index < 0)
			result = qualifiedName;
		else
			result = qualifiedName.substring(index + 1);

		return result;
	}

	public int hashCode() {
		return qualifiedName.hashCode();
	}

	public String toString() {
		return qualifiedName;
	}

	public PartName(String qualifiedName) {
		this.qualifiedName = qualifiedName;
	}

	/**
	 * Builds a name of the form "scope:localName".
	 */
	public PartName(String localName, String scope) {
		this.qualifiedName = scope + ":" + localName;
	}
}
