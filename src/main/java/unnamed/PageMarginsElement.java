/*
 * Converts the margin attributes of one element into EmuLength fields when the element starts.
 * Attributes that are absent leave their fields null, and children go straight to the base class.
 * The fields are public, so callers read them after startElement has run.
 */
package unnamed;

import org.xml.sax.Attributes;

// Element that reads the page margin attributes
public final class PageMarginsElement extends XmlElement2
{
    public PageMarginsElement(int tagId, ParseContext context)
    {
        super(tagId, context);
    }

    /**
     * Null when the top attribute is absent; each margin field likewise stays null without its
     * attribute.
     */
    public EmuLength topMargin;
    public EmuLength bottomMargin;
    public EmuLength rightMargin;
    public EmuLength leftMargin;
    /**
     * headerDistance comes from the header attribute, footerDistance from footer and gutterMargin
     * from gutter, so field names and attribute names differ.
     */
    public EmuLength headerDistance;
    public EmuLength footerDistance;
    public EmuLength gutterMargin;

    /**
     * Attributes are read in alphabetical order. Each writes its own field, so the order does not
     * matter. Every present value becomes a new EmuLength from the raw string.
     */
    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes)
    {
        var v_bottom_a = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "bottom");
        if (v_bottom_a != null)
        {
            // Any exception from the EmuLength constructor propagates, so attributes read after it
            // in this method are skipped and the base startElement does not run.
            var v_bottom = new EmuLength(v_bottom_a);
            bottomMargin = v_bottom;
        }

        var v_footer_a = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "footer");
        if (v_footer_a != null)
        {
            var v_footer = new EmuLength(v_footer_a);
            footerDistance = v_footer;
        }

        String v_gutter_a = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "gutter");
        if (v_gutter_a != null)
        {
            var v_gutter = new EmuLength(v_gutter_a);
            gutterMargin = v_gutter;
        }

        String v_header_a = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "header");
        if (v_header_a != null)
        {
            var v_header = new EmuLength(v_header_a);
            headerDistance = v_header;
        }

        String v_left_a = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "left");
        if (v_left_a != null)
        {
            var v_left = new EmuLength(v_left_a);
            leftMargin = v_left;
        }

        String v_right_a = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "right");
        if (v_right_a != null)
        {
            var v_right = new EmuLength(v_right_a);
            rightMargin = v_right;
        }

        String v_top_a = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "top");
        if (v_top_a != null)
        {
            var v_top = new EmuLength(v_top_a);
            topMargin = v_top;
        }

        // Runs last, after every present attribute has been stored.
        super.startElement(uri, localName, qName, attributes);
    }

    @Override
    public final void attachChild(int ns, ParseContext context, ElementHandler child)
    {
        super.attachChild(ns, context, child);
    }
}
