package unnamed;

/**
 * One slot value of an ObjectArray.
 */
final class ObjectItem {
	final Object value;

	ObjectItem(Object value) {
		this.value = value;
	}
}
