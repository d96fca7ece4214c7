/*
 * Holds the integer codes for HBPL output as interface constants. Comments group them into
 * data-type tags, command codes, and job, page and image attribute ids. Further groups give value
 * sets for paper size, tray, header type and version, compression, duplex side, units, color space
 * and other options. The fields are implicitly public, static and final, so an implementing class
 * can use them unqualified. Compare each code only within its own group, because values repeat
 * across groups and sometimes inside one group.
 */
package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

public interface HBPL_SFP {

    //data-type
    final public static int type_ubyte     = 0x01;
    /**
     * The scalar type tags run from type_ubyte at 0x01 to 0x06, and the composite tags run from
     * 0xa0 to 0xd0 in steps of 0x10. type_Number has the same value as attr_ColorDepth, so the two
     * cannot both be case labels of one switch.
     */
    final public static int type_uint16    = 0x02;
    final public static int type_int16     = 0x03;
    final public static int type_uint32    = 0x04;
    final public static int type_int32     = 0x05;
    final public static int type_float     = 0x06;
    final public static int type_Number    = 0xa0;
    final public static int type_Array     = 0xb0;
    final public static int type_XY        = 0xc0;
    final public static int type_BOX       = 0xd0;


    final public static int cmd_NOP         = 0x00;
    /**
     * Job and page commands take 0x41 to 0x44 and image commands take 0x51 to 0x54; cmd_YOffset is
     * a command code and differs from the attribute attr_Yoffset at 0xb1.
     */
    final public static int cmd_BeginJob    = 0x41;
    final public static int cmd_EndJob      = 0x42;
    final public static int cmd_BeginPage   = 0x43;
    final public static int cmd_EndPage     = 0x44;
    final public static int cmd_BeginImage  = 0x51;
    final public static int cmd_DrawImage   = 0x52;
    final public static int cmd_EndImage    = 0x53;
    final public static int cmd_YOffset     = 0x54;



    //JobAttribute
    final public static int attr_HBPLType           = 130;
    /**
     * attr_HBPLType and attr_HBPLVersion are written in decimal, 130 and 131, which are 0x82 and
     * 0x83, right after attr_PaperSizeMismatch at 0x81.
     */
    final public static int attr_HBPLVersion        = 131;

    //PageAttribute
    final public static int attr_Orientation           = 0x91;
    /**
     * Page attribute ids fill 0x91 to 0x9c; attr_Offset (0x97) is declared after attr_DuplexSide
     * (0x98), so the order of declaration is not the order of values.
     */
    final public static int attr_MediaSource           = 0x92;
    final public static int attr_MediaDestination      = 0x93;
    final public static int attr_MediaSize             = 0x94;
    final public static int attr_CustomMediaSize       = 0x95;
    final public static int attr_CustomMediaSizeUnit   = 0x96;

    /**ParerSizeMisMatch情報のジョブアトリビュート 0x81(129)*/
    final public static int attr_PaperSizeMismatch      = 0x81;
    final public static int attr_DuplexSide             = 0x98;
    final public static int attr_Offset                 = 0x97;
    final public static int attr_PageID                 = 0x99;
    final public static int attr_PrintArea              = 0x9a;
    final public static int attr_NoCharge               = 0x9b;
    final public static int attr_CompressMode           = 0x9c;

    //ImageAttribute
    final public static int attr_PixelOrder     = 0x9e;
    /**
     * Image attribute ids continue from 0x9d to 0xa9, again declared slightly out of value order,
     * as attr_PixelOrder (0x9e) comes before attr_ColorSpace (0x9d).
     */
    final public static int attr_ColorSpace     = 0x9d;
    final public static int attr_NumPlanes      = 0x9f;
    final public static int attr_ColorDepth     = 0xa0;

    final public static int attr_ExpandOption   = 0xa1;
    final public static int attr_DataArea       = 0xa2;
    final public static int attr_PlaneNumber    = 0xa3;
    final public static int attr_ImageData      = 0xa4;

    final public static int attr_Rotate         = 0xa5;
    final public static int attr_ImageType      = 0xa6;
    final public static int attr_ImageRotation  = 0xa7;
    final public static int attr_ImageOffset    = 0xa8;
    final public static int attr_ImageSize      = 0xa9;

    final public static int attr_PageAbort       = 0xaf;

    //for A5
    final public static int attr_Yoffset         = 0xb1;


    /*
    * HEADER
    * */
    final public static int defMaxLen           = 17057;
    final public static int defEstimageOrder    = 274960;

    /**
     * In the paper size codes, ePrinterCurrent is 255, the same value as the job property eFree,
     * so the two must stay in separate comparisons.
     */
    final public static int e4x6  = 215;
    final public static int e13x18= 203;
    final public static int eTokuA3 = 201;
    final public static int e12x18  = 202;
    final public static int ePostcard = 13;
    final public static int eDoublePostCard = 14;
    final public static int eChoukei3       = 228;
    final public static int eHakkai         = 19;
    final public static int eHakkaiGCO      = 211;
    final public static int eJuurokkai      = 20;
    final public static int eJuurokkaiGCO   = 212;
    final public static int eYoukei2        = 224;
    final public static int eYoukei3        = 225;
    final public static int eYoukei4        = 226;
    final public static int eYouChoukei3    = 227;

    final public static int eLetter = 0;
    final public static int eLegal  = 1;
    final public static int eLedger = 4;
    final public static int eFolio  = 205;
    final public static int eMexicoFolio = 206;
    final public static int eA6 = 16;
    final public static int eA5 = 15;
    final public static int eA4 = 2;
    final public static int eA3 = 5;
    final public static int eDL = 9;
    final public static int eC5 = 8;
    final public static int eMonarch = 7;
    final public static int eCOM10   = 6;
    final public static int eB6      = 17;
    final public static int eB5Envelope  = 12;
    final public static int eB5  = 11;
    final public static int eB4  = 10;
    final public static int eStatement = 204;
    final public static int ePrinterCurrent        = 255;

