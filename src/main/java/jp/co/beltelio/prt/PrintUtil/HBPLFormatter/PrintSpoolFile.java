/*
 * Spools print data to a temporary file, then streams it either to a printer over a non-blocking
 * socket channel or to a PrintOutput sink. A caller writes through getOutputStream, may call
 * openPrinter, and then calls a transferToPrinter overload. That overload closes the spool stream,
 * reads the file back in 64 KiB chunks and reports progress as a fraction of the file length.
 * Cancellation through Progress is checked before each chunk and inside each write loop. delete,
 * which finalize also runs, closes the channel and the stream and removes the file.
 */
package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

import unnamed.PrintOutput;

public class PrintSpoolFile {
	private final static String TAG = "PrintSpoolFile";
	private static final String _spoolFilePrefix = "PrintSpool";
	private Context _context;
	private File _spoolFile;
	private OutputStream _fileOutputStream;
	private SocketAddress _printerSocketAddress;
	private SocketChannel _printerChannel;
	
	/**
	 * Milliseconds allowed for the non-blocking connect to finish (5 s).
	 */
	private final int connectTimeout = 5000;
	/**
	 * Milliseconds (300000, or 5 min) allowed without any bytes accepted; each successful write
	 * restarts it, so it limits a stall, not the whole transfer.
	 */
	private final int writeTimeout = 5*60*1000;
	
	public PrintSpoolFile(SocketAddress printerSocketAddress, Context context) {
		_printerSocketAddress = printerSocketAddress;
		_context = context;
	}

	// finalize
	@Override
	protected void finalize() {
		delete();
	}
	
	// 削除
	public void delete() {
		closePrinter();
		// The spool stream is closed before the file it writes to is deleted.
		closeSpoolFileOutputStream();
		deleteSpoolFile();
	}

	// スプールファイル用出力ストリームの取得
	public OutputStream getOutputStream() {
	    // The file is created only once, and the stream is opened only once until it is closed, so
	    // repeated calls hand back the same stream writing into the same spool file.
	    if (createSpoolFile()) {
	    	return openSpoolFileOutputStream();
	    } else {
	    	return null;
	    }
	}
	
	// プリンター接続
	public boolean openPrinter() {
		// An existing channel makes this a no-op that returns true. A null address also returns
		// true but leaves no channel, and the PrintOutput overload of transferToPrinter then sends
		// the data to printOut.
		if(_printerChannel==null) {
			if (_printerSocketAddress==null) {
				if (HBPL_Formatter.HBPL_LOCAL_LOG) Log.i(TAG, "_printerSocketAddress == null.");
			} else {
				SocketChannel printerChannel = Util.openSocketChannel();
				if (printerChannel==null) {
		            return false;
		        } else {
		            // Non-blocking mode makes connect return at once, so the loop below can
		            // enforce connectTimeout by polling finishConnect every 10 ms. Example:
		            // endTime is set to start+5000, and if finishConnect is still false at
		            // start+5000 the channel is closed and false is returned.
		            if(!Util.configureBlocking(printerChannel, false)) {
		            	Util.close(printerChannel);
		            	return false;
 		            } else {
						try {
							long endTime = System.currentTimeMillis() + connectTimeout;
							for (boolean connected = printerChannel.connect(_printerSocketAddress); ! connected; connected = printerChannel.finishConnect()) {
								if(System.currentTimeMillis() >= endTime) {
				                	Log.e(TAG, "openPrinter: connect timeout.");
									Util.close(printerChannel);
									return false;
				                }
								Util.sleep(10);
							}
						} catch (Throwable e) {
			            	Log.e(TAG, "openPrinterChannel: printerChannel.connect() failed. "+e);
			            	Util.close(printerChannel);
			            	return false;
			            }
            			// The channel is stored only after the connection completes, so a failed
            			// attempt leaves _printerChannel null and a later call tries again.
            			_printerChannel = printerChannel;
		            }
		        }
			}
		}
		return true;
	}
	
	// プリンター切断
	public void closePrinter() {
		Util.close(_printerChannel);
		// Nulling the field lets a later openPrinter connect afresh.
		_printerChannel = null;
	}

	// スプールファイルからプリンターへ転送
	public boolean transferToPrinter(Progress progress) {
		boolean result = false;
		if (_spoolFile == null) {
			Log.e(TAG, "_spoolFile == null.");
		} else {
			// The spool stream is closed first, so the file is complete before it is measured and
			// read; if the close fails, the method returns false.
			if (! closeSpoolFileOutputStream()) {
				Log.e(TAG, "closeSpoolFileOutputStream() failed.");
			} else {
				FileInputStream fin = Util.createFileInputStream(_spoolFile);
				if (fin != null) {
					try {
						// fSize is read once and used as the denominator. Example: after two
						// 65536-byte chunks of a 262144-byte file, progress is 131072/262144 =
						// 0.5.
						long fSize = _spoolFile.length();
						long transigSize = 0;
						byte[] buf = new byte[65536];
					
						if(progress!=null) progress.setProgress(0.0f);
						for (;;) {
							if(progress!=null?progress.isCancelled():false) {
				            	if(HBPL_Formatter.HBPL_LOCAL_LOG) Log.i(TAG, "transferToPrinter: cancelled.");
				            	break;
							}
							int readSize = Util.read(fin, buf);
							// Util.read signals an error with -2 and end of file with another
							// negative value. Only the end-of-file path sets result, so a cancel,
							// a read error or a failed write all return false.
							if (readSize == -2) break; // read エラー
							if (readSize < 0) { // EOF
								result = true;
								break;
							}
							if(! writeToPrinter(buf, 0, readSize, progress)) {
								break;
							}
							transigSize += readSize;
							if(progress!=null) progress.setProgress((float)transigSize / (float)(fSize));
						}
				    	// 1.0 is reported only on success; a cancelled or failed transfer leaves
				    	// the last partial fraction.
				    	if(result && progress!=null) progress.setProgress(1.0f);
					} finally {
						Util.close(fin);
					}
				}
			}
		}
		return result;
	}
	
