package unnamed;

import java.io.IOException;

/**
 * Base class for one print job that goes either to a PrintDevice or to a PrintOutput stream. Setting
 * one target clears the other.
 */
public abstract class PrintThread implements Cancellable, Runnable {

    /**name of thread*/
    private final String threadName;

    /**print job details*/
    protected FilePrintJob printJob;

    /**either use one print route */
    protected PrintDevice printer;
    protected PrintOutput printStream;
    
    protected JobSettings pageFormat;
    protected PrintService listener;

    private Throwable error;

    protected boolean running;

    protected PrintThread(final String threadName){
        this.threadName=threadName;
    }

    /**
     * set the document to print
     *
     * @param printJob details
     * @param pageFormat values
     */
    public void setPrintJob(final FilePrintJob printJob, final JobSettings pageFormat) {
        this.printJob=printJob;
        this.pageFormat =pageFormat;
    }

    public final void setPrinter(final PrintDevice printer,final PrintService listener) {
        this.printer=printer;
        this.listener=listener;
        this.printStream =null;
    }

    public final void setPrintStream(final PrintOutput stream){
        this.printStream=stream;
        this.printer=null;
        this.listener=null;
    }

    /**
     * get name of thread
     */
    public final String getThreadName() {
        return threadName;
    }

    /**
     * main code to do the work of rendering or converting.
     * Runs as a thread and aborts the job if it did not complete.
     */
    @Override
    public final void run() {

        // running stays true if print throws, so the finally block aborts the job. It is cleared
        // only after print returns or gives a PageException.
        running=true;

        try{
            // With neither target set nothing is printed, but cleanup still runs without an abort.
            if((printer!=null || printStream != null)){

                    try {
                        print();
                    } catch (final Throwable e) {
                        //print() may pass on a PageException without declaring it
                        if(!(e instanceof PageException))
                            throw e;
                        // A PageException is stored and the job counts as finished rather than
                        // aborted. Any other Throwable goes to the outer handlers and aborts the
                        // job.
                        error=e;
                    }
            }
            running=false;
        } catch(final OutOfMemoryError e){
            error=e;
        	ApplicationLog.error(e);
            AppEnvironment.handleOutOfMemory();
        } catch(final Throwable e2){
            error=e2;
        	ApplicationLog.error(e2);
        } finally {
            setAborted(running);
        }
    }

    protected abstract void print();

    protected abstract void afterPrint();

    private static final void closePrinter(final PrintDevice printJob){
        if(printJob!=null)
            printJob.close();
    }

    private static final void closePrintStream(final PrintOutput stream){
        if(stream!=null){
            try {
                stream.close();
            } catch (final IOException e) {
                ApplicationLog.error(e);
            }
        }
    }

    @Override
    public final void setAborted(final boolean aborted) {

        // afterPrint runs before cleanup, whether the job ended normally or was aborted.
        this.afterPrint();

        cleanUp(aborted, printer, printStream, printJob);
    }
    
    /**
     * On abort only one target is aborted, and the printer takes precedence. Spool file deletion
     * and closing happen on every call.
     */
    public static final void cleanUp(final boolean aborted, final PrintDevice printer, final PrintOutput printStream, final FilePrintJob printJob) {

        if(aborted){
            if(printer!=null) {
                printer.abort();
            }else if(printStream!=null) {
                printStream.abortJob();
            }
        }

        if(printJob!=null && !AppEnvironment.keepSpoolFiles())
            printJob.delete();

        closePrintStream(printStream);

        closePrinter(printer);
    }
}
