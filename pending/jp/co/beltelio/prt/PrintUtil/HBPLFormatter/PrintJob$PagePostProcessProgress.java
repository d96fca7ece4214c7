package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

public class PrintJob$PagePostProcessProgress implements Progress {
    private PrintJob$Progress _progress;
    private float _ratio;
    private float _offset;

    /**
     * progress must be non-null here, although the later calls accept null. The offset is captured
     * once, so reports become offset + ratio * value from where the parent's post-process stood.
     */
    public PrintJob$PagePostProcessProgress(PrintJob$Progress progress, float ratio) {
        this._progress = progress;
        this._offset = _progress.getPagePostProcessProgress();
        this._ratio = ratio;
    }

    @Override
    public boolean isCancelled() {
        return (_progress == null) ? false : _progress.isCancelled();
    }

    @Override
    public void setProgress(float value) {
        if (_progress != null) {
            _progress.setPagePostProcessProgress(_offset + _ratio * value);
        }
    }
}
