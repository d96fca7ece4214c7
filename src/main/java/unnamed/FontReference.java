/*
 * Mutable pair of a ShortDataSource spec and a name; the empty constructor leaves both null.
 */
package unnamed;

public final class FontReference {
	
    public ShortDataSource spec;
    public String name;

    public FontReference(final ShortDataSource spec, final String name) {
        super();
        this.spec = spec;
        this.name = name;
    }
    
    public FontReference() {
        super();
    }
}
