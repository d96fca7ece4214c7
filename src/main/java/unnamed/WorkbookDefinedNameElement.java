/*
 * Parses a defined name element's attributes when it opens and keeps only name and localSheetId in
 * public fields. The other attributes are looked up, or parsed into flags and numbers, and
 * dropped. A child with element id 2352 under uri 28 has its string read but not stored, and any
 * other child goes to the inherited attachChild.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class WorkbookDefinedNameElement extends XmlElement2 {
    public String name;
    /**
     * Stays null when the localSheetId attribute is absent.
     */
    public Long localSheetId;

    public WorkbookDefinedNameElement(int uri, ParseContext context) {
        super(uri, context);
    }

    @Override
    public final void startElement(String namespaceUri, String localName, String rawName, Attributes attrs) {
        attrs.getValue("comment");
        attrs.getValue("customMenu");
        attrs.getValue("description");
        String function = attrs.getValue("function");
        if(function != null) {
            NodeFactory.toBooleanObject(function);
        }
        String functionGroupId = attrs.getValue("functionGroupId");
        if(functionGroupId != null) {
            parseLong(functionGroupId);
        }
        attrs.getValue("help");
        String hidden = attrs.getValue("hidden");
        if(hidden != null) {
            NodeFactory.toBooleanObject(hidden);
        }
        String localSheetId = attrs.getValue("localSheetId");
        if(localSheetId != null) {
            // Filled through the inherited parseLong, whose result goes into this Long field.
            this.localSheetId = parseLong(localSheetId);
        }
        String name = attrs.getValue("name");
        // A missing name attribute leaves the field unchanged, which is null on a fresh element.
        if(name != null) {
            this.name = name;
        }
        String publishToServer = attrs.getValue("publishToServer");
        if(publishToServer != null) {
            NodeFactory.toBooleanObject(publishToServer);
        }
        attrs.getValue("shortcutKey");
        attrs.getValue("statusBar");
        String vbProcedure = attrs.getValue("vbProcedure");
        if(vbProcedure != null) {
            NodeFactory.toBooleanObject(vbProcedure);
        }
        String workbookParameter = attrs.getValue("workbookParameter");
        if(workbookParameter != null) {
            NodeFactory.toBooleanObject(workbookParameter);
        }
        String xlm = attrs.getValue("xlm");
        if(xlm != null) {
            NodeFactory.toBooleanObject(xlm);
        }
        super.startElement(namespaceUri, localName, rawName, attrs);
    }

    @Override
    public final void attachChild(int parentUri, ParseContext context, ElementHandler child) {
        switch(parentUri) {
            case 28: switch(context.getElementId()) {
                // The string is read and dropped, so this child's text is not kept on the name
                // element.
                case 2352: 
                    ((XmlElement2)child).getString();
                    return;
        }}
        super.attachChild(parentUri, context, child);
    }
}
