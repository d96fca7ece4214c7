/*
 * Collects a numbering part's abstract numberings, numbering instances and picture-bullet elements
 * from parse end events, then answers level and list-label queries from them. onStart registers
 * this handler as root at id 1589; onEnd files each finished child by its id. Lookups run numId →
 * NumEntry → abstract numbering (through the instance's styleRef), with the instance's level
 * overrides merged over the abstract levels by resolveLevel. formatListText keeps state: the
 * entry's counters persist between calls and are advanced by each call before they are read.
 */
package unnamed;

import java.util.ArrayList;

public final class NumberingPartHandler extends DiagramHandlerBase {

	/**
	 * Abstract numberings in end-event order; null until the first arrives, and every lookup
	 * treats null as empty.
	 */
	private ArrayList nums = null;
	/**
	 * Largest levels count seen on any abstract numbering; stays 0 while none has levels.
	 */
	private int maxLevelCount = 0;
	private ArrayList entries = null;
	private ArrayList styles = null;

	public NumberingPartHandler(DocxDocument doc) {
		super(doc);
	}

	@Override
	public final void onEnd(SaxContentHandler controller) {
		DebugLog.log(2, "End event received in " + this.getClass().getName() + "\n");
		// The ancestor entry is the element that just ended; its identifier's getDepth value picks
		// the list that receives its handler.
		StackEntry current = controller.getAncestor();
		switch (current.identifier.getDepth()) {
		case 334:
			if (nums == null)
				nums = new ArrayList();
			AbstractNumbering entry = (AbstractNumbering) current.handler;
			nums.add(entry);
			// A numbering whose levels is null is still stored but leaves maxLevelCount unchanged.
			if ((entry.levels != null) && (entry.levels.size() > maxLevelCount))
				maxLevelCount = entry.levels.size();
			break;
		case 1576:
			if (entries == null)
				entries = new ArrayList();
			// Counters are not created here; findEntry creates them on the entry's first lookup.
			entries.add(new NumEntry(this, (NumberingIdElement) current.handler));
			break;
		case 1583:
			if (styles == null)
				styles = new ArrayList();
			styles.add((NumPicBulletElement) current.handler);
			break;
		default:
			break;
		};
	}

	/**
	 * Returns the first abstract numbering with a matching abstractNumId; later duplicates are
	 * never reached, and null means no match or nothing collected.
	 */
	final AbstractNumbering findNumInstance(int abstractNumId) {
		if (nums != null)
			for (int i = 0; i < nums.size(); ++i) {
				AbstractNumbering theNum = (AbstractNumbering) nums.get(i);
				if (abstractNumId == theNum.abstractNumId.intValue())
					return (theNum);
			}
		return (null);
	}

	/**
	 * Matches id against secondLevel.text, skipping numberings without secondLevel; findLevel uses
	 * this to follow a firstLevel link.
	 */
	final AbstractNumbering findNumByStyleId(String id) {
		if (nums != null)
			for (int i = 0; i < nums.size(); ++i) {
				AbstractNumbering theNum = (AbstractNumbering) nums.get(i);
				if ((theNum.secondLevel != null) && (theNum.secondLevel.text.equals(id)))
					return (theNum);
			}
		return (null);
	}

	private static ListLevelElement findLevelOverride(NumberingIdElement num, int level) {
		if (num.levelList != null)
			for (int i = 0; i < num.levelList.size(); ++i) {
				ListLevelElement theLevel = (ListLevelElement) num.levelList.get(i);
				if (theLevel.level.intValue() == level)
					return (theLevel);
			}

		return (null);
	}

	// Searches the abstract numbering and, following its style links, the linked ones.
	private NumberingLevel findLevel(NumberingIdElement num, int level) {
		AbstractNumbering theNum = findNumInstance(num.styleRef.value.intValue());
		while (theNum != null) {
			if (theNum.levels != null)
				for (int i = 0; i < theNum.levels.size(); ++i) {
					NumberingLevel theLevel = (NumberingLevel) theNum.levels.get(i);
					if (theLevel.ilvl.intValue() == level)
						return (theLevel);
				}
			// If this numbering lacks the level, a set firstLevel moves the search to the
			// numbering whose secondLevel text equals it. For example, A with firstLevel "X"
			// continues in B whose secondLevel text is "X". Without firstLevel the search ends
			// with null.
			if (theNum.firstLevel != null)
				theNum = findNumByStyleId(theNum.firstLevel.text);
			else
				break;
		}

		return (null);
	}

