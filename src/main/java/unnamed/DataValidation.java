/*
 * Parses a data validation element's attributes on open: enum attributes through their fromXml
 * lookups, flags through NodeFactory.toBooleanObject, and text attributes only looked up. sqref is
 * the one value kept, split into separate range strings in a private list. attachChild reads the
 * string of children with element ids 1145 and 1146 under uri 28 without keeping it, and hands
 * others to the inherited method.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class DataValidation extends XmlElement2 {
    /**
     * Null until an sqref attribute is seen. Once created it holds at least one entry, since split
     * always returns one or more strings.
     */
    private List/*<String>*/ sqrefs;

    public DataValidation(int uri, ParseContext context) {
        super(uri, context);
    }

    @Override
    public final void startElement(String namespaceUri, String localName, String rawName, Attributes attrs) {
        String v = attrs.getValue("operator");
        if(v != null) {
            ValidationOperator.fromXml(v);
        }
        v = attrs.getValue("allowBlank");
        if(v != null) {
            NodeFactory.toBooleanObject(v);
        }
        attrs.getValue("error");
        v = attrs.getValue("errorStyle");
        if(v != null) {
            ValidationErrorStyle.fromXml(v);
        }
        attrs.getValue("errorTitle");
        v = attrs.getValue("imeMode");
        if(v != null) {
            DataValidationImeMode.fromXml(v);
        }
        attrs.getValue("prompt");
        attrs.getValue("promptTitle");
        v = attrs.getValue("showDropDown");
        if(v != null) {
            NodeFactory.toBooleanObject(v);
        }
        v = attrs.getValue("showErrorMessage");
        if(v != null) {
            NodeFactory.toBooleanObject(v);
        }
        v = attrs.getValue("showInputMessage");
        if(v != null) {
            NodeFactory.toBooleanObject(v);
        }
        v = attrs.getValue("sqref");
        if(v != null) {
            // ranges are separated by commas and/or whitespace
            String[] sqrefs = v.split("([,]|\\s)+");
            // For "A1:B2, C3 D4" the split gives A1:B2, C3 and D4. Text that starts with a comma
            // or space yields a leading empty string, which is added too. Trailing separators
            // leave no empty entry.
            for(int i=0; i<sqrefs.length; i++) {
                String sqref = sqrefs[i];
                // this. is required because the local array shadows the field of the same name.
                if(this.sqrefs == null) this.sqrefs = new ArrayList();
                this.sqrefs.add(sqref);
            }
        }
        v = attrs.getValue("type");
        if(v != null) {
            ValidationType.fromXml(v);
        }
        super.startElement(namespaceUri, localName, rawName, attrs);
    }

    @Override
    public final void attachChild(int parentUri, ParseContext context, ElementHandler child) {
        switch(parentUri) {
            case 28: switch(context.getElementId()) {
                case 1145:
                    ((XmlElement2)child).getString();
                    return;
                case 1146:
                    ((XmlElement2)child).getString();
                    return;
        }}
        super.attachChild(parentUri, context, child);
    }
}
