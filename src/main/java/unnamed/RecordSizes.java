/*
 * Fixed header sizes, indexed by HeaderRecord.headerVariant from 0 to 2.
 */
package unnamed;

final class RecordSizes
{
    public static final int[] headerSizes;

    static {
        headerSizes = new int[] { 88, 100, 108 };
    }
}
