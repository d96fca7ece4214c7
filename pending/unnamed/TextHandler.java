package unnamed;

public abstract class TextHandler {
	void onDrawObject(Shape3 drawObject) {
	}

	void onCharRun(CharRun charRun) {
	}

	int mapIndex(int index) {
		return index;
	}

	public int mapValue(int value) {
		return value;
	}

	public void onStyle(CellStyle2 style) {
	}

	public boolean isSpecial() {
		return false;
	}

	void onDrawObjectEnd(Shape3 drawObject) {
	}

	public Shape3 createDrawObject() {
		return new Shape3();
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

	boolean acceptRun(CharRun charRun) {
		return true;
	}

	int getEmptyBlockCount() {
		return -1;
	}

	CharRun getRun(int index) {
		return null;
	}

	boolean isRunValid(CharRun charRun) {
		return true;
	}

	void setDrawObject(int index, Shape3 drawObject) {
	}

	Shape3 getDrawObject(int index) {
		return null;
	}

	public void onRunEnd(CharRun charRun) {
	}

	abstract void notifyField(CharRun charRun);

	abstract void parseBlipRef(StreamReader tableStream, int start, int imageStart, CharRun charProps);

	abstract boolean loadBlip(StreamReader tableStream, CharRun charProps);

	abstract RunInfo createBlipDefault();

	abstract int getBlipType(CharRun charProps);

	abstract void skipRecord(StreamReader tableStream, int offset, int len, CharRun charProps);

	abstract void skipRecordData(StreamReader tableStream, int baseOffset, int recordLen);
}
