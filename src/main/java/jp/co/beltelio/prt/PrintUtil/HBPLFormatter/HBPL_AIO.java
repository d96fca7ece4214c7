/*
 * Numeric codes and page dimensions for HBPL_AIO_Writer commands on the AiO branch. Several values
 * repeat across groups: eAuto, eCustomSize, eColor and eNoCompression are all 0, and ePostcard_JPN
 * and ePostCard_148x200 are both 14. A code's meaning therefore depends on which command field it
 * is written into.
 */
package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

/**
 * FX-HBPL - AiO プリンター ブランチ
 *
 */
public interface HBPL_AIO {
    /** 処理モード. */
    static final int eAuto = 0, eNormalMode = 1, eEnhancedMode = 2, eCustomSize = 0;

    /**
     * eColor matches colorMode 0, and the compression codes match the 0 and 1 compressionMode
     * values written by putSetJobParameters.
     */
    static final int eColor = 0, eNoCompression = 0, eJBIGCompression = 1;

    /** 用紙の給紙トレイ. */
    static final int eMultiPurposeTray = 1, eManualTray = 2, eCovers = 3, eLabel = 5, ePostCard = 8;
    static final int eCovers_Side2 = 10, ePostCard_100x148 = 13;

    /** 用紙のタイプ. */
    static final int ePlain = 1, ePlainThick = 2, eCoated = 4, eEnvelope = 6, eRecycled = 7;
    static final int ePlain_Side2 = 8, ePalinThick_Side2 = 9, eCoated_Side2 = 11, eRecycled_Side2 = 12, ePostCard_148x200 = 14;

    /** 用紙サイズ */
    static final int eKakugata_3 = 22;
    static final int eYougata_2 = 15, eYougata_3 = 16, eYougata_4 = 17, eYougata_6 = 18, eYounaga_3 = 19, eNagagata_3 = 20, eNagagata_4 = 21;

    /** 用紙サイズ. */
    static final int eA4 = 1, eB5 = 2, eA5 = 3, eLetter = 4, eExecutive = 5, eFolio = 6, eLegal = 7, eStatement = 8;

    /**
     * Sizes are pixel counts at 600 dpi; every per-size output width is a multiple of 512 (5120 =
     * 10 x 512, 2560 = 5 x 512), and every size fits within the 5200 x 8400 maximum.
     */
    static final int    OUTPUT_SIZE_MAX_WIDTH=    5200,       OUTPUT_SIZE_MAX_HEIGHT=   8400;  // 送信バイナリイメージ最大幅・送信最大高さ（出力イメージの１ドット＝600dpi基準時）
    static final int    OUTPUT_SIZE_A4_WIDTH=     5120,       OUTPUT_SIZE_A4_HEIGHT=     6828;  // 送信バイナリイメージ幅・高さ（出力イメージの１ドット＝600dpi基準時）
    static final int    OUTPUT_SIZE_B5_WIDTH=     4608,       OUTPUT_SIZE_B5_HEIGHT=     5886;
    static final int    OUTPUT_SIZE_A5_WIDTH=     3584,       OUTPUT_SIZE_A5_HEIGHT=     4769;
    static final int    OUTPUT_SIZE_Letter_WIDTH= 5120,       OUTPUT_SIZE_Letter_HEIGHT= 6411;
    static final int    OUTPUT_SIZE_Legal_WIDTH=  5120,       OUTPUT_SIZE_Legal_HEIGHT=  8211;
    static final int    OUTPUT_SIZE_Folio_WIDTH=  5120,       OUTPUT_SIZE_Folio_HEIGHT=  7611;
    static final int    OUTPUT_SIZE_Executive_WIDTH=  4608,   OUTPUT_SIZE_Executive_HEIGHT= 6111;
    static final int    OUTPUT_SIZE_Com10_WIDTH=  2560,       OUTPUT_SIZE_Com10_HEIGHT=  5511;
    static final int    OUTPUT_SIZE_Monarch_WIDTH=    2560,   OUTPUT_SIZE_Monarch_HEIGHT=4311;
    static final int    OUTPUT_SIZE_DL_WIDTH=     3072,       OUTPUT_SIZE_DL_HEIGHT=     5011;
    static final int    OUTPUT_SIZE_C5_WIDTH=     4096,       OUTPUT_SIZE_C5_HEIGHT=     5219;

    /**
     * Imageable areas equal the output sizes except for two widths: A4 is 320 px narrower (5120 -
     * 4800) and Letter is 188 px narrower (5120 - 4932); heights are unchanged.
     */
    static final int    IMAGEABLE_SIZE_A4_WIDTH=      4800,   IMAGEABLE_SIZE_A4_HEIGHT=     6828;  // 印刷可能エリア（印刷可能ドット＝600dpi基準時）
    static final int    IMAGEABLE_SIZE_B5_WIDTH=      4608,   IMAGEABLE_SIZE_B5_HEIGHT=     5886;
    static final int    IMAGEABLE_SIZE_A5_WIDTH=      3584,   IMAGEABLE_SIZE_A5_HEIGHT=     4769;
    static final int    IMAGEABLE_SIZE_Letter_WIDTH=  4932,   IMAGEABLE_SIZE_Letter_HEIGHT= 6411;
    static final int    IMAGEABLE_SIZE_Legal_WIDTH=   5120,   IMAGEABLE_SIZE_Legal_HEIGHT=  8211;
    static final int    IMAGEABLE_SIZE_Folio_WIDTH=   5120,   IMAGEABLE_SIZE_Folio_HEIGHT=  7611;
    static final int    IMAGEABLE_SIZE_Executive_WIDTH=  4608,IMAGEABLE_SIZE_Executive_HEIGHT=6111;
    static final int    IMAGEABLE_SIZE_Com10_WIDTH=   2560,   IMAGEABLE_SIZE_Com10_HEIGHT= 5511;
    static final int    IMAGEABLE_SIZE_Monarch_WIDTH= 2560,   IMAGEABLE_SIZE_Monarch_HEIGHT=4311;
    static final int    IMAGEABLE_SIZE_DL_WIDTH=      3072,   IMAGEABLE_SIZE_DL_HEIGHT=     5011;
    static final int    IMAGEABLE_SIZE_C5_WIDTH=      4096,   IMAGEABLE_SIZE_C5_HEIGHT=     5219;

    // 封筒・はがき
    static final int ePostcard_JPN = 14, eEnvelop_C5 = 11, eEnvelop_Com10 = 9, eEnvelop_Monarch = 10, eEnvelop_DL = 12;
}
