package unnamed;

/**
 * A font program was read past the end of its data.
 */
public final class EndOfDataException extends Exception {
    private static final long serialVersionUID = 1L;

    public EndOfDataException(int pos) {
        super("End of font data at " + pos);
    }
}
