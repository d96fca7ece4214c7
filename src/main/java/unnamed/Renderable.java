/*
 * Declares a single method that accepts an element visitor.
 */
package unnamed;

public interface Renderable {

    void accept(ElementVisitor visitor);
}
