/*
 * Base for callbacks used while reading drawing and image records. The concrete methods are empty
 * hooks or defaults, such as identity mapping, false flags, null lookups and accepting every run.
 * A subclass overrides only the hooks it needs, but must implement the seven abstract methods for
 * field notices and for parsing, loading and skipping image records.
 */
package unnamed;

public abstract class TextHandler {
	void onDrawObject(OfficeShape drawObject) {
	}

	void onCharRun(ShapeRecord charRun) {
	}

	int mapIndex(int index) {
		return index;
	}

	public int mapValue(int value) {
		return value;
	}

	public void onStyle(RunStyle style) {
	}

	public boolean isSpecial() {
		return false;
	}

	void onDrawObjectEnd(OfficeShape drawObject) {
	}

	/**
	 * A subclass may return its own shape; by default this is a plain new OfficeShape.
	 */
	public OfficeShape createDrawObject() {
		return new OfficeShape();
	}

	public boolean isEnabled() {
		return false;
	}

	public void onEnd() {
	}

	boolean isFlagged() {
		return false;
	}

	boolean getBooleanValue() {
		return false;
	}

	boolean isWordArt() {
		return false;
	}

	boolean acceptRun(ShapeRecord charRun) {
		return true;
	}

	/**
	 * Returns -1 unless a subclass overrides it.
	 */
	int getEmptyBlockCount() {
		return -1;
	}

	ShapeRecord getRun(int index) {
		return null;
	}

	boolean isRunValid(ShapeRecord charRun) {
		return true;
	}

	void setDrawObject(int index, OfficeShape drawObject) {
	}

	OfficeShape getDrawObject(int index) {
		return null;
	}

	public void onRunEnd(ShapeRecord charRun) {
	}

	abstract void notifyField(ShapeRecord charRun);

	abstract void parseBlipRef(StreamReader tableStream, int start, int imageStart, ShapeRecord charProps);

	abstract boolean loadBlip(StreamReader tableStream, ShapeRecord charProps);

	abstract SectorLayout createBlipDefault();

	abstract int getBlipType(ShapeRecord charProps);

	abstract void skipRecord(StreamReader tableStream, int offset, int len, ShapeRecord charProps);

	abstract void skipRecordData(StreamReader tableStream, int baseOffset, int recordLen);
}
