/*
 * Turns rasterized page planes into HBPL job output for an all-in-one printer. putPJL and
 * putBeginJob write the job header. bitmapToPrintData screens each plane to 2 bits per pixel,
 * packs it in place and JBIG-compresses it into per-plane temporary files. putPage later streams
 * those files behind a start-page record, in Y, M, C, K order for color. Rasters are made at half
 * the 600 dpi output resolution, and the writer field is only created in putBeginJob, so that call
 * must come before putPage, which uses the writer for the page start and end records.
 */
package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

import unnamed.PageDataWithFiles;

/**
 * HBPLフォーマッタ AIO機用 コンテキスト
 */
public class HBPL_AIO_Context extends HBPLContext implements HBPL_AIO {

    private static final String TAG = "PrintUtil.HBPL_AIO_Context";

    /**
     * 出力解像度
     */
    private static final float outputDPI = 600f;

    /**
     * ラスタライズ解像度
     */
    private static final float rasterDPI = outputDPI / 2;

    /**
     * プレーン名（ページデータ）
     */
    private static final String[] planeNames = {"C", "M", "Y", "K"};

    /**
     * HBPLライター
     */
    private HBPL_AIO_Writer writer;

    /**
     * 圧縮処理の進捗比率
     */
    private float _ratioCompress;

    /**
     * コンストラクタ
     *
     * @param socketAddr 接続先
     * @param controller プリントコントローラ
     * @param context    Android コンテキスト
     */
    public HBPL_AIO_Context(SocketAddress socketAddr, PrintController controller, Context context) {
        // The page progress is split evenly between the inherited _ratioRasterize share and
        // _ratioCompress. screeningAndCompress wraps _ratioCompress as its own part of the overall
        // page progress.
        super(socketAddr, controller, context);
        _ratioRasterize = 0.5f;
        _ratioCompress = 0.5f;
    }

    // 以下、HBPLContext 抽象 protection メソッド実装

    /*
     * ｛概要｝
     *  PJL内容を出力する。
     * ｛仕様｝
     *  (HBPLContext 抽象メソッド実装)
     *  PJLにおいて、各HBPLフォーマッタに違いのある内容はここで出力する。
     * ｛引数説明｝
     *  writer : PJLライター
     *  job    : 印刷設定（）
     */
    @Override
    protected void putPJL(FXPJLWriter writer, PrintJob job) {
        /*
		 * ジョブ名（PRINTER時だけ有効）
		 */
        writer.putJOB("NAME", "PRINTER");
        /*
		 * ジョブの所有者情報など
		 */
        writer.putSET(
                "JOBATTR",
                "DOCU:" + "HBPL_AIO Print");
        writer.putSET(
                "JOBATTR",
                "OWNR:SYSTEM");
        //ユーザ
        writer.putSET(
                "JOBATTR",
                "USER:" + writer.getUserID());
        //ホスト（不明の場合は Unknown という名前をセットする）
        writer.putSET(
                "JOBATTR",
                "HOST:" + ("".equals("") ? "Unknown" : ""));

        /*==============================================================
        /* 印刷条件
        /*============================================================*/
        /*
		 * 部数
		 */
        writer.putSET("QTY", 1);
        /*
		 * 部単位印刷部数
		 */
        writer.putSET("COPIES", job.isCollateOn() ? 1 : job.getPageCopies());
        /*
		 * 両面設定
		 */
        boolean _duplex = job.getDuplexSimplex() != eDuplexSimplex.Simplex;
        // _longedge is true only for Duplex_LongEdge, so any other value, Simplex included, sends
        // SHORTEDGE binding.
        boolean _longedge = job.getDuplexSimplex() == eDuplexSimplex.Duplex_LongEdge;
        writer.putSET("DUPLEX", _duplex ? "ON" : "OFF");
        writer.putSET("BINDING", (_longedge ? "LONGEDGE" : "SHORTEDGE"));

        /*
		 * かきなおし両面設定
		 */
        writer.putSET("IWAMANUALDUP", (_duplex ? "ON" : "OFF"));
        // The side-2 start value is sent only for duplex jobs; simplex jobs get IWAMANUALDUP OFF
        // and nothing more.
        if (_duplex) {
            writer.putSET("IWASIDE2START", 2);
        }

        /*
		 * 給紙トレイ設定
		 */
        writer.putSET("MEDIASOURCE", 0);

        /*
		 * 印刷色
		 */
        writer.putRenderMode(job.getColorSpaceType());

        /*
		 * 解像度
		 */
        writer.putSET("RESOLUTION", (int) outputDPI);

        /*
		 * 色数（ページデータ）
		 */
        writer.putSET("BITSPERPIXEL", 2);
    }

