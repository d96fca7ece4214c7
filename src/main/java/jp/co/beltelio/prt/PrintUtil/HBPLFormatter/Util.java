/*
 * Collects static helpers for the print formatter. Native-backed raster steps (RGB to CMYK,
 * doubling, screening, 2-bit packing, JBIG encoding, A5 processing) fall back to Java code or to a
 * logged no-op when the JNI library did not load. Reflection wrappers look up classes, fields and
 * methods and return null or false instead of throwing. I/O wrappers log failures and return null,
 * false or READ_FAILED, and transfer and doProcWithMappedByteBuffer chain them into larger steps.
 * The static initializer must run first, because enableNativeCode picks the branch in every
 * native-backed method; the rest covers drawing, preferences, notifications and timestamp strings.
 */
package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.util.Log;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SocketChannel;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/*
 * ユーティリティ・クラス。
 * ネイティブ・コードの呼び出しなど。
 */
public class Util {
	private static final String TAG = "PrintUtil.Util";
	private static final boolean DEBUG_LOG_ON = false;

	/**
	 * Returned by the read wrappers when the underlying read throws. It is kept apart from -1,
	 * which streams and channels return at end of data, so callers can tell a failure from a
	 * normal end.
	 */
	public static final int READ_FAILED = -2;

	/**
	 * Set only by the static initializer once the JNI library loads; if loading fails it stays
	 * false, so the Java fallbacks or no-ops are used for as long as the class lives.
	 */
	private static boolean enableNativeCode = false;
	/**
	 * Created once in the static initializer. It is public and not final, so other code can
	 * replace it and thereby change what format and dateStr return.
	 */
	public static DateFormat dateFormat;

	static {
		try {
            // Catching Throwable matters here because a missing library raises
            // UnsatisfiedLinkError, which is an Error rather than an Exception; the class still
            // initializes and every native-backed method takes its non-native branch.
            System.loadLibrary("Util-jni");
			enableNativeCode = true;
        } catch (Throwable e) {
            Log.e(TAG, "System.loadLibrary(\"Util-jni\") failed. " + e);
        }

		if (HBPL_Formatter.HBPL_LOCAL_LOG) Log.i(TAG, "libUtil-jni.so loaded.");

		// The pattern yields hour, minute, second and millisecond, for example 14:03:07.250.
		dateFormat = new SimpleDateFormat("HH:mm:ss.SSS");
	}

	/**
	 * doProcWithMappedByteBuffer() でマップしたバッファを処理する。
	 */
	public interface ProcWithMappedByteBuffer {
		/**
		 * Receives the buffer mapped by doProcWithMappedByteBuffer; returning false makes that
		 * method report failure, and the file is closed after this call returns or throws.
		 */
		boolean doProc(ByteBuffer buffer);
	}

	/**
	 * RGBをCMYKに変換。
	 * @param argb 変換元RGBの配列。
	 * @param cyan [0]C出力の配列。
	 * @param magenta [1]M出力の配列。
	 * @param yellow [2]Y出力の配列。
	 * @param black [3]K出力の配列。
	 * @param maxx 変換する列数。
	 * @param blockSize [0]C, [1]M, [2]Y, [3]K出力それぞれをblockSize倍に複写する。
	 * @param compAdjust 濃度補正(ノーマルアルゴリズム)
	 */
	public static void rgbToCmyk(int[] argb, byte[] cyan, byte[] magenta, byte[] yellow, byte[] black, int maxx, int blockSize, boolean compAdjust) {
		// Java fallback: each of the first maxx pixels yields one CMYK tuple that is written
		// blockSize times in a row, so each output array needs at least maxx * blockSize bytes.
		// compAdjust is used only by the native path.
		if (!enableNativeCode) {
			int i = 0;
			int[] cmyk = new int[4];
			for (int x = 0; x < maxx; x++) {
				int r, g, b;
				// Alpha sits in the top byte; a fully transparent pixel gets all-zero CMYK without
				// any color conversion.
				int a = ((argb[x] >> 24) & 0xff);
				if (a == 0) {
					cmyk[0] = 0;
					cmyk[1] = 0;
					cmyk[2] = 0;
					cmyk[3] = 0;
				} else {
					// This code reads red from the low byte and blue from bits 16 to 23, so
					// 0xFF0000FF gives a=255, r=255, g=0, b=0.
					r = ((argb[x] >> 0) & 0xff);
					g = ((argb[x] >> 8) & 0xff);
					b = ((argb[x] >> 16) & 0xff);
					// The channels are passed as bytes, so values above 127 arrive as negative
					// bytes; getCMYK fills cmyk[0] to cmyk[3].
					GraphicsUtil.getCMYK(cmyk, (byte)r, (byte)g, (byte)b);
				}
				// With maxx=3 and blockSize=2, indices 0 to 5 are filled: pixel 0 at 0 and 1,
				// pixel 1 at 2 and 3, pixel 2 at 4 and 5.
				for (int z = 0; z < blockSize; z++) {
					cyan[i] = (byte)cmyk[0];
					magenta[i] = (byte)cmyk[1];
					yellow[i] = (byte)cmyk[2];
					black[i] = (byte)cmyk[3];
					i++;
				}
			}
		} else {
			nativeRgbToCmyk(argb, cyan, magenta, yellow, black, maxx, blockSize, compAdjust);
		}
	}
	private static native void nativeRgbToCmyk(int[] argb, byte[] cyan, byte[] magenta, byte[] yellow, byte[] black, int maxx, int blockSize, boolean compAdjust);

