/*
 * Fixed RecordBase subtype whose constructor always passes an empty string and 27104.
 */
package unnamed;

public final class EmptyRecord2 extends RecordBase {

public EmptyRecord2() 
    {
    	super( "", 27104 );
    }
}