	/**
	 * Any public query that reaches this lookup, not only formatListText, creates the counters of
	 * the entry it finds.
	 */
	private NumEntry findEntry(int numId) {
		if (entries != null)
			for (int i = 0; i < entries.size(); ++i) {
				NumEntry theEntry = (NumEntry) entries.get(i);
				if (theEntry.numId == numId) {
					if (theEntry.counters == null)
						theEntry.initCounters();
					return (theEntry);
				}
			}
		return (null);
	}

	/**
	 * Returns {label text, suffix}. Without an entry or an abstract numbering, rawText is returned
	 * unchanged with a tab suffix and advanceCounters is not called.
	 */
	public final String[] formatListText(String rawText, int numId, int level) {
		String[] formatted = new String[2];
		formatted[0] = rawText;
		formatted[1] = new String(new char[] { '\t' });
		NumEntry theEntry = findEntry(numId);
		if (theEntry != null) {
			AbstractNumbering theNum = findNumInstance(theEntry.num.styleRef.value.intValue());
			if (theNum != null) {
				// Runs before any counter is read, so each label depends on the calls made earlier
				// for this numId.
				theEntry.advanceCounters(level);
				NumberingLevel[] levelEntries = new NumberingLevel[level + 1];
				NumberingFormat[] rawFormats = new NumberingFormat[level + 1];
				boolean listStyleEncountered = false;
				// Walks from the requested level down to 0. Each level uses its paragraphStyle
				// format until a level is met whose numberingStyle is present and either has no
				// value or is on. The levels below that one fall back to DECIMAL. The triggering
				// level keeps its own format, because its format is chosen before the flag is set.
				for (int i = level; i >= 0; --i) {
					levelEntries[i] = resolveLevel(numId, i);
					rawFormats[i] = NumberingFormat.DECIMAL;
					if (levelEntries[i] != null) {
						if (!listStyleEncountered && (levelEntries[i].paragraphStyle != null))
							rawFormats[i] = levelEntries[i].paragraphStyle.formatValue;
						else
							rawFormats[i] = NumberingFormat.DECIMAL;
						if (!listStyleEncountered)
							if (levelEntries[i].numberingStyle != null) {
								if ((levelEntries[i].numberingStyle.value == null)
									|| (levelEntries[i].numberingStyle.value.isOn()))
									listStyleEncountered = true;
							}
					}
				}
				// Text between placeholders is copied. A '%' followed by a non-digit emits only
				// that character, so "%%" gives "%". A trailing '%' is dropped.
				formatted[0] = new String();
				int pos = 0;
				while (pos < rawText.length()) {
					int specifier = rawText.indexOf('%', pos);
					if (specifier < 0) {
						formatted[0] = formatted[0] + rawText.substring(pos, rawText.length());
						break;
					}
					formatted[0] = formatted[0] + rawText.substring(pos, specifier);
					++specifier;
					if (specifier >= rawText.length())
						break;
					char digitChar = rawText.charAt(specifier);
					int theLevel;
					if (!Character.isDigit(digitChar)) {
						formatted[0] = formatted[0] + digitChar;
						++specifier;
						pos = specifier;
						continue;
					}
					// Subtracting 48 turns the digit character into its value; further digits
					// extend the number, so "%12" means level 12.
					digitChar -= 48;
					theLevel = digitChar;
					while (true) {
						++specifier;
						if (specifier >= rawText.length())
							break;
						digitChar = rawText.charAt(specifier);
						if (!Character.isDigit(digitChar))
							break;
						digitChar -= 48;
						theLevel = theLevel * 10 + digitChar;
					}
					// Placeholders are 1-based: "%1" reads counters[0]. "%0", or a level above the
					// requested one such as "%3" at level 1, emits nothing.
					--theLevel;
					pos = specifier;
					if ((theLevel < 0) || (theLevel > level) || (theLevel >= theEntry.counters.length))
						continue;
					// For example, "%1.%2." at level 1 with counter values 3 and 2, both DECIMAL,
					// yields "3.2.".
					int rawValue = theEntry.counters[theLevel].value;
					String stringValue;
					switch (rawFormats[theLevel]) {
					case DECIMAL:
						stringValue = Integer.toString(rawValue);
						break;
					// Only single-digit values are padded: 7 gives "07", while 12 stays "12".
					case DECIMAL_ZERO:
						if (rawValue < 10)
							stringValue = "0" + Integer.toString(rawValue);
						else
							stringValue = Integer.toString(rawValue);
						break;
					case HEX:
						stringValue = Integer.toHexString(rawValue);
						break;
					case LOWER_LETTER:
						// Adding 96 maps 1 to 'a' and 2 to 'b'; the upper-case case below adds 64
						// so that 1 gives 'A'.
						rawValue += 96;
						stringValue = Character.toString((char) rawValue);
						break;
					case LOWER_ROMAN:
						stringValue = NodeFactory.toRomanString(rawValue).toLowerCase();
						break;
					case UPPER_LETTER:
						rawValue += 64;
						stringValue = Character.toString((char) rawValue);
						break;
					case UPPER_ROMAN:
						stringValue = NodeFactory.toRomanString(rawValue);
						break;
					// Any other format is logged and written as decimal.
					default:
						DebugLog.log(2,
							"Unsupporting STNumberFormat \""
								+ rawFormats[theLevel].getXmlValue()
								+ "\" for numbering representation\n");
						stringValue = Integer.toString(rawValue);
						break;
					}
					formatted[0] = formatted[0] + stringValue;
				}
				// The suffix comes from the requested level's resolved entry, and a missing level
				// or suffix keeps the tab. NOTHING makes the second element null, which callers
				// must handle.
				NumberingLevel currentLevel = levelEntries[levelEntries.length - 1];
				if ((currentLevel != null) && (currentLevel.suffix != null))
					switch (currentLevel.suffix.suffix) {
					case NOTHING:
						formatted[1] = null;
						break;
					case SPACE:
						formatted[1] = new String() + " ";
						break;
					case TAB:
						formatted[1] = new String() + "\t";
						break;
					};
			}
		}
		return (formatted);
	}

