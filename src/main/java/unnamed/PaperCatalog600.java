/*
 * Paper catalog at a resolution value of 600 for six fixed ids, each with a device box that gives
 * its printable size and offset. addPaper takes the full size from MediaRegistry times 600, copies
 * the box for portrait and rotates it for landscape, and skips ids the registry does not know. The
 * ids are kept as shorts in HashMap key order.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class PaperCatalog600 extends PaperSizeCatalog
{

    public PaperCatalog600()
    {
        papers = new HashMap();
        addPaper(9, new IntRect(71, 71, 4889, 6944));
        addPaper(1, new IntRect(71, 71, 5029, 6529));
        addPaper(43, new IntRect(71, 71, 2291, 3425));
        addPaper(121, new IntRect(71, 71, 2329, 3529));
        addPaper(124, new IntRect(71, 71, 2029, 2929));
        addPaper(5, new IntRect(71, 71, 5029, 8329));
        paperIds = new short[papers.size()];
        int i = 0;
        for(Iterator iter = papers.keySet().iterator(); iter.hasNext();)
        {
            int paperId = ((Integer)iter.next()).intValue();
            paperIds[i] = (short)paperId;
            i++;
        }

    }

    private void addPaper(int paperId, IntRect deviceBox)
    {
        MediaDimensions mediaSize = MediaRegistry.find(paperId);
        if(mediaSize != null)
        {
            double width = mediaSize.getWidth(0);
            double height = mediaSize.getHeight(0);
            int deviceWidth = (int)Math.round(600D * width);
            int deviceHeight = (int)Math.round(600D * height);
            PageRectangles portrait = new PageRectangles(new IntDimension(deviceWidth, deviceHeight), new IntDimension(deviceBox.width, deviceBox.height), new IntDimension(deviceBox.xOffset, deviceBox.yOffset));
            // Landscape swaps the box's width and height, uses the portrait y offset as x, and
            // uses as y the space to the right of the portrait box. A device width of 5100 with
            // box width 4889 at x 71 gives 5100 - 4889 - 71 = 140.
            PageRectangles landscape = new PageRectangles(new IntDimension(deviceHeight, deviceWidth), new IntDimension(deviceBox.height, deviceBox.width), new IntDimension(deviceBox.yOffset, deviceWidth - deviceBox.width - deviceBox.xOffset));
            PaperEntry paper = new PaperEntry((short)paperId, null, 600, portrait, landscape);
            papers.put(paperId, paper);
        }
    }

    @Override
    public final PaperEntry createPaperEntry(short paperId)
    {
        // The int cast matches the Integer keys; an id that was not added returns null.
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
