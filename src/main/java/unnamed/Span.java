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
    
}
