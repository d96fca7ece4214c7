/*
 * Base class for turning a print job into printer data page by page. Pages are queued with addPage
 * as PageData. endJob writes a job header, then for each collated copy a session begin, every
 * page's put and a session end, and finally a trailer; it then destroys and clears all queued
 * pages. An error code and a volatile cancel flag combine into isFailed and isAborted. _Progress
 * passes cancellation, pause waits and progress on to the PrintController.
 */
package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class PrintContext {

	static private final String TAG = "PrintUtil.PrintContext";
	
	public enum ErrorCode {
		/**
		 * エラーはおきていません。
		 */
		NO_ERROR,
		/**
		 * 印刷に失敗しました。データ転送時の失敗を含みます。
		 */
		PRINT_ERROR,
		/**
		 * プリンタと通信ができません。
		 */
		PRINTER_CANT_OPEN
	}
	
	/**
	 * destroy can be reached both from endJob and later from finalize.
	 */
	public abstract class PageData {

		@Override
		protected void finalize() {
			destroy();
		}

		/**
		 * Returning false makes endJob record PRINT_ERROR and skip the remaining pages.
		 */
		public abstract boolean put(PrintJob job, Progress progress);

		public abstract void destroy();

	}
	
	public class _Progress extends PrintJob.Progress {
		
		public _Progress() {
			super(PrintContext.this.getTransferProgressRatio(), PrintContext.this.getPagePostProcessProgressRatio());
		}
		
		@Override
		public boolean isCancelled() {
			// While the controller reports paused, the calling thread sleeps in one-second steps,
			// so every cancellation check also acts as a pause point.
			while (PrintContext.this.isPaused()) {
				Util.sleep(1000);
			}
			return PrintContext.this.isCancelled();
		}
		
		@Override
		public void setProgress(float progress) {
			// Progress is dropped when there is no controller.
			if (PrintContext.this.printController_ != null) {
				PrintContext.this.printController_.setProgress(progress);
			}
		}
		
		@Override
		protected void setSecondaryProgress(float secondaryProgress) {
			if (PrintContext.this.printController_ != null) {
				PrintContext.this.printController_.setSecondaryProgress(secondaryProgress);
			}
		}
		
	}
	
	private ErrorCode errorCode_ = ErrorCode.NO_ERROR;
	private PrintJob.Progress progress_;
	PrintController printController_;
	/**
	 * Volatile so that a flag set by abortJob on another thread is seen by the thread running
	 * endJob.
	 */
	private volatile boolean _cancel;
	protected File tempDir;

	public PrintContext() {
	}
	
	public PrintContext(PrintController printController) {
		printController_ = printController;
	}
	
	public PrintController getPrintController() {
		return printController_;
	}
	
	/**
	 * Each call replaces the stored progress; endJob passes getProgress() on to page and copy
	 * progress.
	 */
	public PrintJob.Progress startProgress() {
		progress_ = new _Progress();
		return progress_;
	}
	
	public PrintJob.Progress getProgress() {
		return progress_;
	}
	
	public abstract GraphicsContext getGraphicsContext();
	
	public boolean beginJob(PrintJob job) {
		clearFail();
		return true;
	}
	
	protected abstract void putJobHeader(PrintJob job);
	protected abstract void putJobTrailer(PrintJob job);
	protected abstract void putBeginSession(PrintJob job);
	protected abstract void putEndSession(PrintJob job);
	
	public void endJob(PrintJob job) {
		
		// キャンセルされてたらすぐ終わる
		if (!isAborted()) {
			
			putJobHeader(job);
			
			if (!isAborted()) {
				
				PrintJob.PutPageProgress progress = new PrintJob.PutPageProgress(getProgress());
				// With collate on, the whole page set is repeated pageCopies times, each copy in
				// its own session. With 3 pages and 2 copies, each page copy gets 1/6 of the
				// range, starting at (copy × 3 + page) / 6. With no pages the share is infinite,
				// but it is never used because the inner loop does not run.
				int numberOfCollate = job.isCollateOn() ? job.getPageCopies() : 1;
				float progressPerPageCopy = 1.0f / (pages.size() * numberOfCollate);
				
				// 全部数を通したページ番号で進捗を計算する
				int pageCopyIndex = 0;
				for (int i = 0; i < numberOfCollate; ++i) {
					putBeginSession(job);
					for (Iterator e = pages.iterator(); e.hasNext();) {
						PageData pageData = (PageData)e.next();
						if (!pageData.put(job, new PartialProgress(progress, pageCopyIndex * progressPerPageCopy, progressPerPageCopy))) {
							setFail();
							break;
						}
						++pageCopyIndex;
					}
					// After a failed page, the outer loop stops before putEndSession, but the
					// trailer is still written.
					if (isAborted()) break;
					putEndSession(job);				
				}
				
				putJobTrailer(job);
				
			}
		
		}
		
		// Runs whether or not the job was aborted, so every queued page is destroyed and the list
		// is left empty.
		for (Iterator e = pages.iterator(); e.hasNext();) {
			PageData pageData = (PageData)e.next();
			pageData.destroy();
		}
		pages.clear();
	}
	
	public boolean beginPage(PrintJob job) {
		return true;
	}
	
	public void endPage(PrintJob job) {
	}

	public void clearFail() {
		errorCode_ = ErrorCode.NO_ERROR;
	}

	public void setFail() {
		setFail(ErrorCode.PRINT_ERROR);
	}

	public void setFail(ErrorCode errorCode) {
		errorCode_ = errorCode;
	}

	public boolean isFailed() {
		// Cancellation is kept apart from failure: with PRINT_ERROR set and cancel requested,
		// isFailed is false but isAborted is true.
		return errorCode_ != ErrorCode.NO_ERROR && !isCancelled();
	}

	public boolean isAborted() {
		return errorCode_ != ErrorCode.NO_ERROR || isCancelled();
	}
	
	public ErrorCode getErrorCode() {
		return errorCode_;
	}
	
	/**
	 * The temp directory is chosen on the first call, so later calls reuse it whatever prefix they
	 * pass.
	 */
	protected File createTempFile(String prefix, Context appContext) {
		if (tempDir == null) {
			tempDir = FileManager.getTempDir(prefix, null, appContext);
		}
		return Util.createTempFile(prefix, null, tempDir);
	}
	
	protected List pages = new ArrayList();
	
	protected void addPage(PageData pageData) { 
		pages.add(pageData);
	}
	
	protected float getTransferProgressRatio() {
		return 1.0f * 0.5f;
	}
	
	protected float getPagePostProcessProgressRatio() {
		return 1.0f * 0.9f;
	}
	
	final boolean isPaused() {
		return printController_ == null ? false : printController_.isPaused();
	}
	
	final boolean isCancelled() {
		return _cancel;
	}
	
	/**
	 * This only sets the flag; work stops at the next isAborted or isCancelled check.
	 */
	public void abortJob() {
		_cancel = true;
	}
	
}
