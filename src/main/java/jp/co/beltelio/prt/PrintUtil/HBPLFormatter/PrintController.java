/*
 * Runs a print job for the UI. startPrint stores the printer manager and listener, then starts a
 * PrintControllerThread below normal priority. Worker-side progress calls post SetProgressTask or
 * SetSecondaryProgressTask objects to a main-looper Handler, while _setProgress and
 * _setSecondaryProgress scale a 0 to 1 value onto a 0 to 100 dialog. cancelPrinting sets a
 * volatile flag that isCancelled reads. endPrint waits for the worker, dismisses dialogs, notifies
 * the listener and clears the print context.
 */
package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.net.InetSocketAddress;
import java.net.Socket;

import unnamed.PrintControllerThread;
import unnamed.SetProgressTask;
import unnamed.SetSecondaryProgressTask;

public class PrintController {

	private static final String TAG = "PrintUtil.PrintController";

	public enum Error {
		/**
		 * エラーはおきていません。
		 */
		no_error,
		/**
		 * プリンタが選択されていません。
		 */
		no_printer_selected,
		/**
		 * プリンタを選択しましたが、プリンタの情報解決（Name→IPアドレス）に失敗しました。
		 */
		resolve_address_failed,
		/**
		 * 選択されたプリンタに対して、接続できません。
		 */
		printer_not_responded,
		/**
		 * 印刷に失敗しました。
		 */
		print_failed
	}

	/**
	 * リスナ
	 *
	 */
	public interface OnEndPrintListener {
		/**
		 * 印刷工程を完了しました。
		 * 
		 * @param err
		 *            エラー情報。エラーなく完了した場合は Error.no_error。
		 */
		public void onEndPrint(Error err);
	}

	public static class PrinterInfo {
		
		public InetSocketAddress address;
		public ePrintLanguageType printerLanguageType;
		
	}

	/**
	 * プリンタ選択の実装を抽象化します。
	 * 
	 *
	 */
	public interface PrinterManager {
		/**
		 * プリンタが選択されている場合、trueを返却します。
		 * 
		 * @return true:プリンタが選択されている false:プリンタが未選択
		 */
		public boolean isPrinterSelected();

		/**
		 * 選択されたプリンタの情報を解決し、PrinterInfoとして解決された情報を返却します。
		 * 
		 * @return プリンタ情報
		 */
		public PrinterInfo resolvePrinter();
	}

	private PrinterManager _printerManager;
	private OnEndPrintListener _onEndPrintListener;

	/**
	 * Bound to the main looper, so posted tasks run on the UI thread whichever thread posts them.
	 */
	public Handler _handler = new Handler(Looper.getMainLooper());
	private PrintJob _job;
	private PrintContext _printContext;
	private ProgressDialog _progressDialog;
	/**
	 * Dialog scale: progress 0.37 becomes 37.
	 */
	private final int _progressMax = 100;
	private AlertDialog _cancellingAlert;
	private Thread _thread;
	/**
	 * Volatile because it is set from the UI side and read from the worker.
	 */
	private volatile boolean _cancel;

	public PrintController(PrintJob job) {
		_job = job;
	}

	/**
	 * 印刷を開始します。
	 * 
	 * @param printerManager
	 *            プリンタ選択受け取り用オブジェクト
	 * @param onEndPrintListener
	 *            印刷終了受け取り用オブジェクト
	 * @param completionFilesRemoved
	 *            印刷完了後に、変換途中で生成された一時ファイルを自動削除する場合false
	 * @param activity
	 *            印刷に用いるアクティビティ
	 */
	public void startPrint(PrinterManager printerManager, OnEndPrintListener onEndPrintListener, boolean completionFilesRemoved, Activity activity) {
		_printerManager = printerManager;
		_onEndPrintListener = onEndPrintListener;
		showProgress(activity);
		_thread = new PrintControllerThread(this, activity, completionFilesRemoved);
		// Priority 3 is below Thread.NORM_PRIORITY (5).
		_thread.setPriority(3);
		_thread.start();
	}