	/**
	 * ラスタ・データを2倍に引き伸ばす。
	 * @param cw dataSizeX / 8
	 * @param compAdjust 濃度補正
	 */
	public static void dlutDoubler(ByteBuffer ca, ByteBuffer ma, ByteBuffer ya, ByteBuffer ka, ByteBuffer ain, int cw, int ch, boolean compAdjust) {
		// No Java fallback exists: without native code the four output buffers are left untouched
		// and only an error is logged.
		if (!enableNativeCode) {
			Log.e(TAG, "dlutDoubler: no native code.");
		} else {
			nativeDlutDoubler(ca, ma, ya, ka, ain, cw, ch, compAdjust);
		}
	}
	private static native void nativeDlutDoubler(ByteBuffer ca, ByteBuffer ma, ByteBuffer ya, ByteBuffer ka, ByteBuffer ain, int cw, int ch, boolean compAdjust);

	/**
	 * チャンネルごとのラスタ・データをスクリーニングする。
	 * @param input 変換前のラスタ・データ。CYAN:MAGENTA:YELLOW:BLACK
	 * @param output 変換後のラスタ・データ。
	 * @param width 変換する横ドット数
	 * @param height 変換する縦ドット数
	 * @param fillRatio 斜線処理をする面積率。
	 * @param progress 進捗出力先。
	 */
	public static void screening(ByteBuffer input, ByteBuffer output, int width, int height, int fillRatio, Progress progress) {
		// No Java fallback exists: output is left untouched and progress is not updated.
		if (!enableNativeCode) {
			Log.e(TAG, "JBIGEncode: Can't encode. no native code.");
		} else {
			nativeScreening(input, output, width, height, fillRatio, progress);
		}
	}
	private static native void nativeScreening(ByteBuffer input, ByteBuffer output, int width, int height, int fillRatio, Progress progress);

	/**
	 * 1 Ch. 8 ビット/ピクセルを 2 ビット/ピクセルにパックする。
	 * @param buf 変換前 1 Ch. 8 ビットの一次元配列。変換後 size/4 バイトの配列。
	 * @param size バイト数。
	 * @param isBlack true のとき、最後の値も書き込む。
	 */
	public static void packing(byte buf[], int size, boolean isBlack) {
		if (!enableNativeCode) {
			// 4ピクセルを上位ビットから順に1バイトへ詰める
			int shift = 6;
			byte value = 0;
			int out = 0;
			for (int i = 0; i < size; i++) {
				// Each input byte holds one 2-bit value; shift runs 6, 4, 2, 0, so the first of
				// every four pixels lands in the top bits. Inputs 1, 2, 3, 0 give 0x40 | 0x20 |
				// 0x0C | 0x00 = 0x6C.
				value |= buf[i] << shift;
				if (shift == 0) {
					// Packing in place works because out advances once per four input bytes, so it
					// never passes i.
					buf[out] = value;
					value = 0;
					out++;
					shift = 6;
				} else {
					shift -= 2;
				}
			}
			// A trailing partial byte is stored only when isBlack is true. When size is a multiple
			// of 4, value is 0 here, so isBlack writes one zero byte at index size/4; for size 8
			// that is buf[2].
			if (isBlack)
				buf[out] = value;
		} else {
			nativePacking(buf, size, isBlack);
		}
	}
	private static native void nativePacking(byte buf[], int size, boolean isBlack);

	/**
	 * ラスタ・データをJBIG2ビット・ストリームにエンコードする。
	 * @param input ラスタ・データ。
	 * @param output ビット・ストリーム出力先。
	 * @param width ラスタ・データのドット数。
	 * @param height ラスタ・データの行数。
	 * @param progress 進捗出力先。
	 * @return 出力されたビット・ストリームのバイト数。ネイティブ・コードがないときは0。
	 */
	public static int JBIGEncode(ByteBuffer input, ByteBuffer output, int width, int height, Progress progress) {
		int retSize;
		// Returning 0 gives callers an empty bit stream rather than an error when the native
		// encoder is absent.
		if (!enableNativeCode) {
			Log.e(TAG, "JBIGEncode: Can't encode. no native code.");
			retSize = 0;
		} else {
			retSize = nativeJBIGEncode(input, output, width, height, progress);
		}
		return retSize;
	}
	private static native int nativeJBIGEncode(ByteBuffer input, ByteBuffer output, int width, int height, Progress progress);

