/*
 * Maps the val attribute through ColorValueKind.fromValue into format and gathers a fixed set of
 * depth-zero child ids into one list. The list keeps document order rather than grouping children
 * by id. An id outside that set, or any child at another depth, goes to the base attachChild
 * instead.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

final public class PresetColorElement extends XmlElement2 {
    public PresetColorElement(int start, ParseContext ctx) { super(start, ctx); }
    /**
     * Creates the list lazily, so children is null for an element with no listed child rather than
     * an empty list.
     */
    private void addChild(XmlElement2 h) { if (children == null) { children = new ArrayList<>(); } children.add(h); }
    @Override public final void startElement(String uri, String local, String qName, Attributes atts) {
        { String _v;
          _v = atts.getValue("val");
          // Without val, format stays null. If fromValue throws, super.startElement is skipped.
          if (_v != null) { format = ColorValueKind.fromValue(_v); }
        }
        super.startElement(uri, local, qName, atts);
    }
    @Override public final void attachChild(int depth, ParseContext ctx, ElementHandler h) {
        if (depth == 0) {
            switch (ctx.getElementId()) {
                case 386:
                    // The cast throws ClassCastException if the handler for a listed id is not an
                    // XmlElement2.
                    addChild((XmlElement2)h);
                    return;
                // Every listed id takes the same path, so children arriving as 1963 then 386 are
                // stored in that order, and their ids are not recorded in the list.
                case 391:
                    addChild((XmlElement2)h);
                    return;
                case 393:
                    addChild((XmlElement2)h);
                    return;
                case 518:
                    addChild((XmlElement2)h);
                    return;
                case 519:
                    addChild((XmlElement2)h);
                    return;
                case 520:
                    addChild((XmlElement2)h);
                    return;
                case 721:
                    addChild((XmlElement2)h);
                    return;
                case 1163:
                    addChild((XmlElement2)h);
                    return;
                case 1179:
                    addChild((XmlElement2)h);
                    return;
                case 1181:
                    addChild((XmlElement2)h);
                    return;
                case 1182:
                    addChild((XmlElement2)h);
                    return;
                case 1183:
                    addChild((XmlElement2)h);
                    return;
                // Adding a new id means adding a case that calls addChild; an id left out falls
                // through to super.attachChild.
                case 1261:
                    addChild((XmlElement2)h);
                    return;
                case 1262:
                    addChild((XmlElement2)h);
                    return;
                case 1263:
                    addChild((XmlElement2)h);
                    return;
                case 1304:
                    addChild((XmlElement2)h);
                    return;
                case 1305:
                    addChild((XmlElement2)h);
                    return;
                case 1424:
                    addChild((XmlElement2)h);
                    return;
                case 1425:
                    addChild((XmlElement2)h);
                    return;
                case 1426:
                    addChild((XmlElement2)h);
                    return;
                case 1825:
                    addChild((XmlElement2)h);
                    return;
                case 1826:
                    addChild((XmlElement2)h);
                    return;
                case 1827:
                    addChild((XmlElement2)h);
                    return;
                case 1913:
                    addChild((XmlElement2)h);
                    return;
                case 1914:
                    addChild((XmlElement2)h);
                    return;
                case 1915:
                    addChild((XmlElement2)h);
                    return;
                case 1963:
                    addChild((XmlElement2)h);
                    return;
                case 2257:
                    addChild((XmlElement2)h);
                    return;
            }
        }
        // Duplicates of a listed id are all kept above; only unlisted ids and children at non-zero
        // depths arrive here.
        super.attachChild(depth, ctx, h);
    }
    public ColorValueKind format;
    /**
     * Raw List holding the XmlElement2 handlers for the listed ids; each repeated id adds a new
     * entry.
     */
    public List children;
}
