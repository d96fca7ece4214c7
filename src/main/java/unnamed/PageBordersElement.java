/*
 * Parses three enumerated attributes into public fields and keeps four namespace 35 children in
 * single fields. createChild builds the handler for each of those four tags and attachChild later
 * stores that same handler, so both switches must list the same tags with matching types. A
 * repeated tag overwrites the earlier field, and absent attributes or children leave their fields
 * null.
 */
package unnamed;

import org.xml.sax.Attributes;

// Element that holds its display, offsetFrom and zOrder attributes and four single child elements
public final class PageBordersElement extends XmlElement2
{
    public PageBordersElement(int tagId, ParseContext context)
    {
        super(tagId, context);
    }

    /**
     * Set from tag 549; null until that child is attached, and a second 549 replaces the first.
     */
    public TwoCornerParser textBox;
    /**
     * Tags 1356 and 1860 both produce a RelationshipBaseElement; only the tag id decides whether
     * this field or verticalRelation is filled.
     */
    public RelationshipBaseElement horizontalRelation;
    public RelationshipBaseElement verticalRelation;
    public CornerBorderSettings group;

    /**
     * Holds whatever PageBorderDisplay.fromXmlValue returns for the display attribute, or null
     * when the attribute is absent.
     */
    public PageBorderDisplay displayPosition;

    public PageBorderOffset offsetFrom;

    public PageBorderZOrder zOrder;

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes)
    {
        // Each attribute is converted only when present, so a missing one leaves its field
        // untouched.
        String v_display_a = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "display");
        if (v_display_a != null)
        {
            var v_display = PageBorderDisplay.fromXmlValue(v_display_a);
            displayPosition = v_display;
        }

        String v_offsetFrom_a = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "offsetFrom");
        if (v_offsetFrom_a != null)
        {
            var v_offsetFrom = PageBorderOffset.fromXmlValue(v_offsetFrom_a);
            offsetFrom = v_offsetFrom;
        }

        String v_zOrder_a = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "zOrder");
        if (v_zOrder_a != null)
        {
            var v_zOrder = PageBorderZOrder.fromXmlValue(v_zOrder_a);
            zOrder = v_zOrder;
        }

        // Runs after all three fields are set; an exception from any fromXmlValue call stops the
        // attributes after it and this call.
        super.startElement(uri, localName, qName, attributes);
    }

    @Override
    public final void attachChild(int ns, ParseContext context, ElementHandler child)
    {
        if (ns == 35)
        {
            switch (context.getTagId())
            {
                case 549:
                {
                    // This cast holds because createChild returns a TwoCornerParser for tag 549;
                    // changing one switch without the other throws ClassCastException.
                    var typedChild = (TwoCornerParser) child;
                    textBox = typedChild;
                    return;
                }
                case 1356:
                {
                    var typedChild = (RelationshipBaseElement) child;
                    horizontalRelation = typedChild;
                    return;
                }
                case 1860:
                {
                    var typedChild = (RelationshipBaseElement) child;
                    verticalRelation = typedChild;
                    return;
                }
                case 2269:
                {
                    var typedChild = (CornerBorderSettings) child;
                    group = typedChild;
                    return;
                }
                default:
                    break;
            }
        }
        super.attachChild(ns, context, child);
    }

    @Override
    public final ElementHandler createChild(int ns, ParseContext context)
    {
        if (ns == 35)
        {
            switch (context.getTagId())
            {
                case 549:
                {
                    var typedChild = new TwoCornerParser(ns, context);
                    return typedChild;
                }
                // Two tags share one handler type here; attachChild uses the tag id, not the type,
                // to pick the field.
                case 1356: return new RelationshipBaseElement(ns, context);
                case 1860: return new RelationshipBaseElement(ns, context);
                case 2269:
                {
                    var typedChild = new CornerBorderSettings(ns, context);
                    return typedChild;
                }
                default:
                    break;
            }
        }
        // Any other tag or namespace gets the base handler, which attachChild also passes on to
        // the base.
        return super.createChild(ns, context);
    }

}
