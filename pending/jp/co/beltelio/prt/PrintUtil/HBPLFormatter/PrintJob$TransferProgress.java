package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

public class PrintJob$TransferProgress implements Progress {
    private PrintJob$Progress _progress;
    private float _ratio;
    private float _offset;

    /**
     * Maps the value onto 0.3 to 1.0 of the transfer range, following PutPageProgress. For
     * example, 0.5 reports 0.65.
     */
    public PrintJob$TransferProgress(PrintJob$Progress progress) {
        this._progress = progress;
        this._offset = 0.3f;
        this._ratio = 0.7f;
    }

    @Override
    public boolean isCancelled() {
        return (_progress == null) ? false : _progress.isCancelled();
    }

    @Override
    public void setProgress(float value) {
        if (_progress != null) {
            _progress.setTransferProgress(_offset + _ratio * value);
        }
    }
}
