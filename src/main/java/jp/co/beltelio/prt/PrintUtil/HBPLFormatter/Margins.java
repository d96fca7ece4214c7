/*
 * Holds four page margins as the left, top, right and bottom edges of an android RectF.
 */
package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

import android.graphics.RectF;

//--------------------------------------
// Margins
//--------------------------------------
class Margins extends RectF {
	Margins(float left, float top, float right, float bottom) {
		super(left, top, right, bottom);
	}
}
