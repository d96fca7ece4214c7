/*
 * Provides static pixel conversions from RGB to a gray level and from RGB to CMYK, plus integer
 * clamping.
 */
package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

/**
 * 画像処理Util
 */
public class GraphicsUtil {
	private static final String TAG = GraphicsUtil.class.getCanonicalName();
	
	/**
	 * カラースペース種別
	 */
	public enum ColorSpace {
		Gray, RGB, XRGB, CMYK
	}
	
	public static int getGray(int r, int g, int b) {
		int rv = 0;
		// E.g. pure red (255, 0, 0) gives 76.245, which truncates to 76; results outside 0..255
		// are clamped.
		double gray = (r*0.299)+(g*0.587)+(b*0.114);
		if (gray < 0) {
			rv = 0;
		} else if (gray > 255) {
			rv = 255;
		} else {
			rv = (int)gray;
		}
		return rv;
	}

	public static void getCMYK(int[] cmyk, int r, int g, int b) {
		int c = 255 - r;
		int m = 255 - g;
		int y = 255 - b;
		int k = ((c < m)? c: m) ;
		k = (k < y)? k : y;
		// For pure black, k is 255 and invK is infinite; 0 times infinity is NaN, which casts to
		// 0, giving 0, 0, 0, 255.
		float invK = 1.0f /(255 - k);
		
		cmyk[0] = limit_minmax((int)((c - k) * invK * 255.0f), 0, 255);
		cmyk[1] = limit_minmax((int)((m - k) * invK * 255.0f), 0, 255);
		cmyk[2] = limit_minmax((int)((y - k) * invK * 255.0f), 0, 255);
		cmyk[3] = k;
	}
	
	public static int limit_minmax(int value, int min, int max) {
		int rv = value;
		if (value < min) {
			rv = min;
		} else if (max < value) {
			rv = max;
		}
		return rv;
	}
}