	/**
	 * Returns the abstract level alone and ignores the instance's overrides; resolveLevel gives
	 * the merged result.
	 */
	public final NumberingLevel getLevel(int numId, int level) {
		NumberingLevel currentLevel;
		NumEntry theEntry = findEntry(numId);
		if (theEntry == null) {
			DebugLog.logInt(2, "No entry found for numId = %d\n", numId);
			currentLevel = null;
		} else
			currentLevel = findLevel(theEntry.num, level);
		return (currentLevel);
	}

	/**
	 * Takes charStyle from the abstract level only; null when the entry, the level or charStyle is
	 * missing.
	 */
	public final ParagraphPropertiesBase getLevelRunProperties(int numId, int level) {
		StyleParagraphPropertiesElement runProps;
		NumberingLevel currentLevel = getLevel(numId, level);
		if (currentLevel == null) {
			DebugLog.log(2, "No level " + level + " found for numId = " + numId + "\n");
			runProps = null;
		} else
			runProps = currentLevel.charStyle;
		return (runProps);
	}

	// Merges the abstract level with the instance's override; set override values win.
	final NumberingLevel resolveLevel(int numId, int level) {
		NumberingLevel currentLevel;
		NumEntry theEntry = findEntry(numId);
		if (theEntry == null)
			currentLevel = null;
		else {
			NumberingIdElement theNum = theEntry.num;
			ListLevelElement theOverride = findLevelOverride(theNum, level);
			NumberingLevel theOverrideLevel;
			if (theOverride != null)
				theOverrideLevel = theOverride.levelProps;
			else
				theOverrideLevel = null;
			NumberingLevel theLevel = findLevel(theNum, level);
			// When only one side exists, that object itself is returned rather than a copy, so
			// changing the result changes the stored level.
			if (theLevel == null)
				currentLevel = theOverrideLevel;
			else if (theOverrideLevel == null)
				currentLevel = theLevel;
			else {
				currentLevel = null;
				if ((theLevel != null) && (theOverrideLevel != null)) {
					// When both sides exist, a new level first copies the abstract level's fields
					// by reference, and then each non-null override field replaces its
					// counterpart.
					currentLevel = new NumberingLevel(theLevel.x, theLevel.elementType);
					currentLevel.ilvl = theLevel.ilvl;
					currentLevel.numberingStyle = theLevel.numberingStyle;
					currentLevel.legacy = theLevel.legacy;
					currentLevel.jc = theLevel.jc;
					currentLevel.shadingColor = theLevel.shadingColor;
					currentLevel.borderColor = theLevel.borderColor;
					currentLevel.highlight = theLevel.highlight;
					currentLevel.paragraphStyle = theLevel.paragraphStyle;
					currentLevel.charStyle = theLevel.charStyle;
					currentLevel.drawing = theLevel.drawing;
					currentLevel.frame = theLevel.frame;
					currentLevel.fillColor = theLevel.fillColor;
					currentLevel.suffix = theLevel.suffix;
					currentLevel.tentative = theLevel.tentative;
					currentLevel.tplc = theLevel.tplc;
					// ilvl comes from the override element's level, not from its level properties.
					if (theOverride.level != null)
						currentLevel.ilvl = theOverride.level;
					if (theOverrideLevel.numberingStyle != null)
						currentLevel.numberingStyle = theOverrideLevel.numberingStyle;
					if (theOverrideLevel.legacy != null)
						currentLevel.legacy = theOverrideLevel.legacy;
					if (theOverrideLevel.jc != null)
						currentLevel.jc = theOverrideLevel.jc;
					if (theOverrideLevel.shadingColor != null)
						currentLevel.shadingColor = theOverrideLevel.shadingColor;
					if (theOverrideLevel.borderColor != null)
						currentLevel.borderColor = theOverrideLevel.borderColor;
					if (theOverrideLevel.highlight != null)
						currentLevel.highlight = theOverrideLevel.highlight;
					if (theOverrideLevel.paragraphStyle != null)
						currentLevel.paragraphStyle = theOverrideLevel.paragraphStyle;
					if (theOverrideLevel.charStyle != null)
						currentLevel.charStyle = theOverrideLevel.charStyle;
					if (theOverrideLevel.drawing != null)
						currentLevel.drawing = theOverrideLevel.drawing;
					if (theOverrideLevel.frame != null)
						currentLevel.frame = theOverrideLevel.frame;
					if (theOverrideLevel.fillColor != null)
						currentLevel.fillColor = theOverrideLevel.fillColor;
					// levelStyle is applied after the override's fillColor, so when it is set it
					// wins over both fillColor sources.
					if (theOverride.levelStyle != null)
						currentLevel.fillColor = theOverride.levelStyle;
					if (theOverrideLevel.suffix != null)
						currentLevel.suffix = theOverrideLevel.suffix;
					if (theOverrideLevel.tentative != null)
						currentLevel.tentative = theOverrideLevel.tentative;
					if (theOverrideLevel.tplc != null)
						currentLevel.tplc = theOverrideLevel.tplc;
				}
			}
		}
		return (currentLevel);
	}

