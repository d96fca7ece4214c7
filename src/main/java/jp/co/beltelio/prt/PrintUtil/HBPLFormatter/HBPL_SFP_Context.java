/*
 * Turns a print job into an HBPL_SFP byte stream. putPJL writes the PJL job settings, and
 * putBeginJob creates the HBPL_SFP_Writer and resets the page counter. bitmapToPrintData
 * compresses each rendered page with Util.alla5Proc into a temp file and hands it to addPage as a
 * PageDataFile. putPage streams such a compressed file into the output between begin-page and
 * end-page records. The writer and pageIndex fields are shared, so putBeginJob must run before any
 * putPage or putEndJob.
 */
package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.SocketAddress;

import unnamed.PageDataFile;

public class HBPL_SFP_Context extends HBPLContext implements HBPL_SFP {
	private static final String TAG = "PrintUtil." + HBPL_SFP_Context.class.getSimpleName();

	/**
	 * 300 dpi times the upsample factor of 2 from getRasterUpsample gives the 600 sent as
	 * RESOLUTION in putPJL.
	 */
	private static final float rasterDPI = 300f;
	private static final float outputDPI = 600f;

	public HBPL_SFP_Context(SocketAddress socketAddress, PrintController controller, Context context) {
		super(socketAddress, controller, context);

		// Rasterizing and compressing each take half of a page's progress; compress hands
		// _ratioCompress to its PagePostProcessProgress.
		_ratioRasterize = 0.5f;
		_ratioCompress = 0.5f;
	}

	@Override
	protected void putPJL(FXPJLWriter pjlWriter, PrintJob printJob) {
		pjlWriter.putJOB("MODE", "PRINTER");
		pjlWriter.putSET("STRINGCODESET", "UTF8");
		pjlWriter.putACNA();
		pjlWriter.putDATE();
		pjlWriter.putTIME();
		pjlWriter.putDNAME(null);
		pjlWriter.putUserID();
		pjlWriter.putComputerName();

		pjlWriter.putSET("QTY", 1);

		// With collation on, COPIES stays 1; only uncollated jobs send the page copy count, e.g. 3
		// uncollated copies give COPIES 3.
		boolean collateOn = printJob.isCollateOn();
		int pageCopies = 1;
		if (!collateOn)
			pageCopies = printJob.getPageCopies();
		pjlWriter.putSET("COPIES", pageCopies);

		// Any mode other than Simplex turns duplex on, but only Duplex_LongEdge gives LONGEDGE
		// binding, so simplex jobs still send BINDING SHORTEDGE.
		boolean duplexOn = (printJob.getDuplexSimplex() != eDuplexSimplex.Simplex);
		boolean longEdge = (printJob.getDuplexSimplex() == eDuplexSimplex.Duplex_LongEdge);
		pjlWriter.putSET("DUPLEX", duplexOn ? "ON" : "OFF");
		pjlWriter.putSET("BINDING", longEdge ? "LONGEDGE" : "SHORTEDGE");
		pjlWriter.putSET("IWAMANUALDUP", duplexOn ? "ON" : "OFF");
		if (duplexOn)
			pjlWriter.putSET("IWASIDE2START", 2);

		pjlWriter.putRenderMode(printJob.getColorSpaceType());

		pjlWriter.putSET_JOBATTR("@TRCH", "OFF");
		pjlWriter.putPaperInfo(printJob.getPrintPaperType(), true);
		pjlWriter.putSET("RESOLUTION", 600);
		pjlWriter.putSET("BITSPERPIXEL", "8");
		pjlWriter.putSET_JOBATTR("@DRDM", "RASTER");
		pjlWriter.putColorAdjustmentInfo(printJob.getColorAdjustment(), true);
		pjlWriter.putNUpInfo(printJob.getNUpType());
		pjlWriter.putSET("ECONOMODE", "OFF");
		pjlWriter.putSET_JOBATTR("@IREC", "OFF");
		pjlWriter.putSET("RET", "OFF");
		pjlWriter.putSET_JOBATTR("@TRAP", "OFF");
		pjlWriter.putSET_JOBATTR("@AOTB", "OFF");
		pjlWriter.putSET("OUTBIN", "FACEDOWN");
		pjlWriter.putSET("SLIPSHEET", "OFF");
		pjlWriter.putSET("PAPERDIRECTION", "SEF");
	}

