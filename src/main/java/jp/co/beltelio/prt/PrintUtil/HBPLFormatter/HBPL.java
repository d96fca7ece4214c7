/*
 * Declares the personality name HBPL as a shared string constant.
 */
package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

public interface HBPL {
	public static final String str_personality = "HBPL";
}
