/*
 * Extends the printer connection record with per-job print choices such as paper, duplex, colour,
 * copies, layout, collation and quality. Its only constructor is private, so no code outside this
 * class can create it.
 */
package com.obvovan.mfc.brprint.print;

import com.obvovan.mfc.brprint.generic.PrinterConnectInfo;

import unnamed.PrinterInfo;
import unnamed.PrinterOptions;
import unnamed.PrinterPaper;

public class PrintSettingInfo extends PrinterConnectInfo {

	private final String paperSizeKey = "KeyPaperSize";
	private final String paperTypeKey = "KeyPaperType";
	private final String duplexSettingKey = "KeyDuplex";
	private final String colorSettingKey = "KeyColor";
	private final String copiesKey = "KeyCopies";
	private final String layoutKey = "KeyLayout";

	/**
	 * This private field is separate from the one in PrinterConnectInfo and starts at 0, not -1.
	 */
	private int status = 0;

	/**
	 * These choices start at -1, while copies starts at 1 and collation is off.
	 */
	private int paperSize = -1;
	private int paperType = -1;
	private int duplex = -1;
	private int color = -1;
	private int copies = 1;
	private int layout = -1;
	private boolean isCollate = false;
	private int quality = -1;

	private PrinterPaper printerPaper = null;

	private PrinterOptions printerOptions = null;

	private PrintSettingInfo() {
	}

}
