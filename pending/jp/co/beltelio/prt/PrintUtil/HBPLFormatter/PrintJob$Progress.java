package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

/**
 * Splits overall progress into nested ranges. Physical pages take the first 1 - ratioTransfer and
 * transfer takes the rest. Within one physical page, logical pages take 1 - ratioPagePostprocess
 * and post-processing takes the remainder. Example: ratioTransfer 0.3 puts transfer at 0.7 to 1.0,
 * so transfer 0.5 reports 0.85.
 */
public abstract class PrintJob$Progress {
    private float _ratioTransfer;
    private float _ratioAPhysicalPage;
    private float _ratioPhysicalPages;
    private float _ratioALogicalPage;
    private float _ratioLogicalPages;
    private float _ratioPagePostprocess;

    private float _offsetPagePostProcess;
    private float _offsetPhysicalPages;
    private float _offsetLogicalPages;

    public PrintJob$Progress(float ratioTransfer, float ratioPagePostprocess) {
        _ratioPhysicalPages = 1.0f - ratioTransfer;
        _ratioTransfer = ratioTransfer;
        _ratioLogicalPages = 1.0f - ratioPagePostprocess;
        _ratioPagePostprocess = ratioPagePostprocess;
    }

    private static final boolean USE_SECONDARY_PROGRESS = false;

    public abstract boolean isCancelled();

    public abstract void setProgress(float value);

    /**
     * A pageCount of 0 makes the per-page ratio Infinity, since this is float division.
     */
    public void startPhysicalPagesProgress(int pageCount) {
        _ratioAPhysicalPage = 1.0f / pageCount;
    }

    /**
     * The value becomes the start offset for the page that follows. Pass the fraction already
     * finished before the current page.
     */
    public void setPhysicalPagesProgress(float value) {
        setRawPhysicalPagesProgress(value);
        _offsetPhysicalPages = value;
    }

    public void setDocumentProgress(float value) {
        setProgress(value);
    }

    public void setTransferProgress(float value) {
        setRawTransferProgress(value);
    }

    public void startLogicalPagesProgress(int pageCount) {
        _ratioALogicalPage = 1.0f / pageCount;
    }

    public void setLogicalPagesProgress(float value) {
        setRawLogicalPagesProgress(value);
        _offsetLogicalPages = value;
        // At 1.0 the post-process offset resets, so the next page's post-processing starts from 0.
        if (value == 1.0f) _offsetPagePostProcess = 0.0f;
    }

    public void setPagePostProcessProgress(float value) {
        setRawPagePostProcessProgress(value);
        _offsetPagePostProcess = value;
    }

    public float getPagePostProcessProgress() {
        return _offsetPagePostProcess;
    }

    public void setProgressInLogicalPage(float value) {
        setRawProgressInLogicalPage(value);
    }

    protected void setRawPhysicalPagesProgress(float value) {
        setProgress(_ratioPhysicalPages * value);
    }

    /**
     * Example: 4 pages, offset 0.5 and in-page 0.5 give 0.625. With ratioTransfer 0.3 that reports
     * 0.4375 overall.
     */
    protected void setRawProgressInPhysicalPage(float value) {
        setRawPhysicalPagesProgress(_offsetPhysicalPages + _ratioAPhysicalPage * value);
    }

    protected void setRawTransferProgress(float value) {
        setProgress(_ratioPhysicalPages + _ratioTransfer * value);
    }

    protected void setRawLogicalPagesProgress(float value) {
        setRawProgressInPhysicalPage(_ratioLogicalPages * value);
    }

    protected void setRawProgressInLogicalPage(float value) {
        setRawLogicalPagesProgress(_offsetLogicalPages + _ratioALogicalPage * value);
    }

    protected void setRawPagePostProcessProgress(float value) {
        setRawProgressInPhysicalPage(_ratioLogicalPages + _ratioPagePostprocess * value);
    }

    protected abstract void setSecondaryProgress(float value);
}
