/*
 * Maps the labels bothSides, left, right and largest to constants. fromLabel searches a copy of
 * values() for an exact, case-sensitive match.
 */
package unnamed;

public enum SideSelection {
    BOTH_SIDES( "bothSides" ),
    LEFT( "left" ),
    RIGHT( "right" ),
    LARGEST( "largest" );

    private final String label;


    // ========================================================
    // Method: valuesCopy
    // ========================================================

    public static SideSelection[] valuesCopy() {
        // values() already returns a new array on each call, so the clone is a further independent
        // copy that callers may change without affecting the enum.
        return values().clone() ;
    }


    // ========================================================
    // Constructor: SideSelection
    // ========================================================

    SideSelection( final String label ) {
        this.label = label;
    }


    // ========================================================
    // Method: fromLabel
    // ========================================================

    public static SideSelection fromLabel( final String label ) {
        final SideSelection[] v = valuesCopy();
        for( int i = 0; i < v.length; i++ ) {
            if( v[i].label.equals( label )) {
                return v[i];
            }
        }
        // An unmatched or null label throws IllegalArgumentException.
        throw new IllegalArgumentException( label );
    }
}