    /*
     * ｛概要｝
     *  “BeginJob” ＆”SetJobParameters”を出力する。
     * ｛仕様｝
     *  (HBPLContext 抽象メソッド実装)
     * ｛引数説明｝
     *  job : 印刷設定（）
     */
    @Override
    protected void putBeginJob(PrintJob job) {

        // HbplWriterを生成する。
        writer = new HBPL_AIO_Writer(getOutputStream());

        // The writer built just above over getOutputStream() stays in the field for putPage. The
        // copy count mirrors the PJL COPIES value: 1 with collation on, the per-page copy count
        // otherwise.
        writer.putSetJobParameters(
                job.isCollateOn() ? 1 : job.getPageCopies(),
                0,    // ユーザ定義のページサイズ
                1,    // ジョブのプレーン数
                false,    // Duplex／ジョブが両面印刷であるか否かを設定します
                true);    // Tumble（Duplexの時のみ）
    }

    /*
     * ｛概要｝
     *  “EndJob”を出力する。
     * ｛仕様｝
     *  (HBPLContext 抽象メソッド実装)
     * ｛引数説明｝
     *  job : 印刷設定（）
     */
    @Override
    protected void putEndJob(PrintJob job) {
        // HBPL_AIO ではここでは何もしない。
    }

    /*
     * ｛概要｝
     *  ラスターデータを生成するための色空間を返す。
     * ｛仕様｝
     *  (HBPLContext 抽象メソッド実装)
     * ｛引数説明｝
     *  job : 印刷設定
     */
    @Override
    protected HBPLContext.ColorSpace getRasterColorSpace(PrintJob job) {
        // Any color space other than Color yields a single Gray plane, which screeningAndCompress
        // then screens as plane index 3.
        return (job.getColorSpaceType() == eColorSpaceType.Color) ?
                HBPLContext.ColorSpace.CMYK : HBPLContext.ColorSpace.Gray;
    }

    /*
     * ｛概要｝
     *  ラスタライズ時に使用する解像度を返す。
     * ｛仕様｝
     *  (HBPLContext 抽象メソッド実装)
     */
    @Override
    protected float getRasterDPI() {
        // 300 dpi, half of outputDPI; getRasterSize uses this to scale the 600 dpi page size down.
        return rasterDPI;
    }

    /*
     * ｛概要｝
     *  ラスタライズ時のサンプル数を返す。
     * ｛仕様｝
     *  (HBPLContext 抽象メソッド実装)
     */
    @Override
    protected int getRasterUpsample() {
        return 2;
    }

    /*
     * ｛概要｝
     *  ラスタデータのサイズを返す。
     * ｛仕様｝
     *  (HBPLContext 抽象メソッド実装)
     */
    @Override
    protected void getRasterSize(int outWidthHeight[], PrintJob job) {
        // Fills in the 600 dpi pixel size of the media first, then both sides are scaled by the
        // raster-to-output ratio.
        getOutputSizeInPixels(outWidthHeight, job.getMediaType());

        // The ratio is 300/600 = 0.5, so the A4 width 5088 becomes 2544. The compound assignments
        // truncate back to int, so an odd height such as 7015 becomes 3507.
        float ratio = getRasterDPI() / outputDPI;
        outWidthHeight[0] *= ratio;
        outWidthHeight[1] *= ratio;
    }

