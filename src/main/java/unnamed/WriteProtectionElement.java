/*
 * Reads the main-namespace attributes of a start tag in a fixed order, converting each present one
 * with the parser that fits it. parseHex handles the ext, hash and salt values, parseBigInteger
 * handles the sid and the spin counts, OnOffAttribute handles recommended, and enum parsers handle
 * three crypt kinds. No result is kept in a field, and the base startElement runs last.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Element handler for elements with cryptographic algorithm, provider, hash,
 * salt and spin count attributes.
 */
public final class WriteProtectionElement extends XmlElement2 {

    public WriteProtectionElement(int elementId, ParseContext context1) {
        super(elementId, context1);
    }

    @Override
    public final void startElement(String ns, String localName, String qName, Attributes attrs) {
        String s2 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "algIdExt");
        if (s2 != null) {
            // Like every parseHex call below, this runs only when the attribute is present, and
            // its result is dropped.
            parseHex(s2);
        }

        s2 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "algIdExtSource");

        s2 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "algorithmName");

        s2 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptAlgorithmClass");
        if (s2 != null) {
            // HashKind, TypeKind and CryptProviderKind each convert one crypt attribute, and none
            // of their results is stored.
            HashKind.parseHashKind(s2);
        }

        s2 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptAlgorithmSid");
        if (s2 != null) {
            // cryptAlgorithmSid, cryptSpinCount and spinCount all go through parseBigInteger.
            parseBigInteger(s2);
        }

        s2 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptAlgorithmType");
        if (s2 != null) {
            TypeKind.parseTypeKind(s2);
        }

        s2 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptProvider");

        s2 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptProviderType");
        if (s2 != null) {
            CryptProviderKind.parseCryptProviderKind(s2);
        }

        s2 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptProviderTypeExt");
        if (s2 != null) {
            parseHex(s2);
        }

        s2 = attrs.getValue(
            "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
            "cryptProviderTypeExtSource");

        s2 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptSpinCount");
        if (s2 != null) {
            parseBigInteger(s2);
        }

        s2 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hash");
        if (s2 != null) {
            // hash and hashValue, like salt and saltValue further down, are each parsed
            // separately, so a tag may carry either form or both.
            parseHex(s2);
        }

        s2 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hashValue");
        if (s2 != null) {
            parseHex(s2);
        }

        s2 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "recommended");
        if (s2 != null) {
            // recommended is the only on/off attribute in this handler.
            new OnOffAttribute(s2);
        }

        s2 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "salt");
        if (s2 != null) {
            parseHex(s2);
        }

        s2 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "saltValue");
        if (s2 != null) {
            parseHex(s2);
        }

        s2 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "spinCount");
        if (s2 != null) {
            parseBigInteger(s2);
        }
        // If any parser above throws, this call is never reached, because it comes after every
        // lookup.
        super.startElement(ns, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int elementId, ParseContext context1, ElementHandler child) {
        // Children are handled entirely by XmlElement2.
        super.attachChild(elementId, context1, child);
    }
}
