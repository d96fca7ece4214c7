package unnamed;

final class Span {
    
    int kind;
    int start;
    int end;
    
    private Span() {
    }

    Span(byte b) {
        this();
    }

    Span(int start, int end) {
        this.start = start;
        this.end = end;
    }

    /** Whether other starts where this span ends. */
    boolean adjoins(Span other) {
        return other.start == end;
    }
    
}
