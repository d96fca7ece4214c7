/*
 * Vertical counterpart of PosHorizontal: relativeFrom comes from the attribute, alignment from
 * child 378 through VAlign, and offset from child 1733. It also overrides createChild, so the
 * handler built for id 378 in namespace 8 is a plain XmlElement2, which attachChild later reads
 * with getString.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class PosVertical
  extends XmlElement2
{
  public VRelativeFrom relativeFrom;
  public Integer offset;
  public VAlign alignment;

  public PosVertical(int namespaceIndex, ParseContext context)
  {
    super(namespaceIndex, context);
  }

  @Override
  public final void startElement(String namespaceURI, String localName, String qName, Attributes attrs)
  {
    String value_relativeFrom =  attrs.getValue("relativeFrom");
    if (value_relativeFrom != null) {
      relativeFrom = VRelativeFrom.fromLabel(value_relativeFrom);
    }

    super.startElement(namespaceURI, localName, qName, attrs);
  }

  @Override
  public final ElementHandler createChild(int namespaceIndex, ParseContext context) {
    switch (namespaceIndex)
    {
    case 8:
      switch (context.getId())
      {
      case 378:
        // Every other id and namespace gets whatever handler super.createChild builds.
        return new XmlElement2(namespaceIndex, context);
      }
      break;
    }//end switch

    return super.createChild(namespaceIndex, context);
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
        // VAlign.fromValue throws IllegalArgumentException when the text is not one of its five
        // values.
        this.alignment = VAlign.fromValue(((XmlElement2)child).getString());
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
