/*
 * Turns each composed page into HBPL print data sent through the spooling base. beginPage creates
 * a PictureContext sized to the job's media, swapped and rotated for landscape. The caller draws
 * through getGraphicsContext, and endPage ends composition, converts the picture unless the job
 * was aborted, and destroys the context, so calls must follow that order. Conversion rasterizes
 * the picture into one temporary file per color plane, passes those files to the subclass's
 * bitmapToPrintData, and then deletes them. Subclasses supply the PJL lines, the job begin and end
 * records, the raster size, the upsampling, the DPI and the color space.
 */
package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.SocketAddress;
import java.nio.ByteBuffer;


/**
 * HBPL形式のフォーマッタのコンテキスト.
 *
 */
public abstract class HBPLContext extends PrintContextWithSpooling implements HBPL {
    static private final String TAG = "PrintUtil.HBPLContext";

    /*
     * 定数.
     */
    /** ラスタの色空間. */
    protected
    enum ColorSpace {
        /**
         * Selects the plane layout in pictureToPrintData and rasterize: Gray and ARGB use one
         * plane and CMYK uses four; ARGB samples take four bytes each, the others one.
         */
        Gray,
        ARGB,
        CMYK
    }

    /** 直接バッファを使用するか否か. (trueならば直接バッファを使用) */
    static final protected boolean _useDirectBuffer = false;
    /** MemoryMappedバッファを使用するか否か. (trueならばMemoryMappedバッファを使用) */
    static final protected boolean _useMappedBuffer = false;

    /** グレー平面名. */
    static final protected String[] planeNamesGray = new String[]{"Gray"};
    /** ARGB平面名. */
    static final protected String[] planeNamesARGB = new String[]{"ARGB"};
    /** CMYK平面名. */
    static final protected String[] planeNamesCMYK = new String[]{"C","M", "Y", "K"};

    /*
     * フィールド.
     */
    /** 描画コンテキスト. */
    private GraphicsContext graphicsContext;

    /** [HBPL]ページファイルの番号. */
    protected int _pageFileIndex;

    /** インポート画像のラスタライズ部分の割合. */
    protected float _ratioRasterize;

    //////////////////////////////////////////////////////////////////////////////////////
    /*
     * コンストラクタと初期化・終了処理.
     */
    /**
     * ジョブ送信用HBPLフォーマッタのコンストラクタ.
     * @param spoolPortAddr
     * @param controller
     * @param context
     */
    public HBPLContext(SocketAddress spoolPortAddr,
            PrintController controller, Context context) {
        // Only forwards to the spooling base; _ratioRasterize and _pageFileIndex are not set here
        // and keep Java's default of zero unless a subclass assigns them.
        super(spoolPortAddr, controller, context);
    }

    //////////////////////////////////////////////////////////////////////////////////////
    /*
     * 公開メソッド.
     */

    //////////////////////////////////////////////////////////////////////////////////////
    /** ページの開始. */
    @Override
    public boolean beginPage(PrintJob job) {
        // Stays false unless the base accepts the page and composition starts; a failed
        // composition after a successful super.beginPage also marks the job failed through
        // setFail.
        boolean result = false;
        if (super.beginPage(job)) {
            // ページ描画の開始
            if (HBPL_Formatter.HBPL_LOCAL_LOG)
            {
                Log.i(TAG, "=== page composition: Start. ===");
            }

            // 描画コンテキストを生成
            graphicsContext = new PictureContext(getRasterDPI(), false, job, getContext());

            // The do/while(false) lets a failed step break out with result still false.
            do {
                // 用紙サイズを取得する
                CGSize mediaSize = job.getMediaSizeFromType();

                // 用紙サイズを用紙の向きに合わせる
                final boolean bLandscape = (job.getPageOrientation() == ePageOrientation.Landscape);
                // Landscape composes the media with its sides exchanged, e.g. a 595 x 842 page is
                // composed as 842 x 595.
                if (bLandscape) {
                    // 用紙の回転
                    float m = mediaSize.width;
                    mediaSize.width = mediaSize.height;
                    mediaSize.height = m;
                }

                if (!graphicsContext.beginPageComposition(mediaSize.width, mediaSize.height)) {
                    // 失敗
                    setFail();
                    break;
                }

                // The coordinates are rotated by -90 degrees and then shifted in x by
                // mediaSize.height, which after the swap holds the unswapped width (595 in the
                // example).
                if (bLandscape) {
                    // 用紙を回転
                    graphicsContext.rotateCTM(-90.0f);
                    graphicsContext.translateCTM(-mediaSize.height, 0);
                }

                // 成功
                result = true;
            } while (false);
        }

        return result;
    }

