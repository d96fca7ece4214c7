/*
 * Reads code, h, orient and w when the element starts. h and w become EmuLength values in height
 * and width, while code and orient are only run through their parsers. Absent attributes leave the
 * fields null, and children go to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

// Element that reads the page size attributes
public final class PageSizeElement extends XmlElement2
{
    public PageSizeElement(int tagId, ParseContext context)
    {
        super(tagId, context);
    }

    /**
     * Set from the w attribute; height below comes from h.
     */
    public EmuLength width;
    public EmuLength height;

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes)
    {
        // Order matters for failures: an exception while parsing code propagates before h and w
        // are read, leaving both fields null.
        var v_code_a = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "code");
        if (v_code_a != null)
        {
            var v_code = parseBigInteger(v_code_a);
        }

        var v_h_a = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "h");
        if (v_h_a != null)
        {
            // A new EmuLength is built from the raw string each time h is present.
            var v_h = new EmuLength(v_h_a);
            height = v_h;
        }

        var v_orient_a = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "orient");
        if (v_orient_a != null)
        {
            PageSizeOrientation.fromXmlValue(v_orient_a);
        }

        var v_w_a = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w");
        if (v_w_a != null)
        {
            var v_w = new EmuLength(v_w_a);
            width = v_w;
        }

        super.startElement(uri, localName, qName, attributes);
    }

    @Override
    public final void attachChild(int ns, ParseContext context, ElementHandler child)
    {
        super.attachChild(ns, context, child);
    }
}
