/*
 * Has one visit overload per display list item kind, reached through each item's accept.
 */
package unnamed;

public interface DisplayListVisitor {

    void visit(GroupItem group);

    void visit(BitmapElement bitmap);

    void visit(PathElement path);

    void visit(PendingShape shape);
}