    //////////////////////////////////////////////////////////////////////////////////////
    /** ページの終了. */
    @Override
    public void endPage(PrintJob job) {
        // 描画コンテキストでページ描画の終了
        graphicsContext.endPageComposition();
        // Composition ends on every path and before the picture is read for conversion; conversion
        // and its failure flag are skipped only when the job was aborted. endPage needs a prior
        // beginPage, because it dereferences graphicsContext.
        if (HBPL_Formatter.HBPL_LOCAL_LOG)
        {
            Log.i(TAG, "=== page composition: End. ===");
        }

        // 中断時は実行しない.
        if (isAborted() == false) {
            // Pictureを印刷データに変換
            if (!pictureToPrintData(graphicsContext.getPicture(), job)) {
                // 失敗
                setFail();
            }
        }

        // 描画コンテキスト開放
        if (graphicsContext instanceof PictureContext)
        {
            ((PictureContext)graphicsContext).destroy();
        }
        // Cleared so that getGraphicsContext returns null between pages.
        graphicsContext = null;

        // The base page end runs last, after the picture has been converted and released.
        super.endPage(job);
    }

    //////////////////////////////////////////////////////////////////////////////////////
    /** グラフィックスコンテキストを取得. */
    @Override
    public GraphicsContext getGraphicsContext() {
        // Null before the first beginPage and after each endPage.
        return graphicsContext;
    }

    //////////////////////////////////////////////////////////////////////////////////////
    /*
     * 抽象メソッドの定義.
     */
    /** ジョブヘッダー出力. */
    @Override
    protected void putJobHeader(PrintJob job) {
        // Header order is UEL, the subclass's PJL lines, ENTER with language HBPL, then the
        // subclass's HBPL begin-job record; each writer wraps the same output stream.
        FXPJLWriter writer = new FXPJLWriter(getOutputStream());
        writer.putUEL();
        putPJL(writer, job);
        writer.putENTER("HBPL");
        putBeginJob(job);
    }

    protected abstract void putPJL(FXPJLWriter writer, PrintJob job);

    protected abstract void putBeginJob(PrintJob job);

    //////////////////////////////////////////////////////////////////////////////////////
    /** ジョブトレイラ出力. */
    @Override
    protected void putJobTrailer(PrintJob job) {
        // Reverses the header: the HBPL job is closed first, then UEL and EOJ are written.
        putEndJob(job);
        FXPJLWriter writer = new FXPJLWriter(getOutputStream());
        writer.putUEL();
        writer.putEOJ(null);
    }

    protected abstract void putEndJob(PrintJob job);

    //////////////////////////////////////////////////////////////////////////////////////
    /** セッションヘッダー出力. */
    @Override
    protected void putBeginSession(PrintJob job) {
    }

    //////////////////////////////////////////////////////////////////////////////////////
    /** セッショントレイラ出力. */
    @Override
    protected void putEndSession(PrintJob job) {
    }

    //////////////////////////////////////////////////////////////////////////////////////
    /**  ラスタライズするサイズを取得.
     * ＠param sampleSize 求められたサイズ.(0番目:横幅、1番目:縦幅)
     **/
    abstract protected void getRasterSize(int[] sampleSize, PrintJob job);

    //////////////////////////////////////////////////////////////////////////////////////
    /** 画像のラスタライズ時のアップサンプリング率を取得. */
    abstract protected int getRasterUpsample();

    //////////////////////////////////////////////////////////////////////////////////////
    /** 画像のラスタライズ時の色空間を取得. */
    abstract protected ColorSpace getRasterColorSpace(PrintJob job);

    //////////////////////////////////////////////////////////////////////////////////////
    /** 画像のラスタライズ時のDPIを取得. */
    abstract protected float getRasterDPI();

