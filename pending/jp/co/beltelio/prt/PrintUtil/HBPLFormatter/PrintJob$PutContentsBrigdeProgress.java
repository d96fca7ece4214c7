package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

public class PrintJob$PutContentsBrigdeProgress implements Progress {
    private PrintJob$Progress _progress;
    private float _ratio;
    private float _offset;

    /**
     * Until updateOffsetAndRatio is called, the ratio of 0 makes every call report the constant
     * 3.0, whatever f is.
     */
    public PrintJob$PutContentsBrigdeProgress(PrintJob$Progress progress) {
        _progress = progress;

        _offset = 3.0f;
        _ratio = 0.0f;
    }

    @Override
    public boolean isCancelled() {
        return (_progress == null) ? false : _progress.isCancelled();
    }

    @Override
    public void setProgress(float f) {
        if (_progress != null) {
            // Document progress is passed to setProgress unscaled.
            _progress.setDocumentProgress(_offset + _ratio * f);
        }
    }

    public float getRatio() {
        return _ratio;
    }

    public float getOffset() {
        return _offset;
    }

    public void updateOffsetAndRatio(float offset, float ratio) {
        _offset = offset;
        _ratio = ratio;
    }
}
