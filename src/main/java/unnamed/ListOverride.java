package unnamed;

/**
 * A list-override is a reference to a basic list-def, but can have its own set of list-levels
 * structures.
 */
final class ListOverride {
    int listId;
    ListLevel[] levelOverrides = new ListLevel[10];
    boolean[] startOverrides = new boolean[10];

    private ListOverride() {}

    ListOverride(byte b) {
	this();
    }
}
