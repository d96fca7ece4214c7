/*
 * Tags a queued payload for LineBuilder: type 0 holds a FlowElement and type 1 holds a LayoutRow.
 */
package unnamed;

final class LayoutEntry {
	final byte type;
	final Object payload;

	LayoutEntry(byte type, Object obj) {
		this.type = type;
		this.payload = obj;
	}
}
