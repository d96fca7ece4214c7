/*
 * Implements drawing on an Android Canvas. The state, clip and transform calls pass straight to
 * the canvas given to setCanvas, so setCanvas must come first; only applyAffineTransform checks
 * for a null canvas. Recorded Pictures are scaled from a source rectangle into a target rectangle.
 * When the rendering color space is not Color, the picture goes through an offscreen bitmap and is
 * drawn back in gray.
 */
package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.RectF;
import android.util.Log;

import unnamed.CanvasImageDrawer;

/**
 * Graphic用 Context&Formatter
 */
public class CanvasContext extends GraphicsContext {
	private static final String TAG = "PrintUtil.CanvasContext";
	
	/**
	 * コンストラクタ
	 * @param rederingColorSpaceType
	 * @param outputDPI
	 * @param useThumbnail
	 */
	public CanvasContext(eColorSpaceType rederingColorSpaceType, float outputDPI, boolean useThumbnail) {
		super(rederingColorSpaceType, outputDPI, useThumbnail);
	}
	
	/**
	 * Canvasをセット
	 * @param canvas 
	 */
	public void setCanvas(Canvas canvas) {
		canvas_ = canvas;
	}

	/**
	 * Canvasの状態を保存する。
	 */
	public void saveGState() {
		canvas_.save();
	}
	
	/**
	 * Canvasの状態をrestoreする。
	 */
	public void restoreGState() {
		canvas_.restore();
	}

	/**
	 * 指定された領域を、クリップ領域に設定する。
	 * @param rect
	 */
	public void clipToRect(CGRect rect) {
		canvas_.clipRect(rect.getRectF());
	}

	
	/**
	 * CanvasのCTMを移動
	 * @param translate_x
	 * @param translate_y
	 */
	public void translateCTM(float translate_x, float translate_y) {
		canvas_.translate(translate_x, translate_y);
	}
	
	/**
	 * CanvasのCTMを回転
	 * @param angle
	 */
	public void rotateCTM(float angle) {
		canvas_.rotate(angle);
	}
	
	/**
	 * CanvasのCTMをスケーリング
	 * @param scale_x
	 * @param scale_y
	 */
	public void scaleCTM(float scale_x, float scale_y) {
		canvas_.scale(scale_x, scale_y);
	}
	
	/**
	 * 指定したSizeをCanvasの状態に対応した値にセット
	 * @param out_size
	 * @param in_size
	 * @return 失敗した場合はfalse
	 */
	public boolean applyAffineTransform(CGSize out_size, CGSize in_size) {
		boolean rv = false;
		if (canvas_ != null) {
			// mapVectors applies only the matrix's scale, rotation and skew, not its translation,
			// so a size maps to a size; e.g. after scaleCTM(2, 3) an input of 10x10 becomes 20x30,
			// and under a rotation a component can come out negative.
			float[] values = new float[]{in_size.width, in_size.height};
			canvas_.getMatrix().mapVectors(values);
			out_size.width = values[0];
			out_size.height = values[1];
			rv = true;
		}
		return rv;
	}
	
	/**
	 * 直線描画（Canvasでは何もしない）
	 */
	public void moveToPoint(float x, float y) {
	}
	public void addLineToPoint(float x, float y) {
	}
	public void strokePath(float width) {
	}
	
	/**
	 * 画像を表示する。
	 * @param image 画像
	 * @param rect  座標
	 * @param progress 進捗率
	 */
	public void drawImage(PrintImage image, CGRect rect, Progress progress) {
		PrintImage.Drawer drawer = new CanvasImageDrawer(this, this);
		if (!image.draw(drawer, rect, useThumbnail(), false, progress)) {
			setFail();
		}
	}
	
	/**
	 * Pictureを表示する。
	 * @param picture
	 * @param resourceClipRect
	 * @param drawingClipRect
	 * @param progress
	 */
	public void drawPicture(Picture picture, CGRect resourceClipRect, CGRect drawingClipRect, Progress progress) {
		// This save is balanced by the restore at the end and by the one in the allocation-failure
		// path, so the clip, transforms and matrix reset never reach later drawing.
		canvas_.save();
		canvas_.clipRect(drawingClipRect.getRectF());
		
		// 書き込み範囲を指定
		float scale_w = drawingClipRect.size.width / resourceClipRect.size.width;
		float scale_h = drawingClipRect.size.height / resourceClipRect.size.height;
		canvas_.translate(drawingClipRect.origin.x, drawingClipRect.origin.y);
		canvas_.scale(scale_w, scale_h);
		
		if (getRederingColorSpaceType() == eColorSpaceType.Color) {
			// カラーの場合はそのまま描画
			canvas_.translate(-resourceClipRect.origin.x, -resourceClipRect.origin.y);
			picture.draw(canvas_);
		} else {
			// グレースケールの場合、カラーで描画後にグレースケールで描画し直す
			RectF drawRect = new RectF(0, 0, resourceClipRect.size.width, resourceClipRect.size.height);
			// Maps the scaled source rectangle to device coordinates so the bitmap is sized in
			// output pixels; under a rotation this is the bounding box.
			canvas_.getMatrix().mapRect(drawRect);
			int width = Math.round(drawRect.width());
			int height = Math.round(drawRect.height());
			Bitmap bitmap = null;
			try {
				// Catching Throwable also covers OutOfMemoryError on large pages; a rounded width
				// or height of zero also makes createBitmap throw.
				bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			} catch (Throwable e) {
				Log.e(TAG, "Bitmap.createBitmap() failed. " + e);
				setFail();
				canvas_.restore();
				return;
			}
			Canvas temp_canvas = new Canvas(bitmap);
			temp_canvas.scale(drawRect.width()/resourceClipRect.size.width, drawRect.height()/resourceClipRect.size.height);
			temp_canvas.translate(-resourceClipRect.origin.x, -resourceClipRect.origin.y);
			picture.draw(temp_canvas);
			
			// The bitmap is already in device pixels, so the matrix is reset to identity and only
			// shifted to the mapped corner; the earlier clip stays in effect.
			canvas_.setMatrix(new Matrix());
			canvas_.translate(drawRect.left, drawRect.top);
			Paint paint = new Paint();
			ColorMatrix saturation = new ColorMatrix();
			// Saturation 0 turns each pixel into its gray value and keeps its alpha.
			saturation.setSaturation(0);
			ColorMatrixColorFilter filter = new ColorMatrixColorFilter(saturation);
			paint.setColorFilter(filter);
			canvas_.drawBitmap(bitmap, 0, 0, paint);
		}
		
		canvas_.restore();
	}
	
	protected Canvas getCanvas() {
		return canvas_;
	}
	
	/*** member ***/
	public Canvas canvas_;

}
