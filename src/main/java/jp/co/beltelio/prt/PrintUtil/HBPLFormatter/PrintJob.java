/*
 * Holds the settings of one print job and derives from them the layout that places several logical
 * pages on one sheet. Setters for layout-affecting values mark the cached layout stale. update()
 * recomputes the media size, printable frame, grid of logical-page cells and their rotation only
 * while that mark is set. So update() must run after such changes and before the size and frame
 * getters are read. A static check builds a throwaway job to test whether a fixed print size fits
 * one cell, and nested progress types map stage-local values onto one overall progress figure.
 */
package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;

import unnamed.PrintOutput;

public class PrintJob {
    private static final String TAG = "PrintUtil.PrintJob";

    /**
     * Fixed border of 12 on every side that update() subtracts from the media size, together with
     * the all-zero _printMargin, to get the printable frame.
     */
    private final Margins _unprintableSize = new Margins(12, 12, 12, 12);
    private final Margins _printMargin = new Margins(0, 0, 0, 0);
    /**
     * Gap left between neighbouring logical-page cells, both across and down.
     */
    private final float _spaceSize = 10;

    /**
     * A set, so registering the same listener twice keeps a single entry, and one unregister call
     * removes it.
     */
    private HashSet _settingListeners = new HashSet();
    private Handler _handler = new Handler(Looper.getMainLooper());

    private String jobFileName = "";


    /*
     PrintJob Information
      */
    // Common Printer Options
    ////////////////////////////////////////////////////////////////////////////
    private eColorSpaceType _colorSpaceType = eColorSpaceType.Color;
    private eDuplexSimplex _duplexSimplex = eDuplexSimplex.Simplex;

    //Page Setup
    /////////////////////////////////////////////////////////////////////////////
    private ePrintMediaType _mediaType = ePrintMediaType._A4;
    private ePrintNUPType _nUpType = ePrintNUPType._2UP;
    private ePrintSizeType _printSizeType = ePrintSizeType._Auto;
    private int _pageCopies = 1;
    private boolean _enableCollate;
    private boolean _enableAuthInfo;

    //Advance Options
    /////////////////////////////////////////////////////////////////////////////
    private ePageOrientation _pageOrientation = ePageOrientation.Portrait;
    private ePrintTrayType _printTrayType = ePrintTrayType.Auto;
    private ePrintPaperType _printPaperType = ePrintPaperType.Plain;
    private ePrintLanguageType _printLanguageType = ePrintLanguageType.PCL;
    private eColorAdjustment _colorAdjustment = eColorAdjustment.Photo;
    private String _userID;
    private String _password;
    private String _accountID;
    private String _authID;
    private String _authPassword;

    // Calculated
    ////////////////////////////////////////////////////////////////////////////
    private CGSize _mediaSize;
    private CGSize _mediaSizeRotated;
    private CGRect _printFrame;
    private CGRect _printFrameRotated;
    private CGSize _logicalPageFrameSizeRotated;

    private int _printRangeStart;
    private int _printRangeEnd;

    private boolean _logicalPageRotate;
    private int _nUpCount;
    private int _pageColumnCount;
    private int _pageRowCount;

    // Needs Update
    ////////////////////////////////////////////////////////////////////////////
    private boolean _needLayoutUpdate = true;

    public PrintJob() {
    }

    public ePrintMediaType getMediaType() {
        return _mediaType;
    }

    /**
     * The flag is raised only when the value really changes, so assigning the current value again
     * keeps the cached layout.
     */
    public void setMediaType(ePrintMediaType mediaType) {
        if (_mediaType != mediaType) {
            _needLayoutUpdate = true;
        }

        _mediaType = mediaType;
    }

    public ePrintNUPType getNUpType() {
        return _nUpType;
    }

    public void setNUpType(ePrintNUPType nUpType) {
        if (_nUpType != nUpType) {
            _needLayoutUpdate = true;
        }

        _nUpType = nUpType;
    }

    public ePrintSizeType getPrintSizeType() {
        return _printSizeType;
    }

    public void setPrintSizeType(ePrintSizeType printSizeType) {
        if (_printSizeType != printSizeType) {
            _needLayoutUpdate = true;
        }

        _printSizeType = printSizeType;
    }

    public int getPageCopies() {
        return _pageCopies;
    }

    /**
     * Copies, collate, language, tray, paper, colour adjustment and the credential fields never
     * touch _needLayoutUpdate, since update() does not read them.
     */
    public void setPageCopies(int copies) {
        this._pageCopies = copies;
    }

