/*
 * Writes PJL command lines to a stream. Each command emits the @PJL marker, then its keyword and
 * arguments separated by single spaces, then CRLF. Every piece passes through the overridden put,
 * which encodes text as Shift-JIS.
 */
package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

import java.io.OutputStream;

public class PJLWriter extends PrintStreamWriter {
	static final String EOL = PJL.LINE_DELIMITER;
	
	public PJLWriter(OutputStream out) {
		super(out);
	}
	
	public void putUEL() {
		put(PJL.UEL);
	}
	
	public void putNoCommand() {
		putPJL();
		put(EOL);
	}
	
	public void putENTER(String language) {
		putPJL();
		put(" ");
		put(PJL.ENTER);
		put("=");
		put(language);
		put(EOL);
	}
	
	public void putCOMMENT(String comment) {
		putPJL();
		put(" ");
		put(PJL.COMMENT);
		put(" ");
		put(comment);
		put(EOL);
	}
	
	public void putJOB(Object... args) {
		putPJL();
		put(" ");
		put(PJL.JOB);
		for (int i = 0; i < args.length;) {
			Object k = args[i++];
			Object v = args[i++];
			if (! (k instanceof String))
				break;
			put(" ");
			put((String)k);
			put("=");
			put(v);
		}
		put(EOL);
	}
	
	public void putEOJ(String jobName) {
		putPJL();
		put(" ");
		put("EOJ");
		if (jobName != null) {
			put(" ");
			put("NAME=");
			put(jobName);
		}
		put(EOL);
	}
	
	public void putINITIALIZE() {
		putPJL();
		put(" ");
		put(PJL.INITIALIZE);
		put(EOL);
	}
	
	public void putRESET() {
		putPJL();
		put(" ");
		put(PJL.RESET);
		put(EOL);
	}
	
	/**
	 * Leaves the line open after the "=" with no EOL, so the caller must append the value and the
	 * line end, as the two-argument overload does.
	 */
	public void putSET(String setting) {
		putPJL();
		put(" ");
		put(PJL.SET);
		put(" ");
		put(setting);
		put("=");
	}
	
	public void putSET(String setting, Object value) {
		putSET(setting);
		if (value != null)
			put(value);
		put(EOL);
	}

	protected void putPJL() {
		put("@PJL");
	}
	/**
	 * A string that fails to encode is printed and dropped, so the command goes out without it. A
	 * null argument reaches toString and throws NullPointerException.
	 */
	@Override
	protected void put(Object o) {
		if (o instanceof String) {
			try {
				super.put((String)o,"Shift-JIS");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (o instanceof byte[]) {
			put((byte[]) o);
		} else {
			put(o.toString());
		}
	}
}
