package unnamed;

/**
 * Returns an element handler for a given parse context, chosen by the context's type reference.
 */
public final class NodeFactory {

	/**
	 * return the appropriate element for the
	 * given context's type reference.
	 *
	 * @param debugLineNum line number passed on to the created element
	 * @param ctx ParseContext which identifies the element
	 * @return the element for the type reference, or null if it is not handled here
	 */
	private static ElementHandler createTypedElement(int debugLineNum, ParseContext ctx) {
		// Declared as XmlElement2 so both element kinds fit one variable, which means
		// ComplexElement must stay assignable to it and XmlElement2 to ElementHandler.
		XmlElement2 element;
		int typeRef = ctx.getTypeRef();
		switch (typeRef) {
			// 413 is also listed in createSpecialElement, where it likewise yields a
			// ComplexElement.
			case 413:
				element = new ComplexElement(debugLineNum, ctx);
				break;
			case 739:
				// 739 is the only type reference here that gets a plain XmlElement2 rather than a
				// ComplexElement, so it is not covered by the handling of the other cases.
				element = new XmlElement2(debugLineNum, ctx);
				break;
			case 745:
				element = new ComplexElement(debugLineNum, ctx);
				break;
			case 755:
				element = new ComplexElement(debugLineNum, ctx);
				break;
			case 758:
				element = new ComplexElement(debugLineNum, ctx);
				break;
			case 832:
				element = new ComplexElement(debugLineNum, ctx);
				break;
			case 869:
				element = new ComplexElement(debugLineNum, ctx);
				break;
			case 1139:
				element = new ComplexElement(debugLineNum, ctx);
				break;
			case 1276:
				element = new ComplexElement(debugLineNum, ctx);
				break;
			case 1337:
				element = new ComplexElement(debugLineNum, ctx);
				break;
			case 1775:
				element = new ComplexElement(debugLineNum, ctx);
				break;
			case 1837:
				element = new ComplexElement(debugLineNum, ctx);
				break;
			case 1865:
				element = new ComplexElement(debugLineNum, ctx);
				break;
			case 2058:
				element = new ComplexElement(debugLineNum, ctx);
				break;
			case 2144:
				element = new ComplexElement(debugLineNum, ctx);
				break;
			case 2258:
				element = new ComplexElement(debugLineNum, ctx);
				break;
			case 2304:
				element = new ComplexElement(debugLineNum, ctx);
				break;

			// Unlisted type references return null, so callers must check for null before using
			// the result.
			default:
				element = null;
				break;
		}

		return element;
	}

	/**
	 * Creates a complex element for the type references handled here.
	 *
	 * @param debugLineNum line number passed on to the created element
	 * @param ctx ParseContext which identifies the element
	 * @return the element for the type reference, or null if it is not handled here
	 */
	private static ElementHandler createSpecialElement(int debugLineNum, ParseContext ctx) {

		ComplexElement element;
		int typeRef = ctx.getTypeRef();
		// Every listed type reference yields a fresh ComplexElement; nothing is cached or shared
		// between calls.
		switch (typeRef) {
			case 333 : element = new ComplexElement(debugLineNum,ctx); break;
			case 413 : element = new ComplexElement(debugLineNum,ctx); break;
			case 431 : element = new ComplexElement(debugLineNum,ctx); break;
			case 452 : element = new ComplexElement(debugLineNum,ctx); break;
			case 498 : element = new ComplexElement(debugLineNum,ctx); break;
			case 730 : element = new ComplexElement(debugLineNum,ctx); break;
			case 757 : element = new ComplexElement(debugLineNum,ctx); break;
			case 834 : element = new ComplexElement(debugLineNum,ctx); break;
			case 836 : element = new ComplexElement(debugLineNum,ctx); break;
			case 839 : element = new ComplexElement(debugLineNum,ctx); break;
			case 1220 : element = new ComplexElement(debugLineNum,ctx); break;
			case 1221 : element = new ComplexElement(debugLineNum,ctx); break;
			case 1222 : element = new ComplexElement(debugLineNum,ctx); break;
			case 1315 : element = new ComplexElement(debugLineNum,ctx); break;
			case 1316 : element = new ComplexElement(debugLineNum,ctx); break;
			case 1317 : element = new ComplexElement(debugLineNum,ctx); break;
			case 1319 : element = new ComplexElement(debugLineNum,ctx); break;
			case 1486 : element = new ComplexElement(debugLineNum,ctx); break;
			case 1487 : element = new ComplexElement(debugLineNum,ctx); break;
			case 1506 : element = new ComplexElement(debugLineNum,ctx); break;
			case 1829 : element = new ComplexElement(debugLineNum,ctx); break;
			case 1842 : element = new ComplexElement(debugLineNum,ctx); break;
			case 1843 : element = new ComplexElement(debugLineNum,ctx); break;
			case 2071 : element = new ComplexElement(debugLineNum,ctx); break;
			case 2178 : element = new ComplexElement(debugLineNum,ctx); break;
			case 2231 : element = new ComplexElement(debugLineNum,ctx); break;
			case 2351 : element = new ComplexElement(debugLineNum,ctx); break;
			// Case order does not affect the result, but a value repeated within one switch will
			// not compile, so check the whole list before adding one.
			case 350 : element = new ComplexElement(debugLineNum,ctx); break;
			case 399 : element = new ComplexElement(debugLineNum,ctx); break;
			case 978 : element = new ComplexElement(debugLineNum,ctx); break;
			case 1038 : element = new ComplexElement(debugLineNum,ctx); break;
			case 1311 : element = new ComplexElement(debugLineNum,ctx); break;
			case 1313 : element = new ComplexElement(debugLineNum,ctx); break;
			case 1314 : element = new ComplexElement(debugLineNum,ctx); break;
			// As in createTypedElement, any other type reference returns null rather than
			// throwing.
			default:  element = null; break;
		}

		return element;
	}

}
