/*
 * Handles a picture element. startElement reads two attributes it does not keep and then
 * delegates. attachChild stores namespace-7 children 514, 2065 and 2125 as nonVisualProps,
 * textBodyProps and textBody, drops 1594, and passes the rest up.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class PictureShapeElement
  extends XmlElement2
{
	public ImageProperties nonVisualProps;
	public ShapePropertiesElement textBodyProps;
	public ShapeStyleElement textBody;

	public PictureShapeElement(int namespaceIndex, ParseContext context) { super(namespaceIndex, context); }

	@Override
	public final void startElement(String uri, String localName, String qName, Attributes attrs)
	{
		// the attribute values are read but not kept
		String flagFPublished = attrs.getValue("fPublished");
		if (flagFPublished != null) {
			NodeFactory.toBooleanObject(flagFPublished);
		}

		attrs.getValue("macro");

		super.startElement(uri, localName, qName, attrs);
	}

	@Override
	public final void attachChild(int namespaceIndex, ParseContext context, ElementHandler child)
	{
		switch (namespaceIndex)
		{
		case 7:
			switch (context.getId())
			{
				case 1594:
					return;
				case 2065:
					textBodyProps = (ShapePropertiesElement) child; return;
				case 2125:
					textBody = (ShapeStyleElement) child; return;
				case 514:
					nonVisualProps = (ImageProperties) child; return;
			}
			// Reached when an id in namespace 7 matched no case; the child then goes to the super
			// call.
			break;
		}//end switch
		super.attachChild(namespaceIndex, context, child);
		
	}
}
