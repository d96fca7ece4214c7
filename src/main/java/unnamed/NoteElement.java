/*
 * At element start, stores the optional id attribute as a BigInteger and converts the optional
 * type attribute with FootnoteSeparatorType.fromValue, then runs the inherited start handling.
 * Children are collected into one public list, created on first use. A child is collected when it
 * arrives as id 1598 or 1599 under profile 16, or as any id in a fixed set under profile 35. For
 * profile 16 id 1598 this class also builds the handler, an InnerElement. Unmatched creations and
 * children go to XmlElement2.
 */
package unnamed;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class NoteElement extends XmlElement2 {

    /**
     * Stays null when the id attribute is absent. It is assigned before super.startElement is
     * called.
     */
    public BigInteger id;  // attr: id (/wordprocessingml/2006/main)
    /**
     * Readers must allow for null, which means that no recognised child was attached. Entries from
     * both profiles are mixed in arrival order, and their ids are not recorded.
     */
    public List children;  // children: 16, 35

    public NoteElement(int profileIndex, ParseContext ctx) {
        super(profileIndex, ctx);
    }

    /**
     * The list is allocated on first use. A handler attached twice appears twice, because List.add
     * does not check for duplicates.
     */
    private void addChild(XmlElement2 child) {
        if (children == null) {
            children = new ArrayList();
        }
        children.add(child);
    }

    @Override
    public final void startElement(String namespace, String localName, String qName, Attributes attrs) {
        String idValue = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id");
        if (idValue != null) {
            id = parseBigInteger(idValue);
        }
        // id is stored before type is converted. If fromValue throws for some type value, id is
        // already set while the inherited start handling is skipped.
        String typeValue = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type");
        if (typeValue != null) {
            FootnoteSeparatorType.fromValue(typeValue);
        }
        super.startElement(namespace, localName, qName, attrs);
    }

    // Collects the recognised children; all others go to the base handler
    @Override
    public final void attachChild(int profileIndex, ParseContext ctx, ElementHandler child) {
        // Ids are compared only within their own profile's switch. For example, profile 35 id 1598
        // fails the profile 16 test, matches nothing in the profile 35 switch, and reaches
        // super.attachChild.
        if (profileIndex == 16) {
            switch (ctx.getId()) {
                case 1599: {
                    // Every case casts to XmlElement2, so a recognised child of another type
                    // throws ClassCastException.
                    addChild((XmlElement2) child);
                    return;
                }
                case 1598: {
                    addChild((XmlElement2) child);
                    return;
                }
            }
        }
        // This is reached when the profile is not 16 or the id was unmatched under 16. Because
        // profileIndex cannot be both 16 and 35, at most one switch can match.
        if (profileIndex == 35) {
            switch (ctx.getId()) {
                case 1939: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 861: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 396: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 717: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 798: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 799: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 800: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 801: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 802: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 532: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 533: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 1679: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 1759: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 794: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 795: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 2195: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 1647: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 796: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 797: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 1294: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 718: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 1512: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 1513: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 1514: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 1678: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 1511: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 1516: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 1515: {
                    addChild((XmlElement2) child);
                    return;
                }
            }
        }
        // A matched child returns early, so the base attachChild sees only unmatched profile and
        // id pairs.
        super.attachChild(profileIndex, ctx, child);
    }

    @Override
    public final ElementHandler createChild(int profileIndex, ParseContext ctx) {
        // Only this pair is overridden. Profile 16 id 1599 is built by the base createChild but is
        // still collected by attachChild above.
        if (profileIndex == 16) {
            switch (ctx.getId()) {
                case 1598: {
                    return new InnerElement(profileIndex, ctx);
                }
            }
        }
        return super.createChild(profileIndex, ctx);
    }
}
