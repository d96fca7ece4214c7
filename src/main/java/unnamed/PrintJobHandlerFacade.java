/*
 * Static switchboard holding one process-wide PrintJobHandler. Each call is passed on when a
 * handler is set and otherwise does nothing, with getPapers returning null. setSink replaces the
 * handler for every caller at once, so a change made during a job sends the rest of its calls to
 * the new handler.
 */
package unnamed;

public final class PrintJobHandlerFacade
{

    public static void setSink(PrintJobHandler newSink)
    {
        sink = newSink;
    }

    public static void setTempDirectory(String path)
    {
        if(sink != null)
            sink.setTempDirectory(path);
    }

    public static void startPrintJob(String name,
                                     String printJob,
                                     int copies,
                                     int duplexMode,
                                     boolean collated,
                                     boolean color,
                                     int mediaType,
                                     ByteSink outputStream)
    {
        if(sink != null)
            sink.startPrinting(name, copies, duplexMode, collated, color, mediaType, outputStream);
    }

    public static void endJob()
    {
        if(sink != null)
            sink.endJob();
    }

    public static void startPage(PageGeometry params)
    {
        if(sink != null)
            sink.startPage(params);
    }

    public static void endPage()
    {
        if(sink != null)
            sink.endPage();
    }

    /**
     * The path is passed on as the handler's job name; SpoolingPrinter calls this before endPage
     * for each page.
     */
    public static void setOutputFile(String path)
    {
        if(sink != null)
            sink.setJobName(path);
    }

    public static PaperSizeCatalog getPapers()
    {
        PaperSizeCatalog papers = sink != null ? sink.getPapers() : null;
        return papers;
    }

    private static PrintJobHandler sink;
}
