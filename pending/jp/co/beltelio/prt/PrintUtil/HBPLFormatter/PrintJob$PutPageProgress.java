package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

public class PrintJob$PutPageProgress implements Progress {
    private PrintJob$Progress _progress;
    private float _ratio;
    private float _offset;

    /**
     * Maps the value onto 0 to 0.3 of the transfer range, so 0.5 reports 0.15. TransferProgress
     * continues from 0.3.
     */
    public PrintJob$PutPageProgress(PrintJob$Progress progress) {
        this._progress = progress;
        this._offset = 0.0f;
        this._ratio = 0.3f;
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
