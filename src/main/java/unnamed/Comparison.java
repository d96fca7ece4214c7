/*
 * Maps the five comparison codes ge, le, gt, lt and eq to constants. fromCode finds one by an
 * exact, case-sensitive linear search.
 */
package unnamed;

public enum Comparison {
    GE( "ge" ),
    LE( "le" ),
    GT( "gt" ),
    LT( "lt" ),
    EQ( "eq" );

    private final String label;


    // ========================================================
    // Constructor: Comparison
    // ========================================================

    Comparison( final String label ) {
        this.label = label;
    }


    // ========================================================
    // Method: fromCode
    // ========================================================

    public static Comparison fromCode( final String code ) {
        final Comparison[] v = values().clone();
        for( int i = 0; i < v.length; i++ ) {
            if( v[i].label.equals( code )) {
                return v[i];
            }
        }
        // An unknown code, or null (label.equals(null) is always false), throws
        // IllegalArgumentException carrying the code as its message.
        throw new IllegalArgumentException( code );
    }
}
