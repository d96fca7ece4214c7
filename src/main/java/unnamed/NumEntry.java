/*
 * Keeps per-level counters for one numbering instance, taking start values and reset rules from
 * levels the owner resolves; initCounters must run before advanceCounters.
 */
package unnamed;

final class NumEntry {

	protected NumberingIdElement num = null;
	private int currentLevel = 0;
	LevelCounter[] counters = null;
	protected int numId = 0;
	private NumberingPartHandler owner = null;

	protected NumEntry(NumberingPartHandler owner, NumberingIdElement num) {
		this.num = num;
		this.numId = num.numId.intValue();
		this.owner = owner;
	}

	final void advanceCounters(int level) {
		for (int i = level + 1; i < counters.length; ++i) {
			NumberingLevel theLevel = owner.resolveLevel(numId, i);
			if (theLevel != null) {
				boolean reset = true;
				// A deeper level keeps its count when borderColor's value is 0 or not above the
				// level being advanced; a negative level resets every resolved level.
				if ((theLevel.borderColor != null) && (level >= 0)) {
					int value = theLevel.borderColor.value.intValue();
					if ((value == 0) || (value <= level))
						reset = false;
				}
				if (reset) {
					int numberInit = 1;
					if (theLevel.fillColor != null)
						numberInit = theLevel.fillColor.value.intValue();
					// Increment 0 makes the first advance show the start value, e.g. 1, before
					// later advances add 1.
					counters[i].increment = 0;
					counters[i].value = numberInit;
				}
			}
		}
		if (level >= 0) {
			if (level > (counters.length - 1))
				level = counters.length - 1;
			// Moving back to a shallower or the same level steps only that level, not the ones
			// above it.
			if (currentLevel >= level)
				currentLevel = level - 1;
			while (currentLevel < level) {
				++currentLevel;
				counters[currentLevel].value += counters[currentLevel].increment;
				counters[currentLevel].increment = 1;
			}
		}
	}

	protected final void initCounters() {
		AbstractNumbering theNum = owner.findNumInstance(num.styleRef.value.intValue());
		// Largest level count along the chain of linked abstract numberings.
		int levelCount = 0;
		for (AbstractNumbering n = theNum; n != null; n = owner.findNumByStyleId(n.firstLevel.text)) {
			if (n.levels != null)
				levelCount = Math.max(levelCount, n.levels.size());
			if (n.firstLevel == null)
				break;
		}
		counters = new LevelCounter[levelCount];
		while (--levelCount >= 0)
			counters[levelCount] = new LevelCounter();
		// Level -1 resets every resolved level without advancing any.
		advanceCounters(-1);
	}
}
