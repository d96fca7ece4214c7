package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Parses the page ranges to print.
 *
 */
public final class PageRangeParser extends PageRangeSet {

	/** The compiled page range pattern, created on first use. */
	private static Pattern rangePattern;

	/** The regular expression to match valid page ranges. Commas separate page ranges; each page range is one number, two numbers separated by a dash, a number followed by a dash, or (first only) a dash followed by a number. */
	private static String pageRangeRegex = "^\\s*((((-?|[1-9]+\\d*\\s*-)\\s*[1-9]+\\d*\\s*)(,\\s*[1-9]+\\d*\\s*(()|-\\s*[1-9]+\\d*\\s*))*(,\\s*[1-9]+\\d*\\s*-\\s*)?)|([1-9]+\\d*\\s*-))\\s*$";

	/** The highest allowed page number; also the end of ranges open to the end. */
	private int lastPage;

	/** The first page number. */
	private final int firstPage;

	{
		lastPage = Integer.MAX_VALUE;
		firstPage = 1;
	}

	/**
	 * Parse the specified page numbers array. For example an array { 3, 10 } means print pages 3 and 10.
	 *
	 * @return parsed page range or null in case of error
	 */
	public final TreeNode fromPageArray(final int[] pages) {
		if (pages == null) {
 			throw new IllegalArgumentException("Null print pages array");
		}
		else {
			final StringBuilder pageChunk = new StringBuilder();
			// An empty array joins to "", which yields the default set; {3, 10} becomes "3,10".
			final int last = pages.length - 1;
			for (int j = 0; j <= last; j++) {
				pageChunk.append(pages[j]);
				if (j != last) {
					pageChunk.append(",");
				}
			}
			return parsePageRange(pageChunk.toString());
		}
	}

	/**
	 * Parse the specified page range. Page ranges are separated by commas, and the page numbers for each range are separated by a dash. So for example 3,4-7,10 means print pages 3, 4, 5, 6, 7 and 10.
	 *
	 * @return the parsed set of page ranges, or null in case of error.
	 */
	public final TreeNode parsePageRange(final String pageRange) {
		if (pageRange == null) {
 			throw new IllegalArgumentException("Null print page range");
		}
		else {
			TreeNode arange = null;
			try {
				// Start of the first range; later ranges must begin after it.
				int prevOffset = lastPage;

				// Input that is blank or only whitespace also counts as empty.
				if (pageRange.trim().length() == 0) {
					// The empty string is legal.
					arange = PageRangeSet.createDefault();
				}
				else {
					// Check for correct page format.
					if (rangePattern == null) {
						try {
							// Compiled once on first use and kept in the static field.
							rangePattern = Pattern.compile(pageRangeRegex);
						}
						
						catch (final PatternSyntaxException pse) {
							ApplicationLog.log("Invalid print range regular expression", pse);
							// Rethrown after logging. Only NumberFormatException is turned into a
							// null result.
							throw pse;
						}
					}

 					// The pattern rejects 0 and leading zeros, since each number must start with 1
 					// to 9.
 					if (!rangePattern.matcher(pageRange).matches()) {
 						throw new NumberFormatException();
 					}

					// Parse both numbers for each sequence range.
					final List ranges = new ArrayList();
					final String[] pages = pageRange.split(",");
					final int last = pages.length - 1;
					ChunkHeader range = null;
					for (int k = 0; k <= last; k++) {
						final String page = pages[k].trim();

						// Identify the page range parts.
						final String[] toks = page.split("-");
						final int numPages = toks.length;

						int rangeStart;
						int rangeEnd;
						if (numPages == 1) {
							// Numbers beyond int range pass the pattern but throw
							// NumberFormatException here, which gives null.
							rangeStart = Integer.parseInt(toks[0].trim());

							// A trailing dash extends the range to the last page.
							if (page.endsWith("-")) {
								// lastPage is Integer.MAX_VALUE, so "7-" covers every page from 7
								// on.
								rangeEnd = lastPage;
							}
							else {
								rangeEnd = rangeStart;
							}
						}

						else if (numPages == 2) {
							rangeEnd = Integer.parseInt(toks[1].trim());
							final String sRangeStart = toks[0].trim();

							// A leading dash is only allowed in the first range. We don't allow ranges like 5-5.
							if (k == 0 && sRangeStart.length() == 0) {
								rangeStart = firstPage;
							}
							else {
								rangeStart = Integer.parseInt(sRangeStart);

								if (rangeStart >= rangeEnd) {
									throw new NumberFormatException();
								}
							}
						}
						else {
							ApplicationLog.warn("Unexpected print range split");
							throw new NumberFormatException();
						}

						// Set up the page range array.
						if (range == null) {
							// The first range.
							if (rangeStart > 0) {
								range = new ChunkHeader(rangeStart, rangeEnd);
								ranges.add(range);
								prevOffset = rangeStart;
							}

							else {
								throw new NumberFormatException();
							}
						}

						else {
							// Each later range must start after the first range's start and differ
							// from range.offset. A start at most one past range.offset is merged
							// by moving range.offset up to rangeEnd.
							if (rangeStart > prevOffset && rangeStart != range.offset) {
								// A range that doesn't directly follow the previous one starts a new entry; otherwise the previous one is extended.
								if (rangeStart > range.offset + 1) {
									range = new ChunkHeader(rangeStart, rangeEnd);
									ranges.add(range);
								} 

								else {
									range.offset = Math.max(range.offset, rangeEnd);
								}
							}
							else {
								throw new NumberFormatException();
							}
						}
					}
					// Confirm that all of the ranges are within the limits when we're done parsing.
					arange = allPagesInBounds(ranges) ? PageRangeSet.of(pageRange, ranges) : null;
				}
			} catch (final NumberFormatException nfe) {
				// An invalid range yields null.
			}
			return arange;
		}
	}

	/**
	 * Makes sure that every page in each range is within the allowed limit.
	 */
	private boolean allPagesInBounds(final List pageRanges) {
		boolean result = true;
		for (final Iterator it = pageRanges.iterator(); it.hasNext();) {
			final ChunkHeader range = (ChunkHeader) it.next();
			if (range.length > lastPage || range.offset > lastPage) {
				result = false;
				break;
			}
		}
		return result;
	}
}
