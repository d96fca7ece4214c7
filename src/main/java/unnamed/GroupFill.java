package unnamed;

/**
 * A group fill (grpFill): the shape takes the fill of its group. It has no content of its own;
 * its presence is all that is read.
 */
public final class GroupFill extends XmlElement2 {
    public GroupFill(int depth, ParseContext context) {
        super(depth, context);
    }
}
