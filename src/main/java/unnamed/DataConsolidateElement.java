/*
 * Handles a data consolidation element. When it opens, the function attribute is mapped through
 * DataConsolidateFunction.fromXml and the four label and link flags go through
 * NodeFactory.toBooleanObject, and none of the results are kept. attachChild swallows children
 * with element id 826 under uri 28 and hands all others to the inherited method.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class DataConsolidateElement extends XmlElement2 {
    public DataConsolidateElement(int uri, ParseContext context) {
        super(uri, context);
    }

    @Override
    public final void startElement(String namespaceUri, String localName, String rawName, Attributes attrs) {
        String function = attrs.getValue("function");
        if(function != null) {
            DataConsolidateFunction.fromXml(function);
        }
        String leftLabels = attrs.getValue("leftLabels");
        if(leftLabels != null) {
            NodeFactory.toBooleanObject(leftLabels);
        }
        String link = attrs.getValue("link");
        if(link != null) {
            NodeFactory.toBooleanObject(link);
        }
        String startLabels = attrs.getValue("startLabels");
        if(startLabels != null) {
            NodeFactory.toBooleanObject(startLabels);
        }
        String topLabels = attrs.getValue("topLabels");
        if(topLabels != null) {
            NodeFactory.toBooleanObject(topLabels);
        }
        super.startElement(namespaceUri, localName, rawName, attrs);
    }

    @Override
    public final void attachChild(int parentUri, ParseContext context, ElementHandler child) {
        switch(parentUri) {
            case 28: switch(context.getElementId()) {
                // Returning here means a child with this id is neither stored nor passed to the
                // superclass.
                case 826: return;
        }}
        super.attachChild(parentUri, context, child);
    }
}
