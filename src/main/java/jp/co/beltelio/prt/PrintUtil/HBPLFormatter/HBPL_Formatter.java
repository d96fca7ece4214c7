/*
 * Converts a driver print job into calls on an HBPL print context. startJob builds a placeholder
 * print job and, depending on which subclass this is, an AIO or SFP context. Then startPage,
 * writeBand and endPage run for each page, and endJob, abortJob or close release the job. The
 * fields pJob and pContext are the shared state, and most public calls return quietly when they
 * are null. xOffset and heightPos carry the page position from startPage into each band, so the
 * bands of a page must arrive top to bottom, and setTempDirectory must come before startJob.
 */
package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import unnamed.IntRect;
import unnamed.IntDimension;
import unnamed.PathRasterizer;
import unnamed.PaperSizeCatalog;
import unnamed.JobSettings;
import unnamed.PrintOutput;
import unnamed.DriverPrintJob;
import unnamed.BandState;
import unnamed.PaperIdList;
import unnamed.ProgressAdapter;

public class HBPL_Formatter {
	/** ログ出力の可否 */
	public static boolean HBPL_LOCAL_LOG = false;

	private InetSocketAddress aio = null;
	private InetSocketAddress sfp = null;
	/**
	 * getSupportedMediaTypes returns this same array instance, so a caller that writes into it
	 * changes the result for every instance.
	 */
	private static final int[] SUPPORTED_MEDIA_TYPES = { 1 };

	/** 用紙IDと用紙サイズ値の対応表 */
	private static final HashMap HBPL_PAPER_SIZE = new HashMap();
	static {
		// The keys are the paper ids that getMediaTypeFromPaperID accepts, so both lists must
		// change together; an id added only here would be advertised but would throw in startPage.
		// In this file only the keys are read.
		addPaper(1, 2);
		addPaper(9, 26);

		addPaper(43, 71);

		addPaper(121, 80);
		addPaper(122, 81);

	}

	private static void addPaper(final int paperIndex, final int mediaSize) {
		HBPL_PAPER_SIZE.put(new Integer(paperIndex), new Integer(mediaSize));
	}

	Set getPaperIdSet() {
		return HBPL_PAPER_SIZE.keySet();
	}

	public short[] getSupportedPaperIds() {
		final Set set = this.getPaperIdSet();
		// The array size comes from the key set, and the order follows HashMap iteration, not the
		// order of the addPaper calls; shortValue narrows each id, which fits because every key is
		// below 32768.
		final short[] result = new short[set.size()];

		int i = 0;

		for (final Iterator iterator = set.iterator(); iterator.hasNext();) {
			final Integer value = (Integer) iterator.next();
			result[i] = value.shortValue();
			if (++i == result.length)
				break;
		}
		return result;
	}

	/** 出力プリントジョブ */
	private PrintJob pJob;
	/** コンテキスト */
	private PrintContext pContext;
	/** 出力系 */
	private PrintOutput printStream;
	/** 出力用一時ディレクトリ */
	private String tmpDir;

	private int xOffset;
	private int yOffset;
	private int heightPos;

	public PrintJob.Progress progress;

	/**
	 * HBPL形式ジョブを起動する
	 *
	 * @param printJob
	 *            手続きAPIから渡される印刷情譜
	 */
	public void startJob(DriverPrintJob printJob) {
		// With no temp directory the method returns before pJob exists, so the later startPage and
		// writeBand calls do nothing.
		if (this.tmpDir == null) {
			return;
		}

		FileManager.setTempDir(new File(this.tmpDir));

		// 送信データを格納するダミー印刷ジョブを作成
		pJob = new PrintAppJob(null);
		pJob.setPrintStream(printStream);

		// コンテキストを生成
		if (this instanceof HBPL_AIO_Formatter) {
			this.pContext = new HBPL_AIO_Context(this.aio, null, null);
		}
		else if (this instanceof HBPL_SFP_Formatter) {
			this.pContext = new HBPL_SFP_Context(this.sfp, null, null);
		}
		else {
			return;
		}

		// Duplex is refused only after the job and context are built, and the exception leaves
		// them in the fields, so abortJob or close is needed to clear them.
		final JobSettings settings = printJob.getSettings();
		// 両面印刷指定の場合を除外
		if (settings.getDuplexMode() != 0) {
			throw new UnsupportedOperationException("not support duplex.");
		}

		// プリントジョブに値を設定
		copyJobSettings(settings, pJob);
		pContext.beginJob(pJob);

		progress = pContext.startProgress();
	}

