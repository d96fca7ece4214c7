package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.xml.sax.Attributes;

/**
 * Base class for all XML element types
 * we encounter during parsing.
 */
public class XmlElement2 implements ElementHandler {
	private boolean ended = false;
	/**
	 * Stays -1 for elements built from text alone.
	 */
	public int x = -1;
	public ParseContext elementType;
	public String text;
	public XmlElement2(int x, ParseContext newE) {
		this.x = x;
		elementType = newE;
	}

	public XmlElement2(String data) {
		text = data;
	}

	@Override
	public final ParseContext getElementType() {
		return elementType;
	}

	/**
	 * The default implementation only reports an error.
	 */
	 @Override
	 public void attachChild(int x, ParseContext pe, ElementHandler child) {
		 // The child is dropped after this message; nothing is stored.
		 System.err.println("Error: failed to attach <" + pe.toString() + "> elementId=" + pe.getElementId() + " to parent");
	 }

	/**
	 * Appends a chunk of character data to this element.
	 */
	@Override
	public final void appendText(char buf[], int start, int length) {
		if (text == null) {
			text = new String(buf, start, length);
		} else {
			// SAX may deliver one text run in several chunks, and this joins them in order.
			text += new String(buf, start, length);
		}
	}

	@Override
	public final void setEnded() {
		ended = true;
	}

	/**
	 * Given an element definition, return a new handler for it.
	 * Falls back to a plain XmlElement2 when no class can be instantiated.
	 */
	@Override
	public ElementHandler createChild(int x, ParseContext pe) {
		ElementHandler newElement = NodeFactory.createHandler(x, pe);

		if (newElement == null) {
			System.err.println("Error: cannot instantiate a JAXB class for namespaceId " + x + " element " + pe.toString() + " (" + pe.getElementId() + ")");
			// Falling back to a plain element keeps parsing going, but the child exposes no typed
			// fields.
			newElement = new XmlElement2(x, pe);
		}
		return newElement;
	}

	@Override
	public final boolean isEnded() {
		return ended;
	}

	/*
	 * does nothing by default
	 */
	@Override
	public void startElement( String uri, String localName, String qName, Attributes attributes ) { }


	// ------------------------------------------------------------------------------------------------------
	// typed accessors for the element's text.
	//


	public final Boolean getBoolean() {
		return text == null ? null : new Boolean(text);
	}


	static public BigDecimal parseDecimal(String s) {
		return s == null ? null : new BigDecimal(s);
	}

	public final BigDecimal getBigDecimal() {
		return parseDecimal(text);
	}


	static public BigInteger parseBigInteger(String s) {
		return s == null ? null : new BigInteger(s);
	}

	public final BigInteger getBigInteger() {
		return parseBigInteger(text);
	}

	// false when there is no text
	public final boolean getBooleanValue() {
		// Boolean.parseBoolean gives true only for "true", ignoring case; any other text gives
		// false.
		return text == null ? false : Boolean.parseBoolean(text);  
	}



	static public Byte parseByte(String s) {
		return s == null ? null : new Byte(s);
	}

	public final Byte getByte() {
		return 	parseByte(text);
	}


	static public int parseInt(String s) {
		// Null text gives 0 here, whereas parseInteger gives null. Malformed text throws
		// NumberFormatException.
		return s == null ? 0 : Integer.parseInt(s);
	}

	public final int getInt() {
		return parseInt(text);
	}


	static public Integer parseInteger(String s) {
		return s == null ? null : new Integer(s);
	}

	public final Integer getInteger() {
		return parseInteger(text);
	}


	static public Long parseLong(String s) {
		return s == null ? null : new Long(s);
	}

	public final Long getLong() {
		return parseLong(text);
	}


	static public Short parseShort(String s) {
		return s == null ? null : new Short(s == null ? 0 : Short.parseShort(s));
	}

	public final Short getShort() {
		return parseShort(text);
	}

	public final String getString() {
		return text; 
	}


	/**
	 * Parses the text as a double; "inf", "-inf" and "nan" are accepted.
	 */
	public final double getDouble() {
		// Null text gives 0. The special words match ignoring case, so "INF" and "NaN" work.
		return text == null ? 0
				: text.equalsIgnoreCase("inf") ? Double.POSITIVE_INFINITY
						: text.equalsIgnoreCase("-inf") ? Double.NEGATIVE_INFINITY
								: text.equalsIgnoreCase("nan") ? Double.NaN
										: Double.parseDouble(text);
	}


	public static Double parseDouble(String s) {
		return s == null ? null
				: s.equalsIgnoreCase("inf") ? new Double(Double.POSITIVE_INFINITY)
						: s.equalsIgnoreCase("-inf") ? new Double(Double.NEGATIVE_INFINITY)
								: s.equalsIgnoreCase("nan") ? new Double(Double.NaN)
										: new Double(s);
	}

	public final Double getDoubleObject() {
		return parseDouble(text);
	}

	public static Float parseFloat(String s) {
		return s == null ? null
				: s.equalsIgnoreCase("inf") ? new Float(Float.POSITIVE_INFINITY)
						: s.equalsIgnoreCase("-inf") ? new Float(Float.NEGATIVE_INFINITY)
								: s.equalsIgnoreCase("nan") ? new Float(Float.NaN)
										: new Float(s);
	}

	public final Float getFloatObject() {
		return parseFloat(text);
	}


	public static byte[] parseHex(String hex) {
		byte[] h = null;
		if (hex != null) {
			// Two hex digits per byte. "1f" gives {31}. With odd length the last digit becomes its
			// own unshifted byte, so "abc" gives {0xAB, 0x0C}.
			h = new byte[(hex.length() + 1) / 2];
			int j = -1, x = 0;
			for (int i = 0; i < hex.length(); i++) {
				x = Character.digit(hex.charAt(i), 16);
				if ((1 & i) == 0)
					h[++j] = (byte) x;
				else
					h[j] = (byte) ((h[j] << 4) + x);
			}
		};
		return h;
	}

	public final byte[] getHexBytes() {
		return parseHex(text);
	}

	/**
	 * Parses an xsd:hexBinary number such as an rsid ("00A1B2C3"); null gives 0.
	 */
	public static long parseHexNumber(String s) {
		return s == null ? 0 : Long.parseLong(s, 16);
	}

	/**
	 * Parses an xsd:unsignedInt; null gives 0. Malformed text throws NumberFormatException.
	 */
	public static long parseUnsignedInt(String s) {
		return s == null ? 0 : Long.parseLong(s);
	}

	/**
	 * Drops the text collected so far; used for children that are read and thrown away.
	 */
	public final void discard() {
		text = null;
	}

}
