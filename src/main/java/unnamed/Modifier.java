/*
 * Maps the exact, case-sensitive strings both, minus and plus to constants; fromValue throws an
 * IllegalArgumentException carrying any other value, null included.
 */
package unnamed;

public enum Modifier {

    BOTH("both"),
    MINUS("minus"),
    PLUS("plus");
    private final String value;

    Modifier(String v) {
        value = v;
    }

    public static Modifier fromValue(String v) {
        Modifier[] c = Modifier.values().clone();
        for (int i = 0; i < c.length; i++) {
            if (c[i].value.equals(v)) {
                return c[i];
            }
        }
        throw new IllegalArgumentException(v);
    }

}