	@Override
	protected void putBeginJob(PrintJob printJob) {
		writer = new HBPL_SFP_Writer(getOutputStream());
		// Application id 0, major 7, minor 1; pageIndex is reset so putPage numbers pages from 1
		// and starts duplex sides on the front.
		writer.putBeginJob(0, 7, 1);
		pageIndex = 0;
	}

	@Override
	protected void putEndJob(PrintJob printJob) {
		writer.putEndJob();
	}

	@Override
	protected ColorSpace getRasterColorSpace(PrintJob printJob) {
		return ColorSpace.ARGB;
	}

	@Override
	protected float getRasterDPI() {
		return rasterDPI;
	}

	@Override
	protected int getRasterUpsample() {
		return 2;
	}

	@Override
	protected void getRasterSize(int[] w_h, PrintJob printJob) {
		// media size is given in 1/72 inch units
		float scale = getRasterDPI() * 0.013888889f;
		// scale is 300/72, so a 595 x 842 size gives 2479 x 3508 pixels; landscape swaps the two.
		CGSize size = printJob.getMediaSizeFromType();
		int w = Math.round(size.width * scale);
		int h = Math.round(scale * size.height);
		if (printJob.getPageOrientation() == ePageOrientation.Landscape) {
			w_h[0] = h;
			w_h[1] = w;
		} else {
			w_h[0] = w;
			w_h[1] = h;
		}
	}

	@Override
	protected boolean bitmapToPrintData(Object[] argbs, int w, int h, PrintJob printJob) {
		// Only argbs[0] is used, and compress treats it as a File holding the rendered page; each
		// call takes a new temp name from _pageFileIndex so pages don't overwrite each other.
		boolean ret = true;
		File dstPageFile = null;
		File fReplace = null;
		try {
			int[] cmp_w_h_bit = new int[3];

			dstPageFile = createTempFile("HBPL_SFP_Context.PageData" + _pageFileIndex++);
			if (dstPageFile == null)
				ret = false;

			if (ret)
				ret = compress(dstPageFile, argbs[0], w, h, cmp_w_h_bit, printJob);

			// On success the temp file belongs to the PageDataFile along with the compressed
			// width, height and bit values from cmp_w_h_bit; on failure it is deleted below.
			if (ret)
				addPage(new PageDataFile(this, dstPageFile, cmp_w_h_bit[0], cmp_w_h_bit[1], cmp_w_h_bit[2]));
			else
				fReplace = dstPageFile;
		} catch (Throwable e) {
			// An exception also removes the partly written file before it is rethrown.
			if (dstPageFile != null)
				dstPageFile.delete();
			throw e;
		}
		if (fReplace != null)
			fReplace.delete();

		return ret;
	}

	private boolean compress(File dst, Object src, int w, int h, int[] w_h_bit, PrintJob printJob) {
		if (HBPL_Formatter.HBPL_LOCAL_LOG)
			Log.i(TAG, "=== compress: Start. ===");

		boolean ret = true;

		PrintJob.PagePostProcessProgress progress = new PrintJob.PagePostProcessProgress(getProgress(), _ratioCompress);

		boolean isColor = (printJob.getColorSpaceType() == eColorSpaceType.Color);

		File dirTemp = FileManager.getTempDir("temp", null, getContext());
		// alla5Proc gets its own work directory under the temp dir, which is emptied and removed
		// once the call returns, whether it succeeded or not.
		File dirWork = new File(dirTemp.getPath(), "alla5ch_proc");
		if (!dirWork.exists())
			dirWork.mkdir();
		if (!Util.alla5Proc(((File) src).getPath(), dst.getPath(), dirWork.getPath(),
				w, h, isColor, w_h_bit, progress)) {
			Log.e(TAG, "alla5Proc failed.");
			ret = false;
		} else if (progress.isCancelled())
			ret = false;

		String files[] = dirWork.list();
		for (int i = 0; i < files.length; i++)
			new File(dirWork.getPath() + "/" + files[i]).delete();
		dirWork.delete();

		if (ret)
			progress.setProgress(1f);

		if (HBPL_Formatter.HBPL_LOCAL_LOG)
			Log.v(TAG, "=== compress: End. ===");

		return ret;
	}

