/*
 * Direct-print ImagePrinter with zero margins and offsets that takes its papers from a
 * PaperCatalog300 for the given media type. Copies are made through printStream.setPaintMode,
 * whose second argument is true only for a page's last copy. Uncollated copies of a page are
 * issued one after another in sendPage. Collated pages are recorded, and endJob replays the
 * remaining copies in page order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CopyRasterPrinter extends ImagePrinter
{

    public CopyRasterPrinter(int mediaType)
    {
        selectedPages = new ArrayList();
        this.mediaType = mediaType;
        papers = new PaperCatalog300(this.mediaType);
    }

    @Override
    public final boolean sendPage(int i)
    {
        // With 3 uncollated copies a page gets setPaintMode false twice, then true. With 3
        // collated copies it gets false here and is recorded, then endJob adds false on the c = 2
        // pass and true on the c = 1 pass.
        boolean collated = currentJob.getSettings().isCollated();
        int copyCount = 1;
        if(!collated)
            copyCount = currentJob.getSettings().getCopyCount();
        for(int c = copyCount - 1; c > 0; c--)
            printStream.setPaintMode(i, false);

        boolean lastCopy = !collated || currentJob.getSettings().getCopyCount() == 1;
        printStream.setPaintMode(i, lastCopy);
        if(collated)
            selectedPages.add(Integer.valueOf(i));
        return false;
    }

    @Override
    public final boolean isDirectPrint()
    {
        return true;
    }

    @Override
    protected final Collection getPaperIdCollection()
    {
        return papers.getPaperIds();
    }

    @Override
    public final PaperSizeCatalog getPapers()
    {
        return papers;
    }

    @Override
    public final boolean supportsMedia(JobSettings settings)
    {
        return true;
    }

    @Override
    public final void startJob(DriverPrintJob job)
    {
        // Clearing before the base call keeps pages from an earlier job from being replayed.
        selectedPages.clear();
        super.startJob(job);
    }

    @Override
    public final void endJob()
    {
        if(currentJob.getSettings().isCollated())
        {
            for(int c = currentJob.getSettings().getCopyCount() - 1; c > 0; c--)
            {
                java.util.List _list = selectedPages;
                int pSize = _list.size();
                int p = 0;
                while(p < pSize)
                {
                    int i = (Integer)_list.get(p);
                    printStream.setPaintMode(i, c == 1);
                    ++p;
                }
            }

        }
        // Called last because the base endJob clears currentJob, which the replay loop reads.
        super.endJob();
    }

    @Override
    protected final int getLeftMargin()
    {
        return 0;
    }

    @Override
    protected final int getRightMargin()
    {
        return 0;
    }

    @Override
    protected final int getTopMargin()
    {
        return 0;
    }

    @Override
    protected final int getBottomMargin()
    {
        return 0;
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

    private final PaperCatalog300 papers;
    private final List selectedPages;
    private final int mediaType;
    private static final int SUPPORTED_MEDIA_TYPES[] = {
            2
    };

}