	/**
	 * プリントジョブ情譜をコピーする
	 *
	 * @param source
	 *            印刷情譜
	 * @param target
	 *            出力系のプリントジョブ.ダミージョブ
	 */
	private void copyJobSettings(final JobSettings source, final PrintJob target) {

		// 印刷情譜から出力系設定値にコピーを行う
		target.setPageCopies(source.getCopyCount());
		target.setJobFileName(source.getDisplayName());
		// getPrintPaperType maps every media type to Plain, so this value does not depend on the
		// input.
		target.setPrintPaperType(getPrintPaperType(source.getMediaType()));

		target.setNUpType(ePrintNUPType._1UP);
		target.setCollateEnable(source.isCollated());
		// startJob rejects any nonzero duplex mode, so on that path this is always Simplex.
		target.setDuplexSimplex(getDuplexSimplex(source.getDuplexMode()));

		// Orientation 0 gives Portrait and any other value gives Landscape; startPage later
		// overrides this for each page from the band bounds.
		if (source.getOrientation() == 0)
			target.setPageOrientation(ePageOrientation.Portrait);

		else
			target.setPageOrientation(ePageOrientation.Landscape);
		target.update();
	}

	// 紙サイズから出力系の紙サイズ設定値を求める
	private ePrintMediaType getMediaTypeFromPaperID(final int paperid) {
		final ePrintMediaType result;
		// Any id other than 1, 9, 43, 121 or 122 throws, which ends startPage for that page before
		// beginPage is called.
		switch (paperid) {
		case 1:
			result = ePrintMediaType._Letter;
			break;
		case 9:
			result = ePrintMediaType._A4;
			break;
		case 43:
			result = ePrintMediaType._Hagaki;
			break;
		case 121:
			result =ePrintMediaType. _4_6inch;
			break;
		case 122:
			result =ePrintMediaType. _2L;
			break;

		default:
			throw new UnsupportedOperationException("Unknown paper size.");

		}
		return result;
	}

	// 両面設定から出力系の両面設定値を求める
	private eDuplexSimplex getDuplexSimplex(final int sheet) {
		eDuplexSimplex duplex = eDuplexSimplex.Simplex;
		// Values other than 0, 1 and 2 fall through and keep the Simplex default.
		switch (sheet) {
		case 0:
			duplex = eDuplexSimplex.Simplex;
			break;
		case 1:
			duplex = eDuplexSimplex.Duplex_LongEdge;
			break;
		case 2:
			duplex = eDuplexSimplex.Duplex_ShortEdge;
			break;
		}
		return duplex;
	}

	// 紙種設定から出力系の紙種設定値を求める
	private ePrintPaperType getPrintPaperType(final int mediatype) {
		final ePrintPaperType papertype;

		switch (mediatype) {
		case 1:
			papertype = ePrintPaperType.Plain; // 普通紙
			break;
		default:
			papertype = ePrintPaperType.Plain; // それ以外の場合はPlain
		break;
		}
		return papertype;
	}

	/**
	 * 各ページの先頭で呼び出される印刷情譜を設定する
	 *
	 * @param bandstate
	 *            バンド(印刷物)の状態
	 */
	public void startPage(final BandState bandstate) {
		// PrintJobが作成されていない場合は何もしない
		if (pJob == null) {
			return;
		}

		// bandstate.index is treated as the paper id here.
		pJob.setMediaType(getMediaTypeFromPaperID(bandstate.index));

		setPageOrientation(bandstate.bounds);

		pJob.update();
		pContext.beginPage(pJob);

		// 最初のバンドの左上を原点とする
		xOffset = bandstate.bounds.xOffset;
		// heightPos starts at the first band's top and grows with every band row, which gives each
		// later band its vertical place.
		yOffset = bandstate.bounds.yOffset;
		heightPos = yOffset;

	}

	private void setPageOrientation(final IntRect bounds) {

		// A square area, where width equals height, counts as Portrait.
		if (bounds.width > bounds.height)
			pJob.setPageOrientation(ePageOrientation.Landscape);

		else
			pJob.setPageOrientation(ePageOrientation.Portrait);
	}

	/**
	 * 各ページ毎のバンドを印刷する
	 *
	 * @param drawContext
	 *            バンドの描画系
	 * @param bandRaster
	 *            バンドの実態
	 * @param bands
	 *            バンド数
	 * @param bitDepth
	 *            ビット深度
	 * @param requiredCopy
	 *            バンドのコピーが必須状態か否かのフラグ
	 */
	public void writeBand(final PathRasterizer drawContext, final IntDimension bandRaster, final int bands,
			final int bitDepth, final boolean requiredCopy) {

		// PrintJob,PrintContextが作成されていない場合は何もしない
		if (pJob == null || pContext == null) {
			return;
		}

		// バンドをコピー要求だったら実際にコピーを行う
		if (requiredCopy) {
			copyBandImage(pContext, drawContext, bandRaster, bands, bitDepth);
		}
		// 何もしない場合でもバンドのタテ幅は確保
		else {
			// A skipped band still advances heightPos, so the next band lands lower: with yOffset
			// 0 and a skipped 100-row band, the next band starts at row 100.
			heightPos += bandRaster.height;
		}
	}