	public final boolean putPage(File content, int w, int h, int size, PrintJob printJob, Progress progress) {
		if (HBPL_Formatter.HBPL_LOCAL_LOG)
			Log.v(TAG, "=== putPage: Start. ===");

		boolean ret = true;
		FileInputStream ist = null;
		try {
			ePrintMediaType paperType = printJob.getMediaType();
			CGSize paperSize = MediaSize.getSize(paperType);
			boolean isColor = (printJob.getColorSpaceType() == eColorSpaceType.Color);
			int plex = 0x00;
			// Only plain Duplex marks sides: pageIndex before the increment gives 1 when even and
			// 2 when odd, so pages 1, 2, 3 get 1, 2, 1; other modes send 0.
			if (printJob.getDuplexSimplex() == eDuplexSimplex.Duplex)
				plex = ((pageIndex & 1) == 0) ? 0x01 : 0x02;

			writer.putBeginPage(
					0, 1, 1,
					getMediaSize(paperType), paperSize.width, paperSize.height, 0, 0,
					plex, ++pageIndex, w, h,
					0, 1, (isColor ? 0x8b : 0x09), 2, 5, 8,
					0, w, h);
			writer.putBeginImage();
			// image data follows a 32-byte ALLA5 header
			writer.putDrawImage(0, 32 + size);
			writer.putAlla5Header((isColor ? 0x10100 : 0x108));
			if ((ist = Util.createFileInputStream(content)) == null) {
				Log.e(TAG, "open srcFile failed.");
				ret = false;
			} else {
				OutputStream ost = getOutputStream();

				// Copies exactly size bytes in 64 KiB chunks, e.g. 150000 bytes as 65536, 65536
				// and 18928. A short read, a failed write or a cancel stops the loop and skips the
				// end-image and end-page records. A size of 0 leaves before the progress division.
				final int unit = 0x10000;
				byte[] buf = new byte[unit];
				int rem = size;
				for (;;) {
					if (rem <= 0)
						break;
					if (progress.isCancelled()) {
						ret = false;
						break;
					}
					progress.setProgress((size - rem) / (float) size);
					int dif = (rem < unit) ? rem : unit;
					if (Util.read(ist, buf, 0, dif) != dif)
						ret = false;
					else if (!Util.write(ost, buf, 0, dif))
						ret = false;
					if (!ret)
						break;
					rem -= dif;
				}

				if (ret) {
					writer.putEndImage();
					writer.putEndPage(0);
				}
			}
		} finally {
			// Runs on every path, including when a read or write throws.
			if (!Util.close(ist))
				Log.e(TAG, "putPage: Util.close(ist) failed.");
		}

		if (ret)
			progress.setProgress(1f);

		if (HBPL_Formatter.HBPL_LOCAL_LOG)
			Log.v(TAG, "=== putPage: End. ===");

		return ret;
	}

	private static int getMediaSize(ePrintMediaType mediaType) {
		// 255 is returned for any type not listed, and putBeginPage then writes the paper size
		// itself instead of 0 x 0.
		int ret = 255;
		switch (mediaType) {
		case _A4:
			ret = 2;
			break;
		case _Letter:
			ret = 0;
			break;
		case _B5:
			ret = 11;
			break;
		case _A5:
			ret = 15;
			break;
		case _Legal:
			ret = 1;
			break;
		case _Folio:
			ret = 205;
			break;
		case _Com10:
			ret = 6;
			break;
		case _Monarch:
			ret = 7;
			break;
		case _DL:
			ret = 9;
			break;
		case _C5:
			ret = 8;
			break;
		case _YouKei2:
			ret = 224;
			break;
		case _YouKei3:
			ret = 225;
			break;
		case _YouKei4:
			ret = 226;
			break;
		case _YouChou3:
			ret = 227;
			break;
		case _ChouKei3:
			ret = 228;
			break;
		default:
			break;
		}
		return ret;
	}

	private HBPL_SFP_Writer writer;
	private int pageIndex;
	private float _ratioCompress;
}
