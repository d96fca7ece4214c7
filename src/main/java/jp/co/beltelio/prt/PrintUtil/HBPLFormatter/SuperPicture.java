/*
 * A drawable item with a float width and height that renders onto a Canvas.
 */
package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

import android.graphics.Canvas;

public interface SuperPicture {
	public float getWidth();
	public float getHeight();
	
	// 指定のcanvasに描画
	public void draw(Canvas c);
}