    /*
     * ｛概要｝
     *  印刷位置補正値を調整する。
     * ｛仕様｝
     *  (HBPLContext 抽象メソッド実装)
     * ｛引数説明｝
     *  outXY     : 補正値[XY][mm]。
     *  size      : 用紙サイズ[pt]。
     *  job       : 印刷設定（）
     */
    @Override
    protected void adjustPrintPosition(float[] outXY, CGSize size, PrintJob job) {
        // Values are in millimetres per the parameter notes. Letter, 4x6 inch, 2L and Hagaki get X
        // -12, and A4 gets X -10; all of these get Y -10.
        float shiftX = 0.0f;
        float shiftY = -10.0f;

        switch (job.getMediaType()) {
            case _Letter:
            case _4_6inch:
            case _2L:
            case _Hagaki:
                shiftX = -12.0f;
                break;
            case _A4:
                shiftX = -10.0f;
                break;
            default:
                // The default branch also clears shiftY, so every unlisted media size gets 0,0.
                shiftY = 0.0f;
                break;
        }

        outXY[0] = shiftX;
        outXY[1] = shiftY;
    }

    /*
     * ｛概要｝
     *  ビットマップ（ラスタデータ）をページデータに変換する。
     * ｛仕様｝
     *  (HBPLContext 抽象メソッド実装)
     * ｛引数説明｝
     *  planes        : 各プレーンデータ（！擬似CMYKの場合はCが白で初期化されている！）。
     *                  RGBモードの場合は、{RGBデータ}。
     *  width         : 幅[px]
     *  height        : 高さ[px]
     *  job           : 印刷設定（）
     */
    @Override
    protected boolean bitmapToPrintData(Object[] planes, int width, int height, PrintJob job) {
        /* 一時ファイル */
        File[] pageFiles = null;

        // ok gates each step below; once a step fails, the later ones are skipped.
        boolean ok = true;

        try {
            /*
			 * テンポラリ データファイル群を作成する。
			 */
            if (ok) {
                // _pageFileIndex grows per page so each page's temporary files get a distinct
                // prefix; one file is created per plane.
                String prefix = "HBPL_AIO_Context.PageData" + _pageFileIndex++;
                pageFiles = createTempFiles(prefix, planes.length, planeNamesCMYK);
                ok = (pageFiles != null);
            }

            /*
			 * 各プレーンデータをBitonal化し、データファイルに書き込む。
			 */
            if (ok) {
                // Each plane is rewritten in place as screened, packed data, and its JBIG output
                // lands in the matching pageFiles entry.
                ok = screeningAndCompress(pageFiles, planes, width, height);
            }

            /*
			 * ページ情報として追加する。
			 */
            if (ok) {
                addPage(new PageDataWithFiles(this, pageFiles, width, height));
                // The files now belong to the page record. Clearing the local hands the finally
                // block null, so these files survive, while a failed step leaves them to be
                // deleted there.
                pageFiles = null;
            }
        } finally {
            deleteTempFiles(pageFiles);
        }

        return ok;
    }

