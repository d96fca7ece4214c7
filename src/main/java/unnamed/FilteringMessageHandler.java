/*
 * Element handler that drops certain child elements: when the first argument is 1, it checks the
 * parse context's element id and returns early for the listed ids. Every other child goes on to
 * the parent class's attachChild.
 */
package unnamed;

public final class FilteringMessageHandler extends XmlElement2 {
	public FilteringMessageHandler(int paramInt, ParseContext paramParseContext) {
		super(paramInt, paramParseContext);
	}

	@Override
	public final void attachChild(int paramInt1, ParseContext paramParseContext, ElementHandler elementHandler) {
		switch (paramInt1) {
		default:
			break;
		case 1:
			// These element ids are skipped instead of being passed on
			switch (paramParseContext.getElementId()) {
				default:
					break;
				case 619:
				case 1036:
				case 1278:
				case 1630:
				case 2065:
				case 2292:
				case 2349:
					return;
			}
			break;
		}
		super.attachChild(paramInt1, paramParseContext, elementHandler);
	}
}
