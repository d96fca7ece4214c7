/*
 * Mutable holder pairing a cancellable job with an integer index.
 */
package unnamed;

public final class PrintThreadHolder {
	
    public Cancellable thread;
    public int index=0;

}
