/*
 * Accepts only the kind codes 1 and 2; every other byte returns false.
 */
package unnamed;

public final class PrintKinds
{
    public static boolean isSupportedKind(final byte b) {
        return b == 1 || b == 2;
    }
}
