/*
 * Maps add and delete to constants; parse needs an exact, case-sensitive match and throws
 * IllegalArgumentException naming the rejected value otherwise.
 */
package unnamed;

public enum ChangeAction {
	ADD("add"),
	DELETE("delete");
	private final String xmlValue;
	ChangeAction(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	public static ChangeAction parse(String value) {
		ChangeAction[] values = values().clone();
		for (int i = 0; i < values.length; i++) {
			if (values[i].xmlValue.equals(value)) {
				return values[i];
			}
		}
		throw new IllegalArgumentException(value);
	}
}
