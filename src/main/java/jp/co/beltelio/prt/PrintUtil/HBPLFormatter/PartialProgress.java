/*
 * Forwards a sub-task's progress to a parent as offset + ratio × progress, and reads cancellation
 * from the parent. For example, offset 0.5, ratio 0.25 and progress 0.4 report 0.6.
 */
package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

public class PartialProgress implements Progress {
	Progress _progress;
	float _offset;
	float _ratio;
	
	public PartialProgress(Progress progress, float offset, float ratio) {
		_progress = progress;
		_offset = offset;
		_ratio = ratio;
	}
	public boolean isCancelled() {
		return _progress.isCancelled();
	}
	public void setProgress(float progress) {
		_progress.setProgress(_offset + _ratio * progress);
	}
}
