/*
 * Builds one style definition from its attributes and children. startElement fills isDefault,
 * styleId and type from attributes. attachChild stores five property children in single fields,
 * collects 2216 children into qualifiers, and drops a long list of other ids. Only 1529 gets a
 * handler from createChild here, so the classes the other casts expect must come from
 * super.createChild.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class Style extends XmlElement2 {
    public WordStringElement basedOnElement;
    public StyleParagraphPropertiesElement pPrElement;
    public RunProperties rPrElement;
    public TablePropsHandler tblPrElement;
    public CellPropertiesElement tcPrElement;
    public InternedName type;
    public OnOffAttribute isDefault;
    public String styleId;
    /**
     * Null until the first 2216 child arrives. Each such child is appended, so several conditions
     * keep their arrival order.
     */
    public List qualifiers;

    public Style(int uri, ParseContext ctx) {
        super(uri, ctx);
    }

    @Override
    public final void startElement(String ns, String local, String qName, Attributes attrs) {
        String isDefault = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "default");
        if (isDefault != null) {
            this.isDefault = new OnOffAttribute(isDefault);
        }
        String customStyle = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "customStyle");
        if (customStyle != null) {
            // Parsed but not kept.
            new OnOffAttribute(customStyle);
        }
        String styleId = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "styleId");
        if (styleId != null) {
            this.styleId = styleId;
        }
        String type = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type");
        if (type != null) {
            // The raw string goes through InternedName.fromValue, so what an unexpected value
            // yields is decided by that method.
            this.type = InternedName.fromValue(type);
        }
        super.startElement(ns, local, qName, attrs);
    }

    @Override
    public final void attachChild(int uri, ParseContext ctx, ElementHandler child) {
        // Dropped ids return before super.attachChild, so they are consumed rather than passed to
        // the default. A stored id overwrites on repeat; for example, a second 1799 child replaces
        // rPrElement. Each cast throws ClassCastException if super.createChild supplied another
        // type.
        if (uri == 35) {
            switch (ctx.getElementId()) {
                case 1414: {
                    return;
                }
                case 377: {
                    return;
                }
                case 1680: {
                    return;
                }
                case 1682: {
                    return;
                }
                case 1537: {
                    return;
                }
                case 1681: {
                    return;
                }
                case 1778: {
                    return;
                }
                case 1529: {
                    return;
                }
                case 2321: {
                    return;
                }
                case 1887: {
                    return;
                }
                case 2225: {
                    tcPrElement = (CellPropertiesElement) child;
                    return;
                }
                case 475: {
                    basedOnElement = (WordStringElement) child;
                    return;
                }
                case 2279: {
                    return;
                }
                case 2209: {
                    tblPrElement = (TablePropsHandler) child;
                    return;
                }
                case 1951: {
                    return;
                }
                case 1649: {
                    pPrElement = (StyleParagraphPropertiesElement) child;
                    return;
                }
                case 2316: {
                    return;
                }
                case 1237: {
                    return;
                }
                case 443: {
                    return;
                }
                case 1799: {
                    rPrElement = (RunProperties) child;
                    return;
                }
                case 1391: {
                    return;
                }
                // The only child kind this element keeps as a list. The list is made on first use.
                case 2216: {
                    TableStyleConditionElement qualifier = (TableStyleConditionElement) child;
                    if (qualifiers == null) qualifiers = new ArrayList();
                    qualifiers.add(qualifier);
                    return;
                }
            }
        }
        // Reached for ids not listed above and for any namespace code other than 35.
        super.attachChild(uri, ctx, child);
    }

    @Override
    public final ElementHandler createChild(int uri, ParseContext ctx) {
        // 1529 gets a WordStringElement here, but attachChild drops 1529 without storing it, so its
        // value is not reachable from this Style.
        if (uri == 35) {
            switch (ctx.getElementId()) {
                case 1529: {
                    return new WordStringElement(uri, ctx);
                }
            }
        }
        return super.createChild(uri, ctx);
    }
}
