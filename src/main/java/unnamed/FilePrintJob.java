package unnamed;

import java.io.File;

/**
 * describes a single printjob
 */
public final class FilePrintJob {

    private final FormatHandler converter;
    private final String filePath;
    private final boolean deleteAfterPrint;
    private final String displayName;
    private final String fileName;
    
    /**
     * create printjob
     *
     * @param converter converter class
     * @param file file to print
     * @param displayName name to display
     * @param fileName name of print file
     */
    public FilePrintJob(final FormatHandler converter, final String file, final String displayName, final String fileName){
        this(converter, file, displayName, fileName, false);
    }
    
    /**
     * The four-argument constructor passes false here, so delete() does nothing for those jobs.
     */
    public FilePrintJob(final FormatHandler converter, final String file, final String displayName, final String fileName, final boolean deleteAfterPrint){
    	this.converter=converter;
        this.filePath =file;
        this.deleteAfterPrint=deleteAfterPrint;
        this.displayName=displayName;
        this.fileName=fileName;
    }

    public final String getFilePath() {
        return filePath;
    }

    public final String getDisplayName() {
        return displayName;
    }
    
    public final String getFileName(){
        return fileName;
    }
    
    /**
     * delete the file if it is marked for deletion after printing
     */
    public final void delete(){

        // Deletes only when a path exists and deletion was requested. The result of File.delete is
        // ignored, so a failed delete is silent.
        if(this.filePath!=null && this.deleteAfterPrint)
            new File(this.filePath).delete();
    }

    /**
     * Both thread factories return null when no converter is set, and callers must allow for that.
     */
    public final Cancellable createStreamThread(final PrintOutput output, final JobSettings settings) {
    	return converter!=null ? converter.formatToPrintStream(this,output,settings) : null;
    }
    
    public final Cancellable createPrinterThread(final PrintDevice printer, final JobSettings settings, final PrintService listener) {
    	return converter!=null ? converter.formatToDocument(this, printer,settings,listener) : null;
    }
    
}