    /**
     * ラスターデータをスクリーニングし、ページデータ化（圧縮）する
     *
     * @param dstFiles スクリーニング＆圧縮後のファイル
     * @param planes   スクリーニング＆圧縮するラスターデータ
     * @param width    幅
     * @param height   高さ
     */
    private boolean screeningAndCompress(File[] dstFiles, Object[] planes, int width, int height) {

        if (HBPL_Formatter.HBPL_LOCAL_LOG) Log.i(TAG, "=== screening & compress: Start. ===");

        boolean ok = true;

        // Every plane's progress below is reported inside the _ratioCompress share of the page.
        PrintJob.PagePostProcessProgress theProcessProgress = new PrintJob.PagePostProcessProgress(getProgress(), _ratioCompress);

        final int imageSize = width * height;
        ByteBuffer buf = null;
        // A direct work buffer is only set up when planes arrive as files. If the allocation
        // returns null, each plane is processed straight from its file.
        if (planes[0] instanceof File) {
            // ファイルをダイレクトバッファ経由で読み込む場合、作業用バッファをダイレクトバッファで確保する。
            buf = Util.allocateDirect(imageSize);
            if (buf != null) {
                if (HBPL_Formatter.HBPL_LOCAL_LOG)
                    Log.i(TAG, "+++ Use Direct Buffer for screeningAndCompress buffer.");
            }
        }

        float _colors = (float) planes.length;
        // Each plane gets an equal slice. With 4 planes, plane 2 covers 0.5 to 0.75 of the share:
        // screening takes the first half of that slice and compression the second.
        float _unitProgress = 1.0f / _colors;

        for (int i = 0; i < planes.length; i++) {
            /* プレーン単位の進捗管理を取得する */
            PartialProgress theProgress = new PartialProgress(theProcessProgress, _unitProgress * i, _unitProgress);

            if (HBPL_Formatter.HBPL_LOCAL_LOG) Log.i(TAG, "--- color=" + i);

            /*
			 * キャンセルされていれば中断する。
			 */
            if (theProcessProgress.isCancelled()) {
                ok = false;
                break;
            }

            Object src = planes[i];

            // When the plane is read fully into buf, later steps work in memory. A failed open or
            // short read leaves src as the File, so that plane falls back to file-based
            // processing.
            if (buf != null) {
                // イメージデータ（ファイル）をbufに読み込む
                ByteBuffer _buf = null;
                RandomAccessFile ist = null;
                try {
                    ist = Util.createRandomAccessFile((File) src, "r");
                    _buf = (ist != null) ? buf : null;
                    if (_buf != null) {
                        // The rewind is needed because the previous plane's work moved the shared
                        // buffer's position. The read must return exactly imageSize bytes to
                        // count.
                        buf.rewind();
                        if (Util.read(ist.getChannel(), buf) != imageSize) {
                            _buf = null;    // 失敗
                        }
                    }
                } finally {
                    Util.close(ist);
                }
                if (_buf != null) {
                    src = _buf;
                }
            }

            /*
			 * スクリーニング
			 */
            PartialProgress screenProgress = new PartialProgress(theProgress, 0.0f, 0.5f);
            // A single plane is the grayscale case and is screened as plane 3 (K); otherwise the
            // loop index selects C, M, Y or K.
            if (planes.length == 1) {
                /*========================
				/* === RGB Rendering ===
				/*========================*/
                ok = screening(src, width, height, 3, screenProgress);
            } else {
                /*=========================
				/* === CMYK Rendering ===
				/*=========================*/
                ok = screening(src, width, height, i, screenProgress);
            }

            /*
			 * 圧縮
			 */
            if (ok) {
                // Cancellation is checked again between screening and compressing the same plane.
                if (theProcessProgress.isCancelled()) {
                    ok = false;
                    break;
                }
                PartialProgress nextProgress = new PartialProgress(theProgress, 0.5f, 0.5f);
                // src is the same File or buffer that screening just rewrote, so compress reads
                // packed rows of getRowBytes(width) bytes each.
                ok = compress(dstFiles[i], src, width, height, nextProgress);
            }

            if (!ok) {
                break;
            }
        }

        if (ok) {
            // The share is marked complete only when every plane succeeded.
            theProcessProgress.setProgress(1.0f);
        }

        if (HBPL_Formatter.HBPL_LOCAL_LOG) Log.i(TAG, "=== screening & compress: End. ===");

        return ok;
    }

