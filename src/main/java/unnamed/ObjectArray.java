/*
 * Fixed-size array node in an ObjectStore that reports type 1. Its ObjectItem slots and its two
 * ProbModel references all start null. setItem and getItem index the array directly, so an index
 * outside 0 to size-1 throws ArrayIndexOutOfBoundsException.
 */
package unnamed;

final class ObjectArray extends ObjectNode {
	final ObjectStore owner;
	int size;
	ObjectItem[] items;
	ProbModel first;
	ProbModel second;

	ObjectArray(ObjectStore owner, int index, int size) {
		super(owner, index);
		this.owner = owner;
		this.size = size;
		items = new ObjectItem[this.size];
		first = null;
		second = null;
	}

	@Override
	final int getType() {
		return 1;
	}

	final int getSize() {
		return size;
	}

	final void setItem(int index, ObjectItem item) {
		items[index] = item;
	}

	final ObjectItem getItem(int index) {
		return items[index];
	}

	final void setFirst(ProbModel first) {
		this.first = first;
	}

	final void setSecond(ProbModel second) {
		this.second = second;
	}

	final ProbModel getFirst() {
		return first;
	}

	final ProbModel getSecond() {
		return second;
	}
}