	/**
	 * Returns the instance's own override properties without merging; null when there is no entry
	 * or no override.
	 */
	public final NumberingLevel getLevelOverride(int numId, int level) {
		NumberingLevel override = null;
		NumEntry theEntry = findEntry(numId);
		if (theEntry == null)
			DebugLog.logInt(2, "No entry found for numId = %d\n", numId);
		else {
			ListLevelElement theOverride = findLevelOverride(theEntry.num, level);
			if (theOverride != null)
				override = theOverride.levelProps;
		}
		return (override);
	}

	public final ParagraphPropertiesBase getOverrideRunProperties(int numId, int level) {
		ParagraphPropertiesBase retVal;
		NumberingLevel theOverrideLevel = getLevelOverride(numId, level);
		if (theOverrideLevel != null)
			retVal = theOverrideLevel.charStyle;
		else
			retVal = null;
		return (retVal);
	}

	@Override
	public final void onStart(SaxContentHandler controller) {
		DebugLog.log(2, "Start event received in " + this.getClass().getName() + "\n");
		StackEntry current = controller.getAncestor();
		switch (current.identifier.getDepth()) {
		// Only id 1589 registers this handler as root; every other start event is ignored.
		case 1589:
			controller.addRootHandler(this);
			break;
		default:
			break;
		};
	}
}
