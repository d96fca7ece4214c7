/*
 * Counts comment parts that hold entries. The constructor parses the given package part with a
 * lenient SaxContentHandler and registers itself as the end listener for element id 690. onEnd
 * casts that element's handler to CommentList and bumps the static counter when its entries are
 * non-null.
 */
package unnamed;

final class CommentParser implements ElementListener
{	
	private static int[] counts = null;
	private static String[] messages = { "UF-XX1 Powerpoint Comment" };
	
	public CommentParser(PackagePart commentDocument)
    {
		// Created once from the message list, so every instance adds to the same total.
		if(counts == null) counts = ArrayUtils.newCounters(messages);
    	
		SaxContentHandler parser = new SaxContentHandler();
		
		parser.enableLenientMode();
		parser.addEndHandler(this, 24, ParseContext.forId(690)); // comment list
		
		parser.parseSource(commentDocument);
    }
	
	@Override
	public final void onStart(SaxContentHandler parser)
	{
		StackEntry entry = parser.getAncestor();
		ParseContext eType = entry.identifier;
		
		switch(eType.getId())
		{
			default:
				
				DebugLog.log(2, "ParseComment: Unknown Element\n");
				break;
		}
	}
	
	@Override
	public final void onEnd(SaxContentHandler parser)
	{
		StackEntry entry = parser.getAncestor();
		ParseContext eType = entry.identifier;
		
		switch(eType.getId())
		{
			case 690: // comment list
				
				CommentList cl = (CommentList) entry.handler;
				
				if(cl.entries != null) counts[0]++;
				
				break;
				
			default:
				
				DebugLog.log(2, "ParseComment: Unknown Element\n");
				break;
		}
	}
}
