package unnamed;

public enum Axis {
    X("x"),
    Y("y");

    private final String symbol;

    private Axis(final String symbol) {
        this.symbol = symbol;
    }

    /**
     * Needs an exact, case-sensitive match. Anything else, null included, throws
     * IllegalArgumentException with the input as its message.
     */
    public static Axis fromSymbol(final String s) {
        final Axis[] array = values().clone();
        for (int i = 0; i < array.length; ++i) {
            if (array[i].symbol.equals(s)) {
                return array[i];
            }
        }
        throw new IllegalArgumentException(s);
    }
}