    /**
     * eBypass is 1, and eTray1 to eTray8 count up from 2 to 9, one apart.
     */
    final public static int eTray1  = 2;
    final public static int eTray2  = 3;
    final public static int eTray3  = 4;
    final public static int eTray4  = 5;
    final public static int eTray5  = 6;
    final public static int eTray6  = 7;
    final public static int eTray7  = 8;
    final public static int eTray8  = 9;
    final public static int eBypass= 1;
    final public static int eDefaultPaper = 96; /* MediaSource value: DefaultPaper*/

    /**
     * Header type codes repeat: eType_ALLA5CH and eType_Turbot are both 6, and eType_ULC and
     * eType_ALLA5CH_LPH are both 7. Java rejects duplicate case labels, so a switch can hold only
     * one name from each pair.
     */
    final public static int eType_ALLA5CH       = 6;
    final public static int eType_ULC           = 7;
    final public static int eType_Turbot        = 6;
    final public static int eType_Entei_FX_N_AP = 1;
    final public static int eType_DFAX          = 5;
    final public static int eType_NLM           = 3;
    final public static int eType_Konan         = 2;
    final public static int eType_Mint          = 4;
    final public static int eType_ALLA5CH_LPH   = 7;


    final static public int alla5HeaderSize          = 0x20;
    /**
     * eType_Entei_FX_N_AP_Scanner has the same value as eType_Entei_FX_N_AP, while its version
     * constant is 2, against 1 for eVer_Entei_FX_N_AP.
     */
    final static public int eType_Entei_FX_N_AP_Scanner    = 1;
    final static public int eVer_Entei_FX_N_AP_Scanner    = 2;



    /*Raster*/
    final public static int eDeltaRow           = 2;
    /*Raster for DFAX*/
    final public static int eDeltaRow_DFAX      = 6;

    /* resolution value */

    final public static int ePixel            = 3;

    /**
     * Every version constant in this block is 1.
     */
    final public static int eVer_Turbot       = 1;
    final public static int eVer_ULC         = 1;
    final public static int eVer_Entei_FX_N_AP = 1;
    final public static int eVer_DFAX        = 1;
    final public static int eVer_NLM         = 1;
    final public static int eVer_Konan        = 1;
    final public static int eVer_Mint        = 1;

    /* Header Property */
    final public static int eLEF = 1;
    final public static int eSEF = 0;
    final public static int eSide = 2;


    /* image direction */
    final public static int eImageRaster = 0;
    final public static int eImageRect   = 1;

    /* compress mode */
    final public static int eNoCompress = 0;
    /**
     * The compression codes are eNoCompress at 0 and the others at 3 to 5, with no code at 1 or 2.
     */
    final public static int eJBIG       = 5;
    final public static int eLRLE       = 4;
    final public static int eN_Compress = 3;

    /* job property */
    final public static int eExec          = 3;
    final public static int eError         = 0;
    final public static int eFree          = 255;
    /* DuplexId */
    final public static int eSimplex       = 0;
    /**
     * eSimplex is 0, and eDuplexFront and eDuplexBack take 1 and 2.
     */
    final public static int eDuplexFront   = 1;
    final public static int eDuplexBack    = 2;


    /* Center */
    final public static int eCenter        = 1;
    final public static int eDefault       = 0;
    /* Doubler */
    final public static int eNoDoubler     = 0;
    /**
     * eXYDoubler is 3, the bitwise OR of eXDoubler (1) and eYDoubler (2), while eNoDoubler is 0.
     */
    final public static int eXDoubler      = 1;
    final public static int eYDoubler      = 2;
    final public static int eXYDoubler     = 3;
    /* unit */
    final public static int eMilimeter     = 1;
    /**
     * The unit codes are eInch 0, eMilimeter 1 and eDeciMilimeter 2.
     */
    final public static int eDeciMilimeter = 2;
    final public static int eInch          = 0;

    /**
     * These pairs all use 0 and 1. eAbort and eIgnore are both 1, and eALLA below is an alias of
     * eIgnore, so all three compare equal.
     */
    final public static int eContinue     = 0;
    final public static int eAbort        = 1;
    final public static int eIgnore       = 1;
    final public static int eAuto         = 0;
    final public static int eChargeOFF    = 1;
    final public static int eChargeON     = 0;

    /*for A5*/
    final public static int eALLA=eIgnore;

    /**
     * The color space codes are not contiguous, so compare them by name and never by range.
     */
    final public static int eDeviceRGB  = 18;
    final public static int eDeviceW    = 17;
    final public static int eDeviceK    = 1;
    final public static int eDeviceKYMC    = 3;
    final public static int eDeviceSK    = 9;
    final public static int eDeviceTRGB = 22;
    final public static int eDeviceSKCMY = 139;

    /**
     * decodeParam_Mono adds bit 0x08 to the color value, so 0x100 | 0x08 = 0x108, decimal 264.
     * decodeAlla5Param_Color also sets 0x10000, giving 0x10100, decimal 65792.
     */
    final public static int decodeParam_Color = 0x100;
    final public static int decodeParam_Mono  = (0x100 | 0x08);
    final public static int decodeAlla5Param_Color = ( 0x10000 | 0x100 );

    final public static int eNotRotated     = 0;
    final public static int eRotated        = 1;

    /**
     * The order codes run 0 to 2, like eNotRotated and eRotated above, which are 0 and 1.
     */
    final public static int eOrderPixel = 0;
    final public static int eOrderLine  = 1;
    final public static int eOrderPlane = 2;


}
