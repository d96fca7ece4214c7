/*
 * Records each page into a PrintImagePicture rather than drawing directly. beginPageComposition
 * starts a recording at the output DPI and installs its canvas. Drawing calls land there,
 * endPageComposition ends the recording and drops the canvas, and getPicture returns the
 * recording. An operation the recorder cannot take marks the context failed, after which each
 * drawing override here does nothing. destroy releases the recorder.
 */
package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

import android.content.Context;
import android.graphics.Picture;

public class PictureContext extends CanvasContext {
    @SuppressWarnings("unused")
	private static final String TAG = "PrintUtil.PictureContext";
    private PrintImagePicture 	_printImagePicture;
    private Picture 					_picture;

    public PictureContext(float dpi, boolean isOptimizeing, PrintJob objJob, Context context) {
        super(eColorSpaceType.Color, dpi, isOptimizeing);
        _printImagePicture = new PrintImagePicture(useThumbnail(), context);
    }

    public void destroy() {
        if (_printImagePicture != null)
            _printImagePicture.destroy();
    }

	@Override
	public boolean beginPageComposition(float width, float height) {
		// Returns false only when there is no recording target. On the Picture path the size is
		// rounded to whole units, e.g. 595.3 becomes 595, and the canvas is cleared first.
		if (_printImagePicture != null) {
			setCanvas(_printImagePicture.beginRecording(width, height, getOutputDPI()));
		} else if (_picture != null) {
			setCanvas(_picture.beginRecording(Math.round(width), Math.round(height)));
        	final CGRect rect = CGRect.Make(0, 0, width, height);
        	Util.clearPicture(getCanvas(), rect);
		} else {
			return false;
		}
		return true;
	}

	@Override
	public void endPageComposition() {
		if (_printImagePicture != null) {
			_printImagePicture.endRecording();
		} else if (_picture != null) {
			_picture.endRecording();
		}
		setCanvas(null);
	}

	@Override
	public SuperPicture getPicture() {
		if (_printImagePicture != null) {
			return _printImagePicture;
		} else if (_picture != null) {
			return null;
		}
		return null;
	}
	
    @Override
    public void strokePath(float dimension) {
        if (! isFailed()) {
	    	if (_printImagePicture != null) {
				// The recorder cannot take stroked paths, so the context is marked failed; the
				// path still goes to the base class afterwards.
				_printImagePicture.notImplement();
				setFail();
			}
        	super.strokePath(dimension);
		}
	}
    
    @Override
    public void drawImage(PrintImage image, CGRect destInfo, Progress progress) {
    	if (! isFailed()) {
			if (_printImagePicture != null) {
				// A false return from the recorder marks the context failed, so later drawing
				// calls are skipped while isFailed stays true.
				if (! _printImagePicture.drawImage(image, destInfo, progress)) {
					setFail();
				}
			} else {
	        	super.drawImage(image, destInfo, progress);
			}
		}
    }
    
    @Override
    public void drawPicture(Picture picture, CGRect _srcInfo, CGRect _destInfo, Progress progress) {
        if (! isFailed()) {
	    	if (_printImagePicture != null) {
				_printImagePicture.notImplement();
				setFail();
			} else {
	        	super.drawPicture(picture, _srcInfo, _destInfo, progress);
			}
		}
    }
    
}