    /**
     * スクリーニングを行う。
     *
     * @param iost     スクリーニング処理をするイメージ（File または ByteBuffer）。結果はパックされた状態で書き戻される。
     * @param width    幅
     * @param height   高さ
     * @param plane    プレーン 0:C,1:M,2:Y,3:K、3:グレイスケール
     * @param progress 経過状況を設定する。
     * @return result
     */
    private boolean screening(Object iost, int width, int height, int plane, Progress progress) {

        if (HBPL_Formatter.HBPL_LOCAL_LOG) Log.i(TAG, "=== screening: Start. ===");

        /* プレーンデータをBitonal化し、パックして書き戻す。 */
        boolean ok = true;

        /* 一時的なバッファ */
        ByteBuffer dstBuf = null;
        ByteBuffer srcBuf = null;

        RandomAccessFile iost_raf = null;

        try {
            /* 作業用のバッファを用意し初期化する。*/
            int rowBytes = getRowBytes(width);

            // A File is memory-mapped read-write over its width*height bytes, so the result is
            // written back into the file itself. A ByteBuffer is processed in place, and any other
            // type fails.
            if (iost instanceof File) {
                iost_raf = Util.createRandomAccessFile((File) iost, "rw");
                ok = (iost_raf != null);
                if (ok) {
                    srcBuf = Util.map(iost_raf.getChannel(), FileChannel.MapMode.READ_WRITE, 0, width * height);
                    ok = (srcBuf != null);
                }
            } else if (iost instanceof ByteBuffer) {
                srcBuf = (ByteBuffer) iost;
                srcBuf.rewind();
            } else {
                ok = false;
            }

            /* 出力のためのバッファ */
            if (ok) {
                // The duplicate shares content with srcBuf but keeps its own position, so one view
                // reads and the other writes the same bytes.
                dstBuf = srcBuf.duplicate();
            }

            if (ok) {
                /* 指定プレーンに対して２値化を行う。*/
                Util.screening(dstBuf, srcBuf, width, height, plane, new PartialProgress(progress, 0.0f, 0.5f));

                // Both views restart at 0 after Util.screening. The loop then reads a full
                // width-byte row through srcBuf and writes only rowBytes back through dstBuf.
                // Because rowBytes = ceil(2*width/8) never exceeds width, writes never overtake
                // unread rows; for width 2544, each 2544-byte row shrinks to 636 bytes.
                srcBuf.rewind();
                dstBuf.rewind();

                /* 作業用のバッファを用意し初期化する。*/
                PartialProgress theProgress = new PartialProgress(progress, 0.5f, 0.5f);
                // Set when the width is not a multiple of 8, and passed to packing for the row's
                // trailing partial byte.
                boolean fillBitsTail = (width % 8) != 0;
                byte[] data = new byte[width];

                for (int y = 0; y < height; y++) {
                    if (theProgress.isCancelled()) {
                        ok = false;
                        break;
                    }
                    // Progress is the fraction of rows done, inside the second half of this
                    // plane's screening share.
                    theProgress.setProgress((float) y / height);

                    /* スクリーニング済み画像のコピーと最後バイト以降の値を０にセットし、保管する。*/
                    Util.byteBufferGet(srcBuf, data);
                    Util.packing(data, width, fillBitsTail);
                    dstBuf.put(data, 0, rowBytes);
                }
            }

            // Only the file case is flushed and truncated, cutting the file to rowBytes*height so
            // it holds just the packed rows that compress maps next. In the buffer case, the
            // packed data simply sits at the front of the buffer.
            if (ok && (iost_raf != null)) {
                ((MappedByteBuffer) dstBuf).force();
                ok = Util.setLength(iost_raf, rowBytes * height);
                if (!ok) {
                    Log.e(TAG, "screening: Util.setLength(iost) failed.");
                }
            }
        } finally {
            Util.close(iost_raf);
        }

        if (HBPL_Formatter.HBPL_LOCAL_LOG) Log.i(TAG, "=== screening: End. ===");

        return ok;
    }

