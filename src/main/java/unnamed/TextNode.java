package unnamed;

/**
 * An element that carries character data.
 * The String constructor sets no element type.
 */
public final class TextNode extends XmlElement2 {

	public TextNode(int num, ParseContext efId) {
		super(num, efId);
	}
	
	/**
	 * Leaves elementType null and x at -1, so getElementType() returns null.
	 */
	public TextNode(String data) {
		super(data);
	}

}