    public boolean isCollateOn() {
        return isCollateEnable();
    }

    private boolean isCollateEnable() {
        return _enableCollate;
    }

    public void setCollateEnable(boolean enableCollate) {
        this._enableCollate = enableCollate;
    }

    public ePrintLanguageType getPrintJobLanguageType() {
        return _printLanguageType;
    }

    public void setJobLanguageType(ePrintLanguageType printLanguageType) {
        this._printLanguageType = printLanguageType;
    }

    public eColorSpaceType getColorSpaceType() {
        return _colorSpaceType;
    }

    public void setColorSpaceType(eColorSpaceType colorSpaceType) {
        if (_colorSpaceType != colorSpaceType) {
            _needLayoutUpdate = true;
        }

        _colorSpaceType = colorSpaceType;
    }

    public eDuplexSimplex getDuplexSimplex() {
        return _duplexSimplex;
    }

    /**
     * Marks the layout stale on change even though update() does not read this value.
     */
    public void setDuplexSimplex(eDuplexSimplex duplexSimplex) {
        if (_duplexSimplex != duplexSimplex) {
            _needLayoutUpdate = true;
        }

        _duplexSimplex = duplexSimplex;
    }

    public ePrintTrayType getPrintTrayType() {
        return _printTrayType;
    }

    public void setPrintTrayType(ePrintTrayType printTrayType) {
        _printTrayType = printTrayType;
    }

    public ePrintPaperType getPrintPaperType() {
        return _printPaperType;
    }

    public void setPrintPaperType(ePrintPaperType printPaperType) {
        _printPaperType = printPaperType;
    }

    public ePageOrientation getPageOrientation() {
        return _pageOrientation;
    }

    public void setPageOrientation(ePageOrientation pageOrientation) {
        if (_pageOrientation != pageOrientation) {
            _needLayoutUpdate = true;
        }

        _pageOrientation = pageOrientation;
    }

    public eColorAdjustment getColorAdjustment() {
        return _colorAdjustment;
    }

    public void setColorAdjustment(eColorAdjustment colorAdjustment) {
        _colorAdjustment = colorAdjustment;
    }

    public boolean enableAuthInfo() {
        return _enableAuthInfo;
    }

    public void setEnableAuthInfo(boolean enableAuthInfo) {
        _enableAuthInfo = enableAuthInfo;
    }

    public String getUserID() {
        return _userID;
    }

    public void setUserID(String userId) {
        _userID = userId;
    }

    public String getPassword() {
        return _password;
    }

    public void setPassword(String password) {
        _password = password;
    }

    public String getAccountID() {
        return _accountID;
    }

    public void setAccountID(String accountId) {
        _accountID = accountId;
    }

    public String getAuthID() {
        return _authID;
    }

    public void setAuthID(String authId) {
        _authID = authId;
    }

    public String getAuthPassword() {
        return _authPassword;
    }

    public void setAuthPassword(String authPassword) {
        _authPassword = authPassword;
    }

    public String getJobFileName() {
        return jobFileName;
    }

    public void registerOnPrintJobSettingChangedListener(PrintJob$OnPrintJobSettingChangedListener listener) {
        _settingListeners.add(listener);
    }

    public void unregisterOnPrintJobSettingChangedListener(PrintJob$OnPrintJobSettingChangedListener listener) {
        _settingListeners.remove(listener);
    }