    /**
     * JBIG圧縮をして、ファイルに出力する。
     *
     * @param ostFile  出力先のファイルを指定する。
     * @param src      圧縮の対象となるバッファ
     * @param width    幅[px]
     * @param height   高さ[px]
     * @param progress 経過状況を設定する。
     * @return result
     */
    private boolean compress(File ostFile, Object src, int width, int height, Progress progress) {

        if (HBPL_Formatter.HBPL_LOCAL_LOG) Log.i(TAG, "=== compress: Start. ===");

        boolean ok = true;

        PartialProgress theProgress = new PartialProgress(progress, 0.0f, 1.0f);

        FileInputStream ist = null;
        RandomAccessFile ost = null;
        try {
            /* 作業用のバッファを用意し初期化する。*/
            int imsize = getRowBytes(width) * height;

            // The input is read as imsize = rowBytes*height bytes, the packed length that
            // screening left in the file or at the front of the buffer.
            ByteBuffer src_Buf = null;
            if (src instanceof File) {
                ist = Util.createFileInputStream((File) src);
                ok = (ist != null);
                if (ok) {
                    src_Buf = Util.map(ist.getChannel(), FileChannel.MapMode.READ_ONLY, 0, imsize);
                    ok = (src_Buf != null);
                }
            } else if (src instanceof ByteBuffer) {
                src_Buf = (ByteBuffer) src;
                src_Buf.rewind();
            } else {
                ok = false;
            }

            ByteBuffer ost_Buf = null;
            if (ok) {
                // The output file is mapped read-write at imsize bytes, which gives the encoder
                // the packed size as the room it writes into.
                ost = Util.createRandomAccessFile(ostFile, "rw");
                ok = (ost != null);
                if (ok) {
                    ost_Buf = Util.map(ost.getChannel(), FileChannel.MapMode.READ_WRITE, 0, imsize);
                    ok = (ost_Buf != null);
                }
            }

            /* JBIG圧縮する。 */
            int resultLength = 0;
            if (ok) {
                resultLength = Util.JBIGEncode(ost_Buf, src_Buf, width, height, theProgress);
                if (HBPL_Formatter.HBPL_LOCAL_LOG) Log.i(TAG, "encodedLength=" + resultLength);
                // An encoded length of 0 is treated as failure.
                ok = (resultLength != 0);
            }
            /*
             * 圧縮後の長さでファイルを切り詰める。
             */
            if (ok) {
                ((MappedByteBuffer) ost_Buf).force();
                // After the mapped bytes are forced out, the file is truncated to the encoded
                // length so that it holds only the JBIG output.
                ok = Util.setLength(ost, resultLength);
                if (!ok) {
                    Log.e(TAG, "compress: Util.setLength(ost) failed.");
                }
            }
        } finally {
            Util.close(ist);
            // A failed close of the output file also fails the call, even when encoding succeeded.
            if (!Util.close(ost)) {
                Log.e(TAG, "compress: Util.close(ost) failed.");
                ok = false;
            }
        }

        if (HBPL_Formatter.HBPL_LOCAL_LOG) Log.i(TAG, "=== compress: End. ===");

        return ok;
    }

