/*
 * Base for the formatters' drawing contexts. It stores the rendering color space, output DPI and
 * thumbnail flag given at construction, and declares the state, transform, clip, line and image
 * operations each context supplies. The inner drawer combines those values with the subclass's
 * applyAffineTransform to size an image in output pixels. Page composition, failure tracking and
 * getPicture default to no-ops or constants.
 */
package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;

/**
 * 各Formatterの描画クラス
 * 各Context実装クラスでの実装用に仮想関数を用意している
 */
public abstract class GraphicsContext {

	/** TAG */
	private static final String TAG = "PrintUtil.GraphicsContext";

	/**
	 * コンストラクタ
	 * @param renderingColorSpaceType レンダリングカラースペース種別
	 * @param output_dpi 出力DPI
	 * @param useThumbnail サムネイル使用フラグ
	 */
	public GraphicsContext(eColorSpaceType renderingColorSpaceType,
			float output_dpi, boolean useThumbnail) {
		rederingColorSpaceType_ = renderingColorSpaceType;
		outputDPI_ = output_dpi;
		useThumbnail_ = useThumbnail;
	}
	
	/**
	 * レンダリングカラースペース種別
	 * @return rederingColorSpaceType_
	 */
	public eColorSpaceType getRederingColorSpaceType() {
		return rederingColorSpaceType_;
	}

	/**
	 * サムネイル使用フラグ
	 * @return useThumbnail_
	 */
	public boolean useThumbnail() {
		return useThumbnail_;
	}

	/**
	 * 描画CTM設定
	 * @param width
	 * @param height
	 * @return 成功した場合true
	 */
	public boolean beginPageComposition(float width, float height) {
		return true;
	}
	
	/**
	 * 描画CTMクリア
	 */
	public void endPageComposition() {
	}
	
	/**
	 * ユーザー空間のDPI
	 * @return 72固定
	 */
	public float getUserSpaceDPI() {
		return userSpaceDPI_;
	}
	
	/**
	 * 出力DPI
	 * @return outputDPI_
	 */
	public float getOutputDPI() {
		return outputDPI_;
	}
	
	public SuperPicture getPicture()  {
		return null;
	}
	
	protected float getScale()
	{
		// Maps a unit size and takes the absolute x component; e.g. scaleCTM(2, 3) gives 2, and if
		// the transform fails the result stays 0.
		CGSize original = CGSize.Make(0.0f, 0.0f);
		applyAffineTransform(original, CGSize.Make(1.0f, 1.0f));
		return Math.abs(original.width);
	}

	protected boolean isFailed() {
		return false;
	}
	protected void setFail() {}

	/**
	 * CTMを退避する
	 */
	public abstract void saveGState();
	
	/**
	 * CTMを元に戻す
	 */
	public abstract void restoreGState();
	
	/**
	 * 指定された領域を、クリップ領域に設定する。
	 * @param rect
	 */
	public abstract void clipToRect(CGRect rect);
	
	/**
	 * CTMを移動
	 * @param translate_x
	 * @param translate_y
	 */
	public abstract void translateCTM(float translate_x, float translate_y);
	
	/**
	 * CTMを回転
	 * @param angle
	 */
	public abstract void rotateCTM(float angle);
	
	/**
	 * CTMをスケーリング
	 * @param scale_x
	 * @param scale_y
	 */
	public abstract void scaleCTM(float scale_x, float scale_y);
	
	/**
	 * 指定したSizeをCTMの状態に対応した値にセット
	 * @param out_size
	 * @param in_size
	 * @return 対応するCTMが無い場合はfalse
	 */
	public abstract boolean applyAffineTransform(CGSize out_size, CGSize in_size);
	
	/**
	 * 直線描画
	 */
	public abstract void moveToPoint(float x, float y);
	public abstract void addLineToPoint(float x, float y);
	public abstract void strokePath(float width);
	
	/**
	 * 画像を表示する。
	 * @param image 画像
	 * @param rect  座標
	 * @param progress 進捗率
	 */
	public abstract void drawImage(PrintImage image, CGRect rect, Progress progress);
	
	/**
	 * Pictureを表示する。
	 * @param picture
	 * @param resourceClipRect
	 * @param drawingClipRect
	 * @param progress
	 */
	public abstract void drawPicture(Picture picture, CGRect resourceClipRect, CGRect drawingClipRect, Progress progress);

	/**
	 * 画像書込み用Drawer
	 */
	public abstract class PrintImageDrawer implements PrintImage.Drawer {

		public CGSize getDrawSize(PrintImage image, CGRect drawRect) {
			// Converts the rectangle from 72-DPI user units to output DPI, passes it through the
			// transform and caps the result at the image size. E.g. a 72x144 rectangle at 600 DPI
			// becomes 600x1200. A 100x200 image is also portrait, so the values swap, giving
			// min(100, 600) by min(200, 1200) = 100x200.
			CGSize size = image.getSize(useThumbnail());
			boolean succeeded = false;
			CGSize rv = null;
			if (getOutputDPI() > 0) {
				float ratio = getOutputDPI() / getUserSpaceDPI();
				float width = drawRect.size.width * ratio;
				float height = drawRect.size.height * ratio;
				CGSize converted = CGSize.Make(0, 0);
				if (applyAffineTransform(converted, CGSize.Make(width, height))) {
					width = Math.abs(converted.width);
					height = Math.abs(converted.height);
					
					// アスペクト比を元画像に一致させる。
					if ((size.width <= size.height) == (width <= height)) {
						float tmp = width;
						width = height;
						height = tmp;
					}
					
					rv = CGSize.Make(Math.round(Math.min(size.width, height)),
							Math.round(Math.min(size.height, width)));
					succeeded = true;
				}
			}
			if (!succeeded) {
				// Without a positive output DPI or a usable transform, the image's own size is
				// used, truncated to whole pixels.
				rv = CGSize.Make((int)size.width, (int)size.height);
			}
			
			return rv;
		}

		@Override
		public Canvas getCanvas()
		{
			return null;
		}
		@Override
		public void drawBitmap(Bitmap bitmap, CGRect rect, Progress progress) {
		}

		@Override
		public eColorSpaceType getRederingColorSpaceType()
		{
			// Reads the enclosing context's setting, so each drawer is tied to one context
			// instance.
			return GraphicsContext.this.getRederingColorSpaceType();
		}
	}

	/*** mem ***/
	private eColorSpaceType rederingColorSpaceType_;
	private static final float userSpaceDPI_ = 72f; // always 72 fixed.
	private float outputDPI_;
	private boolean useThumbnail_;
}
