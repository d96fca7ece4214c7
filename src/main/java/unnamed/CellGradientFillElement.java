/*
 * Each attribute is parsed only when present, so a missing one causes no call, and all parsing
 * finishes before the superclass sees the start tag. attachChild keeps only a child that arrives
 * under tag 28 with context tag 2104. Every other pair goes to the superclass, including tag 28
 * with any other context tag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Reads five numeric attributes and a path type, and collects GradientStopElement children in attach
 * order.
 */
public final class CellGradientFillElement extends XmlElement2 {

    /**
     * Null until the first stop is attached, so an element with no stops leaves it null rather
     * than empty.
     */
    private List  values;

    public CellGradientFillElement(int elementTagId, ParseContext context) {
        super(elementTagId, context);
    }


    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String _v;
        
        _v = attrs.getValue("bottom");
        if (_v != null) {
            parseDouble(_v);
        }
        
        _v = attrs.getValue("degree");
        if (_v != null) {
            parseDouble(_v);
        }
        
        _v = attrs.getValue("left");
        if (_v != null) {
            parseDouble(_v);
        }
        
        _v = attrs.getValue("right");
        if (_v != null) {
            parseDouble(_v);
        }
        
        _v = attrs.getValue("top");
        if (_v != null) {
            parseDouble(_v);
        }
        
        _v = attrs.getValue("type");
        if (_v != null) {
            PathType.fromXmlValue(_v);
        }

        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int elementTagId, ParseContext context, ElementHandler child) {
        switch (elementTagId) {
            case 28:
                switch (context.getTagId()) {
                    case 2104:
                        // A child under context 2104 that is not a GradientStopElement makes this
                        // cast throw ClassCastException before the list is touched.
                        GradientStopElement value = (GradientStopElement) child;
                        if (values == null) values = new ArrayList<>();
                        values.add(value);
                        return;
                    default: break;
                }
                break;
            default: break;
        }
        // Reached for every tag and context pair not matched above, including the inner default.
        super.attachChild(elementTagId, context, child);
    }

}
