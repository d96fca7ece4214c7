/*
 * Handles one data field element by parsing its attributes when it opens. Numeric attributes go
 * through the inherited parsers, and showDataAs and subtotal go through their enum lookups; no
 * value is kept. Children with element id 1036 under uri 28 are dropped, and the rest reach the
 * inherited attachChild.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class DataField extends XmlElement2 {

    public DataField(int uri, ParseContext context) {
        super(uri, context);
    }

    @Override
    public final void startElement(String namespaceUri, String localName, String rawName, Attributes attrs) {
        String baseField = attrs.getValue("baseField");
        if(baseField != null) {
            parseInteger(baseField);
        }
        String baseItem = attrs.getValue("baseItem");
        if(baseItem != null) {
            parseLong(baseItem);
        }
        String fld = attrs.getValue("fld");
        if(fld != null) {
            // fld goes through Long.parseLong rather than the inherited parseLong, so non-numeric
            // text throws NumberFormatException and stops super.startElement from running.
            Long.parseLong(fld);
        }
        attrs.getValue("name");
        String numFmtId = attrs.getValue("numFmtId");
        if(numFmtId != null) {
            parseLong(numFmtId);
        }
        String showDataAs = attrs.getValue("showDataAs");
        if(showDataAs != null) {
            ShowDataAs.fromXml(showDataAs);
        }
        String subtotal = attrs.getValue("subtotal");
        if(subtotal != null) {
            DataConsolidateFunction.fromXml(subtotal);
        }
        super.startElement(namespaceUri, localName, rawName, attrs);
    }

    @Override
    public final void attachChild(int parentUri, ParseContext context, ElementHandler child) {
        switch(parentUri) {
            case 28: switch(context.getElementId()) {
                case 1036: return;
        }}
        super.attachChild(parentUri, context, child);
    }
}
