/*
 * Builds a horizontal position. relativeFrom comes from its attribute, child 378 is read as a
 * string and turned into an HAlign for alignment, and child 1733 gives an Integer offset that
 * stays null when absent.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class PosHorizontal
  extends XmlElement2
{
  public HRelativeFrom relativeFrom;
  public Integer offset;
  public HAlign alignment;

  public PosHorizontal(int namespaceIndex, ParseContext context)
  {
    super(namespaceIndex, context);
  }

  @Override
  public final void startElement(String namespaceURI, String localName, String qName, Attributes attrs)
  {
    String value_relativeFrom =  attrs.getValue("relativeFrom");
    if (value_relativeFrom != null) {
      relativeFrom = HRelativeFrom.fromLabel(value_relativeFrom);
    }

    super.startElement(namespaceURI, localName, qName, attrs);
  }

  @Override
  public final void attachChild(int namespaceIndex, ParseContext context, ElementHandler child)
  {
    switch (namespaceIndex)
    {
    case 8:
      switch (context.getId())
      {
      case 378:
        // HAlign.fromValue throws IllegalArgumentException for text outside the five alignment
        // strings, and the exception leaves attachChild with alignment unchanged.
        this.alignment = HAlign.fromValue(((XmlElement2)child).getString());
        return;
      case 1733:
        this.offset = ((XmlElement2)child).getInteger();
        return;
      }
      break;
    }//end switch

    super.attachChild(namespaceIndex, context, child);
  }
}