    /**
     * （印刷制御プロトコル/HBPLの）ページング処理を行う。
     *
     * @param srcFilesCMYK ページデータ作成済みのファイル群
     * @param pageWidth    幅[px]
     * @param pageHeight   高さ[px]
     * @param job          印刷設定
     * @param progress     経過状況を設定する。
     * @return 成否
     */
    public final boolean putPage(File[] srcFilesCMYK, int pageWidth, int pageHeight, PrintJob job, Progress progress) {

        if (HBPL_Formatter.HBPL_LOCAL_LOG) Log.i(TAG, "=== putPage: Start. ===");

        boolean ok = true;

        /*
		 * ページ属性を得る。
		 */
        ePrintMediaType printMediaType = job.getMediaType();
        // Media sizes not in getMediaSize's table are sent as 0.
        int pageMediaSize = getMediaSize(printMediaType);
        CGSize pageSize = MediaSize.getSize(printMediaType);
        ePrintPaperType printPaperType = job.getPrintPaperType();
        // The paper type and the media size together pick the media code.
        int pageMediaType = getMediaType(printPaperType, printMediaType);
        eColorSpaceType colorSpaceType = job.getColorSpaceType();

        boolean isColor = (colorSpaceType == eColorSpaceType.Color);

        // zyunjo maps a plane index to a file index. It is the identity here, so file i holds
        // plane i in C, M, Y, K order.
        int[] zyunjo = {0, 1, 2, 3};

		/*
         * 各プレーンのデータサイズを得る。
		 */
        long sideLength_C = 0;
        long sideLength_M = 0;
        long sideLength_Y = 0;
        long sideLength_K = 0;
        // Color reads all four file sizes. Gray uses only the first file and reports its size as
        // the K plane, leaving C, M and Y at 0, so the total equals that one file.
        if (isColor) {
            sideLength_C = srcFilesCMYK[zyunjo[0]].length();
            sideLength_M = srcFilesCMYK[zyunjo[1]].length();
            sideLength_Y = srcFilesCMYK[zyunjo[2]].length();
            sideLength_K = srcFilesCMYK[zyunjo[3]].length();
        } else {
            sideLength_K = srcFilesCMYK[0].length();
        }

        // The page size in points is converted to mm, then rounded to whole mm before scaling to
        // 0.1 mm units, so 210.2 mm is sent as 2100.
        float pageWidth_mm = Units.point_to_mm(pageSize.width);
        float pageHeight_mm = Units.point_to_mm(pageSize.height);

        /*
		 * ページ開始
		 */
        writer.putStartPage(pageWidth, pageHeight, isColor ? ((long) pageWidth * pageHeight) : ((long) getRowBytes(pageWidth) * pageHeight)
                , (sideLength_C + sideLength_M + sideLength_Y + sideLength_K)
                , pageMediaSize
                , pageMediaType
                , isColor ? 1 : 0    // BitsPerPixel
                , (int) outputDPI
                , sideLength_Y
                , sideLength_M
                , sideLength_C
                , sideLength_K
                , Math.round(pageWidth_mm) * 10    // [0.1mm]
                , Math.round(pageHeight_mm) * 10    // [0.1mm]
        );

        // カラーの場合は Y, M, C, K の順に出力する
        int[] planeOrder = {isColor ? 2 : 0, 1, 0, 3};

        // Each file gets an equal slice of the caller's progress.
        float _colors = (float) srcFilesCMYK.length;
        float _unitProgress = 1.0f / _colors;

        for (int i = 0; i < srcFilesCMYK.length; ++i) {
            // プレーン単位の進捗管理を取得する
            PartialProgress theProgress = new PartialProgress(progress, _unitProgress * i, _unitProgress);

            if (theProgress.isCancelled()) {
                ok = false;
                break;
            }
            // For color, i = 0..3 picks files 2, 1, 0, 3, which gives Y, M, C, K. With a single
            // gray file, only planeOrder[0] = 0 is used.
            File srcFile = srcFilesCMYK[zyunjo[planeOrder[i]]];

            long srcSize = srcFile.length();

            // イメージデータ（ファイル）をhbplOに書き込む
            FileInputStream ist = null;
            try {
                ist = Util.createFileInputStream(srcFile);
                if (ist == null) {
                    Log.e(TAG, "open srcFile failed.");
                    ok = false;
                } else {
                    OutputStream hbplOut = getOutputStream();
                    byte[] buf = new byte[65536];
                    // The file length is narrowed to int and copied in 64 KB chunks. For 150000
                    // bytes the reads are 65536, 65536, then readRequest shrinks to 18928 and
                    // readRemaining reaches 0.
                    int lengthTotal = (int) srcSize;
                    int readRequest = buf.length;
                    for (int readRemaining = lengthTotal; readRemaining > 0; readRemaining -= readRequest) {
                        if (theProgress.isCancelled()) {
                            ok = false;
                            break;
                        }
                        // Progress is the fraction already copied before the current chunk.
                        theProgress.setProgress((float) (lengthTotal - readRemaining) / lengthTotal);
                        if (readRemaining < readRequest) {
                            readRequest = readRemaining;
                        }
                        int readed = Util.read(ist, buf, 0, readRequest);
                        // A short read counts as failure and is not retried.
                        if (readed != readRequest) {
                            ok = false;
                            break;
                        }
                        // Bytes go straight to the context's output stream, between the start-page
                        // and end-page records that writer produces.
                        ok = Util.write(hbplOut, buf, 0, readRequest);
                        if (!ok) {
                            break;
                        }
                    }
                }
            } finally {
                // A failed close is only logged and does not change ok.
                if (!Util.close(ist)) {
                    Log.e(TAG, "putPage: Util.close(ist) failed.");
                }
            }

            if (!ok) {
                break;
            }
        } // for plane

        /*
		 * ページ終了
		 */
        if (ok) {
            // The end-page record is written only after every plane was copied, so a failure or
            // cancel leaves the page without one.
            writer.putEndPage(false);
        }

        if (ok) {
            progress.setProgress(1.0f);
        }

        if (HBPL_Formatter.HBPL_LOCAL_LOG) Log.i(TAG, "=== putPage: End. ===");

        return ok;
    }

