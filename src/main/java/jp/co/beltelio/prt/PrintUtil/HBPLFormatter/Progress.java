/*
 * Lets a transfer poll for cancellation and report its completed fraction.
 */
package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

public interface Progress {
	public boolean isCancelled();
	public void setProgress(float value);
}
