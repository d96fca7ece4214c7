/*
 * Named visitor with text and image callbacks, each able to throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface ElementVisitor {
    void visitText(ElementReader input) throws IOException;
    void visitImage(ElementWriter output) throws IOException;

    String getName();
}
