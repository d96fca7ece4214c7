/*
 * A DrawingGroup built from a VmlRenderer, passed straight to the superclass.
 */
package unnamed;

public final class FieldWrapper
        extends DrawingGroup {
    public FieldWrapper(VmlRenderer sg) {
        super(sg);
    }
}
