package unnamed;

/**
 * The borders of a table cell or row; the same sides and operations as Borders.
 */
public final class BorderSet2 extends Borders {
    public BorderSet2() {
        super();
    }

    public BorderSet2(BorderSet2 other) {
        super(other);
    }

    @Override
    public BorderSet2 copy() {
        return new BorderSet2(this);
    }
}
