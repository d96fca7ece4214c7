package unnamed;

/**
 * An axis: a layout axis (x, y), or a SmartArt data model axis (self, ch, des... of a presOf,
 * forEach or if element) that a node test walks along.
 */
public enum Axis {
    X("x"),
    Y("y"),
    SELF("self"),
    CH("ch"),
    DES("des"),
    DES_OR_SELF("desOrSelf"),
    PAR("par"),
    ANCST("ancst"),
    ANCST_OR_SELF("ancstOrSelf"),
    FOLLOW_SIB("followSib"),
    PRECED_SIB("precedSib"),
    FOLLOW("follow"),
    PRECED("preced"),
    ROOT("root"),
    NONE("none");

    private final String symbol;

    private Axis(final String symbol) {
        this.symbol = symbol;
    }

    public final String getAxisName() {
        return this.symbol;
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
