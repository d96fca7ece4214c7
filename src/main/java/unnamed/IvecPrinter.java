/*
 * Sends XML commands around ImagePrinter's per-page image files. startJob assigns a job id and
 * sends StartJob, which also sets the borderless flag, and each startPage sends SetConfiguration
 * once the page file is open. sendPage sends SendData and then hands the page id to printStream,
 * and endJob sends EndJob. Margins come from a static table of printable rectangles per media type
 * in 600 dpi units, scaled by the current page's device values.
 */
package unnamed;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;

import org.w3c.dom.DOMImplementation;

public class IvecPrinter extends ImagePrinter {
    /**
     * Shared by every instance and only changed under the class lock.
     */
    private static int jobCounter = 0;
    final static HashMap paperNames = new HashMap();
    private final static HashMap paperSizes;
    static {
        final HashMap sizes = new HashMap();
        paperSizes = sizes;

        // Seven media types, each with a paper name and a rectangle in 600 dpi units.
        addPaperSize(9, "iso_a4_210x297mm", new IntRect(80, 70, 4800, 6826));
        addPaperSize(1, "na_letter_8.5x11in", new IntRect(151, 70, 4800, 6411));
        addPaperSize(43, "jpn_hagaki_100x148mm", new IntRect(80, 70, 2202, 3356));
        addPaperSize(124, "custom_canon_89x127mm", new IntRect(80, 70, 1942, 2860));
        addPaperSize(122, "na_5x7_5x7in", new IntRect(80, 70, 2840, 4060));
        addPaperSize(121, "na_index-4x6_4x6in", new IntRect(80, 70, 2240, 3460));
        addPaperSize(125, "custom_canon_101x180mm", new IntRect(80, 70, 2225, 4111));
    }

    private static void addPaperSize(int mediaType, String name, IntRect size) {
        // Keys are boxed media type ids; a null name is stored as an empty string.
        paperNames.put(new Integer(mediaType), name == null ? "" : name);
        paperSizes.put(new Integer(mediaType), size);
    }

    static IOException newIOException(String err, Throwable cause) {
        IOException ioe = new IOException(err);
        ioe.initCause(cause);
        return ioe;
    }

    int jobId;
    boolean borderless;
    final DOMImplementation domImplementation;
    final Transformer transformer;

    public IvecPrinter() throws IOException {
        try {
            DocumentBuilderFactory domf = DocumentBuilderFactory.newInstance();
            domf.setNamespaceAware(true);
            domImplementation = domf.newDocumentBuilder().getDOMImplementation();
            TransformerFactory tf = TransformerFactory.newInstance();
            // The default transformer copies the DOM as is; XmlCommand.send uses it to serialize
            // commands.
            transformer = tf.newTransformer();
        } catch (Exception ex) {
            throw newIOException("Unable to initialize IVEC formatter", ex);
        }
    }

    @Override
    public void startJob(DriverPrintJob job) {
        super.startJob(job);

        // pick a job id
        synchronized (IvecPrinter.class) {
            // Wraps from 99999999 back to 1, so ids never exceed the eight digits XmlCommand
            // zero-pads them to.
            if (++jobCounter > 99999999)
                jobCounter = 1;
            jobId = jobCounter;
        }

        // jobId must be set before this because the XmlCommand constructor reads it.
        new StartJobCommand(this).send();
    }

    @Override
    public final void startPage(PageGeometry newPage) throws IOException {
        // super.startPage opens the page file and sets the margins before SetConfiguration reads
        // currentPage.
        super.startPage(newPage);
        new SetConfigurationCommand(this).send();
    }

    @Override
    public void endJob() {
        new XmlCommand(this, "EndJob").send();
        super.endJob();
    }

    @Override
    protected final Collection getPaperIdCollection() {
        return paperNames.keySet();
    }

    @Override
    public final boolean isDirectPrint() {
        return true;
    }

    @Override
    public final boolean sendPage(int pageId) {
        new SendDataCommand(this).send();
        // Always reports success, so ImagePrinter deletes the temp page afterwards.
        printStream.setPaintMode(pageId, false);

        return true;
    }

    @Override
    protected final int getLeftMargin() {
        if (borderless) {
            return 0;
        } else {
            final IntRect paperSize = getScaledPaperSize();
            // Negative results are clamped to 0 by ImagePrinter.startPage.
            return currentPage.getOriginX() - paperSize.xOffset;
        }
    }

    @Override
    protected final int getRightMargin() {
        if (borderless) {
            return 0;
        } else {
            final IntRect paperSize = getScaledPaperSize();
            // Origin x less the page width that lies beyond the printable right edge; e.g. page
            // width 4960 with scaled xOffset 80 and width 4800 leaves 80, so origin 100 gives 20.
            return currentPage.getOriginX()
                - (currentPage.getPageWidth() - (paperSize.xOffset + paperSize.width));
        }
    }

    @Override
    protected final int getTopMargin() {
        if (borderless) {
            return 0;
        } else {
            final IntRect paperSize = getScaledPaperSize();
            return currentPage.getOriginY() - paperSize.yOffset;
        }
    }

    @Override
    protected final int getBottomMargin() {
        if (borderless) {
            return 0;
        } else {
            final IntRect paperSize = getScaledPaperSize();
            // Same as getRightMargin, using origin y, page height, yOffset and height.
            return currentPage.getOriginY()
                - (currentPage.getPageHeight() - (paperSize.yOffset + paperSize.height));
        }
    }

    @Override
    protected final int getDeviceOffsetY() {
        return -(currentPage.getDeviceHeight() * 220 / 1200) * 2;
    }

    @Override
    protected final int getDeviceOffsetX() {
        // Divides before doubling: a device width of 1200 gives 220, so the result is -440.
        return -(currentPage.getDeviceWidth() * 220 / 1200) * 2;
    }

    // Printable area of the current paper, scaled from 600 dpi to the device resolution
    private IntRect getScaledPaperSize()
    {
        // Requires the page's media type to be a paperSizes key.
        final IntRect paperSize = (IntRect)paperSizes.get(new Integer(currentPage.getMediaType()));
        final IntRect scaledPaperSize = new IntRect();
        // Multiplies before dividing to keep precision; e.g. xOffset 80 at device width 1200
        // becomes 160.
        scaledPaperSize.xOffset = paperSize.xOffset * currentPage.getDeviceWidth() / 600;
        scaledPaperSize.yOffset = paperSize.yOffset * currentPage.getDeviceHeight() / 600;
        scaledPaperSize.width = paperSize.width * currentPage.getDeviceWidth() / 600;
        scaledPaperSize.height = paperSize.height * currentPage.getDeviceHeight() / 600;

        return scaledPaperSize;
    }

    @Override
    public final boolean supportsMedia(JobSettings settings) {
        return false;
    }

    @Override
    public final boolean supportsEmptyPages() {
        return true;
    }

    @Override
    protected final boolean isBorderless() {
        // The flag only counts for mirrored jobs; the margin methods read the raw flag instead.
        return currentJob.getSettings().isMirrored() ? borderless : false;
    }

    @Override
    public final boolean isInterruptible() {
        return false;
    }
}
