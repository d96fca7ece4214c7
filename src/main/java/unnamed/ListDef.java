package unnamed;

/**
 * A list-definition is referenced by a list_override structure and contains a set of
 * list_level structures. These specify how the list items are to be numbered and
 * formatted.
 */
final class ListDef {
    int id;
    int[] styleIds = new int[10];
    ListLevel[] levels = new ListLevel[10];

    private ListDef() {}

    ListDef(byte b) {
	this();
    }
}
