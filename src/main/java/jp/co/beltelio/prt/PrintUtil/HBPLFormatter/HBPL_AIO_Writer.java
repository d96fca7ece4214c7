/*
 * Writes AiO-branch HBPL commands. Each command starts with a four-byte header from putCommand:
 * 0x1B, the two command bytes high byte first, then the payload length. The header is followed by
 * exactly that many little-endian payload bytes, zero-padded to size.
 */
package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

import java.io.OutputStream;

/**
 * FX-HBPL AiO プリンター ブランチ向けのライター.
 */
public class HBPL_AIO_Writer extends HBPLWriter implements HBPL_AIO {
    static private final String TAG = "PrintUtil.HBPL_AIO_Writer";

    public HBPL_AIO_Writer(OutputStream ost) {
        super(ost);
    }

    /** ジョブパラメータ. */
    public void putSetJobParameters(int width, int colorMode, int compressionMode,
            boolean bitOrderReverse, boolean byteOrderReverse) {
        // The payload is 2 + 4 x 1 bytes plus 54 of padding, 60 in total, matching the length
        // byte.
        putCommand(0x4A50, 60);

        put16(width);
        put8(colorMode);            /**   0=カラー */
        put8(compressionMode);      /**   0=非圧縮, 1=JBIG */
        put8(bitOrderReverse ? 1 : 0);      /**   0=通常 1=ビットオーダー反転 */
        put8(byteOrderReverse ? 1 : 0);     /**   0=通常 1=バイトオーダー反転 */
        putPadding(54);
    }

    /** ページ開始. */
    public void putStartPage(
            long    pageOutputWidth , long    pageOutputHeight,       /* ページ出力幅・高さ */
            long    mediaWidth      , long    mediaHeight    ,        /* 用紙幅・高さ */
            int colorSpaceType  ,
            int eUseImageMaterialType,
            int ePageSize,
            int iCopies,

            long  marginLeft, long  marginTop,    long  marginRight, long  marginBottom,      // マージン

            int eUseImageMediaType,
            int eInsertingTrayId)
     {
        // The fields total 42 bytes: four 32-bit sizes (16), four single bytes (4), the copy count
        // (2), four margins (16) and two 16-bit codes (4); 18 bytes of padding bring the payload
        // to 60.
        putCommand(0x5053, 60);

        /* ページ属性 */
        put32(pageOutputWidth);
        put32(pageOutputHeight);
        put32(mediaWidth);
        put32(mediaHeight);
        put8(colorSpaceType);
        put8(eUseImageMaterialType);
        put8(ePageSize);
        put8(0);
        put16(iCopies);

        /* マージンリスト */
        put32(marginLeft);
        put32(marginTop);
        put32(marginRight);
        put32(marginBottom);

        // 先頭の値が0の場合のみ出力する
        put16(colorSpaceType!=0 ? 0 : eUseImageMediaType);
        put16(colorSpaceType!=0 ? 0 : eInsertingTrayId);
        // 残りは未使用
        putPadding(60 - 42);
    }

    /** ページ・プリントEND. */
    public void putEndPage(boolean escape) {
        // 1 + 1 bytes plus 58 of padding gives 60 payload bytes.
        putCommand(0x5045, 60);
        put8(escape ? 1 : 0);
        put8(0);
        putPadding(58);
    }

    /** ダミーのコマンド. */
    public void putDummyCommand() {
        putCommand(0x444D, 4);      // NOP

        // Four zero bytes fill the declared payload length of 4.
        put32(0L);
    }

    /** FX-HBPLコマンド出力. */
    private void putCommand(int command, int paddingPos4) {
        put8(0x1B);                     // FX-HBPLマジック
        put8((command>>8)&0xff);
        put8(command&0xff);
        put8(paddingPos4);              // 後続データ長
    }

    /** 残りのパディング. */
    private void putPadding(int count) {
        while (count>0) {
            put8(0);
            count--;
        }
    }
}
