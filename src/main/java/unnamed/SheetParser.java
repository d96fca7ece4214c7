/*
 * Parses a package part with a lenient SAX handler. When element 2175 ends, it copies values from
 * that element's TableHandler into sheetName, rowCount, columnCount and showGridlines. If an
 * autoFilterRef is present, it then parses a table style named by that reference to obtain
 * tableFormat. The constructor runs the whole parse, so the fields are filled by the time it
 * returns. onStart only logs.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

class SheetParser implements ElementListener {
    String sheetName;
    int rowCount;
    int columnCount;
    boolean showGridlines;
    private DifferentialFormatElement tableFormat;
    private int visibility = 0;

    public SheetParser(PackagePart pack)
    {
        SaxContentHandler MainListener = new SaxContentHandler();
        MainListener.enableLenientMode();

        // The listener must be registered before parseSource runs, or the end of element 2175 is
        // never seen.
        MainListener.addEndHandler(this,28,ParseContext.byId(2175));
        MainListener.parseSource(pack);
    }
        
    @Override
    public final void onStart(SaxContentHandler MainListener)
    {
        StackEntry elem = MainListener.getAncestor();
        
        switch(elem.identifier.getId())
        {
            default:
                DebugLog.log(2, "ParseSheet: Unknown Element\n");
                break;
        }
    }

    @Override
    public final void onEnd(SaxContentHandler MainListener)
    {
        StackEntry elem = MainListener.getAncestor();

        switch(elem.identifier.getId()){
                case 2175:
                        TableHandler ev = (TableHandler)elem.handler;
                        try{
                            // Each field changes only when the handler supplied a value. Otherwise
                            // it keeps its default of null, 0 or false.
                            if(ev.headerRowCellStyle!=null){
                                sheetName = ev.headerRowCellStyle;
                            }
                            if(ev.headerRowDxfId!=null){
                                rowCount = ev.headerRowDxfId.intValue();
                            }
                            if(ev.dataDxfId!=null){
                                columnCount = ev.dataDxfId.intValue();
                            }
                            if(ev.autoFilterRef!=null){
                                String ref = ev.autoFilterRef.name;
                                ev.autoFilterRef.showFirstColumn.booleanValue();
                                showGridlines = ev.autoFilterRef.showRowStripes;
                                ev.autoFilterRef.showLastColumn.booleanValue();
                                ev.autoFilterRef.showColumnStripes.booleanValue();
                                // TableStyleParser reads from the path in autoFilterRef. If it
                                // fails with an I/O error, tableFormat keeps its previous value.
                                TableStyleParser stXL = new TableStyleParser(ref);
                                tableFormat = stXL.totalFormat;
                            }
                                
                        }catch (FileNotFoundException ex) {
                                // Both kinds of I/O failure are logged the same way, and parsing
                                // of later elements continues.
                                Logger.getLogger(SheetParser.class.getName()).log(Level.SEVERE, null, ex);
                                DebugLog.log(2,"ParseSheet: File not found\n");
                        } catch (IOException ex) {
                            Logger.getLogger(SheetParser.class.getName()).log(Level.SEVERE, null, ex);
                            DebugLog.log(2,"ParseSheet: File not found\n");
                        }
                        break;
                default:
                        // Unexpected end elements are logged at level 0, while onStart logs at
                        // level 2.
                        DebugLog.log(0,"ParseSheet: Unknown Element\n");
                        break;
        }
    }

    public final DifferentialFormatElement getTableFormat()
    {
        // Returns null until a table end event with an autoFilterRef has parsed its style without
        // an I/O error.
        return tableFormat;
    }
}
