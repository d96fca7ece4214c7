package unnamed;

public abstract class TextHandler {
	void onDrawObject(Shape3 drawObject) {
	}

	void onCharRun(Shape2 charRun) {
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

	boolean acceptRun(Shape2 charRun) {
		return true;
	}

	int getEmptyBlockCount() {
		return -1;
	}

	Shape2 getRun(int index) {
		return null;
	}

	boolean isRunValid(Shape2 charRun) {
		return true;
	}

	void setDrawObject(int index, Shape3 drawObject) {
	}

	Shape3 getDrawObject(int index) {
		return null;
	}

	public void onRunEnd(Shape2 charRun) {
	}

	abstract void notifyField(Shape2 charRun);

	abstract void parseBlipRef(StreamReader tableStream, int start, int imageStart, Shape2 charProps);

	abstract boolean loadBlip(StreamReader tableStream, Shape2 charProps);

	abstract SectorLayout createBlipDefault();

	abstract int getBlipType(Shape2 charProps);

	abstract void skipRecord(StreamReader tableStream, int offset, int len, Shape2 charProps);

	abstract void skipRecordData(StreamReader tableStream, int baseOffset, int recordLen);
}
