/*
 * Collects the content of a field element. startElement reads three attributes and keeps only the
 * instr text in instruction. createChild picks special handler classes for three child ids and
 * falls back to XmlElement2 for the rest. attachChild appends most known children to one shared
 * children list, in arrival order. Tag 16 is checked before tag 35. Anything not listed under
 * either tag goes to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class FieldElement extends XmlElement2 {
    /**
     * This is a raw List that stays null until the first child is appended. It holds handlers of
     * mixed concrete types, in the order attachChild receives them.
     */
    public List children;
    /**
     * Holds the instr attribute verbatim. It is null when the attribute is absent, and nothing
     * here parses or trims it.
     */
    public String instruction;


    public FieldElement(int eventType, ParseContext ctx) {
        super(eventType, ctx);
    }


    /**
     * The list is created lazily, so a field with no listed children keeps children as null rather
     * than an empty list.
     */
    private void addChild(XmlElement2 xe) {
        if (children == null) {
            children = new ArrayList();
        }
        children.add(xe);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        // dirty and fldLock are parsed but not stored
        String val = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "dirty");
        if (val != null) {
            new OnOffAttribute(val);
        }
        String val2 = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fldLock");
        if (val2 != null) {
            new OnOffAttribute(val2);
        }
        // Of the three attributes, instr is the only one assigned to a field.
        String val3 = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "instr");
        if (val3 != null) {
            instruction = val3;
        }

        // All three attributes are read before the base class's startElement runs.
        super.startElement(uri, localName, qName, attributes);
    }
    @Override
    public final void attachChild(int tagId, ParseContext childCtx, ElementHandler result) {
        // A child whose tag is 16 but whose id is not listed breaks out of this switch. It then
        // falls through the tag 35 switch, which cannot match, and reaches super.attachChild.
        switch(tagId) {
            case 16:
                switch(childCtx.getElementId()) {
                    // 1598 comes from the InnerElement built in createChild, while 1599
                    // uses the inherited factory. Both must be XmlElement2 or the cast throws.
                    case 1598:
                        addChild((XmlElement2) result);
                        return;
                    case 1599:
                        addChild((XmlElement2) result);
                        return;
                }
                break;
        }
        switch(tagId) {
            case 35:
                switch(childCtx.getElementId()) {
                    // Id 1087 is absorbed without being added to children. Every other id in this
                    // switch is appended.
                    case 1087:
                        return;
                    case 1294:
                        // Each cast below needs the handler from createChild or XmlElement2's
                        // factory to be an XmlElement2. RowContainer (id 794) and
                        // SingleChildElement (id 1939) are made here, so those two classes must
                        // satisfy that too. For example, children arriving as 1294 and then 794
                        // leave children as two entries, with the RowContainer second.
                        addChild((XmlElement2) result);
                        return;
                    case 1678:
                        addChild((XmlElement2) result);
                        return;
                    case 1679:
                        addChild((XmlElement2) result);
                        return;
                    case 1088:
                        addChild((XmlElement2) result);
                        return;
                    case 794:
                        addChild((XmlElement2) result);
                        return;
                    case 1264:
                        addChild((XmlElement2) result);
                        return;
                    case 1515:
                        addChild((XmlElement2) result);
                        return;
                    case 861:
                        addChild((XmlElement2) result);
                        return;
                    case 798:
                        addChild((XmlElement2) result);
                        return;
                    case 2036:
                        addChild((XmlElement2) result);
                        return;
                    case 801:
                        addChild((XmlElement2) result);
                        return;
                    case 1511:
                        addChild((XmlElement2) result);
                        return;
                    case 796:
                        addChild((XmlElement2) result);
                        return;
                    case 718:
                        addChild((XmlElement2) result);
                        return;
                    case 1790:
                        addChild((XmlElement2) result);
                        return;
                    case 880:
                        addChild((XmlElement2) result);
                        return;
                    case 717:
                        addChild((XmlElement2) result);
                        return;
                    case 802:
                        addChild((XmlElement2) result);
                        return;
                    case 1939:
                        addChild((XmlElement2) result);
                        return;
                    case 2139:
                        addChild((XmlElement2) result);
                        return;
                    case 799:
                        addChild((XmlElement2) result);
                        return;
                    case 795:
                        addChild((XmlElement2) result);
                        return;
                    case 1512:
                        addChild((XmlElement2) result);
                        return;
                    case 800:
                        addChild((XmlElement2) result);
                        return;
                    case 1759:
                        addChild((XmlElement2) result);
                        return;
                    case 532:
                        addChild((XmlElement2) result);
                        return;
                    case 476:
                        addChild((XmlElement2) result);
                        return;
                    case 533:
                        addChild((XmlElement2) result);
                        return;
                    case 1514:
                        addChild((XmlElement2) result);
                        return;
                    case 1516:
                        addChild((XmlElement2) result);
                        return;
                    case 797:
                        addChild((XmlElement2) result);
                        return;
                    case 1513:
                        addChild((XmlElement2) result);
                        return;
                }
                break;
        }

        // Unlisted tags and ids, including any id under tag 16 other than 1598 and 1599, are
        // handled by XmlElement2.
        super.attachChild(tagId, childCtx, result);
    }

    @Override
    public final ElementHandler createChild(int tagId, ParseContext childCtx) {
        // Only tag 16 with id 1598 gets an InnerElement. Every other id under tag 16 uses the
        // inherited factory.
        if (tagId == 16) {
            switch(childCtx.getElementId()) {
                case 1598:
                    return new InnerElement(tagId, childCtx);
            }
        }
        // Ids 1939 and 794 get dedicated classes. The remaining ids that attachChild appends are
        // built by XmlElement2's createChild.
        if (tagId == 35) {
            switch(childCtx.getElementId()) {
                case 1939:
                    return new SingleChildElement(tagId, childCtx);
                case 794:
                    return new RowContainer(tagId, childCtx);
            }
        }

        return super.createChild(tagId, childCtx);
    }


}
