/*
 * Sorts children attached at level 1 by tag id: two tags go into lazily created lists, one sets
 * root, four are dropped, and every other tag or level is passed to the superclass handler.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Parsed element collecting its direct children by tag.
 */
public final class AreaChart extends XmlElement2 {
	public StyleValueElement root;

	/**
	 * Stays null until the first matching child arrives, so readers must check for null.
	 */
	public List extras;

	private List objects;

	public AreaChart(final int id,
			final ParseContext context) {
		super(id, context);
	}

	@Override
	public final void attachChild(final int level,
			final ParseContext context,
			final ElementHandler child) {
		if (level == 1) {
			/*
			 * Collect direct children by tag id
			 */
			switch (context.getTagId()) {
			case 453:
				final LongValueElement rval = (LongValueElement) child;
				if (objects == null) {
					objects = new ArrayList();
				}
				objects.add(rval);
				return;

			case 1197:
				// A repeated tag replaces the earlier child.
				root = (StyleValueElement) child;
				return;
			case 1955:
				final ChartSeriesElement extra = (ChartSeriesElement) child;
				if (extras == null) {
					extras = new ArrayList();
				}
				extras.add(extra);
				return;
				/*
				 * Ignored tags
				 */
			case 2358:
			case 962:
			case 813:
			case 1036:
				return;
			}
		}
		super.attachChild(level, context, child);
	}
}
