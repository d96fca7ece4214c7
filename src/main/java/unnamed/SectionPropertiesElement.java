/*
 * Parses section-level attributes and children into public fields. startElement passes four rsid
 * attributes through parseHexNumber when present. attachChild drops some namespace 35 tags,
 * collects two into headerFooterReferences and stores the others in single fields, where a
 * repeated tag overwrites the earlier value. createChild builds only the 2304 handler, so the
 * casts for the other stored tags depend on the base createChild.
 */
package unnamed;

import org.xml.sax.Attributes;

// Element that holds a list of header and footer references and several single child elements
public final class SectionPropertiesElement extends XmlElement2
{
    public SectionPropertiesElement(int tagId, ParseContext context)
    {
        super(tagId, context);
    }

    /**
     * Null until the first reference arrives; 1128 and 1228 children share it in arrival order.
     */
    public java.util.List headerFooterReferences;
    /**
     * Creates the list on first use and appends; the cast to TypeAttributeHandler happens at the
     * call site, so a wrong type fails before this method runs.
     */
    private void addReference(TypeAttributeHandler child)
    {
        if (headerFooterReferences == null)
        {
            headerFooterReferences = new java.util.ArrayList();
        }
        headerFooterReferences.add(child);
    }

    /**
     * Each single field is null until its tag arrives, and a second occurrence of the same tag
     * replaces the first.
     */
    public SectionColumnsElement columns;
    public TypedValueElementD sectionType;

    public OnOffElement titlePage;
    public EndnotePropertiesElement endnoteProperties;
    public PageSizeElement pageSize;
    public PageMarginsElement pageMargins;
    public PageBordersElement pageBorders;
    public PageNumberTypeElement pageNumberType;
    public DocGridProperties docGrid;

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes)
    {
        // Each rsid attribute is parsed only when present; an exception from parseHexNumber
        // propagates, so later attributes and the base startElement are skipped.
        String v_rsidDel_a = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidDel");
        if (v_rsidDel_a != null)
        {
            parseHexNumber(v_rsidDel_a);
        }

        String v_rsidR = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidR");
        if (v_rsidR != null)
        {
            parseHexNumber(v_rsidR);
        }

        String v_rsidRPr_a = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidRPr");
        if (v_rsidRPr_a != null)
        {
            parseHexNumber(v_rsidRPr_a);
        }

        String v_rsidSect_a = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidSect");
        if (v_rsidSect_a != null)
        {
            parseHexNumber(v_rsidSect_a);
        }

        super.startElement(uri, localName, qName, attributes);
    }

    /**
     * Eleven namespace 35 tags are dropped. Two are collected into headerFooterReferences and nine are stored in
     * single fields. Only 2304 gets a handler here, so the base createChild must build the other
     * cast types.
     */
    @Override
    public final void attachChild(int ns, ParseContext context, ElementHandler child)
    {
        if (ns == 35)
        {
            switch (context.getTagId())
            {
                // Returning early discards these children without passing them to the base.
                case 500: return;
                case 1131: return;
                case 1138: return;
                case 1404: return;
                case 1545: return;
                case 1665: return;
                case 1756: return;
                case 1894: return;
                case 1947: return;
                case 2235: return;
                case 2347: return;

                // Both tags feed the same list, so the list keeps the document order of references
                // across the two tags.
                case 1128: addReference((TypeAttributeHandler) child); return;
                case 1228: addReference((TypeAttributeHandler) child); return;

                // Every cast here throws ClassCastException if the handler built for that tag has
                // a different type.
                case 710: columns = (SectionColumnsElement) child; return;
                case 1013: endnoteProperties = (EndnotePropertiesElement) child; return;
                case 932: docGrid = (DocGridProperties) child; return;

                // The only stored tag whose handler type is built by this class's createChild.
                case 2304: sectionType = (TypedValueElementD) child; return;
                // Tags 1688, 1685, 1684 and 1687 hold the page size, margins, borders and number
                // type handlers whose classes appear in this document.
                case 1688: pageSize = (PageSizeElement) child; return;
                case 1685: pageMargins = (PageMarginsElement) child; return;
                case 1684: pageBorders = (PageBordersElement) child; return;
                case 1687: pageNumberType = (PageNumberTypeElement) child; return;
                case 2259: titlePage = (OnOffElement) child; return;
                default: break;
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
                case 2304: return new TypedValueElementD(ns, context);
                default: break;
            }
        }
        // Every tag other than 2304, including the stored ones, gets its handler from the base
        // createChild.
        return super.createChild(ns, context);
    }
}
