/*
 * Reads the attributes of a page-setup element when it starts, in alphabetical attribute order.
 * Each attribute is looked up by name, and most are converted only when present: flags through
 * NodeFactory.toBooleanObject, counts and resolutions through the inherited parseLong, and
 * orientation through PageOrientation.fromXmlValue. After all attributes are read, the event goes
 * to XmlElement2, which also receives every child.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Handler for a page-setup element. Only orientation, paperSize and firstPageNumber are kept on the
 * instance, and each stays null when its attribute is absent.
 */
public final class PageSetup extends XmlElement2
{
  public PageOrientation orientation;
  public Long paperSize;
  public Long firstPageNumber;

  public PageSetup(int tag, ParseContext lastAttr)
  {
    super(tag, lastAttr);
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attributes)
  {
    String ____blackAndWhite = attributes.getValue("blackAndWhite");
    // Flag attributes are converted but not kept on the instance.
    if (____blackAndWhite != null)
      NodeFactory.toBooleanObject(____blackAndWhite);

    String ____copies = attributes.getValue("copies");
    if (____copies != null)
      parseLong(____copies);

    String ____draft = attributes.getValue("draft");
    if (____draft != null)
      NodeFactory.toBooleanObject(____draft);

    String ____firstPageNumber = attributes.getValue("firstPageNumber");
    // A present but empty or malformed value yields whatever the inherited parseLong returns, not
    // null, so null means only that the attribute is absent.
    if (____firstPageNumber != null)
      this.firstPageNumber = parseLong(____firstPageNumber);

    String ____horizontalDpi = attributes.getValue("horizontalDpi");
    if (____horizontalDpi != null)
      parseLong(____horizontalDpi);

    // Looked up by namespace URI and local name, so an id under any prefix bound to this URI is
    // found, while an unprefixed id attribute is not.
    String ___namespace_1__id = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");

    String ____orientation = attributes.getValue("orientation");
    if (____orientation != null)
      this.orientation = PageOrientation.fromXmlValue(____orientation);

    // paperHeight, and paperWidth below, are read as raw text with no conversion and no null
    // check.
    String ____paperHeight = attributes.getValue("paperHeight");

    String ____paperSize = attributes.getValue("paperSize");
    if (____paperSize != null)
      this.paperSize = parseLong(____paperSize);

    String ____paperWidth = attributes.getValue("paperWidth");

    String ____useFirstPageNumber = attributes.getValue("useFirstPageNumber");
    if (____useFirstPageNumber != null)
      NodeFactory.toBooleanObject(____useFirstPageNumber);

    String ____usePrinterDefaults = attributes.getValue("usePrinterDefaults");
    if (____usePrinterDefaults != null)
      NodeFactory.toBooleanObject(____usePrinterDefaults);

    String ____verticalDpi = attributes.getValue("verticalDpi");
    // The resolution and copy counts are converted when present but are not kept on the instance.
    if (____verticalDpi != null)
      parseLong(____verticalDpi);

    // Runs only after every attribute conversion has completed, so a conversion that throws skips
    // it.
    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(int tagValue, ParseContext elemCtx, ElementHandler handler)
  {
    super.attachChild(tagValue, elemCtx, handler);
  }
}
