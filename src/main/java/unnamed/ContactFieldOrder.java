/*
 * Holds a fixed ten-slot int table built once at class load; slot 0 keeps Java's default zero and
 * slots 1 to 9 are set explicitly.
 */
package unnamed;

public final class ContactFieldOrder {
    public static final int[] order;

    static {
        int[] values = new int[10];
        values[1] = 4;
        values[2] = 10;
        values[3] = 11;
        values[4] = 12;
        values[5] = 13;
        values[6] = 1;
        values[7] = 15;
        values[8] = 29;
        values[9] = 5;
        order = values;
    }
}
