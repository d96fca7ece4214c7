package com.syveza.printPreview;

public interface IPrintPreviewProxy extends IPrintPreviewJob {

    void abort();

    void interrupt();

    /**
     * @return boolean true if feed is aborted
     */
    boolean isAborted();

    /**
     * @return boolean true if feed is to be interrupted
     */
    boolean isInterrupted();

    void reset();

    /**
     * @param previewJob IPrintPreviewJob that should be used for callbacks
     */
    void setPrintPreviewJob(IPrintPreviewJob previewJob);

}
