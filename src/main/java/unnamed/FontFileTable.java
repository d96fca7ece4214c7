/*
 * Maps a font name plus a style suffix to a FontFiles pair of file strings, from a table built on
 * first lookup. initFontTable fills the table through putRegularEntry and putBoldEntry, which
 * append "_r" or "_b" to the name, so callers of getFontFiles must pass the suffixed key. Either
 * public lookup runs initFontTable when the field it reads is still null, and one run sets both
 * fields. Many names resolve to the same pair of files, so the table maps many keys onto a few
 * distinct pairs.
 */
package unnamed;

import java.util.Hashtable;

public final class FontFileTable
{

  /**
   * Keys are a name followed by "_r" or "_b", and values are FontFiles. The field stays null until
   * the first lookup.
   */
  private static Hashtable fontEntries = null;
  /**
   * Set only at the end of initFontTable, to a new Hashtable.
   */
  private static Hashtable fontNames   = null;

  /**
   * Builds both tables from scratch, and each call replaces the previous ones. Every entry is for
   * the regular style except the four putBoldEntry calls in the last block.
   */
  private static void initFontTable()
  {
    fontEntries = new Hashtable();

    // Japanese fonts
    putRegularEntry("HGGothicE"         , "DF-KaKouGothic-W5.ttc#1" , "ipag.ttc#1" );
    // Names in one group differ by a letter, and their primary files differ only after '#'.
    putRegularEntry("HGPGothicE"        , "DF-KaKouGothic-W5.ttc#2" , "ipag.ttc#2" );
    // Unlike the two entries before it, this entry's fallback names a file with no '#' part.
    putRegularEntry("HGSGothicE"        , "DF-KaKouGothic-W5.ttc#3" , "ipaexg.ttf" );

    putRegularEntry("HGSoeiPresenceEB"  , "DF-KaKouMinCho-W3.ttc#1"  , "ipam.ttc#1" );
    putRegularEntry("HGPSoeiPresenceEB" , "DF-KaKouMinCho-W3.ttc#2"  , "ipam.ttc#2" );
    putRegularEntry("HGSSoeiPresenceEB" , "DF-KaKouMinCho-W3.ttc#3"  , "ipaexm.ttf" );

    putRegularEntry("HGGyoshotai"       , "DF-GyouSho-W5.ttc#1",  "ipam.ttc#1" );
    putRegularEntry("HGPGyoshotai"      , "DF-GyouSho-W5.ttc#2",  "ipam.ttc#2" );
    putRegularEntry("HGSGyoshotai"      , "DF-GyouSho-W5.ttc#3",  "ipaexm.ttf" );

    putRegularEntry("HGKyokashotai"     , "DF-KyouKaSho-W3.ttc#1"  , "ipam.ttc#1" );
    putRegularEntry("HGPKyokashotai"    , "DF-KyouKaSho-W3.ttc#2"  , "ipam.ttc#2" );
    putRegularEntry("HGSKyokashotai"    , "DF-KyouKaSho-W3.ttc#3"  , "ipaexm.ttf" );

    putRegularEntry("HGMinchoB"         , "DF-KaKouMinCho-W3.ttc#1" , "ipam.ttc#1" );
    putRegularEntry("HGPMinchoB"        , "DF-KaKouMinCho-W3.ttc#2" , "ipam.ttc#2" );
    putRegularEntry("HGSMinchoB"        , "DF-KaKouMinCho-W3.ttc#3" , "ipaexm.ttf" );

    // All three names of this group share one fallback file; only the primary changes after '#'.
    putRegularEntry("HGSoeiKakupoptai"  , "DF-Pop1-W12.ttc#1",  "MTLmr3m.ttf" );
    putRegularEntry("HGPSoeiKakupoptai" , "DF-Pop1-W12.ttc#2",  "MTLmr3m.ttf" );
    putRegularEntry("HGSSoeiKakupoptai" , "DF-Pop1-W12.ttc#3",  "MTLmr3m.ttf" );

    putRegularEntry("HGMinchoE"         , "DF-KaKouMinCho-W3.ttc#1" , "ipam.ttc#1" );
    putRegularEntry("HGPMinchoE"        , "DF-KaKouMinCho-W3.ttc#2" , "ipam.ttc#2" );
    putRegularEntry("HGSMinchoE"        , "DF-KaKouMinCho-W3.ttc#3" , "ipaexm.ttf" );

    putRegularEntry("HGGothicM"         , "DF-KaKouGothic-W5.ttc#1" , "ipag.ttc#1" );
    putRegularEntry("HGPGothicM"        , "DF-KaKouGothic-W5.ttc#2" , "ipag.ttc#2" );
    putRegularEntry("HGSGothicM"        , "DF-KaKouGothic-W5.ttc#3" , "ipaexg.ttf" );

    putRegularEntry("HGSoeiKakugothicUB", "DF-KaKouGothic-W5.ttc#1", "ipag.ttc#1" );
    putRegularEntry("HGPSoeiKakugothicUB", "DF-KaKouGothic-W5.ttc#2","ipag.ttc#2" );
    putRegularEntry("HGSSoeiKakugothicUB", "DF-KaKouGothic-W5.ttc#3","ipaexg.ttf" );

    putRegularEntry("HGSeikaishotaiPRO"   , "DF-KyouKaSho-W3.ttc#1"   , "ipam.ttc#1" );

    putRegularEntry("HGMaruGothicMPRO",     "DF-NakaMaruGothic-W5.ttc#1",  "MTLmr3m.ttf" );

    // Each put creates its own FontFiles, so two names with equal file strings still get distinct
    // objects, and comparing lookups by identity tells them apart.
    putRegularEntry("Hiragino-Kaku-Gothic-Std-W8", "DF-KaKouGothic-W5.ttc#1", "ipag.ttc#1" );
    putRegularEntry("Hiragino-Kaku-Gothic-StdN-W8","DF-KaKouGothic-W5.ttc#2", "ipag.ttc#2" );
    putRegularEntry("Hiragino-Kaku-Gothic-ProN-W3","DF-KaKouGothic-W5.ttc#2", "ipag.ttc#2" );
    putRegularEntry("Hiragino-Kaku-Gothic-ProN-W6","DF-KaKouGothic-W5.ttc#2", "ipag.ttc#2" );

    putRegularEntry("Hiragino-Maru-Gothic-Pro-W4", "DF-NakaMaruGothic-W5.ttc#1", "MTLmr3m.ttf" );
    putRegularEntry("Hiragino-Maru-Gothic-ProN-W4","DF-NakaMaruGothic-W5.ttc#2", "MTLmr3m.ttf" );

    putRegularEntry("Hiragino-Mincho-Pro-W3"         , "DF-KaKouMinCho-W3.ttc#1", "ipam.ttc#1" );
    putRegularEntry("Hiragino-Mincho-ProN-W3"        , "DF-KaKouMinCho-W3.ttc#2", "ipam.ttc#2" );
    putRegularEntry("Hiragino-Mincho-Pro-W6"         , "DF-KaKouMinCho-W3.ttc#1", "ipam.ttc#1" );
    putRegularEntry("Hiragino-Mincho-ProN-W6"        , "DF-KaKouMinCho-W3.ttc#2", "ipam.ttc#2" );

    putRegularEntry("Hiragino-Sans-GB-W3", "DF-KaKouGothic-W5.ttc#1", "ipag.ttc#1" );
    putRegularEntry("Hiragino-Sans-GB-W6", "DF-KaKouGothic-W5.ttc#1", "ipag.ttc#1" );

    putRegularEntry("IPAGothic",  "DF-KaKouGothic-W5.ttc#1", "ipag.ttc#1" );
    putRegularEntry("IPAPGothic", "DF-KaKouGothic-W5.ttc#2", "ipag.ttc#2" );
    putRegularEntry("IPAexGothic", "DF-KaKouGothic-W5.ttc#3", "ipaexg.ttf" );

    putRegularEntry("IPAMincho", "DF-KaKouMinCho-W3.ttc#1", "ipam.ttc#1" );
    putRegularEntry("IPAPMincho", "DF-KaKouMinCho-W3.ttc#2","ipam.ttc#2" );
    putRegularEntry("IPAexMincho", "DF-KaKouMinCho-W3.ttc#3","ipaexm.ttf" );

    putRegularEntry("IPAMonaGothic", "DF-KaKouGothic-W5.ttc#1", "ipag.ttc#1" );
    putRegularEntry("IPAMonaPGothic", "DF-KaKouGothic-W5.ttc#2","ipag.ttc#2" );
    putRegularEntry("IPAMonaUIGothic", "DF-KaKouGothic-W5.ttc#3","ipaexg.ttf" );

    putRegularEntry("IPAMonaMincho", "DF-KaKouMinCho-W3.ttc#1", "ipam.ttc#1" );
    putRegularEntry("IPAMonaPMincho", "DF-KaKouMinCho-W3.ttc#2","ipam.ttc#2" );

    putRegularEntry("Kochi-Mincho", "DF-KaKouMinCho-W3.ttc#1", "ipam.ttc#1" );

    // Several weights of one family collapse onto a single file pair, so the style written in the
    // name does not reach the table.
    putRegularEntry("Kozuka-Gothic-Pr6N-B", "DF-KaKouGothic-W5.ttc#1", "ipag.ttc#1" );
    putRegularEntry("Kozuka-Gothic-Pr6N-EL", "DF-KaKouGothic-W5.ttc#1", "ipag.ttc#1" );
    putRegularEntry("Kozuka-Gothic-Pr6N-H", "DF-KaKouGothic-W5.ttc#1", "ipag.ttc#1" );
    putRegularEntry("Kozuka-Gothic-Pr6N-L", "DF-KaKouGothic-W5.ttc#1", "ipag.ttc#1" );
    putRegularEntry("Kozuka-Gothic-Pr6N-M", "DF-KaKouGothic-W5.ttc#1", "ipag.ttc#1" );

    putRegularEntry("Kozuka-Gothic-Pro-B", "DF-KaKouGothic-W5.ttc#1", "ipag.ttc#1" );
    putRegularEntry("Kozuka-Gothic-Pro-EL", "DF-KaKouGothic-W5.ttc#1", "ipag.ttc#1" );
    putRegularEntry("Kozuka-Gothic-Pro-H", "DF-KaKouGothic-W5.ttc#1", "ipag.ttc#1" );
    putRegularEntry("Kozuka-Gothic-Pro-L", "DF-KaKouGothic-W5.ttc#1", "ipag.ttc#1" );
    putRegularEntry("Kozuka-Gothic-Pro-M", "DF-KaKouGothic-W5.ttc#1", "ipag.ttc#1" );
    putRegularEntry("Kozuka-Gothic-Pro-R", "DF-KaKouGothic-W5.ttc#1", "ipag.ttc#1" );


    putRegularEntry("Kozuka-Mincho-Pr6N-B", "DF-KaKouMinCho-W3.ttc#1", "ipam.ttc#1" );
    putRegularEntry("Kozuka-Mincho-Pr6N-EL", "DF-KaKouMinCho-W3.ttc#1", "ipam.ttc#1" );
    putRegularEntry("Kozuka-Mincho-Pr6N-H", "DF-KaKouMinCho-W3.ttc#1", "ipam.ttc#1" );
    putRegularEntry("Kozuka-Mincho-Pr6N-L", "DF-KaKouMinCho-W3.ttc#1", "ipam.ttc#1" );
    putRegularEntry("Kozuka-Mincho-Pr6N-M", "DF-KaKouMinCho-W3.ttc#1", "ipam.ttc#1" );
    putRegularEntry("Kozuka-Mincho-Pr6N-R", "DF-KaKouMinCho-W3.ttc#1", "ipam.ttc#1" );
    
    putRegularEntry("Kozuka-Mincho-Pro-B", "DF-KaKouMinCho-W3.ttc#1", "ipam.ttc#1" );
    putRegularEntry("Kozuka-Mincho-Pro-EL", "DF-KaKouMinCho-W3.ttc#1", "ipam.ttc#1" );
    putRegularEntry("Kozuka-Mincho-Pro-H", "DF-KaKouMinCho-W3.ttc#1", "ipam.ttc#1" );
    putRegularEntry("Kozuka-Mincho-Pro-L", "DF-KaKouMinCho-W3.ttc#1", "ipam.ttc#1" );
    putRegularEntry("Kozuka-Mincho-Pro-M", "DF-KaKouMinCho-W3.ttc#1", "ipam.ttc#1" );
    putRegularEntry("Kozuka-Mincho-Pro-R", "DF-KaKouMinCho-W3.ttc#1", "ipam.ttc#1" );

    putRegularEntry("Meiryo", "DFPScHei-W4-JP.ttf", "MTLc3m.ttf" );
    putRegularEntry("Meiryo-UI", "DFPScHei-W4-JP.ttf", "MTLc3m.ttf" );

    putRegularEntry("Mona", "DF-KaKouGothic-W5.ttc#2", "ipag.ttc#2" );

    putRegularEntry("MotoyaLCedar", "DF-NakaMaruGothic-W5.ttc#1", "MTLc3m.ttf" );
    putRegularEntry("MotoyaLMaru",  "DF-NakaMaruGothic-W5.ttc#1", "MTLmr3m.ttf" );

    putRegularEntry("MS-Gothic", "DF-KaKouGothic-W5.ttc#1", "ipag.ttc#1" );
    putRegularEntry("MS-Mincho", "DF-KaKouMinCho-W3.ttc#1", "ipam.ttc#1" );
    putRegularEntry("MS-PGothic", "DF-KaKouGothic-W5.ttc#2", "ipaexg.ttf" );
    putRegularEntry("MS-PMincho", "DF-KaKouMinCho-W3.ttc#2","ipaexm.ttf" );

    putRegularEntry("MS-UI-Gothic", "DF-KaKouGothic-W5.ttc#3","ipaexg.ttf" );

    putRegularEntry("Osaka", "DF-KaKouGothic-W5.ttc#1", "ipag.ttc#1" );
    putRegularEntry("Osaka-UI", "DF-KaKouGothic-W5.ttc#1", "ipag.ttc#1" );
    putRegularEntry("Osaka-B", "DF-KaKouGothic-W5.ttc#1", "ipag.ttc#1" );

    putRegularEntry("Sazanami-Gothic", "DF-KaKouGothic-W5.ttc#1", "ipag.ttc#1" );
    putRegularEntry("Sazanami-Mincho", "DF-KaKouMinCho-W3.ttc#1", "ipam.ttc#1" );

    putRegularEntry("VL-Gothic", "DF-KaKouGothic-W5.ttc#1", "ipag.ttc#1" );
    putRegularEntry("VL-PGothic", "DF-KaKouGothic-W5.ttc#2", "ipag.ttc#2" );

    // Chinese fonts
    putRegularEntry("Adobe-Fan-Heiti-Std-B", "DFGB_H7.ttc#2",   "" );

    putRegularEntry("Adobe-Heiti-Std-R", "DFGB_H7.ttc#2",   "" );

    putRegularEntry("Adobe-Ming-Std-L", "DFT_M3.ttc#2",   "uming.ttc#1" );

    putRegularEntry("Adobe-Song-Std-L", "DFGB_S5.ttc#2", "uming.ttc#1" );

    putRegularEntry("Apple-LiGothic", "DFPingLi-A-W5.otf", "" );

    putRegularEntry("DFKai-SB", "DFGB_K5.ttc#1", "ukai.ttc#1" );

    putRegularEntry("FangSong", "DFFANG3A.ttf",   "uming.ttc#1" );

    putRegularEntry("FZShuTi", "DFGB_K5.ttc#2",   "ukai.ttc#1" );

    putRegularEntry("FZYaoTi", "DFFANG3A.ttf",   "uming.ttc#1" );

    putRegularEntry("Kai",   "DFGB_K5.ttc#1", "ukai.ttc#1" );

    putRegularEntry("KaiTi", "DFGB_K5.ttc#1", "ukai.ttc#1" );

    putRegularEntry("LiSu", "DFT_K5.ttc#1", "ukai.ttc#1" );

    putRegularEntry("Microsoft-JhengHei",  "DFT_C3.ttc#1",  "" );
    putRegularEntry("Microsoft-YaHei",     "DFPingLi-A-W5.otf",  "" );

    putRegularEntry("MingLiU", "DFT_M3.ttc#1", "ukai.ttc#1" );
    putRegularEntry("MingLiU-ExtB", "DFT_M3.ttc#1", "ukai.ttc#1" );
    putRegularEntry("MingLiU_KHSCS", "DFT_M3.ttc#1", "ukai.ttc#1" );
    putRegularEntry("MingLiU_KHSCS-ExtB", "DFT_M3.ttc#1", "ukai.ttc#1" );

    putRegularEntry("MS-Hei",  "DFGB_H5.ttc#1",  "" );
    putRegularEntry("MS-Song", "DFGB_S5.ttc#1", "uming.ttc#1" );

    putRegularEntry("NSimSun", "DFGB_S5.ttc#2", "uming.ttc#1" );

    putRegularEntry("PMingLiU", "DFT_M3.ttc#2", "ukai.ttc#1" );
	// Indented with a tab, unlike its neighbours; this has no effect on the entry.
	putRegularEntry("PMingLiU-ExtB", "DFT_M3.ttc#2", "ukai.ttc#1" );

    putRegularEntry("SimHei", "DFGB_H5.ttc#1", "uming.ttc#1" );

    putRegularEntry("SimSun", "DFGB_S5.ttc#1", "uming.ttc#1" );

    putRegularEntry("SimSun-ExtB", "DFGB_S5.ttc#1", "uming.ttc#1" );

    putRegularEntry("STCaiyun",  "DFGB_H7.ttc#1",   "uming.ttc#1" );

    putRegularEntry("STFangsong",  "DFFANG3A.ttf",  "uming.ttc#1" );

    putRegularEntry("STHupo",  "DFGB_H7.ttc#1",   "uming.ttc#1" );

    putRegularEntry("STLiti",  "DFGB_K5.ttc#2",   "ukai.ttc#1" );

    putRegularEntry("STXihei", "DFPingLi-A-W5.otf",       "" );
    putRegularEntry("STXingkai", "DFT_K5.ttc#2",   "ukai.ttc#1" );
    putRegularEntry("STXinwei", "DFT_K5.ttc#2",   "ukai.ttc#1" );
    putRegularEntry("STZhongsong", "DFT_M5.ttc#1",   "uming.ttc#1" );

    putRegularEntry("WenQuanYi-Micro-Hei",      "DFGB_H7.ttc#1",   "" );
    putRegularEntry("WenQuanYi-Micro-Hei-Mono", "DFGB_H7.ttc#1",   "" );
    putRegularEntry("WenQuanYi-Zen-Hei",        "DFGB_H5.ttc#1",   "" );
    putRegularEntry("WenQuanYi-Zen-Hei-Mono",   "DFGB_H5.ttc#1",   "" );
    putRegularEntry("WenQuanYi-Zen-Hei-Sharp",  "DFGB_H5.ttc#1",   "" );


    putRegularEntry("YouYuan", "DFT_B5.ttc#1",       "" );

    // Korean fonts
    putRegularEntry("Adobe-Myungjo-Std-M", "DFMINMD.ttf", "NanumMyeongjoBold.ttf" );

    putRegularEntry("Baekmuk-Batang", "DFMINMD.ttf",      "batang.ttf" );
    putRegularEntry("Baekmuk-Dotum",  "DFHEIMD.ttf",      "dotum.ttf" );
    putRegularEntry("Baekmuk-Gulim",  "DFHEIMD.ttf",      "gulim.ttf" );
    putRegularEntry("Baekmuk-Headline", "DFHEIMD.ttf",    "dotum.ttf" );

    putRegularEntry("Batang",         "DFMINMD.ttf",      "batang.ttf" );
    putRegularEntry("BatangChe",      "DFMINMD.ttf",      "batang.ttf" );
    putRegularEntry("Dotum",          "DFHEIMD.ttf",      "dotum.ttf" );
    putRegularEntry("DotumChe",       "DFHEIMD.ttf",      "dotum.ttf" );
    putRegularEntry("Gulim",          "DFHEIMD.ttf",      "gulim.ttf" );
    putRegularEntry("GulimChe",       "DFHEIMD.ttf",      "gulim.ttf" );
    putRegularEntry("Gungsuh",        "DFMINMD.ttf",      "NanumMyeongjoBold.ttf" );
    putRegularEntry("GungsuhChe",     "DFMINMD.ttf",      "NanumMyeongjoBold.ttf" );

    putRegularEntry("Malgun-Gothic",  "DFHEIMD.ttf",    "dotum.ttf" );

    putRegularEntry("NanumGothic",    "DFHEIMD.ttf",    "dotum.ttf" );
    putRegularEntry("NanumMyeongjo", "DFMINMD.ttf", "batang.ttf" );

    putRegularEntry("Nanum-Brush-Script", "DFMINBD.ttf", "batang.ttf" );
    putRegularEntry("Nanum-Pen-Script",   "DFMINBD.ttf", "batang.ttf" );

    putRegularEntry("PilGi", "DFMINMD.ttf",   "NanumMyeongjoBold.ttf" );
    
    putRegularEntry("UnBatang",       "DFMINBD.ttf",      "batang.ttf" );
    putRegularEntry("UnBom",          "DFMINBD.ttf",      "batang.ttf" );
    putRegularEntry("UnDinaru",       "DFHEIMD.ttf",      "dotum.ttf" );
    putRegularEntry("UnDotum",        "DFHEIMD.ttf",      "gulim.ttf" );
    putRegularEntry("UnGraphic",      "DFHEIMD.ttf",      "gulim.ttf" );
    putRegularEntry("UnGungseo",      "DFMINMD.ttf",      "NanumMyeongjoBold.ttf" );
    putRegularEntry("UnJamoBatang",   "DFMINMD.ttf",      "batang.ttf" );
    putRegularEntry("UnJamoDotum",    "DFHEIMD.ttf",      "dotum.ttf" );
    putRegularEntry("UnJamoNovel",    "DFHEIMD.ttf",      "dotum.ttf" );
    putRegularEntry("UnJamoSora",     "DFHEIMD.ttf",      "dotum.ttf" );
    putRegularEntry("UnPen",          "DFMINMD.ttf",      "batang.ttf" );
    putRegularEntry("UnPenheulim",    "DFMINBD.ttf",      "batang.ttf" );
    putRegularEntry("UnPilgi",        "DFMINBD.ttf",      "batang.ttf" );
    putRegularEntry("UnShinmun",      "DFMINBD.ttf",      "batang.ttf" );
    putRegularEntry("UnYetgul",       "DFHEIMD.ttf",      "dotum.ttf" );

    // Droid fonts for Arabic, Armenian, Ethiopic, Georgian, Hebrew and Thai
    putRegularEntry("Droid-Arabic-Kufi",  "",    "DroidKufi-Regular.ttf"      );
    // A name entered with both putRegularEntry and putBoldEntry ends up under two keys, with
    // different fallback files.
    putBoldEntry("Droid-Arabic-Kufi",     "",    "DroidKufi-Bold.ttf"         );
    putRegularEntry("Droid-Arabic-Naskh", "",    "DroidNaskh-Regular.ttf"     );
    putBoldEntry("Droid-Arabic-Naskh",    "",    "DroidNaskh-Bold.ttf"        );

    putRegularEntry("Droid-Sans-Arabic",   "",     "DroidSansArabic.ttf"        );

    putRegularEntry("Droid-Sans-Armenian", "",     "DroidSansArmenian.ttf"      );

    putRegularEntry("Droid-Sans-Ethiopic", "",     "DroidSansEthiopic-Regular.ttf" );
    putBoldEntry("Droid-Sans-Ethiopic",    "",     "DroidSansEthiopic-Bold.ttf"    );

    putRegularEntry("Droid-Sans-Georgian", "",     "DroidSansGeorgian.ttf"         );
    putRegularEntry("Droid-Sans-Hebrew",   "",     "DroidSansHebrew-Regular.ttf"   );
    putBoldEntry("Droid-Sans-Hebrew",      "",     "DroidSansHebrew-Bold.ttf"      );
    putRegularEntry("Droid-Sans-Thai",     "",     "DroidSansThai.ttf"         );

    // Created last, so a lookupName call that finds it non-null can rely on fontEntries being set
    // as well.
    fontNames = new Hashtable();

  }
  /**
   * Registers the font files for the regular style of the given font name.
   */
  private static void putRegularEntry(String name, String primaryFile, String fallbackFile)
  {
    // Hashtable.put replaces any earlier pair under the same key, so a name registered twice keeps
    // only its last files.
    fontEntries.put(name + "_r", new FontFiles(primaryFile, fallbackFile));
  }
  /**
   * Registers the font files for the bold style of the given font name.
   */
  private static void putBoldEntry(String name, String primaryFile, String fallbackFile)
  {
    // Same as putRegularEntry, but under the "_b" key, so a bold entry never replaces the regular
    // one.
    fontEntries.put(name + "_b", new FontFiles(primaryFile, fallbackFile));
  }

  /**
   * Builds the tables when fontNames is null. A null name throws NullPointerException from
   * Hashtable.get.
   */
  public static String lookupName(String name)
  {
    if(fontNames == null)
    {
      initFontTable();
    }

    return (String)fontNames.get(name);
  }

  /**
   * The key must include the suffix: the bare name, or name + "_b" for a name entered only as
   * regular, returns null. A null name throws NullPointerException.
   */
  public static FontFiles getFontFiles(String name)
  {
    if(fontEntries == null)
    {
      initFontTable();
    }

    FontFiles val = (FontFiles)fontEntries.get(name);
    return val;
  }

}
