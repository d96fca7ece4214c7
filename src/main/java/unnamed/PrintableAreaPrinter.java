/*
 * Prints a two-page sample job, one portrait and one landscape, to the configured device. Each
 * page has a stroked border box with an X drawn across it, a second box inset by the sample size,
 * and the orientation name centred. PrintThread.run calls print, which needs a printer and
 * otherwise throws. Checked exceptions are passed on unchecked. setPrintJob replaces a paper code
 * of -1 before any page is created.
 */
package unnamed;

public class PrintableAreaPrinter extends PrintThread {

    public PrintableAreaPrinter(){
        super("PrintableAreaThread");
    }

    @Override
    public final void setPrintJob(final FilePrintJob printJob, final JobSettings pageFormat) {
        super.setPrintJob(printJob, pageFormat);
        
        // A paper code of -1 is replaced with 9 so that createPage always receives a set code.
        if(this.pageFormat!=null && this.pageFormat.getPaperCode()==-1){
            ApplicationLog.warn("Should never have got this far without a papersize");
            this.pageFormat.setPaperCode((short) 9);
        }
    }

    @Override
    protected final void print(){
        
        try {
            if(printer!=null)
                printSample();
            else
                throw new Exception("No printer");
        } catch (final Throwable e) {
            // rethrowUnchecked throws e itself, so PrintThread.run receives the original exception
            // and stores a PageException as the thread's error.
            throw rethrowUnchecked(e);
        }
    }

    @Override
    protected final void afterPrint(){

    }

    /** passes on a checked exception without declaring it */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable e) throws T {
        // The cast is erased at run time, so the throwable leaves with its own type.
        throw (T) e;
    }

    private final StyleData createFont(final String name) throws FontException{
        // A 36-point family font at weight 400, built by the printer from a fresh key.
        final FontKey factory = printer.newPathFactory();
        factory.setFamilyClass((byte) 0);
        factory.setFamilyName(name);
        factory.setPitchAndFamily((byte) 0, (byte) 0);
        factory.setWeight(400);
        factory.setPointSize(36);
        factory.setEffects((short) 64, 0.02f, 0);
        return printer.buildPath(factory);
    }
    
    private final void printSample(){
        final DriverPrintJob lockedPrinter=printer.getLockable();
        lockedPrinter.setSettings(pageFormat);

        lockedPrinter.start();

        //print portrait and landscape
        printBothOrientations(lockedPrinter);

        /**
         * flush buffer and tidy up
         */
        lockedPrinter.end();

    }

    private void printBothOrientations(final DriverPrintJob lockedPrinter) {
        // Copies keep the shared pageFormat's orientation unchanged. Orientation 0 is passed to
        // createPage as portrait.
        final JobSettings portraitSettings = pageFormat.copy();
        portraitSettings.setOrientation(0);

        printOrientation(lockedPrinter, portraitSettings);

        final JobSettings landscapeSettings = pageFormat.copy();
        landscapeSettings.setOrientation(1);

        printOrientation(lockedPrinter, landscapeSettings);
    }
    
    /**
     * The parameter shadows the field, so within this method pageFormat is the per-orientation
     * copy.
     */
    private void printOrientation(final DriverPrintJob lockedPrinter, final JobSettings pageFormat){
        final FloatDimension size=new FloatDimension(600.0f,600.0f);
        final PrintPage printPage=lockedPrinter.createPage(pageFormat.getPaperCode(), pageFormat.getOrientation() == 0,pageFormat.getResolution(),size);

        printPage.start();

        // With a width of 600 this gives 0.25 × 600 / 72 ≈ 2.083, and the offset is about 1.042.
        final float borderSize = (0.25f * size.width) / 72.0f;

        final float borderOffset = borderSize / 2.0f;

        // The origin moves in by half a stroke and the extent shrinks by one and a half strokes,
        // keeping a stroke centred on the edge inside the page.
        final BoxF realBox=new BoxF(printPage.getScaleY()+borderOffset, printPage.getRotation()+borderOffset, printPage.getDpi()-borderSize-borderOffset, printPage.getScaleX()-borderSize-borderOffset);

        final StrokeStyle borderStroke=PrintDevice.createSolidStroke(borderSize, 0);

        final GraphicsPath p=printer.createPathFromBox(realBox);
        // When createSolidStroke returns null, the paths are built but never added to the page.
        if(borderStroke!=null){
            p.setStrokeStyle(borderStroke);
            printPage.setPath(p);

        }

        final GraphicsPath path=printer.createPath();
        // Two diagonals forming an X between opposite corners of realBox.
        path.moveTo(realBox.x, realBox.y);
        path.lineTo(realBox.x + realBox.width, realBox.y + realBox.height);
        path.moveTo(realBox.x + realBox.width, realBox.y);
        path.lineTo(realBox.x, realBox.y + realBox.height);

        if(borderStroke!=null){
            path.setStrokeStyle(borderStroke);
            printPage.setPath(path);

        }

        // Inset by the full 600 on each side plus the stroke margins. For example, the width is
        // the page width minus about 2.083 + 1200 + 1.042.
        final BoxF paperBox=new BoxF(size.width+borderOffset, size.height+borderOffset, printPage.getWidth()-borderSize-size.width*2-borderOffset, printPage.getHeight()-borderSize-size.height*2-borderOffset);

        final GraphicsPath path2=printer.createPathFromBox(paperBox);
        if(borderStroke!=null){
            path2.setStrokeStyle(borderStroke);
            printPage.setPath(path2);

        }

        final TextElement text=printer.newDefaultPage();

        final String txt = pageFormat.getOrientation() == 0 ? "Portrait" : "Landscape";
        text.setString(txt);

        try{
            // If the font fails, the error is logged and the page ends without its label.
            text.setStyle(createFont("Arial"));

            final AffineMatrix scaling=new AffineMatrix();
            // With the identity matrix the outline width is the unscaled text width, which is used
            // to centre the text horizontally in realBox, with the baseline at the box's vertical
            // middle.
            final ClipBounds cb=text.transformOutline(scaling);

            final float textWidth=cb.getWidth();

            text.setSize(realBox.x + (realBox.width - textWidth) / 2, realBox.y + realBox.height / 2);
            printPage.setTextElement(text);

        }catch(final FontException e){
            ApplicationLog.error(e);
        }

        printPage.end();
    }

}