	/**
	 * ARGBをCMYKに変換する。
	 * @param argb RGB入力ラスタ・データ。
	 * @param argbSize_umm RGBラスタ・データのサイズ。
	 * @param compAdjust 濃度補正
	 */
	public static void argb2Cmyk(int[] argb, int argbSize_umm, boolean compAdjust) {
		// No Java fallback exists: the argb array is left as it was.
		if (!enableNativeCode) {
			Log.e(TAG, "argb2Cmyk: no native code.");
		} else {
			nativeArgb2Cmyk(argb, argbSize_umm, compAdjust);
		}
	}
	public static native void nativeArgb2Cmyk(int[] argb, int argbSize_umm, boolean compAdjust);

	/**
	 * A5集紙処理。
	 * @return 成否。ネイティブ・コードがないときはfalse。
	 */
	public static boolean alla5Proc(String root, String oim, String mask, int maskWidth, int maskHeight, boolean oimTransparent, int[] param, Progress progress) {
		// The false return here is the same value a native failure gives, so callers see both
		// cases alike.
		if (!enableNativeCode) {
			Log.e(TAG, "alla5Proc: Can't encode. no native code.");
			return false;
		} else {
			return nativeAlla5Proc(root, oim, mask, maskWidth, maskHeight, oimTransparent, param, progress);
		}
	}
	private static native boolean nativeAlla5Proc(String root, String oim, String mask, int maskWidth, int maskHeight, boolean oimTransparent, int[] param, Progress progress);

	/**
	 * デバッグ用メソッド。クラスのメソッドをダンプする。
	 * @param className
	 */
	public static void dumpMethods(String className) {
		// getClass yields null for unknown names; getMethods lists public methods, inherited ones
		// included. Every log line is gated by HBPL_LOCAL_LOG, so with that flag off the loop runs
		// silently.
		Class cls = getClass(className);
		if (cls != null) {
			if (HBPL_Formatter.HBPL_LOCAL_LOG) Log.i(TAG, "Dump methods start.");
			for (Method method : cls.getMethods()) {
				if (HBPL_Formatter.HBPL_LOCAL_LOG) Log.i(TAG, "  " + method);
			}
			if (HBPL_Formatter.HBPL_LOCAL_LOG) Log.i(TAG, "Dump methods end.");
		} else {
			if (HBPL_Formatter.HBPL_LOCAL_LOG) Log.i(TAG, className + " is not found.");
		}
	}

	/**
	 * Any failure in Class.forName, including a class whose static initializer throws, collapses
	 * to null.
	 */
	public static Class getClass(String className) {
		Class clazz = null; 
		try {
			clazz = Class.forName(className);
		} catch (Throwable e) {
		}
		return clazz;		
	}

	/**
	 * Lets one parameter carry either a Class, which means static members, or an instance; a null
	 * obj throws NullPointerException here.
	 */
	public static Class getClass(Object obj) {
		return ((obj instanceof Class) ? (Class)obj : obj.getClass());
	}

	/**
	 * Logs public constructors and then public methods at verbose level, gated by HBPL_LOCAL_LOG;
	 * unknown class names log nothing.
	 */
	public static void printConstructors(String className) {
		Class cls = getClass(className);
		if (cls != null) {
			if (HBPL_Formatter.HBPL_LOCAL_LOG) Log.v(TAG, className + " constructors:");
			for (Constructor constructor : cls.getConstructors()) {
				if (HBPL_Formatter.HBPL_LOCAL_LOG) Log.v(TAG, "    " + constructor);
			}

			if (HBPL_Formatter.HBPL_LOCAL_LOG) Log.v(TAG, className + " methods:");
			for (Method method : cls.getMethods()) {
				if (HBPL_Formatter.HBPL_LOCAL_LOG) Log.v(TAG, "    " + method);
			}
		}
	}

	public static Object newInstance(String className, Object... initArgs) {
		Object obj = null;
		Class cls = getClass(className);
		if (cls != null) {
			// initArgs is null only when a caller passes an explicit null. A call with no extra
			// arguments gives an empty array, which takes the else branch and looks up the public
			// no-argument constructor.
			if (initArgs == null) {
				try {
					obj = cls.newInstance();
				} catch (Throwable e) {
				}
			} else {
				try {
					// getArgClasses turns wrapper types into primitives, so an Integer argument
					// only matches a constructor declared with int. Every lookup or construction
					// failure leaves obj null.
					Class[] argsClass = getArgClasses(initArgs);
					Constructor constructor = cls.getConstructor(argsClass); 
					obj = constructor.newInstance(initArgs);
				} catch (Throwable e) {
				}
			}
		}
		return obj;
	}

	public static Object getFieldValue(String clsName, String fieldName) {
		Class cls = getClass(clsName);
		// Only static fields can be read this way, because the Class itself is passed on and
		// becomes a null instance.
		return ((cls != null) ? getFieldValue(cls, fieldName) : null);
	}

	public static Object getFieldValue(Object objOrCls, String fieldName) {
		Class cls = getClass(objOrCls);
		// When objOrCls is a Class, a null instance is passed so Field.get reads a static field;
		// otherwise the field is read from the object.
		return getFieldValue(cls, ((cls == objOrCls) ? null : objOrCls), fieldName);
	}

