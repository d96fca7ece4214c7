/*
 * Paper catalog at a resolution value of 300. The constructor adds a fixed list of ids for media
 * type 0 or 1, none for any other type, and keeps the ids as shorts. Each entry's device size is
 * the media width and height times 300, rounded, with a printable area equal to the full size and
 * a zero offset. Landscape swaps width and height, and ids that MediaRegistry.find does not know
 * are skipped.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class PaperCatalog300 extends PaperSizeCatalog
{

    PaperCatalog300(int mediaType)
    {
        papers = new HashMap();
        switch(mediaType)
        {
        default:
            break;

        case 0: // '\0'
            addPaper(126);
            break;

        case 1: // '\001'
            addPaper(9);
            addPaper(1);
            addPaper(121);
            addPaper(122);
            addPaper(123);
            addPaper(43);
            break;
        }
        // The array follows HashMap key order, not the order in which papers were added.
        paperIds = new short[papers.size()];
        int i = 0;
        for(Iterator iter = papers.keySet().iterator(); iter.hasNext();)
        {
            int paperId = ((Integer)iter.next()).intValue();
            paperIds[i] = (short)paperId;
            i++;
        }

    }

    /**
     * Returns the map's live key set, which CopyRasterPrinter uses as its paper id collection.
     */
    final Set getPaperIds()
    {
        return papers.keySet();
    }

    private void addPaper(int paperId)
    {
        MediaDimensions mediaSize = MediaRegistry.find(paperId);
        if(mediaSize != null)
        {
            double width = mediaSize.getWidth(0);
            double height = mediaSize.getHeight(0);
            // A media width of 8.5 gives round(2550.0) = 2550 device units.
            int deviceWidth = (int)Math.round(300D * width);
            int deviceHeight = (int)Math.round(300D * height);
            PageRectangles portrait = new PageRectangles(new IntDimension(deviceWidth, deviceHeight), new IntDimension(deviceWidth, deviceHeight), new IntDimension(0, 0));
            PageRectangles landscape = new PageRectangles(new IntDimension(deviceHeight, deviceWidth), new IntDimension(deviceHeight, deviceWidth), new IntDimension(0, 0));
            PaperEntry paper = new PaperEntry((short)paperId, null, 300, portrait, landscape);
            papers.put(paperId, paper);
        }
    }

    @Override
    public final PaperEntry createPaperEntry(short paperId)
    {
        // The id is widened to int because the keys were boxed as Integer, and a boxed Short would
        // never match. Unknown ids give null.
        PaperEntry _paper = (PaperEntry)papers.get((int) paperId);
        return _paper;
    }

    @Override
    protected final short[] getSupportedPaperIds()
    {
        return paperIds;
    }

    private final Map papers;
    private final short paperIds[];
}