	/**
	 * アクティビティ再開時に呼び出します。キャンセル中であればアラートを表示します。
	 * 
	 * @param activity
	 *            EntryActivity または ActionActivity
	 */
	public void resumeActivity(Activity activity) {
		// The cancelling alert is shown again on resume only if a cancel has been requested.
		if (_cancel) showCancellingAlert(activity);
	}

	/**
	 * 印刷をキャンセルします。
	 * 
	 * @param activity
	 *            EntryActivity または ActionActivity
	 */
	public void cancelPrinting(Activity activity) {
		// The flag is set before the dialogs change, so the worker's next check sees the cancel.
		_cancel = true;
		dismissProgress();
		showCancellingAlert(activity);
	}

	/**
	 * 印刷の一時停止を確認します。
	 */
	public boolean isPaused() {
		// Always false, so PrintContext's pause loop never waits with this controller.
		return false;
	}

	/**
	 * 印刷キャンセルを確認します。
	 */
	public boolean isCancelled() {
		return _cancel;
	}

	/**
	 * 進捗をセットします。
	 */
	public void setProgress(float progress) {
		// Posted instead of touching the dialog directly, because callers run off the UI thread
		// and Android views must be changed on the main thread.
		_handler.post(new SetProgressTask(this, progress));
	}

	/**
	 * セカンダリ進捗をセットします。
	 */
	public void setSecondaryProgress(float progress) {
		_handler.post(new SetSecondaryProgressTask(this, progress));
	}

	/**
	 * 印刷工程完了を通知します。
	 * 
	 * @param error
	 *            印刷工程を完了した時点で発生したエラー。エラーなく完了した場合は Error.no_error。
	 */
	public final void endPrint(Error error) {
		// Waits for the worker to finish before tearing down. A failed join is logged and teardown
		// goes on.
		if (_thread != null) {
			try {
				_thread.join();
			} catch (Throwable t) {
				Log.e(TAG, "_thread.join() failed.");
			}
			_thread = null;
		}
		dismissCancellingAlert();
		dismissProgress();
		if (_onEndPrintListener != null) {
			_onEndPrintListener.onEndPrint(error);
		}
		_printContext = null;
	}

	/**
	 * 常に Error.no_error を返却します。
	 */
	public final Error print(boolean completionFilesRemoved, Context context) {
		return Error.no_error;
	}

	private void showProgress(Activity activity) {
	}

	private void dismissProgress() {
		if (_progressDialog != null) {
			_progressDialog.dismiss();
			_progressDialog = null;
		}
	}

	public final void _setProgress(float progress) {
		if (_progressDialog != null) {
			_progressDialog.setIndeterminate(false);
			// The cast truncates, so 0.999 shows as 99.
			_progressDialog.setProgress((int) (progress * _progressMax));
		}
	}

	public void _setSecondaryProgress(float progress) {
		if (_progressDialog != null) {
			_progressDialog.setIndeterminate(false);
			// Uses the same 0 to 100 scaling and truncation as the primary progress.
			_progressDialog.setSecondaryProgress((int) (progress * _progressMax));
		}
	}

	private void showCancellingAlert(Activity activity) {
	}

	private void dismissCancellingAlert() {
		if (_cancellingAlert != null) {
			_cancellingAlert.dismiss();
			_cancellingAlert = null;
		}
	}

	/**
	 * Returns false if the connection does not succeed within 5000 ms or throws for any reason;
	 * the socket is closed either way.
	 */
	private boolean checkConnection(InetSocketAddress socketAddress) {
		boolean ret = true;
		Socket socket = new Socket();
		try {
			socket.connect(socketAddress, 5000);
		} catch (Throwable t) {
			ret = false;
		} finally {
			try {
				socket.close();
			} catch (Throwable t) {
				Log.e(TAG, "socket.close() failed. " + t);
			}
		}
		return ret;
	}

}