    /**
     * Returns at once when nothing layout-related changed, so calling it repeatedly is cheap.
     */
    public void update() {
        if (!_needLayoutUpdate) {
            return;
        }
        // Cleared before computing, so a later setter call during or after this run marks the
        // layout stale again.
        _needLayoutUpdate = false;

        _mediaSize = getMediaSizeFromType();

        // Printable frame is the media minus both border layers; for a 600x800 media this gives
        // origin (12,12) and size 576x776.
        _printFrame = CGRect.Make(
                _unprintableSize.left + _printMargin.left,
                _unprintableSize.top + _printMargin.top,
                _mediaSize.width - (_unprintableSize.left + _printMargin.left + _unprintableSize.right + _printMargin.right),
                _mediaSize.height - (_unprintableSize.top + _printMargin.top + _unprintableSize.bottom + _printMargin.bottom)
        );

        int n;
        // n is the number of times the frame is halved: 2UP once, 4UP twice, up to 32UP five
        // times; any other value leaves one page per sheet.
        switch (_nUpType) {
            case _2UP:
                n = 1;
                break;
            case _4UP:
                n = 2;
                break;
            case _8UP:
                n = 3;
                break;
            case _16UP:
                n = 4;
                break;
            case _32UP:
                n = 5;
                break;
            default:
                n = 0;
                break;
        }

        CGSize logicalPageSize = new CGSize(_printFrame.size);
        _pageColumnCount = 1;
        _pageRowCount = 1;
        // Each pass halves the height while the current cell is portrait, otherwise the width,
        // doubling rows or columns to match. For a 576x776 frame and 4UP: 576x388 with 2 rows,
        // then 288x388 with 2 columns.
        while (n > 0) {
            if (CGSize.isPortrait(logicalPageSize)) {
                logicalPageSize.height = logicalPageSize.height / 2;
                _pageRowCount *= 2;
            } else {
                logicalPageSize.width = logicalPageSize.width / 2;
                _pageColumnCount *= 2;
            }
            n--;
        }
        // True when the cells end up in the opposite orientation to the frame. With 2UP the
        // 576x776 frame gives a landscape 576x388 cell, so this is true, and the 1x2 grid is
        // swapped to 2 columns by 1 row for the rotated frame.
        _logicalPageRotate = CGSize.isPortrait(_printFrame.size) ^ CGSize.isPortrait(logicalPageSize);
        if (_logicalPageRotate) {
            // swap
            int tmp = _pageColumnCount;
            _pageColumnCount = _pageRowCount;
            _pageRowCount = tmp;
        }
        _nUpCount = _pageColumnCount * _pageRowCount;

        // Rotated copies equal the plain ones unless the cells are rotated. In that case the frame
        // is remapped into the rotated media: x becomes the old y, y becomes rotated height minus
        // (old x + old width), and width and height swap. A (12,12,576,776) frame with a rotated
        // height of 600 becomes (12,12,776,576).
        _mediaSizeRotated = new CGSize(_mediaSize);
        _printFrameRotated = new CGRect(_printFrame);
        if (_logicalPageRotate) {
            _mediaSizeRotated = CGSize.MakeRotate90Degree(_mediaSizeRotated);
            _printFrameRotated = CGRect.Make(
                    _printFrameRotated.origin.y,
                    _mediaSizeRotated.height - (_printFrameRotated.origin.x + _printFrameRotated.size.width),
                    _printFrameRotated.size.height,
                    _printFrameRotated.size.width
            );
        }

        // _printFrameRotated
        // [logical0][space][logical1][space] ... [space][logicalN]

        _logicalPageFrameSizeRotated = CGSize.Make(
                (_printFrameRotated.size.width - (_pageColumnCount - 1) * _spaceSize) / _pageColumnCount,
                (_printFrameRotated.size.height - (_pageRowCount - 1) * _spaceSize) / _pageRowCount
        );
    }

    /**
     * Public entry point; only reorders the arguments for the package-level check.
     */
    public static boolean isValidWithMediaType(ePrintMediaType ePrintMediaType, ePrintSizeType ePrintSizeType, ePrintNUPType ePrintNUPType) {
        return isValidPrintSizeWithMediaType(ePrintSizeType, ePrintMediaType, ePrintNUPType);
    }

    /**
     * Auto is always accepted. Otherwise a throwaway job with default orientation computes the
     * cell size, and the fixed size is checked with CGSize.comprisable against that cell both as
     * given and turned 90 degrees.
     */
    static boolean isValidPrintSizeWithMediaType(ePrintSizeType ePrintSizeType, ePrintMediaType ePrintMediaType, ePrintNUPType ePrintNUPType) {
        if (ePrintSizeType == jp.co.beltelio.prt.PrintUtil.HBPLFormatter.ePrintSizeType._Auto) {
            return true;
        }

        PrintJob printJob = new PrintJob();
        printJob.setMediaType(ePrintMediaType);
        printJob.setNUpType(ePrintNUPType);
        printJob.setPrintSizeType(ePrintSizeType);
        printJob.update();

        // With false and a non-Auto size type this is the catalogue size of the print size type,
        // unchanged.
        CGSize printSize = printJob.getLogicalPageSize(false);
        CGSize printableSize = printJob._logicalPageFrameSizeRotated;

        boolean ret = CGSize.comprisable(printableSize, printSize) || CGSize.comprisable(printableSize, CGSize.MakeRotate90Degree(printSize));

        return ret;
    }

