/*
 * Holds the constants PJLWriter assembles into PJL commands: keywords, the CRLF LINE_DELIMITER and
 * the UEL escape sequence. Interface fields are implicitly static.
 */
package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

public interface PJL {
	public final String PREFIX = "@PJL ";
	
	public final String LINE_DELIMITER	= "\r\n";
	public final String UEL			= "\033%-12345X";
	public final String ENTER		= "ENTER LANGUAGE";
	public final String COMMENT		= "COMMENT";
	public final String JOB			= "JOB";
	public final String INITIALIZE	= "INITIALIZE";
	public final String RESET		= "RESET";
	public final String SET			= "SET";
}
