/*
 * Reads the protection attributes of a start tag one at a time and converts each present value by
 * its kind. Numbers go through parseUnsignedInt, cryptAlgorithmClass, cryptAlgorithmType and
 * cryptProviderType go through the HashKind, TypeKind and CryptProviderKind parsers, and hash and
 * salt data go through Base64Util.decode. The name, provider and source attributes are read
 * without conversion. The base class then handles the element, and every child goes straight to
 * the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class DocumentProtectionElement extends XmlElement2 {
	public DocumentProtectionElement(int elementId, ParseContext context) {
		super(elementId, context);
	}

	@Override
	public void startElement(String nsURI, String localName, String qName, Attributes attributes) {
		String method = attributes.getValue("algIdExt");
		if (method != null) {
			parseUnsignedInt(method);
		}
		method = attributes.getValue("algIdExtSource");
		method = attributes.getValue("algorithmName");
		method = attributes.getValue("cryptAlgorithmClass");
		if (method != null) {
			HashKind.parseHashKind(method);
		}
		method = attributes.getValue("cryptAlgorithmSid");
		if (method != null) {
			parseUnsignedInt(method);
		}
		method = attributes.getValue("cryptAlgorithmType");
		if (method != null) {
			TypeKind.parseTypeKind(method);
		}
		method = attributes.getValue("cryptProvider");
		method = attributes.getValue("cryptProviderType");
		if (method != null) {
			CryptProviderKind.parseCryptProviderKind(method);
		}
		method = attributes.getValue("cryptProviderTypeExt");
		if (method != null) {
			parseUnsignedInt(method);
		}
		method = attributes.getValue("cryptProviderTypeExtSource");
		// The hash and salt attributes are base64 and go through Base64Util.decode, and the
		// counters and ids through parseUnsignedInt, each only when present.
		method = attributes.getValue("hashData");
		if (method != null) {
			Base64Util.decode(method);
		}
		method = attributes.getValue("hashValue");
		if (method != null) {
			Base64Util.decode(method);
		}
		method = attributes.getValue("saltData");
		if (method != null) {
			Base64Util.decode(method);
		}
		method = attributes.getValue("saltValue");
		if (method != null) {
			Base64Util.decode(method);
		}
		method = attributes.getValue("spinCount");
		if (method != null) {
			parseUnsignedInt(method);
		}
		method = attributes.getValue("spinValue");
		if (method != null) {
			parseUnsignedInt(method);
		}
		// The base class sees the element only after all present attributes are converted, so a
		// conversion that throws keeps super.startElement from running.
		super.startElement(nsURI, localName, qName, attributes);
	}

	@Override
	public void attachChild(int parentId, ParseContext context, ElementHandler child) {
		super.attachChild(parentId, context, child);
	}
}
