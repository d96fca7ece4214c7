package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

public class Units {
	// mm→point 変換 1 point = 1/72 inch
    public static float mm_to_point(double mm) {
		// 25.4 mm per inch and 72 points per inch: 210 mm gives about 595.3 points.
		return (float)(mm / 25.4 * 72);
    }
	// point→mm 変換
    public static float point_to_mm(double point) {
		return (float)(point * 25.4 / 72);
    }
	// inch→point 変換
    public static float inch_to_point(double inch) {
		return (float)(inch * 72);
    }
	// point→inch 変換
    public static float point_to_inch(double point) {
		return (float)(point / 72);
    }
}