	private void copyBandImage(final PrintContext pContext, final PathRasterizer drawContext, final IntDimension bandRaster,
			final int bands, final int bitDepth) {
		// Only a bit depth of 8 with bands 0 is handled; any other combination throws before
		// anything is drawn.
		if (bitDepth != 8 || bands != 0) {
			throw new UnsupportedOperationException();
		}
		final GraphicsContext gContext = pContext.getGraphicsContext();
		final int[] rowArray = new int[bandRaster.width];
		final Bitmap tempImage = Bitmap.createBitmap(bandRaster.width, bandRaster.height, Bitmap.Config.ARGB_8888);
		final Canvas tempContext = new Canvas(tempImage);

		// バンドサイズ (300dpiから72dpi単位に変換)
		final float bandWidth = bandRaster.width / 300f * 72f;
		// Pixels at 300 dpi become units of 72 per inch: a width of 2400 pixels gives 2400 / 300 *
		// 72 = 576.
		final float bandHeight = bandRaster.height / 300f * 72f;
		// バンドがページに印刷される初期位置.左上を原点とする
		final float xPos = (xOffset) / 300f * 72f;
		// yPos uses heightPos before the row loop raises it, moved up by 0.6 pixel: a heightPos of
		// 300 gives 299.4 / 300 * 72 = 71.856.
		final float yPos = (heightPos - 0.6f) / 300f * 72f;

		for (int y = 0; y < bandRaster.height; y++) {
			// 1行ずつ配列にピクセル情報を取得しTempImage書き込み
			drawContext.fillPixels(rowArray, 0, bandRaster.width, y);
			// Each row is drawn at line y with hasAlpha false, so any alpha in rowArray is
			// ignored; by the end of the loop heightPos has grown by the band height.
			tempContext.drawBitmap(rowArray, 0, bandRaster.width, 0, y, bandRaster.width, 1, false, null);
			heightPos++;
		}

		final CGRect rect = CGRect.Make(xPos, yPos, bandWidth, bandHeight);
		gContext.drawImage(new PrintImage(tempImage, null), rect, new ProgressAdapter(this));

		// recycle frees the bitmap pixels as soon as drawImage returns, so drawImage must be
		// finished with tempImage by then.
		tempImage.recycle();
	}

	/**
	 * 各ページ毎の終了処理を行う
	 */
	public void endPage() {

		if (pContext != null) {
			pContext.endPage(pJob);
		}
	}

	/**
	 * 印刷ジョブの終了処理を行う
	 */
	public void endJob() {

		// Contextが作成されていない場合は終了処理を呼ばない
		if (pContext != null) {
			// Both fields are cleared even when no context existed, so a later writeBand returns
			// at once.
			pContext.endJob(pJob);
		}

		pContext = null;
		pJob = null;
	}

	/**
	 * 出力系を指定する。
	 *
	 * @param printstream
	 *            出力系
	 */
	public void setPrintStream(final PrintOutput printstream) {
		printStream = printstream;
		// The stream can be set before or after startJob, because an open job also gets the new
		// stream.
		if (pJob != null) {
			pJob.setPrintStream(printStream);
		}
	}

	public void abortJob() {
		if (pContext != null) {
			pContext.abortJob();
		}

		pContext = null;
		pJob = null;
	}

	/**
	 * Formatterの終了処理
	 */
	public void close() {

		// An open context is aborted, not ended, before the stream is closed; an IOException from
		// close is only printed, and the fields are cleared in either case.
		if (pContext != null) {
			pContext.abortJob();

		}

		if (printStream != null) {

			try {
				printStream.close();

			} catch (final IOException e) {

				e.printStackTrace();
			}
		}
		tmpDir = "";
		printStream = null;
		pContext = null;
		pJob = null;
	}

	/**
	 * 一時ディレクトリを設定する
	 *
	 * @param directoryName
	 *            一時ディレクトリ名
	 */
	public void setTempDirectory(final String directoryName) {
		tmpDir = directoryName;
	}

	/**
	 * AIOの場合のアドレスを設定する
	 *
	 * @param sockaddr_aio
	 *            AIOデバイスの住所(Inetアドレス).
	 */
	public void setDeviceAIO(final InetSocketAddress sockaddr_aio) {
		aio = sockaddr_aio;
	}

	/**
	 * SFPの場合のアドレスを設定する
	 *
	 * @param sockaddr_sfp
	 *            sfpデバイスの住所(Inetアドレス)
	 */
	public void setDeviceSFP(final InetSocketAddress sockaddr_sfp) {
		sfp = sockaddr_sfp;
	}

	/**
	 * 本ドライバーが対応する用紙IDのリストを返却する
	 *
	 * @return サポートする用紙IDのリスト
	 */
	public PaperSizeCatalog getPapers() {

		return new PaperIdList(this.getSupportedPaperIds());
	}

	/**
	 *
	 * @return HBPL_Formatterのサポートする印刷メディアの種類
	 * @see HBPL_Formatter#SUPPORTED_MEDIA_TYPES
	 */

	public int[] getSupportedMediaTypes() {
		return SUPPORTED_MEDIA_TYPES;
	}

	/**
	 *
	 * @param logEnable
	 *            boolean:有効の場合true、無効の場合false
	 */
	public void enableLogging(final boolean logEnable) {
		// The flag is static, so this switches logging on or off for every formatter instance.
		HBPL_LOCAL_LOG = logEnable;
	}
}
