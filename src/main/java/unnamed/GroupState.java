package unnamed;

import java.util.Vector;

/**
 * A transparency group being built: its items, the item list it interrupts, and the group item
 * that will hold it.
 */
final class GroupState {
    Vector items;
    GroupState parent;
    Vector savedPageItems;
    boolean active;
    GroupItem groupItem;
}