	// プリンター未接続の場合は printOut へ転送
	public boolean transferToPrinter(PrintOutput printOut, Progress progress) {
		boolean result = false;
		if (_spoolFile == null) {
			Log.e(TAG, "_spoolFile == null.");
		} else {
			if (! closeSpoolFileOutputStream()) {
				Log.e(TAG, "closeSpoolFileOutputStream() failed.");
			} else {
				FileInputStream fin = Util.createFileInputStream(_spoolFile);
				if (fin != null) {
					try {
						long fSize = _spoolFile.length();
						long transigSize = 0;
						byte[] buf = new byte[65536];
					
						if(progress!=null) progress.setProgress(0.0f);
						for (;;) {
							if(progress!=null?progress.isCancelled():false) {
				            	if(HBPL_Formatter.HBPL_LOCAL_LOG) Log.i(TAG, "transferToPrinter: cancelled.");
				            	break;
							}
							int readSize = Util.read(fin, buf);
							if (readSize == -2) break; // read エラー
							if (readSize < 0) { // EOF
								result = true;
								break;
							}
							// The target is chosen per chunk from _printerChannel. With no open
							// channel every chunk goes to printOut, and an IOException there ends
							// the transfer with false.
							if(_printerChannel!=null) {
								if(! writeToPrinter(buf, 0, readSize, progress)) {
									break;
								}
							} else {
								try {
									printOut.writeBytes(buf, readSize);
								} catch (IOException e) {
									Log.e(TAG, "Error. transfer to PrintStream cancelled.");
									e.printStackTrace();
									break;
								}
							}
							transigSize += readSize;
							if(progress!=null) progress.setProgress((float)transigSize / (float)(fSize));
						}
				    	if(result && progress!=null) progress.setProgress(1.0f);
					} finally {
						Util.close(fin);
					}
				}
			}
		}
		return result;
	}
	
	// スプールファイル作成（通常は、ファイルを削除しない場合は、２回目以降の作成が実行されることはない）
	private boolean createSpoolFile() {
		if (_spoolFile == null) {
			// The file is created lazily and kept until deleteSpoolFile nulls the field.
			_spoolFile = FileManager.createTempFile(_spoolFilePrefix, null, null, _context);
		}
	    return (_spoolFile != null);
	}
	
	// スプールファイル削除
	private void deleteSpoolFile() {
	    if (_spoolFile != null) {
			_spoolFile.delete();
	    	_spoolFile = null;
	    }
	}
	
	// スプールファイルアウトプットストリーム取得
	private OutputStream openSpoolFileOutputStream() {
		if (_fileOutputStream == null) {
			_fileOutputStream = Util.createFileOutputStream(_spoolFile);
		}
		return _fileOutputStream;
	}
	
	// スプールファイルアウトプットストリームを閉じる
	private boolean closeSpoolFileOutputStream() {
		// The field is nulled whatever the close returns, so the next getOutputStream opens a new
		// stream.
		boolean result = Util.close(_fileOutputStream);
		_fileOutputStream = null;
		return result;
	}
	
	// プリンターへデータ書き込み
	private boolean writeToPrinter(byte[] buf, int ofst, int length, Progress progress) {
		// openPrinter must have succeeded first; without a channel this logs and returns false.
		if(_printerChannel != null) {
			long endTime = System.currentTimeMillis() + writeTimeout;
			ByteBuffer bb = ByteBuffer.wrap(buf, ofst, length);
			while (bb.hasRemaining()) {
				if(progress!=null?progress.isCancelled():false) {
	            	if(HBPL_Formatter.HBPL_LOCAL_LOG) Log.i(TAG, "writeToPrinter: cancelled.");
					return false;
				}
				if(System.currentTimeMillis() >= endTime) {
	            	Log.e(TAG, "writeToPrinter: timeout.");
	            	return false;
	            }
				int writtenLen;
				try {
	            	writtenLen = _printerChannel.write(bb);
				} catch (Throwable e) {
	            	Log.e(TAG, "writeToPrinter: _printerChannel.write() failed. "+e);
	            	return false;
	            }
	            // A non-blocking write can accept 0 bytes while the send buffer is full. It then
	            // sleeps 10 ms and retries. Any accepted bytes push the deadline 5 minutes ahead
	            // again.
	            if (writtenLen != 0) {
	                endTime = System.currentTimeMillis() + writeTimeout;
	            }
            	else {
            		Util.sleep(10);
            	}
			}
			return true;
		} else {
        	Log.e(TAG, "writeToPrinter: printer not open.");
		}
		return false;
	}
}
