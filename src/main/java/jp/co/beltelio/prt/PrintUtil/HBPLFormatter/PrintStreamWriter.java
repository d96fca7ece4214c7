/*
 * Wraps an OutputStream with protected helpers that write objects, strings, single bytes and byte
 * arrays, encoding strings with the default charset or a named one. Every helper prints the stack
 * trace of any exception and swallows it, so callers get no failure signal.
 */
package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

import java.io.OutputStream;

public class PrintStreamWriter {
	private static final String TAG = "PrintUtil.PrintStreamWriter";
	protected OutputStream _outputStream = null;

	protected PrintStreamWriter(OutputStream outputStream) {
		_outputStream = outputStream;
	}

	protected void put(Object o) {
		put(o.toString());
	}

	protected void put(String s) {
		try {
			put(s.getBytes());
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * An unknown encoding name makes getBytes throw; the exception is caught, so nothing is
	 * written.
	 */
	protected void put(String s, String encoding) {
		try {
			put(s.getBytes(encoding));
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	protected void put(int c) {
		try {
			// OutputStream.write(int) writes only the low 8 bits of c.
			_outputStream.write(c);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	protected void put(byte[] b) {
		try {
			_outputStream.write(b);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	protected void putTag(String tag, String attributes) {
		String beginTag = "<" + tag + ">";
		if (attributes.length() > 0) {
			beginTag = beginTag + attributes;
		}
		put(beginTag);
	}

	protected void putEndTag(String tag, String attributes) {
		String endTag = "</" + tag + ">";
		if (attributes.length() > 0) {
			endTag = endTag + attributes;
		}
		put(endTag);
	}
}
