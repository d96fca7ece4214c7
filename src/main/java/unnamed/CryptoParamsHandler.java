/*
 * Reads a set of attributes from the WordprocessingML main namespace when the element starts and
 * converts each one that is present according to its kind. Enumerated values go through their
 * parse or fromValue helpers, and numeric values go through parseBigInteger. On/off flags become
 * OnOffAttribute, and binary values go through parseHex or Base64Util.decode. The three source and
 * name attributes are only looked up, and children are left to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class CryptoParamsHandler extends XmlElement2 {

    public CryptoParamsHandler(int p, ParseContext ctx) {
        super(p, ctx);
    }

    @Override
    public final void startElement(String ns, String ln, String qn, Attributes attrs) {
        // Hex-encoded attributes (algIdExt, cryptProviderTypeExt) go through parseHex; hash,
        // hashValue, salt and saltValue are base64 and are decoded as base64.
        String algIdExt = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "algIdExt");
        // Each null check is needed because getValue returns null for an absent attribute, so a
        // conversion helper runs only for an attribute that is actually present.
        if (algIdExt != null) {
            parseHex(algIdExt);
        }
        // algIdExtSource, algorithmName and cryptProvider have no conversion step, so they are
        // only looked up.
        attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "algIdExtSource");
        attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "algorithmName");
        String cryptAlgorithmClass = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptAlgorithmClass");
        if (cryptAlgorithmClass != null) {
            HashKind.parseHashKind(cryptAlgorithmClass);
        }
        String cryptAlgorithmSid = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptAlgorithmSid");
        if (cryptAlgorithmSid != null) {
            // The sid uses the same parseBigInteger helper as cryptSpinCount and spinCount.
            parseBigInteger(cryptAlgorithmSid);
        }
        String cryptAlgorithmType = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptAlgorithmType");
        if (cryptAlgorithmType != null) {
            TypeKind.parseTypeKind(cryptAlgorithmType);
        }
        attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptProvider");
        String cryptProviderType = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptProviderType");
        if (cryptProviderType != null) {
            CryptProviderKind.parseCryptProviderKind(cryptProviderType);
        }
        String cryptProviderTypeExt = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptProviderTypeExt");
        if (cryptProviderTypeExt != null) {
            parseHex(cryptProviderTypeExt);
        }
        attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptProviderTypeExtSource");
        // cryptSpinCount and spinCount are handled independently. An element that carries both
        // converts each one.
        String cryptSpinCount = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptSpinCount");
        if (cryptSpinCount != null) {
            parseBigInteger(cryptSpinCount);
        }
        String edit = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "edit");
        if (edit != null) {
            // edit is mapped through DocumentProtectionType.fromValue, while enforcement and
            // formatting below become OnOffAttribute instances.
            DocumentProtectionType.fromValue(edit);
        }
        String enforcement = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "enforcement");
        if (enforcement != null) {
            new OnOffAttribute(enforcement);
        }
        String formatting = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "formatting");
        if (formatting != null) {
            new OnOffAttribute(formatting);
        }
        String hash = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hash");
        if (hash != null) {
            // Each of the four base64 attributes is decoded separately. An element with both hash
            // and hashValue decodes two strings.
            Base64Util.decode(hash);
        }
        String hashValue = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hashValue");
        if (hashValue != null) {
            Base64Util.decode(hashValue);
        }
        String salt = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "salt");
        if (salt != null) {
            Base64Util.decode(salt);
        }
        String saltValue = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "saltValue");
        if (saltValue != null) {
            Base64Util.decode(saltValue);
        }
        String spinCount = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "spinCount");
        if (spinCount != null) {
            parseBigInteger(spinCount);
        }
        // The inherited start handling runs only after every conversion. If any helper above
        // throws, this call is not reached for the element.
        super.startElement(ns, ln, qn, attrs);
    }

    @Override
    public final void attachChild(int p, ParseContext ctx, ElementHandler child) {
        super.attachChild(p, ctx, child);
    }
}