	public static Object getFieldValue(Class cls, Object obj, String fieldName) {
		Object rc = null;
		// Only public fields are found, inherited ones included. A failed lookup or read returns
		// null, which looks the same as a field that holds null.
		Field field = getField(cls, fieldName);
		if (field != null) {
			try {
				rc = field.get(obj);
			} catch (Throwable e) {
			}
		}
		return rc;
	}

	public static boolean setFieldValue(Object objOrCls, String fieldName, Object value) {
		boolean rc = false;
		// objOrCls itself is passed to Field.set even when it is a Class; for a static field the
		// object argument is ignored, while for an instance field the call throws and false is
		// returned.
		Field field = getField(getClass(objOrCls), fieldName);
		if (field != null) {
			try {
				field.set(objOrCls, value);
				rc = true;
			} catch (Throwable e) {
			}
		}
		return rc;
	}

	public static Field getField(Class cls, String fieldName) {
		Field field = null;
		try {
			// Catching Throwable also turns a null cls into a null result.
			field = cls.getField(fieldName);
		} catch (Throwable e) {
		}
		return field;
	}

	public static int invokeMethodInt(Object objOrCls, String methodName, int defValue, Object... args) {
		// Method.invoke boxes an int result as Integer; defValue covers a failed lookup, a failed
		// invoke and a null return. A result of any other type fails the cast and throws out of
		// this method.
		Integer i = (Integer)invokeMethod(objOrCls, methodName, args);
		return ((i != null) ? i.intValue() : defValue);
	}

	public static float invokeMethodFloat(Object objOrCls, String methodName, float defValue, Object... args) {
		Float f = (Float)invokeMethod(objOrCls, methodName, args);
		return ((f != null) ? f.floatValue() : defValue);
	}

	public static boolean invokeMethodVoid(Object objOrCls, String methodName, Object... args) {
		Class cls = getClass(objOrCls);
		// A Class argument means a static call with a null receiver; an instance means a call on
		// that object.
		return invokeMethodVoid(cls, ((cls == objOrCls) ? null : objOrCls), methodName, args);
	}

	public static Object invokeMethod(Object objOrCls, String methodName, Object... args) {
		Class cls = getClass(objOrCls);
		return invokeMethod(cls, ((cls == objOrCls) ? null : objOrCls), methodName, args);
	}

	public static boolean invokeMethodVoid(Class cls, Object obj, String methodName, Object... args) {
		Class[] argsClass = getArgClasses(args);
		// Returns true only when the method is found and invoke completes without throwing; the
		// method's own return value is dropped.
		Method method = getMethod(cls, methodName, argsClass);
		return ((method != null) ? invokeMethodVoid(method, obj, args) : false);
	}

	public static Object invokeMethod(Class cls, Object obj, String methodName, Object... args) {
		Class[] argsClass = getArgClasses(args);
		Method method = getMethod(cls, methodName, argsClass);
		// A null result covers a failed lookup, a thrown exception, a void method and a method
		// that returned null.
		return ((method != null) ? invokeMethod(method, obj, args) : null);
	}

	public static Method getMethod(Object clsOrObj, String methodName, Class... args) {
		Class cls = getClass(clsOrObj);
		Method method = null;
		try {
			// Class.getMethod finds public methods only and needs exact parameter types, so no
			// widening or boxing match takes place.
			method = cls.getMethod(methodName, args);
		} catch (Throwable e) {
		}
		return method;
	}

	public static boolean invokeMethodVoid(Method method, Object obj, Object... args) {
		boolean rc = false;
		try {
			// Exceptions thrown by the target method arrive wrapped in InvocationTargetException
			// and are swallowed here as well.
			method.invoke(obj, args);
			rc = true;
		} catch (Throwable e) {
		}
		return rc;
	}

	public static Object invokeMethod(Method method, Object obj, Object... args) {
		Object retv = null;
		try {
			retv = method.invoke(obj, args);
		} catch (Throwable e) {
		}
		return retv;
	}

	private static Class[] getArgClasses(Object... args) {
		// Wrappers map to primitive types so that Integer 5 finds a method declared with int; (5,
		// "a") gives {int, String}. Short and Character stay as wrappers, so methods declared with
		// short or char are not matched.
		int nArgs = args.length;
		Class[] argsClass = new Class[nArgs];
		for (int i = 0; i < nArgs; i++) {
			if (args[i] == null) {
				// A null element has no class, so the whole array becomes null; getMethod and
				// getConstructor then treat it as an empty parameter list.
				argsClass = null;
				break;
			}
			Class clazz = args[i].getClass();
			if (clazz == Boolean.class) {
				clazz = Boolean.TYPE;
			} else if (clazz == Byte.class) {
				clazz = Byte.TYPE;
			} else if (clazz == Integer.class) {
				clazz = Integer.TYPE;
			} else if (clazz == Long.class) {
				clazz = Long.TYPE;
			} else if (clazz == Float.class) {
				clazz = Float.TYPE;
			} else if (clazz == Double.class) {
				clazz = Double.TYPE;
			}
			argsClass[i] = clazz;
		}
		return argsClass;
	}

