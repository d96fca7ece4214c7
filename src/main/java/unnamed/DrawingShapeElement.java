/*
 * Handles a shape element. startElement looks at four attributes without keeping them and then
 * delegates. attachChild casts each matching namespace-7 child to the type of its field: ids 2065,
 * 2125, 1596 and 2293 fill textBodyProps, textBody, blipFill and frame. A repeated id replaces the
 * earlier child.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class DrawingShapeElement extends XmlElement2
{
    public TextBodyElement frame;
    public DrawingNonVisualShapePropertiesElement    blipFill;
    public ShapeStyleElement  textBody;
    public ShapePropertiesElement  textBodyProps;

    @Override
    public final void startElement(String namespaceURI, String localName, String qName, Attributes attrs) 
    {
      // the attribute values are read but not kept
      String flagFLocksText = attrs.getValue("fLocksText");
      if (flagFLocksText != null) {
        NodeFactory.toBooleanObject(flagFLocksText);
      }
      String flagFPublished = attrs.getValue("fPublished");
      if (flagFPublished != null) {
        NodeFactory.toBooleanObject(flagFPublished);
      }
      attrs.getValue("macro");
      attrs.getValue("textlink");

        super.startElement(namespaceURI, localName, qName, attrs);
    }

    public DrawingShapeElement(int namespaceIndex, ParseContext context)
    {
      super(namespaceIndex, context);
    }

    @Override
    public final void attachChild(int namespaceIndex, ParseContext context, ElementHandler child )
    {
      // Namespace 7 has no break, so an unmatched id there drops out of the switch to the super
      // call, as does every other namespace.
      switch (namespaceIndex)
      {
      case 7:
        switch (context.getId())
        {
        case 2065:
          this.textBodyProps = (ShapePropertiesElement)child;
          return;
        case 2125:
          this.textBody = (ShapeStyleElement)child;
          return;
        case 1596:
          this.blipFill = (DrawingNonVisualShapePropertiesElement)child;
          return;
        case 2293:
          // A handler for id 2293 that is not a TextBodyElement makes this cast throw
          // ClassCastException.
          this.frame = (TextBodyElement)child;
          return;
        }
      }

      super.attachChild(namespaceIndex, context, child);
    }
    
}
