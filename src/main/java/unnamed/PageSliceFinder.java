/*
 * Drives an XlsSheetParser over a compound-file stream so that sheet content is read and sent to a
 * graphics output, all from the constructor. A first pass reads the records from offset 0 to learn
 * the sheet list and how many sheets are selected. With exactly one selected sheet, only the
 * active sheet's content is read. Otherwise each sheet in turn gets a fresh parser and is read
 * until the selected count is used up.
 */
package unnamed;

public final class PageSliceFinder {
	private XlsSheetParser worker;

	public PageSliceFinder(CompoundFile compoundFile, OleStream stream, GraphicsOutput graphicsInterface) {
		worker = null;
		ModeFlag.setMode(2);
		worker = new XlsSheetParser(compoundFile, stream, graphicsInterface);
		worker.readRecords(0);
        int sheetCount = worker.sheetNames.size();
		int offsetCount = worker.totalSelectedSheets;
        // Each iteration builds a new parser, so no record state carries over between sheets.
        if (offsetCount != 1) {
            for (int i = 0; i < sheetCount; i++) {
                worker = new XlsSheetParser(compoundFile, stream, graphicsInterface);
                worker.setActiveSheet(i);
                worker.readRecords(0);
                BoundSheetEntry sheetRecord = (BoundSheetEntry) worker.sheetNames.get(i);
                // Only sheets whose readContent returns true count toward the remaining total, so
                // with three selected sheets the loop stops after the third such sheet.
                if (worker.readContent(sheetRecord.offset))
                    offsetCount--;
                if (offsetCount == 0)
                    break;
            }
        } else {
            BoundSheetEntry record = (BoundSheetEntry) worker.sheetNames.get(worker.activeSheetNumber);
            worker.setActiveSheet(worker.activeSheetNumber);
            worker.readRecords(0);
            worker.readContent(record.offset);
        }
    }
}