	public static String getMethodSignature(Class cls, String methodName, Class... argClasses) {
		// For String.class, "substring", int.class, int.class this builds
		// java.lang.String#substring(int,int).
		String sig = new String();
		sig += cls.getName();
		sig += "#";
		sig += methodName;
		sig += "(";
		String conn = "";
		for (Class argCls : argClasses) {
			sig += conn + argCls.getName();
			conn = ",";
		}
		sig += ")";
		return sig;
	}

	public static void sleep(int milliseconds) {
		try {
			// An interrupt ends the sleep early and is swallowed, so callers cannot tell how long
			// the thread slept.
			Thread.sleep(milliseconds);
		} catch (Throwable e) {
		}
	}

	public static void join(Thread thread) {
		// A null thread is skipped. An interrupt stops the wait and is only logged, so the thread
		// may still be running when this returns.
		if (thread != null) {
			try {
				thread.join();
			} catch (Throwable e) {
				Log.e(TAG, "thread.join() failed. " + e);
			}
		}
	}

	public static File createTempFile(String prefix, String suffix, File dir) {
		File file;
		try {
			// A null dir means the default temporary directory; any failure gives null.
			file = File.createTempFile(prefix, suffix, dir);
		} catch (Throwable e) {
			Log.e(TAG, "File.createTempFile() failed. " + e);
			file = null;
		}
		return file;
	}

	public static boolean createNewFile(File file) {
		boolean success;
		try {
			// false covers both a file that already exists and a creation that threw.
			success = file.createNewFile();
		} catch (Throwable e) {
			Log.e(TAG, "file.createNewFile() failed. " + e);
			success = false;
		}
		return success;
	}

	public static FileInputStream createFileInputStream(File file) {
		FileInputStream stream;
		try {
			// Returns null on failure; the caller owns the stream and releases it with close().
			stream = new FileInputStream(file);
		} catch (Throwable e) {
			Log.e(TAG, "new FileInputStream(file) failed. " + e);
			stream = null;
		}
		return stream;
	}

	public static FileOutputStream createFileOutputStream(File file) {
		FileOutputStream stream;
		try {
			stream = new FileOutputStream(file);
		} catch (Throwable e) {
			Log.e(TAG, "new FileOutputStream(file) failed. " + e);
			stream = null;
		}
		return stream;
	}

	public static FileDescriptor getFD(FileInputStream stream) {
		FileDescriptor fd;
		try {
			// Returns null when the descriptor cannot be obtained; a null stream also ends up
			// here.
			fd = stream.getFD();
		} catch (Throwable e) {
			Log.e(TAG, "stream.getFD() failed. " + e);
			fd = null;
		}
		return fd;
	}

	public static RandomAccessFile createRandomAccessFile(File file, String mode) {
		RandomAccessFile raf;
		try {
			// mode follows RandomAccessFile, such as "r" or "rw"; "rw" creates the file if it is
			// missing.
			raf = new RandomAccessFile(file, mode);
		} catch (Throwable e) {
			Log.e(TAG, "new RandomAccessFile(file, " + mode + ") failed. " + e);
			raf = null;
		}
		return raf;
	}

	public static RandomAccessFile createRandomAccessFile(String name, String mode) {
		RandomAccessFile raf;
		try {
			raf = new RandomAccessFile(name, mode);
		} catch (Throwable e) {
			Log.e(TAG, "new RandomAccessFile(" + name + ", " + mode + ") failed. " + e);
			raf = null;
		}
		return raf;
	}

	/**
	 * 指定された URI の InputStream を開く。
	 * @return 失敗したとき、null。
	 */
	public static InputStream openInputStream(ContentResolver resolver, Uri uri) {
        // The caller owns the returned stream and releases it with close().
        InputStream stream;
        try {
            stream = resolver.openInputStream(uri);

        } catch (Throwable e) {
            Log.e(TAG, "contentResolver.openInputStream(" + uri + ") failed. " + e);
            stream = null;
        }
        return stream;
	}

    public static OutputStream openOutputStream(ContentResolver resolver, Uri uri) {
    	OutputStream stream;
        try {
        	stream = resolver.openOutputStream(uri);

        } catch (Throwable e) {
            Log.e(TAG, "contentResolver.openOutputStream(" + uri + ") failed. " + e);
        	stream = null;
        }
        return stream;
	}

    /**
     * InputStream, OutputStream 等をクローズする。
     * @param closeable
     * @return クローズの成否。
     */
    public static boolean close(Closeable closeable) {
    	// A null argument counts as success, so the result of a failed open can be passed straight
    	// in.
    	boolean success = true;
		if (closeable != null) {
			try {
				closeable.close();
			} catch (Throwable e) {
				Log.e(TAG, "closeable.close() failed. " + e);
				success = false;
			}
		}
    	return success;
    }

