/*
 * Operator-writer contract for PostScript fonts, adding a reencoding query, a transform update and
 * a font size setter.
 */
package unnamed;

public interface PsFont extends OperatorWriter {
	boolean needsReencoding();
	boolean setTransform(Transform transform);
	void setFontSize(float size);
}
