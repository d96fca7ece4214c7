/*
 * Parse element that keeps its child with id 2110 as stringReference and the string of child 2346
 * as label when attached with type 1; other children go to the superclass.
 */
package unnamed;

public final class SeriesTextElement extends XmlElement2
{
	public StringReferenceElement stringReference;
	public String label;

	public SeriesTextElement(int type, ParseContext ctx)
	{
		super(type, ctx);
	}

	@Override
	public final void attachChild(int type, ParseContext ctx, ElementHandler e)
	{
		if (type == 1)
		{
			switch (ctx.getElementId())
			{
				case 2110:
					this.stringReference = (StringReferenceElement) e;
					return;

				case 2346:
					this.label = ((XmlElement2) e).getString();
					return;
			}
		}

		super.attachChild(type, ctx, e);
	}
}