    //////////////////////////////////////////////////////////////////////////////////////
    /** プリント位置の補正量を取得. */
    protected void adjustPrintPosition(float[] printPosition, CGSize logicalPageSize, PrintJob job) {
        // The default offset is zero; values are in points, because rasterize scales them by
        // getRasterDPI()/72 into pixels.
        printPosition[0] = 0;
        printPosition[1] = 0;
    }

    //////////////////////////////////////////////////////////////////////////////////////
    /** ページオブジェクトを送信用HBPLへ変換. */
    protected boolean pictureToPrintData(SuperPicture picture, PrintJob job) {
        boolean result = true;

        ColorSpace colorSpace = getRasterColorSpace(job);

        final int bitPlanes;
        final String[] bitPlaneNames;
        // Gray and ARGB rasterize to one plane; CMYK rasterizes to four planes named C, M, Y and
        // K, with one temp file each.
        switch(colorSpace) {
        case Gray:
            bitPlanes = 1;
            bitPlaneNames = planeNamesGray;
            break;
        case ARGB:
            bitPlanes = 1;
            bitPlaneNames = planeNamesARGB;
            break;
        case CMYK:
            bitPlanes = 4;
            bitPlaneNames = planeNamesCMYK;
            break;
        default:
            bitPlanes = 0;
            bitPlaneNames = null;
            break;
        }

        // Declared outside the try so that the finally block can delete whatever was created, even
        // after an exception.
        File srcFile = null;
        File[] tmpFiles = null;
        try {
            // ラスタライズするサイズを取得
            int[] printImageSize = new int[2];
            getRasterSize(printImageSize, job);

            // 出力バイナリイメージのサイズを計算
            final int rasterUpsample = getRasterUpsample();
            // The output size is the raster size times the upsample factor, e.g. 2400 x 3400 with
            // upsample 2 gives 4800 x 6800.
            final int destImageWidth = printImageSize[0] * rasterUpsample;
            final int destImageHeight = printImageSize[1] * rasterUpsample;
            // 変換後のDPI計算
            final float dpi = getRasterDPI() * rasterUpsample * (1.0f / 72.0f);

            // dpi is pixels per point after upsampling and is used only for logging, e.g. 300 x 2
            // / 72 is about 8.33, so a 595 pt width logs as about 4958 px.
            if (HBPL_Formatter.HBPL_LOCAL_LOG) {
                Log.i(TAG, "+++ picture size(pt)=" + Util.vecStr(picture.getWidth(), picture.getHeight()));
            }
            if (HBPL_Formatter.HBPL_LOCAL_LOG) {
                Log.i(TAG, "+++ picture size(px)=" + Util.vecStr(picture.getWidth()*dpi, picture.getHeight()*dpi));
            }
            if (HBPL_Formatter.HBPL_LOCAL_LOG) {
                Log.i(TAG, "+++ rasterize size=" + Util.vecStr(printImageSize[0], printImageSize[1]));
            }
            if (HBPL_Formatter.HBPL_LOCAL_LOG) {
                Log.i(TAG, "+++ output size=" + Util.vecStr(destImageWidth, destImageHeight));
            }

            // One slot per plane, filled below with File objects; rasterize also accepts
            // ByteBuffer slots.
            Object[] bitmaps = new Object[bitPlanes];

            boolean canCreate = false;
            if (bitmaps[0] != null) {
                // 出力先が指定済みならそのまま使う
                canCreate = true;
            } else {
                for (int i = 0; i < bitmaps.length; ++i) {
                    bitmaps[i] = null;
                }
                // 一時ファイル作成と出力先として保持
                // 一時ファイルは後で削除する
                tmpFiles = createTempFiles("HBPLContext.TmpBitmap", bitmaps.length, bitPlaneNames);
                if (tmpFiles != null) {
                    canCreate = true;
                }

                // Each slot gets its plane's temp file, so bitmaps[i] and tmpFiles[i] are the same
                // file and the finally block removes what was rendered.
                if (canCreate && bitmaps[0] == null) {
                    for (int i = 0; i < bitmaps.length; ++i) {
                        bitmaps[i] = tmpFiles[i];
                    }
                }
            }

            colorSpace = getRasterColorSpace(job);
            // Only the CMYK and Gray path, which uses HbplRasterizer, takes a source temp file;
            // for ARGB srcFile stays null.
            if ((colorSpace == ColorSpace.CMYK) || (colorSpace == ColorSpace.Gray)) {
                srcFile = createTempFile("HBPLContext.srcFile");
            }

            // ビットマップを生成する
            if (canCreate) {
                // rasterize receives the raster size before upsampling, with the factor passed
                // separately.
                result = rasterize(bitmaps, srcFile,
                        picture, printImageSize[0], printImageSize[1], rasterUpsample, job);
            } else {
                result = false;
            }
            if (result) {
                // The subclass encodes the planes using the upsampled output size.
                result = bitmapToPrintData(bitmaps, destImageWidth, destImageHeight, job);
            }
        }
        finally{
            // Runs even when rasterize or bitmapToPrintData throws, so the page's temp files are
            // removed on every exit.
            deleteTempFiles(tmpFiles);      //メモリーマップ・ファイルの場合はnullが渡ってきてるので何もしません。
            // 一時ファイルを削除
            if(srcFile != null)
                srcFile.delete();
        }

        return result;
    }