    // 以下、プライベート関数

    /**
     * 引数の用紙種類から PageMediaSize属性値を取得する。
     *
     * @param printMediaType 用紙種類（MediaType）
     * @return PageMediaSize属性値
     */
    private static int getMediaSize(ePrintMediaType printMediaType) {

        // Media not listed, such as _2L and _4_6inch, return 0.
        int result = 0;

        switch (printMediaType) {
            case _A4:
                result = 1;
                break;
            case _B5:
                result = 2;
                break;
            case _A5:
                result = 3;
                break;
            case _Letter:
                result = 4;
                break;
            case _Legal:
                result = 7;
                break;
            case _Folio:
                result = 6;
                break;
            case _Hagaki:
                result = 13;
                break;
            case _Com10:
                result = 9;
                break;
            case _Monarch:
                result = 10;
                break;
            case _DL:
                result = 12;
                break;
            case _C5:
                result = 11;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * 用紙サイズ[pt]から Rasterデータの出力サイズ[px]取得する。
     *
     * @param outPageWH An array of size 2. java.lang.NullPointerException will occurs when in is null.
     *                  The array length is less than 2, you will receive a java.lang.ArrayIndexOutOfBoundsException.
     * @param pageSize  ページサイズ（用紙サイズ）
     */
    private void getOutputSizeInPixels(int outPageWH[], ePrintMediaType pageSize) {
        CGSize mmWH = MediaSize.getSize(pageSize);

        // The fixed cases set only the width; the height is always computed from the media height
        // below.
        switch (pageSize) {
            case _A4:
                outPageWH[0] = 5088;
                break;
            case _Letter:
                outPageWH[0] = 5152;
                break;
            case _Hagaki:
                outPageWH[0] = 2560;
                break;
            case _2L:
                outPageWH[0] = 3040;
                break;
            case _4_6inch:
                outPageWH[0] = 2400;
                break;

            default:    // ロール用紙等
                // 600dpi での原稿の幅を得る（32px 単位に切り上げる）
                outPageWH[0] = Math.round(8.333333f * (mmWH.width));
                int width_remainder = outPageWH[0] % 32;
                if (width_remainder != 0) {
                    outPageWH[0] += (32 - width_remainder);
                }
                // Widths that come out narrower than 2400 are raised to 2400.
                if (outPageWH[0] < 2400) {
                    outPageWH[0] = 2400;    // 最低幅を割らないように
                }
                break;
        }

        // 600dpi での原稿の高さを得る
        outPageWH[1] = Math.round(8.333333f * mmWH.height);
    }

    /**
     * @param printServicePT 給紙属性
     * @param printMediaType ページサイズ（用紙サイズ）
     * @return PageMediaType属性値
     */
    private static int getMediaType(ePrintPaperType printServicePT, ePrintMediaType printMediaType) {
        // Paper types missing from the switch keep the plain code 1.
        int fxMediaType = 1;    // Plain
        switch (printServicePT) {
            case Plain:            /* 普通紙 */
                // Plain paper gets its own code only on Hagaki; any other plain media stays 1.
                if (printMediaType == ePrintMediaType._Hagaki) {
                    fxMediaType = 14;    // Postcard1
                }
                break;

            case Covers_Side2:    /* 厚紙 */
                fxMediaType = 10;    // Coated1
                break;
            case Covers:        /* 厚紙 */
                fxMediaType = 3;    // Covers
                break;
            case Coated:        /* コート紙 */
                fxMediaType = 4;    // Coated
                break;
            case Plain_Rev: /* 再生紙 */
                fxMediaType = 8;    // ECOPlain
                break;
        }
        return fxMediaType;
    }


    /**
     * １行ラスター幅(px)に対する必要バイト数を取得する（2bit/px）。
     *
     * @param width ラスター幅(px)
     * @return 必要バイト数
     */
    private int getRowBytes(int width) {
        // At 2 bits per pixel, the row length rounds up to whole bytes: width 2544 gives
        // (5088+7)/8 = 636, and width 5 gives 10 bits, which is 2 bytes.
        return (((width * 2) + 7) / 8);
    }

}
