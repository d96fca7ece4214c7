/*
 * XML element handler that drops certain children at level 1. When the cursor's tag id is one of
 * the listed values, the call returns without attaching, and every other child goes to
 * XmlElement2.attachChild.
 */
package unnamed;

public final class TagSkipFilter extends XmlElement2 {
	
	public TagSkipFilter(final int level, final ParseContext cursor) {
		super(level, cursor);
	}

	@Override
	public final void attachChild(final int level, final ParseContext cursor,
			final ElementHandler element) {
		if (level == 1) {

			final int tag = cursor.getTagId();

			switch (tag) {
			case 762:
			case 759:
			case 1036:
			case 864:
			case 1498:
			case 1924:
			case 453:
			case 454:
			case 1499:
			case 2065:
			case 1450:
			case 2251:
			case 2252:
			case 2253:
			case 2258:
			case 1451:
			case 761:
			case 1578:
			case 2299:
				return;
			}
		}

		// Reached for all levels other than 1 and for level-1 tags outside the list.
		super.attachChild(level, cursor, element);
	}
}