	public static int read(InputStream stream, byte[] buffer) {
		int nread;
		try {
			// Returns -1 at end of stream, as InputStream does, and READ_FAILED when the read
			// throws.
			nread = stream.read(buffer);
		} catch (Throwable e) {
			Log.e(TAG, "InputStream#read(buffer) failed. " + e);
			nread = READ_FAILED;
		}
		return nread;
	}

	public static int read(RandomAccessFile file, byte[] buffer) {
		int nread;
		try {
			nread = file.read(buffer);
		} catch (Throwable e) {
			Log.e(TAG, "RandomAccessFile#read(buffer) failed. " + e);
			nread = READ_FAILED;
		}
		return nread;
	}

	public static int read(InputStream stream, byte[] buffer, int offset, int length) {
		int nread;
		try {
			nread = stream.read(buffer, offset, length);
		} catch (Throwable e) {
			Log.e(TAG, "InputStream#read(buffer) failed. " + e);
			nread = READ_FAILED;
		}
		return nread;
	}

	public static boolean write(OutputStream stream, byte[] buffer) {
		boolean success;
		try {
			// OutputStream.write either writes every byte or throws, so true means the whole array
			// went out.
			stream.write(buffer);
			success = true;
		} catch (Throwable e) {
			Log.e(TAG, "OutputStream#write(buffer) failed. " + e);
			success = false;
		}
		return success;
	}

	public static boolean write(OutputStream stream, byte[] buffer, int offset, int length) {
		boolean success;
		try {
			stream.write(buffer, offset, length);
			success = true;
		} catch (Throwable e) {
			Log.e(TAG, "OutputStream#write(buffer, " + offset + ", " + length + ") failed. " + e);
			success = false;
		}
		return success;
	}

	public static boolean write(RandomAccessFile file, byte[] buffer, int offset, int length) {
		boolean success;
		try {
			file.write(buffer, offset, length);
			success = true;
		} catch (Throwable e) {
			Log.e(TAG, "RandomAccessFile#write(buffer, " + offset + ", " + length + ") failed. " + e);
			success = false;
		}
		return success;
	}

	public static boolean write(FileChannel fc, ByteBuffer byteBuffer) {
		boolean success;
		try {
			// FileChannel.write can write fewer bytes than remain in the buffer; the count it
			// returns is dropped, so true does not say how many bytes were written.
			fc.write(byteBuffer);
			success = true;
		} catch (Throwable e) {
			Log.e(TAG, "FileChannel#write(buffer) failed. " + e);
			success = false;
		}
		return success;
	}

	/**
	 * ストリームの転送。
	 * @param out 出力ストリーム
	 * @param in 入力ストリーム。
	 * @param remain 転送データのサイズ。バイト数。
	 * @param bufferSize 一時バッファのサイズ。バイト数。
	 * @param progress 進捗管理、中断判断。必須。cancel()されたとき、処理はfalseを返す。
	 * @return 終了コード。正常終了のとき、true。
	 */
	public static boolean transfer(OutputStream out, InputStream in, long remain, int bufferSize, Progress progress) {
		// progress must not be null. With remain=10 and bufferSize=4 the chunks are 4, 4 and 2,
		// and the progress values reported before them are 0, 0.4 and 0.8; remain=0 returns true
		// at once with no progress call.
		final long size_umm = remain;
		byte[] buffer = new byte[bufferSize];
		for ( ; remain > 0; remain -= bufferSize) {
			// Cancellation is checked once per chunk, so a cancel during a chunk takes effect
			// before the next one.
			if (progress.isCancelled()) return false;
			progress.setProgress((float)(size_umm - remain)/ (float)size_umm);

			// Only the last chunk shrinks; the buffer keeps its full allocated length.
			if (bufferSize > remain) bufferSize = (int)remain;
			// Reads repeat until the chunk is full. End of stream or READ_FAILED ends the transfer
			// with false.
			for (int got = 0, n; got < bufferSize; got += n) {
				n = read(in, buffer, got, bufferSize - got);
				if (n <= 0) return false;
			}
			// A failed write ends the transfer with false; whatever was already written stays in
			// the output.
			if (!write(out, buffer, 0, bufferSize)) return false;
		}
		return true;
	}

	public static boolean setLength(RandomAccessFile file, long newLength) {
		boolean success;
		try {
			// Growing the file extends it and shrinking truncates it; doProcWithMappedByteBuffer
			// uses this to size the file before mapping.
			file.setLength(newLength);
			success = true;
		} catch (Throwable e) {
			Log.e(TAG, "file.setLength(" + newLength + ") failed. " + e);
			success = false;
		}
		return success;
	}

	public static boolean seek(RandomAccessFile file, long pos) {
		boolean success;
		try {
			file.seek(pos);
			success = true;
		} catch (Throwable e) {
			Log.e(TAG, "file.seek(" + pos + ") failed. " + e);
			success = false;
		}
		return success;
	}

