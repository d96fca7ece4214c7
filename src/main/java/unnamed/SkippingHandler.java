package unnamed;

/**
 * An XmlElement2 handler that drops level-2 children whose type is in a fixed list and passes
 * every other child to the superclass.
 */
public final class SkippingHandler extends XmlElement2
{
	/**
	 * ignore children of the listed types at level 2.
	 */
	@Override
	public final void attachChild(final int level, final ParseContext objec, final ElementHandler child)
	{
		if(level == 2)
		{
			switch(objec.getType())
			{
			case 807:
			case 1035:
			case 1154:
			case 1177:
			case 1202:
			case 1694:
			case 2060:
				// Returning here means the child is never attached.
				return;
			default:
				break;
			}
		}
		super.attachChild(level, objec, child);
	}

	public SkippingHandler(int level, ParseContext objec)
	{
		super(level, objec);
	}
}