    /**
     * Reads _mediaType and _pageOrientation directly, so it works before update(). The catalogue
     * size is turned 90 degrees when its orientation disagrees with the requested one, e.g.
     * Landscape with a portrait catalogue size.
     */
    public CGSize getMediaSizeFromType() {
        CGSize ret;
        CGSize size = MediaSize.getSize(_mediaType);
        if ((_pageOrientation == ePageOrientation.Portrait) ^ (CGSize.isPortrait(size))) {
            ret = CGSize.MakeRotate90Degree(size);
        } else {
            ret = size;
        }
        return ret;
    }

    /**
     * _mediaSize is only set in update(), so read this after update() has run.
     */
    public CGSize getMediaSize() {
        return new CGSize(_mediaSize);
    }

    public CGSize getMediaSizeRotated() {
        return new CGSize(_mediaSizeRotated);
    }

    /**
     * For Auto the cell size is returned, swapped to portrait unless the original orientation is
     * asked for or it is already portrait; a 383x576 cell is returned as is. For fixed sizes the
     * catalogue size is returned, swapped only when the original orientation is asked for and the
     * cell is landscape.
     */
    public CGSize getLogicalPageSize(boolean originalPageSize) {
        CGSize ret;
        boolean isPortrait = CGSize.isPortrait(_logicalPageFrameSizeRotated);

        switch (_printSizeType) {
            case _Auto:
                if (originalPageSize || isPortrait) {
                    ret = new CGSize(_logicalPageFrameSizeRotated);
                } else {
                    ret = CGSize.Make(_logicalPageFrameSizeRotated.height, _logicalPageFrameSizeRotated.width);
                }
                break;
            default:
                ret = MediaSize.getSize(_printSizeType);
                if (originalPageSize && !isPortrait) {
                    ret = CGSize.Make(ret.height, ret.width);
                }
        }

        return ret;
    }

    public boolean getLogicalPageRotate() {
        return _logicalPageRotate;
    }

    /**
     * Cells are numbered row by row and the index wraps per sheet. With a 2x2 grid of 283x383
     * cells starting at (12,12), index 5 gives in-page index 1, column 1, row 0, so x = 12 +
     * 1*(283+10) = 305 and y = 12. Needs update() first so the counts are at least 1 and the
     * divisions are defined.
     */
    private CGRect getLogicalPageFrame(int subPageIndex) {
        int indexInPage = subPageIndex % _nUpCount;
        int indexColumn = indexInPage % _pageColumnCount;
        int indexRow = (indexInPage / _pageColumnCount) % _pageRowCount;

        CGRect pageFrame = CGRect.Make(
                _printFrameRotated.origin.x + indexColumn * (_logicalPageFrameSizeRotated.width + _spaceSize),
                _printFrameRotated.origin.y + indexRow * (_logicalPageFrameSizeRotated.height + _spaceSize),
                _logicalPageFrameSizeRotated.width,
                _logicalPageFrameSizeRotated.height
        );
        return pageFrame;
    }

    /**
     * Returns the frame of the first grid cell, the top-left one, not the whole printable frame.
     */
    public CGRect getPhysicalPageFrame() {
        return getLogicalPageFrame(0);
    }

    private PrintOutput printStreamForZoran;

    public void setPrintStream(PrintOutput output) {
        printStreamForZoran = output;
    }

    public PrintOutput getPrintStream() {
        return printStreamForZoran;
    }

    public void setJobFileName(String fileName) {
        jobFileName = fileName;
    }

    /**
     * Splits the overall 0..1 range into nested bands. Physical pages take 1 - ratioTransfer and
     * the transfer takes the rest after them. Within one physical page, logical pages take 1 -
     * ratioPagePostprocess and post-processing takes the rest. Subclasses receive the final figure
     * through setProgress.
     */
    public static abstract class Progress {
        private float _ratioTransfer;
        private float _ratioAPhysicalPage;
        private float _ratioPhysicalPages;
        private float _ratioALogicalPage;
        private float _ratioLogicalPages;
        private float _ratioPagePostprocess;

        private float _offsetPagePostProcess;
        private float _offsetPhysicalPages;
        private float _offsetLogicalPages;

        public Progress(float ratioTransfer, float ratioPagePostprocess) {
            _ratioPhysicalPages = 1.0f - ratioTransfer;
            _ratioTransfer = ratioTransfer;
            _ratioLogicalPages = 1.0f - ratioPagePostprocess;
            _ratioPagePostprocess = ratioPagePostprocess;
        }

