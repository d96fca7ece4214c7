/*
 * Holds the spreadsheet built-in number format strings in a fixed array indexed by format id,
 * filled once in the constructor; getFormat reads that array and falls back to the "General"
 * string at slot 0.
 */
package unnamed;

/**
 * This class contains the built-in number formats, by index.
 */
public final class BuiltInNumberFormats {

    /**
     * Slots 23 to 36 and 50 to 999 stay null; getFormat treats a null slot like an unknown id.
     */
    public String formats[] = new String[1000];

    public BuiltInNumberFormats() {
	formats[0] = "General";
	formats[1] = "0";
	formats[2] = "0.00";
	formats[3] = "#,##0";
	formats[4] = "#,##0.00";
	formats[5] = " ($#,##0_);($#,##0)";
	formats[6] = " ($#,##0_);[Red]($#,##0)";
	formats[7] = " ($#,##0.00_);($#,##0.00)";
	formats[8] = " ($#,##0.00_);[Red]($#,##0.00)";
	formats[9] = "0%";
	formats[10] = "0.00%";
	formats[11] = "0.00E+00";
	formats[12] = "# ?/?";
	formats[13] = "# ??/??";
	formats[14] = "m/d/yyyy";
	formats[15] = "d-mmm-yy";
	formats[16] = "d-mmm";
	formats[17] = "mmm-yy";
	formats[18] = "h:mm AM/PM";
	formats[19] = "h:mm:ss AM/PM";
	formats[20] = "h:mm";
	formats[21] = "h:mm:ss";
	formats[22] = "m/d/yyyy h:mm";
	formats[37] = " (#,##0_);(#,##0)";
	formats[38] = " (#,##0_);[Red](#,##0)";
	formats[39] = " (#,##0.00_);(#,##0.00)";
	formats[40] = " (#,##0.00_);[Red](#,##0.00)";
	formats[41] = "_(* #,##0_);_(* (#,##0);_(* \"-\"_);_(@_)";
	formats[42] = "_($* #,##0_);_($* (#,##0);_($* \"-\"_);_(@_)";
	formats[43] = "_(* #,##0.00_);_(* (#,##0.00);_(* \"-\"??_);_(@_)";
	formats[44] = "_($* #,##0.00_);_($* (#,##0.00);_($* \"-\"??_);_(@_)";
	formats[45] = "mm:ss";
	formats[46] = " [h]:mm:ss";
	formats[47] = "mm:ss.0";
	formats[48] = "##0.0E+0";
	formats[49] = "@";
    }

    /**
     * An index of 1000 or more, or an unset slot such as 30, returns formats[0]. A negative index
     * is not checked and throws ArrayIndexOutOfBoundsException.
     */
    final public String getFormat(int index) {
	return (index >= formats.length) ? formats[0] :
	    ((formats[index] == null) ? formats[0] : formats[index]);
    }
}
