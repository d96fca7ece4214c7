/*
 * Lists two spellings of the fit-shape-to-text style, differing only in value.
 */
package unnamed;

public final class FitShapeStyles {

    public static final String[] fitShapeStyles = {"mso-fit-shape-to-text:t", "mso-fit-shape-to-text:1"};

}
