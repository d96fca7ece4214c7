package unnamed;

/**
 * Object used to maintain state for each list level and provide the next value, taking the restart level of each list level into account. Keeps track of the level of the last paragraph in the list.
 *
 */
final class ListLevelCounter {

	/** The ListNumbering object that created this object. */
	final ListNumbering parent;

	/** The level of the last referenced paragraph in this list. */
	private byte currentLevel;

	/** State of each of the 9 list levels: element 0 is the current number at the level, or -1 if the level is not tracked; element 1 is added to the start value when the level is resumed. */
	private final int counters[][];

	/** The restart level of each list level of the list. */
	byte[] restartLevels;

	/**
	 * Creates a new ListLevelCounter object.
	 *
	 * @param lvl The level for which we need to return the number value and therefore initialize first.
	 * @param numberValue The first number at that level.
	 * @param parent The parent ListNumbering object that we need to read info from.
	 */
	public ListLevelCounter(ListNumbering parent, byte lvl, int numberValue) {
		this.parent = parent;
		currentLevel = -1;
		counters = new int[9][2];
		// Reads parent.listId, so the caller must set it to this list first. The array needs one
		// restart level per level, 9 in all.
		restartLevels = (byte[]) parent.definitions.restartLevelMap.get(parent.listId);
		if (restartLevels == null || restartLevels.length != 9) {
			throw new IllegalArgumentException("The restart level array is null or not of the required size");
		}
		// Initialize all levels.
		for (int k = 0; k <= 8; k++) {
			counters[k][0] = -1;
			counters[k][1] = 0;
		}

		// The starting level takes the given value.
		counters[lvl][0] = numberValue;

		// Mark all levels below lvl.
		for (int k = 0; k < lvl; k++) {
			// Levels 0 to lvl - 1 start marked, so when one of them is first numbered it begins
			// one above the interval value.
			counters[k][1] = 1;
		}
		currentLevel = lvl;
	}

	/** Advances the number at the given level and resets the levels after it that restart from it. Returns the newly advanced number. */
	public final int advance(byte levelNumber, int intervalValue) {
		if (counters[levelNumber][0] == -1) {
			// If the number at this level is undefined it means it should resume.
			final int newValue = counters[levelNumber][1] + intervalValue;
			counters[levelNumber][0] = newValue;
			counters[levelNumber][1] = 0;
			intervalValue = newValue;
		}
		else {
			// Up the number at that level.
			intervalValue =++counters[levelNumber][0];
		}

		// Levels between the previous level and this one that restart at or before
		// the previous level are marked.
		for (int k = levelNumber - 1; k > currentLevel; k--) {
			// Runs only when jumping more than one level deeper. For example, going from 0 to 3
			// checks levels 2 and 1.
			if (restartLevels[k] <= currentLevel) {
				counters[k][1] = 1;
			}
		}

		// Levels after this one whose restart level is not lower than this level are reset.

		for (int k = levelNumber + 1; k <= 8; k++) {
			if (levelNumber <= restartLevels[k]) {
				counters[k][0] = -1;
				counters[k][1] = 0;
			}
		}

		currentLevel = levelNumber;
		return intervalValue;
	}

	/** Returns the current number at the specified level. */
	public final int getCounter(byte level) {
		return counters[level][0];
	}
}
