/*
 * Base for raster formatters that holds the job, page and band state its subclasses share.
 * startJob resets the page count. startPage records the page, advances pageNumber and resets the
 * band counter. writeBand reports each band's position to the print stream and, when the
 * AppEnvironment condition holds, passes the band's rows to a BmpWriter opened on the page's first
 * band. endPage closes that writer, and close sets the closed flag under the object lock so a
 * running writeBand stops before using a closed writer. Supported paper ids come from the
 * subclass's getPaperIdCollection.
 */
package unnamed;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

public abstract class BaseRasterPrinter implements RasterFormatter
{

    /**
     * Zero bytes that BmpWriter appends to finish each row; padding a row to a multiple of four
     * bytes never takes more than three.
     */
    static byte padBytes[] = new byte[3];

    @Override
    public synchronized void close()
    {
        // The flag is set before the writer closes, and writeBand checks it again inside the same
        // lock, so no row is written once this method has run.
        closed = true;
        if(output != null) {
            try {
                output.close();
            } catch(IOException e) {
                ApplicationLog.log(e);
            }
        }
    }

    @Override
    public void endJob()
    {
        currentJob = null;
    }

    @Override
    public void endPage() throws IOException {
        currentPage = null;
        // Dropping the writer makes the next page's first band open a new file instead of reaching
        // a closed one.
        if(output != null) {
            output.close();
            output = null;
        }
    }

    @Override
    public void abortJob()
    {
    }

    @Override
    public void setTempDirectory(String _path) {
    }

    @Override
    public void setPrintStream(PrintOutput printStream)
    {
        this.printStream = printStream;
    }

    @Override
    public void startJob(DriverPrintJob job) {
        currentJob = job;
        pageNumber = 0;
    }

    @Override
    public void startPage(PageGeometry page) throws IOException {
        currentPage = page;
        pageNumber++;
        bandIndex = 0;
    }

    /**
     * This method needs currentPage, so startPage must run first.
     */
    @Override
    public void writeBand(PathRasterizer context, IntDimension bandSize, int colorMode, int depth, boolean renderBand)
        throws IOException {
        if(printStream != null)
            printStream.setPosition(currentPage.getPrintHeight(), bandSize.height);

        bandIndex++;
        // Rows are dumped only when AppEnvironment is enabled and the depth is 8 with color mode 0
        // or 1. The writer is created on the first band of each page, because startPage resets
        // bandIndex.
        if(AppEnvironment.isEnabled() && depth == 8 && (colorMode == 0 || 1 == colorMode)) {
            if(bandIndex == 1)
                output = new BmpWriter(this, bandSize.width, colorMode, depth);

            if(output != null)
            {
                output.beginBand(bandSize, renderBand);
                if(renderBand)
                {
                    // One int per pixel of a row; writeRows is given width * 4 as its length, that
                    // is four bytes per int.
                    int values[] = new int[bandSize.width];
                    for(int y = 0; y < bandSize.height && !closed; y++) {
                        context.fillPixels(values, 0, bandSize.width, y);
                        // The loop condition reads closed without the lock, so it is checked again
                        // here while holding the same lock as close.
                        synchronized(this) {
                            if(closed)
                                break;
                            output.writeRows(values, 0, bandSize.width * 4);
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the subclass's Integer ids into a short array, cutting each to short. The loop ends
     * when the iterator runs out or the array is full, so an empty collection gives an empty
     * array.
     */
    private short[] getSupportedPaperIds()
    {
        Collection papers = getPaperIdCollection();
        short supportedPaperIds[] = new short[papers.size()];
        int index = 0;
        int count = 0;
        Iterator itPapers = papers.iterator();
        do
        {
            if(!itPapers.hasNext())
                break;
            int paperId = (Integer)itPapers.next();
            count++;
            supportedPaperIds[index] = (short)paperId;
            if(count == supportedPaperIds.length)
                break;
            index++;
        } while(true);
        return supportedPaperIds;
    }

    @Override
    public PaperSizeCatalog getPapers()
    {
        return new PaperIdList(getSupportedPaperIds());
    }

    public abstract boolean isDirectPrint();

    public float getPaperHeight(PaperEntry paper, boolean portrait)
    {
        return portrait ? paper.portraitBox.outerRect.height : paper.landscapeBox.outerRect.height;
    }

    public float getPaperWidth(PaperEntry paper, boolean portrait)
    {
        return portrait ? paper.portraitBox.outerRect.width : paper.landscapeBox.outerRect.width;
    }

    public boolean supportsEmptyPages()
    {
        return false;
    }

    protected abstract Collection getPaperIdCollection();

    protected DriverPrintJob currentJob;
    protected PageGeometry currentPage;
    protected PrintOutput printStream;
    /**
     * Volatile so the unlocked check in writeBand's row loop sees a close made on another thread.
     */
    protected volatile boolean closed;

    protected int pageNumber;
    private int bandIndex;
    private BmpWriter output;
    /**
     * Folder for BmpWriter's page files; BmpWriter creates it if it is missing.
     */
    public static String outputDirectory = "/sdcard/siRaster";

    private static final int[] SUPPORTED_MEDIA_TYPES = {
            1, 2
    };
}
