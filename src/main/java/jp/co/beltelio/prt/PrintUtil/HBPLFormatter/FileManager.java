/*
 * Holds one process-wide temporary directory, set by setTempDir, and returns it for temporary
 * files. The lookup methods ignore their subdirectory, callback and Context arguments, and they
 * return null until setTempDir is called.
 */
package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

import android.content.Context;

import java.io.File;

import unnamed.PrefixFilter;

/**
 * 印刷時に扱うファイルの取得/削除用のクラス
 */
public class FileManager {
	
	private static final  String TAG = "Printing.FileManager";
	private static boolean _debug_log_on = false;

	/**
	 * 外部保存先（一時ファイルの格納先ディレクトリ）
	 */
	public static File getExtDir(Context context) {
		return tmpDir;
	}
	
	/**
	 * 内蔵メモリ空間のディレクトリ。
	 * @param context
	 * @return 常にnull
	 */
	public static File getEmbDir(Context context) {
		return null;
	}
	
	/**
	 * ファイル削除オブジェクト
	 */
	public static abstract class Deleter {
		public abstract void delete(File path);
	}
	
	/**
	 * 一時ファイル保存先を取得する。
	 * @return 一時ファイルの格納先ディレクトリ
	 */
	public static File getTempDir(String subdir, Deleter callback, Context context) {
		return tmpDir;
	}
	
	/**
	 * 一時ファイル保存先に一時ファイルを作成する。
	 * @return 作成した一時ファイル
	 */
	public static File createTempFile(String subdir, String stamp, Deleter callback, Context context) {
		// Util does the naming and creation inside the shared directory, which is null if none was
		// set.
		return Util.createTempFile(subdir, stamp, getTempDir(subdir, callback, context));
	}
	
	/**
	 * 指定したPrefixをファイル名に含むファイルを削除する。
	 * @param dir 削除するディレクトリ
	 * @param prefix 削除するファイルのPrefix
	 */
	public static void delete(File dir, String prefix) {
		// 一時ファイルを削除する。
		File[] files = dir.listFiles(new PrefixFilter(prefix));
		// listFiles returns null when the directory is missing or can't be read, so nothing is
		// deleted then; each delete's result is ignored.
		if (files == null) {
			return;
		}
		for (File file : files) {
			file.delete();
		}
	}
	
	/**
	 * 一時ファイルの格納先ディレクトリ
	 */
	public static void setTempDir(File dir) {
		tmpDir = dir;
	}
	
	private static File tmpDir = null;
	
}
