/*
 * A PrintJob that also holds a Context and a public _id; update only defers to PrintJob.
 */
package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

import android.content.Context;

public class PrintAppJob extends PrintJob {
	static final String TAG = "PrintUtil.PrintAppJob";
	private Context _context;
	public int _id;

	public PrintAppJob(Context context) {
		_context = context;
	}
	
	@Override
	public void update() {
		super.update();
	}
}
