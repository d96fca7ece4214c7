/*
 * Renders a PDF file page by page onto a print device. renderDocument opens the document through a
 * PageHost with this renderer as the ImageSource, starts the locked printer job, and calls
 * renderPage for each page the job's setting value accepts. renderPage builds a scaled page,
 * starts an asynchronous render and blocks on this object's monitor until onStatus reports an
 * awaited event. It then draws the page either as PDL by visiting its cached items, or through a
 * rasterizer that is shared across pages and recycled when the document ends. Caught parse, load,
 * IO and printer errors are logged and make renderDocument return false, while PageException is
 * passed on.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;

public final class PdfDocumentRenderer implements ImageSource {

    private static final FontCollection fontFileTypes=FontManager.newFontCollection();
    static {
        fontFileTypes.loadFontPaths(".ttf;.ttc;.otf");
    }

    /**
     * Only render mode 1 uses this clamped value; every other mode renders at fallbackDpi.
     */
    private static int dpi;
    static {
        final int value=AppEnvironment.getDefaultDpi();
        // For example, a default of 50 becomes 100, 1000 becomes 600, and 0 becomes 200.
        dpi=0==value ? 200 : (100>value? 100 : (value>600 ? 600 : value)); //200 if unset, else kept between 100 and 600
    }

    private final static int fallbackDpi=300;
    private final PrintDevice printer;
    private PrintJobRunner rasterizer;
    /**
     * Set under this object's lock before startRender and cleared by onStatus. If onStatus fires
     * on the same thread inside startRender, the reentrant lock lets it clear the flag, so the
     * loop never waits.
     */
    private boolean waitingForPage;

    public PdfDocumentRenderer(final PrintDevice printer){
        this.printer=printer;
    }

    public final boolean renderDocument(final String docfile,final JobSettings pageFormat) throws PageException {

        boolean isOK=false;

        PageHost pdf=null;
        try {

            /**
             * get PDF renderer and details of document to print
             */
            pdf=new PageHost(PlatformRegistry.getRenderer(),new RenderHints());

            // renderPage's wait loop only ends when onStatus is called on the instance passed
            // here.
            pdf.open(docfile,this);

            final DriverPrintJob lockedPrinter=printer.getLockable();

            lockedPrinter.setSettings(pageFormat);

            lockedPrinter.start();

            // Pages are numbered from 1, and the page count is read again on each pass.
            for(int i=1;i<=pdf.getPageCount();i++){
                /**
                 * render only the pages that the setting value accepts, if it has one
                 */
                final Object rawValue=pageFormat.getSettingValue();

                // A value that is not a TreeNode, including null, means every page is printed.
                final TreeNode valueList= (rawValue instanceof TreeNode) ? (TreeNode) rawValue : null;

                if(valueList==null || valueList.supportsFeature(i)) {

                    renderPage(pageFormat,pdf,lockedPrinter,i);
                }

            }

            lockedPrinter.end();

            isOK=true;

            ApplicationLog.info("Rendered PDF Document == "+docfile);

        } catch (final PdfParseException e) {
            ApplicationLog.error(e);

        } catch (final DamagedPdfException ex) {
            ApplicationLog.error(ex);

        } catch (final PageLoadException e1) {
            ApplicationLog.error(e1);

        } catch (final ImageLoadException e) {
            ApplicationLog.error(e);

        } catch (final PageException e) {
            // PageException leaves unchanged, but the finally block still closes the document and
            // recycles the rasterizer.
            throw e;

        } catch (final IOException e) {
            ApplicationLog.error(e);
            
        } catch (final PrinterFault e) {
            ApplicationLog.error(e);

        } finally {

            if(pdf!=null)
                pdf.close();

            if(rasterizer!=null) {
                rasterizer.recycle();
                // Cleared so that the next document creates a fresh rasterizer.
                rasterizer=null;
            }
        }

        return isOK;
    }

    private void renderPage(final JobSettings pageFormat, final PageHost pdf, final DriverPrintJob lockedPrinter, final int page) throws FileNotFoundException, PrinterFault {

        //mode 1 always rasterises, mode 0 only pages that need it, any other mode sends PDL
        final int renderMode=AppEnvironment.getRenderMode();

        // For example, mode 0 with a default dpi of 200 still renders at 300.
        final int renderDpi= renderMode == 1 ? dpi:fallbackDpi;

        /**
         * generate page render session and initialise it
         */
        final Dimensions size=pdf.getPageSize(page,renderDpi,renderDpi);

        final PrintPage writer=new RasterJobBuilder(size, pageFormat.getResolution(),renderDpi).createRasterJob(lockedPrinter);

        writer.start();

        final int sampleX=size.width;
        final int sampleY=size.height;

        //wait until the page has been decoded
        synchronized(this){
            waitingForPage=true;
            pdf.startRender(page,renderDpi,renderDpi,renderDpi,renderDpi,sampleX,sampleY);
            while(waitingForPage){
                try {
                    // An interrupt is logged and the loop waits again, so it does not abandon the
                    // page.
                    wait();
                } catch (final InterruptedException e) {
                    ApplicationLog.error(e);
                }
            }
        }

        final RenderHints hints = pdf.getHints();

        /**
         * Render Page
         */
        final PageInfo r=pdf.getPageInfo(page);

        final Vector items= r.getItems();
        final boolean rasteriseMe=r.isRasterOnly();

        // PDL is used unless the mode is 1, or the mode is 0 and the page is raster-only. For
        // example, mode 0 with a normal page gives PDL, mode 0 with a raster-only page gives
        // raster, and mode 2 gives PDL even for a raster-only page.
        if(renderMode!=1 && (renderMode!=0 || !rasteriseMe)){

            final PrintRenderContext currentGUIContext = new PrintRenderContext(printer, writer,fontFileTypes);

            currentGUIContext.setViewport(renderDpi,renderDpi,0,0,new Bounds(0,0,sampleX,sampleY),hints);

            ApplicationLog.info("Rendering page "+page+" as PDL");

            final RenderVisitor rv=new RenderVisitor(currentGUIContext);

            /**draw Page*/
            for(Object item: items) {
                final CachedItem ob = (CachedItem) item;
                ob.accept(rv);
            }

        }else{ //assume raster if conditions are met

            // Created once per document. If creation returns null, the page is started and ended
            // with nothing drawn on it.
            if(rasterizer==null)
                rasterizer=PlatformRegistry.createRasterizer();

            if(rasterizer!=null){

                ApplicationLog.info("Rendering page " + page + " as raster");
                
                rasterizer.startJob(sampleX,sampleY, pageFormat.isColor(), items, printer, writer, hints, renderDpi, fontFileTypes);
                
            }
        }
        
        // Reached on both branches, so each started page is ended.
        writer.end();

    }
    
    

    public static void close(){

    }

    @Override
    public final boolean isCancelled(){
        return false;
    }

    @Override
    public final void onStatus(final int event, final int type) {

        /**check for events we wait for*/
        if(event==15 || event==5 || event==14){

            synchronized(this){
                waitingForPage=false;
                notify();
            }
        }
    }
}
