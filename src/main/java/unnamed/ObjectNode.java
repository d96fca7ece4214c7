package unnamed;

/**
 * A node of an ObjectStore, kept there under its index; getType tells the kind of node.
 */
abstract class ObjectNode {
	final int index;

	ObjectNode(ObjectStore owner, int index) {
		this.index = index;
		owner.register(index, this);
	}

	abstract int getType();
}
