/*
 * Reads one rule element. startElement converts its attributes and keeps operator, dxfId, priority
 * and type in public fields, while attachChild keeps a color list and the text of formula
 * children. Attributes are read before super.startElement, so the fields are set by the time
 * children attach. Namespace 28 child ids 818, 1036 and 1274 are consumed without effect, and
 * other children go to XmlElement2.attachChild.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class CfRuleHandler extends XmlElement2 {
    /**
     * Stays null when dxfId is absent, which separates a missing value from 0.
     */
    public Long         dxfId;
    public ColorList    colorScale;
    public CfOperator   operator;
    /**
     * Primitive, so a rule without a priority attribute reports 0.
     */
    public int          priority;
    public CfRuleType   ruleType;
    /**
     * Lazily created list of formula strings in document order; null when no id 1144 child
     * appears.
     */
    public List         formulas;
    
    public CfRuleHandler(final int namespace, final ParseContext ctx) {
        super(namespace, ctx);
    }
    
    @Override
    public final void startElement(final String s, final String s2, final String s3, final Attributes attributes) {
        final String value = attributes.getValue("operator");
        if (value != null) {
            this.operator = CfOperator.fromValue(value);
        }
        final String value2 = attributes.getValue("aboveAverage");
        if (value2 != null) {
            NodeFactory.toBooleanObject(value2);
        }
        final String value3 = attributes.getValue("bottom");
        if (value3 != null) {
            NodeFactory.toBooleanObject(value3);
        }
        final String value4 = attributes.getValue("dxfId");
        if (value4 != null) {
            this.dxfId = parseLong(value4);
        }
        final String value5 = attributes.getValue("equalAverage");
        if (value5 != null) {
            NodeFactory.toBooleanObject(value5);
        }
        final String value6 = attributes.getValue("percent");
        if (value6 != null) {
            NodeFactory.toBooleanObject(value6);
        }
        final String value7 = attributes.getValue("priority");
        if (value7 != null) {
            // Integer.parseInt accepts only the int range, so "2147483648" or "1.0" throws
            // NumberFormatException and the later attributes are not read.
            this.priority = Integer.parseInt(value7);
        }
        final String value8 = attributes.getValue("rank");
        if (value8 != null) {
            parseLong(value8);
        }
        final String value9 = attributes.getValue("stdDev");
        if (value9 != null) {
            parseInteger(value9);
        }
        final String value10 = attributes.getValue("stopIfTrue");
        if (value10 != null) {
            NodeFactory.toBooleanObject(value10);
        }
        attributes.getValue("text");
        final String value11 = attributes.getValue("timePeriod");
        if (value11 != null) {
            TimePeriodType.fromValue(value11);
        }
        final String value12 = attributes.getValue("type");
        if (value12 != null) {
            this.ruleType = CfRuleType.fromValue(value12);
        }
        super.startElement(s, s2, s3, attributes);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext ctx, final ElementHandler elementHandler) {
        switch (namespace) {
            case 28: {
                switch (ctx.getElementId()) {
                    case 703: {
                        // A second id 703 child replaces the first, so only the last one is kept.
                        this.colorScale = (ColorList)elementHandler;
                        return;
                    }
                    case 818:
                    case 1036:
                    case 1274: {
                        return;
                    }
                    case 1144: {
                        // The child's text is taken through getString and stored, not the handler
                        // itself.
                        final String string = ((XmlElement2)elementHandler).getString();
                        if (this.formulas == null) {
                            this.formulas = new ArrayList();
                        }
                        this.formulas.add(string);
                        return;
                    }
                }
                break;
            }
        }
        super.attachChild(namespace, ctx, elementHandler);
    }

}
