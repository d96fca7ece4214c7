/*
 * Data holder that RevisionHandler fills with an author string and a child element list.
 */
package unnamed;

import java.util.List;

public final class Revision {
    public String author;

    public List children;
}