        private static final boolean USE_SECONDARY_PROGRESS = false;

        public abstract boolean isCancelled();

        public abstract void setProgress(float value);

        /**
         * Share of one physical page within the page band; this is float division, so a count of
         * zero yields infinity instead of throwing.
         */
        public void startPhysicalPagesProgress(int pageCount) {
            _ratioAPhysicalPage = 1.0f / pageCount;
        }

        /**
         * Reports pages done, then keeps the value as the base that in-page progress is added to,
         * e.g. 2 of 4 pages gives 0.5.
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

        /**
         * Reaching 1.0 resets the post-process base so the next post-process stage starts from the
         * start of its band.
         */
        public void setLogicalPagesProgress(float value) {
            setRawLogicalPagesProgress(value);
            _offsetLogicalPages = value;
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
         * Chain example with ratioTransfer 0.2, ratioPagePostprocess 0.1, 4 physical pages, page
         * base 0.5 and logical value 0.5: 0.9*0.5 = 0.45 in the page, then 0.5 + 0.25*0.45 =
         * 0.6125, then 0.8*0.6125 = 0.49 overall.
         */
        protected void setRawProgressInPhysicalPage(float value) {
            setRawPhysicalPagesProgress(_offsetPhysicalPages + _ratioAPhysicalPage * value);
        }

        /**
         * Transfer starts where the physical-page band ends; with ratioTransfer 0.2, value 0.5
         * gives 0.8 + 0.1 = 0.9.
         */
        protected void setRawTransferProgress(float value) {
            setProgress(_ratioPhysicalPages + _ratioTransfer * value);
        }

        protected void setRawLogicalPagesProgress(float value) {
            setRawProgressInPhysicalPage(_ratioLogicalPages * value);
        }

        protected void setRawProgressInLogicalPage(float value) {
            setRawLogicalPagesProgress(_offsetLogicalPages + _ratioALogicalPage * value);
        }

        /**
         * Post-processing band begins right after the logical-page band inside the current
         * physical page.
         */
        protected void setRawPagePostProcessProgress(float value) {
            setRawProgressInPhysicalPage(_ratioLogicalPages + _ratioPagePostprocess * value);
        }

        protected abstract void setSecondaryProgress(float value);
    }

    /**
     * Adapts the nested Progress to the package Progress interface. Local 0..1 values are scaled
     * by ratio and added to the post-process value current at construction; with base 0.2, ratio
     * 0.5 and value 0.4 this sends 0.4. Without a target it reports not cancelled and drops
     * updates.
     */
    public static class PagePostProcessProgress implements jp.co.beltelio.prt.PrintUtil.HBPLFormatter.Progress {
        private Progress _progress;
        private float _ratio;
        private float _offset;

        public PagePostProcessProgress(Progress progress, float ratio) {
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

    /**
     * Maps its own 0..1 onto the first 30 percent of the transfer band (0 to 0.3);
     * TransferProgress continues from there.
     */
    public static class PutPageProgress implements jp.co.beltelio.prt.PrintUtil.HBPLFormatter.Progress {
        private Progress _progress;
        private float _ratio;
        private float _offset;

        public PutPageProgress(Progress progress) {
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

    /**
     * Maps its own 0..1 onto the remaining 70 percent of the transfer band, so 0 sends 0.3 and 1
     * sends 1.0.
     */
    public static class TransferProgress implements jp.co.beltelio.prt.PrintUtil.HBPLFormatter.Progress {
        private Progress _progress;
        private float _ratio;
        private float _offset;

        public TransferProgress(Progress progress) {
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

    /**
     * Forwards straight to the overall progress through setDocumentProgress. With the initial
     * ratio of zero, every value reports the constant offset until updateOffsetAndRatio sets a
     * real band.
     */
    public static class PutContentsBrigdeProgress implements jp.co.beltelio.prt.PrintUtil.HBPLFormatter.Progress {
        private Progress _progress;
        private float _ratio;
        private float _offset;

        public PutContentsBrigdeProgress(Progress progress) {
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
                _progress.setDocumentProgress(_offset + _ratio * f);
            }
        }

        public float getRatio() {
            return _ratio;
        }

        public float getOffset() {
            return _offset;
        }

        /**
         * Sets the band used by later setProgress calls; offset 0.4 with ratio 0.2 turns a value
         * of 0.5 into 0.5 overall.
         */
        public void updateOffsetAndRatio(float offset, float ratio) {
            _offset = offset;
            _ratio = ratio;
        }
    }
}
