/*
 * Holds a name and a package part; SlideParser builds one for each shape element it reads.
 */
package unnamed;

public final class EmbeddedPart {

	String name;
	PackagePart part;
	public EmbeddedPart(String name, PackagePart part) {
		super();
		this.name = name;
		this.part = part;
	}
}
