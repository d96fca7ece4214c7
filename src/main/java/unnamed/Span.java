package unnamed;

/** A span with a kind; its start and end are those of the IntRange it is. */
final class Span extends IntRange {
    
    int kind;
    
    private Span() {
    }

    Span(byte b) {
        this();
    }

    Span(int start, int end) {
        super(start, end);
    }

    /** Whether other starts where this span ends. */
    boolean adjoins(Span other) {
        return other.start == end;
    }
    
}