    //////////////////////////////////////////////////////////////////////////////////////
    /** ラスタライズ.<br>
     * Pictureをラスタライズして出力先へ書き出す
     * @param bitmaps 出力先（FileまたはByteBuffer）
     * @param srcFile ラスタライズ用の一時ファイル（NULLの場合あり）
     * @param picture ラスタライズするPicture
     * @param rasterWidth ラスタライズ幅
     * @param rasterHeight ラスタライズ高さ
     * @param resolution アップサンプリング率
     * @param job 印刷ジョブ
     * @return True=成功
     */
    protected boolean rasterize(
            Object[] bitmaps, File srcFile,
            SuperPicture picture,
            int rasterWidth, int rasterHeight, int resolution,
            PrintJob job) {

        if (HBPL_Formatter.HBPL_LOCAL_LOG)
        {
            Log.i(TAG, "=== rasterize: Start. ===");
        }

        boolean result = true;

        // The progress reporter is built from the context's progress and _ratioRasterize; it is
        // set to 1.0 only when the whole step succeeds.
        PrintJob.PagePostProcessProgress progress = new PrintJob.PagePostProcessProgress(getProgress(), _ratioRasterize);
        OutputStream[] osts = null;
        try {
            boolean autoGamma = false;
            // 写真モードなら自動ガンマ
            autoGamma = (job.getColorAdjustment() == eColorAdjustment.Photo);

            // The type of the first slot decides the mode for all planes: File slots each get an
            // output stream, ByteBuffer slots leave osts null, and any other type fails.
            if (bitmaps[0] instanceof File) {
                // ファイル出力
                osts = new OutputStream[bitmaps.length];
                for (int i = 0; i < bitmaps.length; ++i) {
                    // 出力
                    FileOutputStream ost = Util.createFileOutputStream((File)bitmaps[i]);
                    // At the first stream that cannot be opened, the later slots stay null and no
                    // rasterizing is done; the finally block still closes the streams already
                    // opened.
                    if (ost == null) {
                        result = false;
                        break;
                    }
                    osts[i] = ost;
                }
            } else if (bitmaps[0] instanceof ByteBuffer) {
                // バイトバッファ
            } else {
                // 不正なオブジェクト
                result = false;
            }

            if (result) {
                // プリント位置の補正
                float[] printPt= new float[2];
                // The offset comes back in points and is converted with the DPI without the
                // upsample factor, e.g. 10 pt at 600 dpi gives 10 x 600 / 72, about 83.3 px.
                adjustPrintPosition(printPt, job.getMediaSizeFromType(), job);

                // ポイントからピクセルへの変換率
                float dpi = getRasterDPI() * (1.0f / 72.0f);
                printPt[0] *= dpi;
                printPt[1] *= dpi;

                // ラスタライザに処理を任せる
                ColorSpace rasterColorSpace = getRasterColorSpace(job);
                // planes is 4 for CMYK and 1 otherwise; sampleSize is 4 bytes for ARGB and 1
                // otherwise. The row length passed on is rasterWidth x resolution, e.g. 2400 x 2 =
                // 4800.
                int planes = 1;
                if (rasterColorSpace == ColorSpace.CMYK) {
                    planes = 4;
                }
                int sampleSize = 1;
                if (rasterColorSpace == ColorSpace.ARGB) {
                    sampleSize = 4;
                }

                job.getColorSpaceType();
                // 色空間の種類はカラーとして扱う
                eColorSpaceType colorSpaceType = eColorSpaceType.Color;

                // CMYK and Gray go through HbplRasterizer together with srcFile; ARGB goes through
                // PrintImageConverter, and a false return from that converter fails the step.
                if ((rasterColorSpace == ColorSpace.CMYK) || (rasterColorSpace == ColorSpace.Gray)) {
                    // C/G
                    HbplRasterizer rasterizer = new HbplRasterizer(this,
                            picture,
                            rasterWidth, rasterHeight,
                            Bitmap.Config.ARGB_8888,
                            getRasterDPI(),
                            printPt[0], printPt[1],
                            planes,
                            sampleSize,
                            rasterWidth * resolution,
                            rasterColorSpace,
                            resolution,
                            osts,
                            srcFile,
                            bitmaps,
                            autoGamma);
                    rasterizer.rasterize(progress);
                } else {
                    PrintImageConverter conv = new PrintImageConverter(this,
                            picture,
                            rasterWidth, rasterHeight,
                            Bitmap.Config.ARGB_8888,
                            getRasterDPI(),
                            printPt[0], printPt[1],
                            rasterColorSpace,
                            planes,
                            sampleSize,
                            rasterWidth * resolution,
                            resolution,
                            bitmaps,
                            autoGamma,
                            osts);
                    if (!conv.rasterize(progress)) {
                        result = false;
                    }
                }
            }
        } finally {
            // Every stream is closed, even after a failure or an exception; a close error alone
            // makes the method return false.
            if (osts != null) {
                for (int i = 0; i < osts.length; ++i) {
                    // 出力ストリームを閉じる
                    if(!Util.close(osts[i])) {
                        Log.e(TAG, "convert: Util.close(osts[" + i + "] failed.");
                        result = false;
                    }
                }
            }
        }

        if (result) {
            progress.setProgress(1.0f);
        }

        if (HBPL_Formatter.HBPL_LOCAL_LOG)
        {
            Log.i(TAG, "=== rasterize: End. ===");
        }

        return result;
    }

