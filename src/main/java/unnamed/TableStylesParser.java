/*
 * Loads the bundled xml/tableStyles.xml resource once per instance. The constructor parses it with
 * a lenient SaxContentHandler, listening for the end of element id 2215. onEnd keeps that
 * element's handler as a TableStyleListHandler for getTableStyles.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class TableStylesParser implements ElementListener
{
	private TableStyleListHandler tableStyles;
	private int counter = 0;
	
    public TableStylesParser() throws IOException
    {
    	this.getClass().getPackage().getName();
		
		SaxContentHandler parser = new SaxContentHandler();
		
		parser.enableLenientMode();
		parser.addEndHandler(this, 0, ParseContext.forId(2215)); // table style list
		
        InputStream tableStyles = ConversionConfig.openResource("xml/tableStyles.xml");
        
        // A missing resource is only logged, leaving tableStyles null. The stream is closed after
        // parsing returns, and an IOException from close propagates to the caller.
        if(tableStyles != null)
        {
        	parser.parseStream(tableStyles);
        	tableStyles.close();
        }
        else DebugLog.logString(2, "ParseSheet: Could not open %s\n", "xml/tableStyles.xml");
    }
	
	@Override
	public final void onStart(SaxContentHandler parser)
	{
		StackEntry entry = parser.getAncestor();
		ParseContext eType = entry.identifier;
		
		switch(eType.getId())
		{
			default:
				
				DebugLog.log(2, "ParseSheet: Unknown Element\n");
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
			case 2215: // table style list
				
				this.tableStyles = (TableStyleListHandler) entry.handler;
				break;
				
			default:
				
				DebugLog.log(0, "ParseSheet: Unknown Element\n");
				break;
		}
	}

	public final TableStyleListHandler getTableStyles()
	{
		// Null if the resource was missing or the element never ended.
		return this.tableStyles;
	}
}
