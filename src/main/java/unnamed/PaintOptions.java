/*
 * Bare holder for hidden and locked flags and an owner reference.
 */
package unnamed;

public final class PaintOptions
{
	public boolean hidden;
	public boolean locked;
	public FontFace3 owner;
}
