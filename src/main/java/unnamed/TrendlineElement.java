package unnamed;

/**
 * XML element that ignores a fixed set of direct child tags
 */
public final class TrendlineElement extends XmlElement2 {

	public TrendlineElement(int depth, ParseContext context) {
		super(depth, context);
	}

	/**
	 * Appends a child object to an attribute set element, the filtered tag ids are ignored
	 * @param depths nesting depth of the child, 1 for a direct descendent
	 * @param context attribute set parse context
	 * @param child parsed child element
	 */
	@Override
	public final void attachChild(int depths, ParseContext context, ElementHandler child) {
		// Only direct children are filtered; deeper descendants always go to the superclass.
		if(depths == 1) {
			switch(context.getTagId()) {
				// Children with these tag ids are dropped without being attached.
				case 460:
				case 885:
				case 886:
				case 1036:
				case 1148:
				case 1302:
				case 1630:
				case 1677:
				case 2065:
				case 2286:
				case 2287:
					return;

				case 1529:
					// A 1529 child must be an XmlElement2 or this cast throws. Its string is read,
					// but the child is not attached.
					final XmlElement2 element2 = (XmlElement2)child;
					element2.getString();
					return;
			}
		}
		super.attachChild(depths, context, child);
	}

	/**
	 * Create known XML child types
	 */
	@Override
	public final ElementHandler createChild(int startDepth, ParseContext compParseContext) {
		if(startDepth == 1) {
			switch(compParseContext.getTagId()) {
				// Tag 1630 gets a LongValueElement here, although attachChild discards a direct 1630
				// child.
				case 1630:
					return new LongValueElement(startDepth, compParseContext);
			}
		}
		return super.createChild(startDepth, compParseContext);
	}
}
