/*
 * Drives a MultiPagePicture through SkiaFacade pages, using the sizes prepared by
 * SkiaRenderParams. renderPages can run a parse pass to find the page boundary, copies that
 * boundary to the output page and then prints every page. measurePageBoundary runs only the
 * single-page pass and returns its boundary. Both methods close their facades and release the
 * picture however they end.
 */
package unnamed;

import com.syveza.skia.SkiaFacade;

import java.io.IOException;

public final class SkiaPageRenderer extends SkiaRenderParams {
    public SkiaPageRenderer(MultiPagePicture multiPagePrinter, String path, JobSettings settings, PaperEntry paperEntry) {
        // The base constructor loads the picture from path and derives all sizes at 300 dpi; it
        // throws if the picture has zero width or height.
        super(multiPagePrinter, path, settings, true, paperEntry, false);
    }

    public final void renderPages(PrintDevice renderer, DriverPrintJob printJob) throws IOException {
        try {
            PrintPage parms = this.createRenderParams(printJob);
            SkiaFacade page = new SkiaFacade(renderer, parms, printJob);
            MultiPagePicture multiPagePrinter = (MultiPagePicture) this.graphicsPage;
            SkiaFacade parsePass = null;

            try {
                // Set true by the SkiaRenderParams constructor; the parse pass prints a single
                // page into a separate facade only to learn the boundary.
                if (this.hasParseStage) {
                    parsePass = new SkiaFacade(renderer, parms, printJob);
                    multiPagePrinter.printSinglePage(parsePass, printJob.isStarted());
                    // Failure is checked before cancellation, so a pass that both failed and was
                    // cancelled reports an IOException.
                    if (parsePass.hasFailed()) {
                        throw new IOException("Error occurred while parsing the job.");
                    }

                    if (parsePass.isCancelled()) {
                        throw new PageException("Cancelled while parsing the job.");
                    }

                    PageLayout boundary = parsePass.getPageBoundary();
                    // The main page must receive the boundary before printMultiplePages runs,
                    // which is why the parse pass comes first.
                    page.setPageBoundary(boundary);
                }

                multiPagePrinter.printMultiplePages(page, this.hasParseStage, printJob.isStarted());
                if (page.hasFailed()) {
                    throw new IOException("Error occurred while processing the job.");
                }

                if (page.isCancelled()) {
                    throw new PageException("Cancelled while processing the job.");
                }
            } finally {
                // Runs on success and on every exception, closing both facades and releasing the
                // picture so nothing stays open after a failed or cancelled job.
                page.close();
                if (parsePass != null) {
                    parsePass.close();
                }

                this.graphicsPage.release();
            }
        } catch (Throwable e) {
            // Rethrows IOException and PageException unchanged despite the broad catch.
            throw sneakyThrow(e);
        }

    }

    public final PageLayout measurePageBoundary(PrintDevice printer) throws IOException {
        // Takes null render parameters and a null job because this facade only measures and sends
        // no output to a job.
        SkiaFacade page = new SkiaFacade(printer, null, null);
        MultiPagePicture multiPagePrinter = (MultiPagePicture) this.graphicsPage;

        try {
            multiPagePrinter.printSinglePage(page, false);
            if (page.hasFailed()) {
                throw new IOException("Error occurred while processing the job.");
            }

            if (page.isCancelled()) {
                throw new PageException("Cancelled while processing the job.");
            }

            PageLayout pageSet = page.getPageBoundary();
            return pageSet;
        } finally {
            page.close();
            this.graphicsPage.release();
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable propagates unchanged; the return
        // type only lets callers write throw.
        throw (T) thrown;
    }
}