	public static ByteBuffer allocateDirect(int capacity) {
		ByteBuffer clone;
		try {
			// A capacity too large or negative makes allocation throw; the warning is logged only
			// when HBPL_LOCAL_LOG is on, and null is returned.
			clone = ByteBuffer.allocateDirect(capacity);
		} catch (Throwable e) {
			if (HBPL_Formatter.HBPL_LOCAL_LOG) Log.w(TAG, "ByteBuffer.allocateDirect(" + capacity + ") failed. " + e);
			clone = null;
		}
		return clone;
	}

	public static int read(FileChannel channel, ByteBuffer byteBuffer) {
		int nread;
		try {
			// Returns -1 at end of the channel and READ_FAILED when the read throws.
			nread = channel.read(byteBuffer);
		} catch (Throwable e) {
			Log.e(TAG, "FileChannel#read(ByteBuffer) failed. " + e);
			nread = READ_FAILED;
		}
		return nread;
	}

	/**
	 * ファイルをメモリ(バッファ)にマップする。
	 * @param mode read-only, read-write, copy-on-write.
	 * @return 失敗したとき、null。
	 */
	public static MappedByteBuffer map(FileChannel channel, FileChannel.MapMode mode, long position, long size) {
		MappedByteBuffer mappedBuffer = null;
		// A null channel gives null without logging. A READ_WRITE mapping larger than the file
		// grows the file to cover it.
		if (channel != null) {
			try {
				mappedBuffer = channel.map(mode, position, size);
			} catch (Throwable e) {
				Log.e(TAG, "channel.map() failed. " + e);
			}
		}
		return mappedBuffer;
	}

	public static void byteBufferGet(ByteBuffer buffer, byte[] values) {
		// The Java path throws BufferUnderflowException when fewer than values.length bytes
		// remain. The native path copies from the current position and then advances the position
		// itself, so both paths leave the position in the same place.
		if (!enableNativeCode) {
			buffer.get(values);
		} else {
			nativeByteBufferGet(buffer, buffer.position(), values);
			buffer.position(buffer.position() + values.length);
		}
	}
	private static native void nativeByteBufferGet(ByteBuffer buffer, int offset, byte[] values);

	/**
	 * ファイルをMappedByteBufferにマップして_proc()に渡す。
	 * 終了時にクローズする。
	 * @param file マップするファイル
	 * @param fileSize ファイルサイズ。マップ・サイズ。
	 * @param _proc 処理ルーチン。
	 * @return 成否
	 */
	public static boolean doProcWithMappedByteBuffer(File file, long fileSize, ProcWithMappedByteBuffer _proc) {
		// The steps run in a fixed order: open "rw", creating the file if it is missing; set its
		// length; map the whole length read-write; then call the callback.
		RandomAccessFile file_ = Util.createRandomAccessFile(file, "rw");
		try {
			if (file_ == null) {
				Log.e(TAG, "createRandomAccessFile() failed.");
				return false;
			}

			// Setting the length first makes the file exactly fileSize bytes, truncating a longer
			// file, so the mapping covers it completely.
			if (!Util.setLength(file_, fileSize)) {
				Log.e(TAG, "setLength() failed.");
				return false;
			}

			MappedByteBuffer modeBuffer = Util.map(file_.getChannel(), FileChannel.MapMode.READ_WRITE, 0, fileSize);
			if (modeBuffer == null) {
				Log.e(TAG, "map() failed.");
				return false;
			}

			// The mapping stays valid after the channel is closed in finally, but the buffer
			// should not be kept past this call, because the method's contract ends with the
			// close.
			if (!_proc.doProc(modeBuffer)) return false;
		} finally {
			// Runs on every early return and on a thrown callback; close(null) is harmless, so a
			// failed open also passes through here.
			Util.close(file_);
		}

		return true;
	}

	public static SocketChannel openSocketChannel() {
		SocketChannel socketChannel;
		try {
			// Returns null on failure; the channel starts out unconnected and in blocking mode.
			socketChannel = SocketChannel.open();
		} catch (Throwable e) {
			Log.e(TAG, "SocketChannel.open() failed. " + e);
			socketChannel = null;
		}
		return socketChannel;
	}

	public static boolean configureBlocking(SelectableChannel socketChannel, boolean block) {
		boolean success;
		try {
			// A channel must be non-blocking before it can be registered with a Selector; false
			// means the mode change threw.
			socketChannel.configureBlocking(block);
			success = true;
		} catch (Throwable e) {
			Log.e(TAG, "channel.configureBlocking() failed. " + e);
			success = false;
		}
		return success;
	}

	/**
	 * Canvas の指定された領域を白で塗りつぶす。
	 */
	public static void clearPicture(Canvas canvas, CGRect bounds) {
		Paint paint = new Paint();
	    paint.setARGB(255, 255, 255, 255);
	    // SRC replaces destination pixels, alpha included, instead of blending, so the area
	    // becomes opaque white even over transparent content.
	    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
	    canvas.drawRect(bounds.getRectF(), paint);
	}

