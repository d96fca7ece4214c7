/*
 * Drives workbook parsing. The constructor SAX-parses the workbook part. When element 2399 ends,
 * the listener stores the defined names in the model, then handles each sheet with a non-empty
 * relation id: it resolves the sheet part, parses the theme parts, and parses the sheet with
 * XlsxSheetParser. When element 656 ends, its handler is kept in workbook. The no-argument
 * constructor parses nothing.
 */
package unnamed;

import java.util.ArrayList;

public final class WorkbookListener implements ElementListener {
    private ChartsheetHandler workbook;
    private WorkbookParser model;
    private PackagePart part;

    public WorkbookListener()
    {
        new ArrayList<>();
    }

    public WorkbookListener(WorkbookParser mod,PackagePart pack)
    {
        new ArrayList<>();
        model = mod;
        part = pack;

        SaxContentHandler MainListener = new SaxContentHandler();
        MainListener.enableLenientMode();

        // Both elements must be registered before parseSource, because all callbacks happen during
        // that call.
        MainListener.addEndHandler(this,28,ParseContext.byId(2399));
        MainListener.addEndHandler(this,28,ParseContext.byId(656));
        MainListener.parseSource(pack);
    }
        
    @Override
    public final void onStart(SaxContentHandler MainListener)
    {
        StackEntry elem = MainListener.getAncestor();

        switch(elem.identifier.getId())
        {
            default:
                DebugLog.log(2, "MainListener: Unknown Start Element\n");
        }
    }

    @Override
    public final void onEnd(SaxContentHandler MainListener)
    {
        StackEntry elem = MainListener.getAncestor();

        switch(elem.identifier.getId()){
            case 2399:
                // The handler of element 2399 must be a WorkbookRoot.
                WorkbookRoot ev = (WorkbookRoot)elem.handler;
                // definedNames is replaced only when both levels are non-null. The handler's list
                // object itself is stored in the model.
                if(ev.definedNames!=null && ev.definedNames.functions !=null){
                    model.definedNames = (ArrayList)ev.definedNames.functions;
                }
                if(ev.sheets!=null && ev.sheets.items !=null){
                    // The cast requires items to be an ArrayList, and any other List type throws
                    // ClassCastException.
                    ArrayList sheets = (ArrayList)ev.sheets.items;
                    for(int Wd=0;Wd<sheets.size();Wd++){
                        SheetElement shel = (SheetElement)sheets.get(Wd);                                                
                        DebugLog.log(2,"$$Sheet\n");
                        // The narrowed sheetId is used only for logging.
                        int sheetNo = (int)shel.sheetId;
                        DebugLog.logInt(2,"$$Sheet ID=%d relId="+shel.relationId+"\n",sheetNo);
                        // Sheets with an empty relation id are skipped, but Wd still advances. The
                        // index passed to XlsxSheetParser is therefore the sheet's list position,
                        // not a count of parsed sheets.
                        if(!shel.relationId.equals("")){
                           // The log indent goes up by 4 around each parsed sheet and comes back
                           // down after it.
                           DebugLog.addIndent(2,4);
                           RelationshipKey sheetId = new RelationshipKey(shel.relationId);
                           PackagePart sheetPart = part.getRelatedPartById(sheetId);
                           // Set before XlsxSheetParser runs, so it names the sheet being parsed.
                           // After the loop it holds the last parsed sheet.
                           model.sheetName = shel.name;
                           // parse theme here
                           PackagePart themePart = part.getRelatedPartByType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/theme");
                           // Theme parts are looked up by relationship type on the workbook part
                           // and parsed again for every sheet, always before that sheet's parser
                           // runs.
                           PackagePart themeOverridePart = part.getRelatedPartByType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/themeOverride");
                           new ThemeAndFontParser(model, themePart, themeOverridePart);
                           new XlsxSheetParser(model,sheetPart, Wd);
                           DebugLog.addIndent(2,-4);
                       }
                   }                    
                }
                DebugLog.addIndent(2,-4);
                break;
            
            case 656:
                ChartsheetHandler wbook = (ChartsheetHandler)elem.handler;
                // Keeps the handler of element 656.
                this.workbook = wbook;
                break;
            default:
                DebugLog.log(2, "MainListener: Unknown End Element\n");
        }
    }
    
}