    //////////////////////////////////////////////////////////////////////////////////////
    /** 送信用HBPLへ変換. */
    abstract protected boolean bitmapToPrintData(Object[] bitmaps, int destImageWidth, int destImageHeight, PrintJob job);

    ///////////////////////////////////////////////////////////////////////////
    /** テンポラリ・ファイル取得. */
    protected File createTempFile(String prefix) {
        // Delegates to the two-argument createTempFile with this context's Android Context.
        return createTempFile(prefix, getContext());
    }

    ///////////////////////////////////////////////////////////////////////////
    /** テンポラリ・ファイルを取得 */
    protected File[] createTempFiles(String prefix, int num, String[] names) {
        File[] tmpFiles = new File[num];

        // All or nothing: at the first null, the files already created are deleted and null is
        // returned, e.g. if the M file fails for CMYK, the C file is removed; names needs at least
        // num entries.
        for (int i = 0; i < num; ++i) {
            tmpFiles[i] = createTempFile(prefix + names[i], getContext());
            if (tmpFiles[i] == null) {
                deleteTempFiles(tmpFiles);
                tmpFiles = null;
                break;
            }
        }

        return tmpFiles;
    }

    ///////////////////////////////////////////////////////////////////////////
    /** テンポラリ・ファイルを削除 */
    public void deleteTempFiles(File[] tmpFiles) {
        // Accepts a null array and null entries, as left by a partly failed createTempFiles or by
        // a caller that created no files.
        if (tmpFiles != null) {
            for (int i = 0; i < tmpFiles.length; ++i) {
                if (tmpFiles[i] != null) {
                    tmpFiles[i].delete();
                }
            }
        }
    }
}
