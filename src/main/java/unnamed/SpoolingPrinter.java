/*
 * beginOutput opens a handler job from the current job's settings with this object as the
 * ByteSink, and write copies the bytes it receives to printStream. startPage opens each handler
 * page, and sendPage sets the page's temporary file path and then ends the handler page.
 * jobStarted keeps handler jobs paired: endJob ends one only if it is open, and a page whose media
 * type differs from the previous page's ends the handler job and opens a new one. Margins come
 * from currentPage.
 */
package unnamed;

import java.io.IOException;
import java.util.Collection;

/**
 * Sends pages through PrintJobHandlerFacade and receives the produced bytes back through write.
 */
public final class SpoolingPrinter extends ImagePrinter
        implements ByteSink
{

    public SpoolingPrinter(String s)
    {
        // Compared only from the second page on, so this starting 0 never forces a restart.
        lastMediaType = 0;
        outputName = s;
    }

    private void beginOutput()
    {
        JobSettings settings = currentJob.getSettings();
        PrintJobHandlerFacade.startPrintJob(outputName, currentJob.getName(), settings.getCopyCount(), settings.getDuplexMode(), settings.isCollated(), settings.isColor(), settings.getMediaType(), this);
        jobStarted = true;
    }

    @Override
    public final void startJob(DriverPrintJob job)
    {
        super.startJob(job);
        beginOutput();
    }

    @Override
    public final void endJob()
    {
        if(jobStarted)
        {
            PrintJobHandlerFacade.endJob();
            jobStarted = false;
        }
        super.endJob();
    }

    @Override
    public final void startPage(PageGeometry band) throws IOException
    {
        super.startPage(band);
        // Reopens the handler job if endJob has closed it and pages still arrive.
        if(!jobStarted)
            beginOutput();
        // With media types 1, 1 and 2 on pages 1 to 3, the third page ends the handler job and
        // opens another before its startPage. The new job still takes its media type from the job
        // settings.
        if(pageNumber > 1 && lastMediaType != band.getMediaType())
        {
            PrintJobHandlerFacade.endJob();
            beginOutput();
        }
        PrintJobHandlerFacade.startPage(band);
        lastMediaType = band.getMediaType();
    }

    @Override
    public final boolean sendPage(int i)
    {
        // Any failure is logged and swallowed, and the page is still reported with true.
        try
        {
            String path = TempFiles.getPath(i);
            PrintJobHandlerFacade.setOutputFile(path);
            PrintJobHandlerFacade.endPage();
        }
        catch(Throwable err)
        {
            ApplicationLog.log(err);
        }
        return true;
    }

    @Override
    public final PaperSizeCatalog getPapers()
    {
        return PrintJobHandlerFacade.getPapers();
    }

    @Override
    protected final Collection getPaperIdCollection()
    {
        // In BaseRasterPrinter this is reached only through getPapers, which this class overrides
        // to ask the handler instead.
        throw new IllegalStateException("Unexpected call");
    }

    @Override
    public final boolean isDirectPrint()
    {
        return false;
    }

    @Override
    public final void setTempDirectory(String pathName)
    {
        PrintJobHandlerFacade.setTempDirectory(pathName);
    }

    @Override
    public final int write(byte data[], int count) throws IOException
    {
        // A failure is logged and rethrown to the handler; on success the full count is reported
        // as written.
        try
        {
            printStream.writeBytes(data, count);
        }
        catch(IOException ex)
        {
            ApplicationLog.log(ex);
            throw ex;
        }
        return count;
    }

    @Override
    public final boolean supportsMedia(JobSettings settings)
    {
        return true;
    }

    @Override
    protected final int getLeftMargin()
    {
        // The margins read currentPage, so they are only valid after startPage.
        return currentPage.getOriginX();
    }

    @Override
    protected final int getRightMargin()
    {
        return currentPage.getRightMargin();
    }

    @Override
    protected final int getTopMargin()
    {
        return currentPage.getOriginY();
    }

    @Override
    protected final int getBottomMargin()
    {
        return currentPage.getBottomMargin();
    }

    @Override
    protected final int getDeviceOffsetY()
    {
        return 0;
    }

    @Override
    protected final int getDeviceOffsetX()
    {
        return 0;
    }

    @Override
    protected final boolean isBorderless()
    {
        return false;
    }

    @Override
    public final boolean isInterruptible()
    {
        return false;
    }

    private final String outputName;
    private boolean jobStarted;
    private int lastMediaType;
}
