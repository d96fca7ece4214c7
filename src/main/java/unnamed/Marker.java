/*
 * Immutable record of a position with a kind, a level and a flag, kept sorted by MarkerList.
 */
package unnamed;

public final class Marker {
	private final int position;
	private final byte kind;
	private final byte level;
	private final boolean flag;

	public Marker(final int position, final byte kind, final byte level,
		final boolean flag) {
		this.position = position;
		this.kind = kind;
		this.level = level;
		this.flag = flag;
	}

	public final int getPosition() {
		return position;
	}

	public final byte getKind() {
		return kind;
	}

	public final boolean isFlag() {
		return flag;
	}
}
