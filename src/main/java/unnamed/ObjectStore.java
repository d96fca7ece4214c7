package unnamed;

import java.util.ArrayList;

/**
 * Holds the nodes of one decoding context by index; a node registers itself when it is made.
 */
final class ObjectStore {
	private final ArrayList<ObjectNode> nodes = new ArrayList<ObjectNode>();

	final void register(int index, ObjectNode node) {
		while (nodes.size() <= index) {
			nodes.add(null);
		}
		nodes.set(index, node);
	}

	final ObjectNode getNode(int index) {
		return index >= 0 && index < nodes.size() ? nodes.get(index) : null;
	}
}
