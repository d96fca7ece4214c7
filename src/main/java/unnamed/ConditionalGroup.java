/*
 * Reads a conditionalFormatting element. The pivot attribute is converted when present, and sqref
 * is split into refs. Under namespace 28, type-638 children are appended to rules in arrival order
 * and type-1036 children are dropped. Everything else goes to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * A sheet's conditionalFormatting element (CT_ConditionalFormatting): the ranges of its sqref in
 * refs ("A1:B2 D4" gives two) and its cfRule children in rules. Each list stays null when empty.
 */
public final class ConditionalGroup extends XmlElement2 {
    public List refs;
    public List rules;

    public ConditionalGroup(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        // pivot is converted only when present, and the result is not kept.
        String v = attrs.getValue("pivot");
        if (v != null) {
            NodeFactory.toBooleanObject(v);
        }
        v = attrs.getValue("sqref");
        if (v != null) {
            // Trimming first stops leading whitespace from giving an empty first piece. For
            // example, " A1:B2  D4 " becomes "A1:B2  D4" and then ["A1:B2", "D4"].
            String[] parts = v.trim().split("\\s+");
            for (int i = 0; i < parts.length; i++) {
                // An empty or all-whitespace sqref still splits into one empty string. That piece
                // is skipped, so refs stays null.
                if (parts[i].length() == 0) {
                    continue;
                }
                if (this.refs == null) {
                    this.refs = new ArrayList();
                }
                this.refs.add(parts[i]);
            }
        }
        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(final int namespace, final ParseContext context, final ElementHandler child) {
        if (namespace == 28) {
            switch (context.getElementId()) {
                case 638: {
                    // A handler that is not a CfRuleHandler throws ClassCastException here.
                    final CfRuleHandler o = (CfRuleHandler) child;
                    if (this.rules == null) {
                        this.rules = new ArrayList();
                    }
                    this.rules.add(o);
                    return;
                }
                case 1036:
                    return;
            }
        }
        super.attachChild(namespace, context, child);
    }
}
