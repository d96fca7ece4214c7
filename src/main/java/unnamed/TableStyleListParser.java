/*
 * Parses a table-styles part as soon as it is constructed, and at the end of the element of type
 * 2215 stores that element's handler in the presentation's tableStyleList field. Parsing runs in
 * lenient mode, and start callbacks and other end types only write debug logs.
 */
package unnamed;

final class TableStyleListParser implements ElementListener {
	private PresentationContext presentation;
	public TableStyleListParser(PresentationContext presentation,
			PackagePart tableStyleListPart) {
		
		
		this.presentation=presentation;
		SaxContentHandler parser = new SaxContentHandler();
		parser.enableLenientMode();
        // The handler must be registered before parseSource, because the whole parse runs inside
        // this constructor.
        parser.addEndHandler(this,0,ParseContext.byId(2215));
        parser.parseSource(tableStyleListPart);

	}
	 @Override
	 public final void onStart(SaxContentHandler parser)
     {
         ParseContext info = parser.getAncestor().identifier;
         switch(info.getType())
         {
         case 2215:
        	 DebugLog.log(2,"$$TableStyleListHandler\n");
        	 break;
        default:	
        	DebugLog.log(2,"ParseTheme: Unknown Element\n");
            break;
         }
     }

	 @Override
	 public final void onEnd(SaxContentHandler parser)
     {
         StackEntry elem = parser.getAncestor();
         ParseContext info = elem.identifier;
         switch(info.getType())
         {
         case 2215:
        	 // The cast has no null check, but a null handler only sets the field to null.
        	 presentation.tableStyleList = (TableStyleListHandler)elem.handler;
             
             break;
         default:
             // write warning message          	 
        	 DebugLog.log(2,"ParseTableStyleList: Unknown Element\n");
             break;
         }
     }
	
}
