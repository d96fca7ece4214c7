/*
 * A document that can report its path and its validity and can be closed.
 */
package unnamed;

public interface PrintableDocument {
    void close();
    
    String getPath();
    
    boolean isValid();
}
