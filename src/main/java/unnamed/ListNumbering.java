package unnamed;

import java.util.Hashtable;

/**
 * Keeps a level counter for each list of the given list definitions. Lists without a counter report -1. This class is used when printing labeled paragraphs with numbers.
 *
 */
public final class ListNumbering {

	/** The ListDefinitions object that created this object. */
	final ListDefinitions definitions;

	/** List ID of the list for which we need the current number. */
	int listId;

	/** Hash table maintaining list states for each list. */
	private final Hashtable listStates;

	/**
	 * Creates a new instance of ListNumbering.
	 *
	 * @param styleDefs The object that encapsulates the styles and defines lists. 
	 */
	ListNumbering(ListDefinitions styleDefs) {
		definitions = styleDefs;
		// -1 until the first call. Each call records its list so that a new ListLevelCounter can
		// read that list's restart levels.
		listId = -1;
		listStates = new Hashtable();
	}

	/** Returns the current number of the specified list at the specified list level, or -1 if the list has no counter yet. Used when printing the label number. */
	public final int getCurrentNumber(int listID, byte levelNum) {
		listId = listID;
		// Also -1 when the list exists but this level has not been numbered yet or was reset. Keys
		// are boxed Integer list IDs.
		return listStates.containsKey(listID) ? ((ListLevelCounter) listStates.get(listID)).getCounter(levelNum) : -1;
	}

	/**
	 * Returns the next number to use for the specified list at the specified level. A paragraph in the list has to have a label number associated with it. This is used when printing the label.
	 *
	 * @return An integer corresponding to the next number in the list. */
	public final int nextNumber(int listID, byte levelNum, int intervalValue) {
		// This must be set before the ListLevelCounter constructor runs, because the constructor
		// looks up restart levels by parent.listId.
		listId = listID;
		if (listStates.containsKey(listID)) {
			// Advance the number in this list at the given level.
			intervalValue = ((ListLevelCounter) (listStates.get(listID))).advance(levelNum, intervalValue);
		}
		else {
			// Create a new list level counter; the given value is its first number.
			final ListLevelCounter llc = new ListLevelCounter(this, levelNum, intervalValue);
			listStates.put(listID, llc);
		}
		// On the first call for a list, the given value is returned unchanged.
		return intervalValue;
  	}

}
