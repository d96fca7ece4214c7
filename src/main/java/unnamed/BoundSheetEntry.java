/*
 * Holds an integer offset and a text value, which start as zero and empty.
 */
package unnamed;

public final class BoundSheetEntry {

    int offset;
    String text;

    public BoundSheetEntry()
    {
        offset = 0;
        text = "";
    }
}
