/*
 * Handles a run-like element. At start it checks the rsidDel, rsidR and rsidRPr attributes; as
 * children arrive, it keeps the namespace-35 child with id 1799 as a RunProperties and appends the
 * other listed ids to one list in arrival order. Unlisted ids and other namespaces go to
 * XmlElement2. startElement is final, but attachChild can be overridden by a subclass.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class WordRunElement extends XmlElement2 {
    public WordRunElement(int namespaceId, ParseContext context) {
        super(namespaceId, context);
    }

    /**
     * Set only from id 1799. A later 1799 child replaces the earlier one, and the field stays null
     * if none arrives.
     */
    public RunProperties sdtContent;
    /**
     * A raw list created by addChild, so it is null until the first listed child arrives. It never
     * holds the 1799 child.
     */
    public List children;

    /**
     * Shared by every listed case except 1799. It appends rather than replaces, so children with
     * repeated ids are all kept.
     */
    private void addChild(XmlElement2 child) {
        if (children == null) {
            children = new ArrayList();
        }
        children.add(child);
    }

    @Override
    public final void startElement(String namespaceURI, String localName,
                                   String qName, Attributes attributes) {
        String rsidAttr;

        // rsidDel, rsidR and rsidRPr are each passed to parseHex only when present, in that order,
        // reusing the same local variable.
        rsidAttr = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidDel");
        if (rsidAttr != null) {
            parseHex(rsidAttr);
        }

        rsidAttr = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidR");
        if (rsidAttr != null) {
            parseHex(rsidAttr);
        }

        rsidAttr = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidRPr");
        if (rsidAttr != null) {
            parseHex(rsidAttr);
        }
        super.startElement(namespaceURI, localName, qName, attributes);
    }

    /**
     * Each listed id except 1799 is cast to XmlElement2 and appended, so a handler of another type
     * throws ClassCastException. A child whose id has a case never reaches super.attachChild.
     */
    @Override
    public void attachChild(int childNamespace, ParseContext context,
                            ElementHandler child) {
        if (childNamespace == 35) {
            switch (context.getElementId()) {
                case 412:
                    addChild((XmlElement2) child);
                    return;
                case 552:
                    addChild((XmlElement2) child);
                    return;
                case 719:
                    addChild((XmlElement2) child);
                    return;
                case 740:
                    addChild((XmlElement2) child);
                    return;
                case 743:
                    addChild((XmlElement2) child);
                    return;
                case 756:
                    addChild((XmlElement2) child);
                    return;
                case 840:
                    addChild((XmlElement2) child);
                    return;
                case 841:
                    addChild((XmlElement2) child);
                    return;
                case 862:
                    addChild((XmlElement2) child);
                    return;
                case 863:
                    addChild((XmlElement2) child);
                    return;
                case 955:
                    addChild((XmlElement2) child);
                    return;
                case 1014:
                    addChild((XmlElement2) child);
                    return;
                case 1015:
                    addChild((XmlElement2) child);
                    return;
                case 1086:
                    addChild((XmlElement2) child);
                    return;
                case 1132:
                    addChild((XmlElement2) child);
                    return;
                case 1133:
                    addChild((XmlElement2) child);
                    return;
                case 1297:
                    addChild((XmlElement2) child);
                    return;
                case 1341:
                    addChild((XmlElement2) child);
                    return;
                case 1508:
                    addChild((XmlElement2) child);
                    return;
                case 1509:
                    addChild((XmlElement2) child);
                    return;
                case 1542:
                    addChild((XmlElement2) child);
                    return;
                case 1602:
                    addChild((XmlElement2) child);
                    return;
                case 1686:
                    addChild((XmlElement2) child);
                    return;
                case 1696:
                    addChild((XmlElement2) child);
                    return;
                case 1774:
                    addChild((XmlElement2) child);
                    return;
                // This cast requires a RunProperties; any other handler arriving for 1799 throws
                // ClassCastException.
                case 1799:
                    sdtContent = (RunProperties) child;
                    return;
                case 1896:
                    addChild((XmlElement2) child);
                    return;
                case 1953:
                    addChild((XmlElement2) child);
                    return;
                case 2052:
                    addChild((XmlElement2) child);
                    return;
                case 2165:
                    addChild((XmlElement2) child);
                    return;
                case 2170:
                    addChild((XmlElement2) child);
                    return;
                case 2171:
                    addChild((XmlElement2) child);
                    return;
                case 2430:
                    addChild((XmlElement2) child);
                    return;
                case 2431:
                    addChild((XmlElement2) child);
                    return;
            }
        }

        // Reached for namespaces other than 35 and for any id without a case above.
        super.attachChild(childNamespace, context, child);
    }
}