	public static int dipToPx(Context context, double dipValue) {
		// With density 2.0, 10.5 dip becomes 21.0 and rounds to 21; with density 1.5, 10 dip
		// becomes 15.
		return Math.round(dipToPxF(context, dipValue));
	}

	public static float dipToPxF(Context context, double dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
        return scale * (float)dipValue;
	}

	public static void setIntrinsicBounds(Drawable d) {
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
	}

	public static void drawAtPoint(Canvas canvas, Drawable d, int x, int y) {
		// The drawable keeps these bounds afterwards, so any later draw of it uses this position.
		Rect clip = new Rect(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		clip.offset(x, y);
		d.setBounds(clip);
		d.draw(canvas);
	}

	public static void syncronizeSummayWithValue(PreferenceScreen prefs) {
		// Only direct children are visited; preferences nested in categories or sub-screens are
		// not reached, because those containers are neither handled type.
		for (int i = 0; i < prefs.getPreferenceCount(); i++)
			syncronizeSummayWithValue(prefs.getPreference(i));
	}

	public static void syncronizeSummayWithValue(Preference pref) {
		if (pref != null) {
			if (pref instanceof EditTextPreference) {
				// An EditTextPreference shows its raw text, while a ListPreference shows the
				// display entry rather than the stored value, which is null when the value matches
				// no entry.
				pref.setSummary(((EditTextPreference)pref).getText());
			} else if (pref instanceof ListPreference) {
				pref.setSummary(((ListPreference)pref).getEntry());
			}
		}
	}

	public static void clearPreference(Context context) {
		SharedPreferences saved = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor ed = saved.edit();
		Map<String,?> prefMap;
		prefMap = saved.getAll();
		// Keys are removed one by one and written at once with commit; an empty store skips the
		// commit.
		if (prefMap.size() > 0) {
			for (String key : prefMap.keySet()) {
				if (HBPL_Formatter.HBPL_LOCAL_LOG) Log.i(TAG, "clearPreference: key=" + key);
				ed.remove(key);
			}
			ed.commit();
		}
	}

	public static String getColumnString(Cursor cursor, String columnName) {
		String value;
		// A missing column and a null column value both return null, and callers cannot tell them
		// apart.
		int column = cursor.getColumnIndex(columnName);
		if (column >= 0) {
			value = cursor.getString(column);
		} else {
			value = null;
		}
		return value;
	}

	public static Notification createNotification(
			int icon, CharSequence tickerText, CharSequence contentTitle,
			CharSequence message, Intent notificationIntent, int flags, Context ctx) {
		Notification notification;
		// The timestamp is taken at creation, and flags replaces the notification's default flags
		// entirely.
		notification = new Notification(icon, tickerText, System.currentTimeMillis());
		notification.flags = flags;
		// the intent will be executed when the user clicks the notification message in the notification drawer
		PendingIntent pendingIntent = PendingIntent.getActivity(ctx, 0, notificationIntent, 0);
		// add the information you want to be displayed
		notification.setLatestEventInfo(ctx.getApplicationContext(), contentTitle, message, pendingIntent);
		return notification;
	}

	public static String vecStr(CGSize size) {
		// For a size of 3 by 4.5 this gives (3.0,4.5).
		return vecStr(size.width, size.height);
	}

	public static String vecStr(float dx, float dy) {
		return "(" + dx + "," + dy + ")";
	}

	public static String vecStr(float m11, float m12, float m21, float m22) {
		// Values are written in the order m11, m12, m21, m22.
		return "(" + m11 + "," + m12 + "," + m21 + "," + m22 + ")";
	}

	public static String dateStr() {
		// Uses the shared dateFormat, so the result has no date part, only the time of day.
		return format(new Date());
	}

	public static String format(Date d) {
		return dateFormat.format(d);
	}

	// ls /proc/<PID>/fd/
	public static void lsof() {
		// A null envp inherits the app's environment, and the null working directory passed to
		// exec uses the current one.
		String[] envp = null;
		Process process = null;
		BufferedReader reader = null;
		try {
			int pid = android.os.Process.myPid();
			if (HBPL_Formatter.HBPL_LOCAL_LOG) Log.i(TAG, "pid=" + pid);
			String[] cmd = new String[3];
			cmd[0] = "/system/bin/ls";
			cmd[1] = "-l";
			cmd[2] = "/proc/" + pid + "/fd";
			process = Runtime.getRuntime().exec(cmd, envp, null);
			reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			// The output is read to the end even when logging is off, so the child process can
			// finish writing before waitFor.
			for (String line; (line = reader.readLine()) != null; ) {
				if (HBPL_Formatter.HBPL_LOCAL_LOG) Log.i(TAG, line);
			}
			process.waitFor();
		} catch (Throwable e) {
			if (HBPL_Formatter.HBPL_LOCAL_LOG) Log.i(TAG, "exec: " + e);
		} finally {
			// The reader is closed before the process is destroyed, and both steps run even when
			// exec or reading throws.
			close(reader);
			if (process != null) process.destroy();
		}
	}
}
