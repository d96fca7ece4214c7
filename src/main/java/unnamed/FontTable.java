/*
 * Builds a fixed catalogue of font entries for the rest of the program to look up. For each listed
 * face there is one private static TextBoxSettings object, made once when the class is
 * initialised, from five short values, a table taken from FontRgbaTables, four flags and two
 * trailing ints. The public fonts array is filled by the instance initializer, so each new
 * FontTable gets its own array. Each FontDefinition entry pairs a name string and up to four
 * file-name strings with one of those shared settings objects, or with a null reference. No method
 * is declared, so all behaviour lies in the order in which static and instance fields are
 * initialised.
 */
package unnamed;

/**
 * Final, with no declared constructor, so Java gives it a public no-argument one. Every new
 * FontTable() runs the fonts initializer, which builds a fresh array, while the settings objects
 * below are created only once, when the class is first initialised. Those static fields are
 * private and read only by the fonts initializer, so outside code sees them only as the last
 * argument of the entries.
 */
public final class FontTable
{
    /**
     * This is the first settings object. Every one of them is private static final and is built
     * once, in the order written, during class initialisation, before any instance initializer can
     * read it. Each number is cast to short because Java will not narrow an int literal passed as
     * an argument, so a short parameter needs the cast. An edited value must stay within
     * -32768..32767: (short)40000 would silently become 40000 - 65536 = -25536. Here the shorts
     * pair up, first with third (800) and second with fourth (1000). Only the fourth flag is set.
     */
    private static final TextBoxSettings abadiMTCondensedExtraBoldMetrics = new TextBoxSettings((short)800, (short)1000, (short)800, (short)1000, (short)0, FontRgbaTables.abadiMTCondensedExtraBold, false, false, false, true, 0, 0);
    /**
     * Same flag pattern as the extra-bold object above, with only the fourth flag set, but with
     * lower pairs: 100 for the first and third shorts and 300 for the second and fourth. Its entry
     * names a single file and leaves the other three file strings empty.
     */
    private static final TextBoxSettings abadiMTCondensedLightMetrics = new TextBoxSettings((short)100, (short)300, (short)100, (short)300, (short)0, FontRgbaTables.abadiMTCondensedLight, false, false, false, true, 0, 0);
    /**
     * Shorts pair as 500/800 and all four flags are clear, which is the most common flag pattern
     * here. Its entry gives two file names, AGENCYR.ttf and AGENCYB.ttf, in the first two file
     * positions.
     */
    private static final TextBoxSettings agencyFBMetrics = new TextBoxSettings((short)500, (short)800, (short)500, (short)800, (short)0, FontRgbaTables.agencyFB, false, false, false, false, 0, 0);
    /**
     * One of the objects whose fifth short is nonzero (1000) while the trailing ints stay 0. Every
     * such object in this file also sets the second and third flags, as this one does. The other
     * four shorts pair as 500/700.
     */
    private static final TextBoxSettings algerianMetrics = new TextBoxSettings((short)500, (short)700, (short)500, (short)700, (short)1000, FontRgbaTables.algerian, false, true, true, false, 0, 0);
    /**
     * Pairs 450/900 with the second and fourth flags set. Its entry fills the first two file
     * positions, with the regular and bold files of the American-Typewriter family.
     */
    private static final TextBoxSettings americanTypewriterMetrics = new TextBoxSettings((short)450, (short)900, (short)450, (short)900, (short)0, FontRgbaTables.americanTypewriter, false, true, false, true, 0, 0);
    /**
     * Same flags as americanTypewriterMetrics (second and fourth set) but with smaller pairs,
     * 320/520. Its entry again fills only the first two file positions.
     */
    private static final TextBoxSettings americanTypewriterCondensedMetrics = new TextBoxSettings((short)320, (short)520, (short)320, (short)520, (short)0, FontRgbaTables.americanTypewriterCondensed, false, true, false, true, 0, 0);
    /**
     * The third object in the American-Typewriter group, sharing its flags with the other two. The
     * pairs are 50/200. The entry's name string ends in "-L" while its single file name spells the
     * variant out in full.
     */
    private static final TextBoxSettings americanTypewriterCondensedLightMetrics = new TextBoxSettings((short)50, (short)200, (short)50, (short)200, (short)0, FontRgbaTables.americanTypewriterCondensedLight, false, true, false, true, 0, 0);
    /**
     * Its first and third shorts are negative (-500), which a short holds without trouble. The
     * only other objects with a negative leading short, freeMonoMetrics and nimbusMonoLMetrics,
     * also set the first flag, as this one does, with the rest clear.
     */
    private static final TextBoxSettings andaleMonoMetrics = new TextBoxSettings((short)-500, (short)100, (short)-500, (short)100, (short)0, FontRgbaTables.andaleMono, true, false, false, false, 0, 0);
    /**
     * Pairs 50/200 with only the fourth flag set. These are the same numbers as
     * americanTypewriterCondensedLightMetrics, but without its second flag. Its entry's single
     * file is named differently from the entry name.
     */
    private static final TextBoxSettings androidClockLargeMetrics = new TextBoxSettings((short)50, (short)200, (short)50, (short)200, (short)0, FontRgbaTables.androidClockLarge, false, false, false, true, 0, 0);
    /**
     * The first object here whose first trailing int is 3. Its last int stays 0, whereas some
     * other objects with 3 carry a nonzero last int. The shorts pair as 400/800 and all flags are
     * clear.
     */
    private static final TextBoxSettings appleCasualMetrics = new TextBoxSettings((short)400, (short)800, (short)400, (short)800, (short)0, FontRgbaTables.appleCasual, false, false, false, false, 3, 0);
    /**
     * Has all four leading shorts at 0 and a nonzero fifth (573). In this file, every object whose
     * first trailing int is 1 or 2 has this shape. The second flag is set, and the trailing ints
     * are 1 and 0.
     */
    private static final TextBoxSettings appleChanceryMetrics = new TextBoxSettings((short)0, (short)0, (short)0, (short)0, (short)573, FontRgbaTables.appleChancery, false, true, false, false, 1, 0);
    /**
     * Only the first short is set (1053); the second to fifth are 0. This shape recurs for several
     * objects below. Its entry repeats "ariblk.ttf" in both the first and second file positions.
     */
    private static final TextBoxSettings arialBlackMetrics = new TextBoxSettings((short)1053, (short)0, (short)0, (short)0, (short)0, FontRgbaTables.arialBlack, false, false, false, false, 0, 0);
    /**
     * The second, third and fourth shorts are all 725, and the first is 379, so unlike most
     * objects the first and third differ. All flags are clear. Its entry fills all four file
     * positions.
     */
    private static final TextBoxSettings arialNarrowMetrics = new TextBoxSettings((short)379, (short)725, (short)725, (short)725, (short)0, FontRgbaTables.arialNarrow, false, false, false, false, 0, 0);
    /**
     * Another object with only the first short nonzero (695) and every flag clear, matching the
     * shape of arialBlackMetrics at a lower value. Its entry gives one file.
     */
    private static final TextBoxSettings arialRoundedMTBoldMetrics = new TextBoxSettings((short)695, (short)0, (short)0, (short)0, (short)0, FontRgbaTables.arialRoundedMTBold, false, false, false, false, 0, 0);
    /**
     * Uses values far below the hundreds seen elsewhere: 1, 21, 11, 21. Here the first and third
     * shorts differ (1 and 11) while the second and fourth both stay 21. The first trailing int is
     * 3 and the last is 0.
     */
    private static final TextBoxSettings balkerMetrics = new TextBoxSettings((short)1, (short)21, (short)11, (short)21, (short)0, FontRgbaTables.balker, false, false, false, false, 3, 0);
    /**
     * The third short (275) sits 25 below the first (300), while the second and fourth match at
     * 700. The second and fourth flags are set. Its entry fills all four file positions.
     */
    private static final TextBoxSettings baskervilleMetrics = new TextBoxSettings((short)300, (short)700, (short)275, (short)700, (short)0, FontRgbaTables.baskerville, false, true, false, true, 0, 0);
    /**
     * Repeats the 25-unit gap of baskervilleMetrics (300 against 275) but with 600 for the second
     * and fourth shorts. The flags are the same. Its entry's one file name is written in capitals,
     * extension included.
     */
    private static final TextBoxSettings baskervilleOldFaceMetrics = new TextBoxSettings((short)300, (short)600, (short)275, (short)600, (short)0, FontRgbaTables.baskervilleOldFace, false, true, false, true, 0, 0);
    /**
     * All four leading shorts are 600, and the flags match the other Baskerville objects. Its
     * entry fills the first and third file positions and leaves the second and fourth empty.
     */
    private static final TextBoxSettings baskervilleSemiboldMetrics = new TextBoxSettings((short)600, (short)600, (short)600, (short)600, (short)0, FontRgbaTables.baskervilleSemibold, false, true, false, true, 0, 0);
    /**
     * All four leading shorts are 1100 and every flag is clear. Its entry names a single file.
     */
    private static final TextBoxSettings bauhaus93Metrics = new TextBoxSettings((short)1100, (short)1100, (short)1100, (short)1100, (short)0, FontRgbaTables.bauhaus93, false, false, false, false, 0, 0);
    /**
     * Sets the second and third flags while its fifth short stays 0. So, although every object
     * with a nonzero fifth short and zero trailing ints has the third flag set, the reverse does
     * not hold. Its pairs are 1200/1400.
     */
    private static final TextBoxSettings beesKneesITCMetrics = new TextBoxSettings((short)1200, (short)1400, (short)1200, (short)1400, (short)0, FontRgbaTables.beesKneesITC, false, true, true, false, 0, 0);
    /**
     * All four leading shorts differ: 175, 450, 159 and 430. The first/third and second/fourth
     * gaps are 16 and 20. The second and fourth flags are set. Its entry fills the first three
     * file positions.
     */
    private static final TextBoxSettings bellMTMetrics = new TextBoxSettings((short)175, (short)450, (short)159, (short)430, (short)0, FontRgbaTables.bellMT, false, true, false, true, 0, 0);
    /**
     * The third short is 0 while the first is 400 and the second and fourth are 950. Only
     * californianFBMetrics and plantagenetCherokeeMetrics share this zero-third shape. Only the
     * fourth flag is set.
     */
    private static final TextBoxSettings berlinSansFBMetrics = new TextBoxSettings((short)400, (short)950, (short)0, (short)950, (short)0, FontRgbaTables.berlinSansFB, false, false, false, true, 0, 0);
    /**
     * All four leading shorts are 750, with only the fourth flag set. Its entry lists one file,
     * separate from the two files of the Berlin-Sans-FB entry.
     */
    private static final TextBoxSettings berlinSansFBDemiMetrics = new TextBoxSettings((short)750, (short)750, (short)750, (short)750, (short)0, FontRgbaTables.berlinSansFBDemi, false, false, false, true, 0, 0);
    /**
     * The third short (500) sits 200 below the first (700); the second and fourth match at 750.
     * Only the second flag is set.
     */
    private static final TextBoxSettings bernardMTCondensedMetrics = new TextBoxSettings((short)700, (short)750, (short)500, (short)750, (short)0, FontRgbaTables.bernardMTCondensed, false, true, false, false, 0, 0);
    /**
     * Pairs 240/360 with only the second flag set. Its entry lists one file, whose name carries a
     * variant suffix after the family name.
     */
    private static final TextBoxSettings bigCaslonMetrics = new TextBoxSettings((short)240, (short)360, (short)240, (short)360, (short)0, FontRgbaTables.bigCaslon, false, true, false, false, 0, 0);
    /**
     * Like beesKneesITCMetrics, it sets the second and third flags with a zero fifth short. Its
     * pairs are 400/500.
     */
    private static final TextBoxSettings biondiMetrics = new TextBoxSettings((short)400, (short)500, (short)400, (short)500, (short)0, FontRgbaTables.biondi, false, true, true, false, 0, 0);
    /**
     * Pairs 250/450 with the second and fourth flags set, the same numbers and flags as
     * mgOpenCanonicaMetrics. Its entry's file name contains a space, which must stay exactly as
     * written if it is matched against a real file.
     */
    private static final TextBoxSettings bitstreamCharterMetrics = new TextBoxSettings((short)250, (short)450, (short)250, (short)450, (short)0, FontRgbaTables.bitstreamCharter, false, true, false, true, 0, 0);
    /**
     * Pairs 500/950 with every flag clear. dejaVuSansMetrics and dejaVuSansCondensedMetrics carry
     * the same numbers and flags, but they are separate objects, so == between them is false.
     */
    private static final TextBoxSettings bitstreamVeraSansMetrics = new TextBoxSettings((short)500, (short)950, (short)500, (short)950, (short)0, FontRgbaTables.bitstreamVeraSans, false, false, false, false, 0, 0);
    /**
     * Pairs 100/1000 with only the first flag set, the same as dejaVuSansMonoMetrics. Its entry
     * fills all four file positions with the VeraMo family names.
     */
    private static final TextBoxSettings bitstreamVeraSansMonoMetrics = new TextBoxSettings((short)100, (short)1000, (short)100, (short)1000, (short)0, FontRgbaTables.bitstreamVeraSansMono, true, false, false, false, 0, 0);
    /**
     * Pairs 300/600 with only the second flag set. The two DejaVu serif objects repeat these
     * numbers. Its entry fills only the first two file positions.
     */
    private static final TextBoxSettings bitstreamVeraSerifMetrics = new TextBoxSettings((short)300, (short)600, (short)300, (short)600, (short)0, FontRgbaTables.bitstreamVeraSerif, false, true, false, false, 0, 0);
    /**
     * Zero leading shorts, fifth 900, second flag, trailing 1 and 0: the same numbers as
     * bradleyHandITCMetrics and gabriolaMetrics. Each still points at its own FontRgbaTables
     * table.
     */
    private static final TextBoxSettings blackadderITCMetrics = new TextBoxSettings((short)0, (short)0, (short)0, (short)0, (short)900, FontRgbaTables.blackadderITC, false, true, false, false, 1, 0);
    /**
     * Pairs 450/750 with the second and fourth flags set. Its entry fills all four file positions
     * with the bod_ names.
     */
    private static final TextBoxSettings bodoniMTMetrics = new TextBoxSettings((short)450, (short)750, (short)450, (short)750, (short)0, FontRgbaTables.bodoniMT, false, true, false, true, 0, 0);
    /**
     * Only the first short is set (850), as in arialBlackMetrics, but here with the second and
     * fourth flags on. Its entry uses bod_blar.ttf in both the first and second positions and
     * bod_blai.ttf in both the third and fourth.
     */
    private static final TextBoxSettings bodoniMTBlackMetrics = new TextBoxSettings((short)850, (short)0, (short)0, (short)0, (short)0, FontRgbaTables.bodoniMTBlack, false, true, false, true, 0, 0);
    /**
     * Pairs 340/640, with the flags shared by every Bodoni object in this file. Its entry fills
     * all four file positions with the condensed bod_c names.
     */
    private static final TextBoxSettings bodoniMTCondensedMetrics = new TextBoxSettings((short)340, (short)640, (short)340, (short)640, (short)0, FontRgbaTables.bodoniMTCondensed, false, true, false, true, 0, 0);
    /**
     * Pairs 750/900 with the Bodoni flag pattern. stencilMetrics has the same first four shorts
     * but different flags and a fifth short of 1000.
     */
    private static final TextBoxSettings bodoniMTPosterCompressedMetrics = new TextBoxSettings((short)750, (short)900, (short)750, (short)900, (short)0, FontRgbaTables.bodoniMTPosterCompressed, false, true, false, true, 0, 0);
    /**
     * All four leading shorts differ: 300, 416, 270 and 357. Both gaps are different (30 and 59).
     * Only the second flag is set. Its entry's first file is named BKANT while the other three use
     * an ANTQUA stem.
     */
    private static final TextBoxSettings bookAntiquaMetrics = new TextBoxSettings((short)300, (short)416, (short)270, (short)357, (short)0, FontRgbaTables.bookAntiqua, false, true, false, false, 0, 0);
    /**
     * Pairs 300/550 with only the second flag set. Its entry fills all four file positions with
     * the BOOKOS names.
     */
    private static final TextBoxSettings bookmanOldStyleMetrics = new TextBoxSettings((short)300, (short)550, (short)300, (short)550, (short)0, FontRgbaTables.bookmanOldStyle, false, true, false, false, 0, 0);
    /**
     * Has exactly the numbers and flags of blackadderITCMetrics: zero leading shorts, fifth 900,
     * trailing 1 and 0. It differs only in the FontRgbaTables table it holds.
     */
    private static final TextBoxSettings bradleyHandITCMetrics = new TextBoxSettings((short)0, (short)0, (short)0, (short)0, (short)900, FontRgbaTables.bradleyHandITC, false, true, false, false, 1, 0);
    /**
     * Pairs 1300/1400 with every flag clear, the same numbers as impactMetrics. Its entry gives a
     * single file.
     */
    private static final TextBoxSettings braggadocioMetrics = new TextBoxSettings((short)1300, (short)1400, (short)1300, (short)1400, (short)0, FontRgbaTables.braggadocio, false, false, false, false, 0, 0);
    /**
     * Both gaps are 50: the first is 825 against a third of 775, and the second is 925 against a
     * fourth of 875. Every flag is clear.
     */
    private static final TextBoxSettings britannicBoldMetrics = new TextBoxSettings((short)825, (short)925, (short)775, (short)875, (short)0, FontRgbaTables.britannicBold, false, false, false, false, 0, 0);
    /**
     * Pairs 900/1000 with only the fourth flag set. broadwayBTMetrics is close but uses 950/990.
     */
    private static final TextBoxSettings broadwayMetrics = new TextBoxSettings((short)900, (short)1000, (short)900, (short)1000, (short)0, FontRgbaTables.broadway, false, false, false, true, 0, 0);
    /**
     * Pairs 950/990, the only 990 among these objects, with only the fourth flag set. Its entry's
     * file name is a coded TT-number name rather than the family name.
     */
    private static final TextBoxSettings broadwayBTMetrics = new TextBoxSettings((short)950, (short)990, (short)950, (short)990, (short)0, FontRgbaTables.broadwayBT, false, false, false, true, 0, 0);
    /**
     * First trailing int 3 and last int 800, the combination that gigiMetrics and
     * harlowSolidItalicMetrics also use. Its entry repeats brushsci.ttf in the first and third
     * file positions.
     */
    private static final TextBoxSettings brushScriptMTMetrics = new TextBoxSettings((short)400, (short)900, (short)400, (short)900, (short)0, FontRgbaTables.brushScriptMT, false, false, false, false, 3, 800);
    /**
     * The first (210) and third (630) shorts differ widely, while the second and fourth are both
     * 653. Only the fourth flag is set. Its entry fills all four file positions.
     */
    private static final TextBoxSettings calibriMetrics = new TextBoxSettings((short)210, (short)653, (short)630, (short)653, (short)0, FontRgbaTables.calibri, false, false, false, true, 0, 0);
    /**
     * Another zero-third object, like berlinSansFBMetrics: 197, 297, 0, 297. Only the second flag
     * is set. Its entry fills the first three file positions.
     */
    private static final TextBoxSettings californianFBMetrics = new TextBoxSettings((short)197, (short)297, (short)0, (short)297, (short)0, FontRgbaTables.californianFB, false, true, false, false, 0, 0);
    /**
     * All four leading shorts differ: 271, 425, 244 and 375. The gaps are 27 and 50. Only the
     * second flag is set. Its entry fills all four positions with CALIST names.
     */
    private static final TextBoxSettings calistoMTMetrics = new TextBoxSettings((short)271, (short)425, (short)244, (short)375, (short)0, FontRgbaTables.calistoMT, false, true, false, false, 0, 0);
    /**
     * The first (230) and third (398) shorts differ, while the second and fourth are both 667. The
     * second and fourth flags are set. Its entry's first file string ends in "#1", while the other
     * three are plain .ttf names.
     */
    private static final TextBoxSettings cambriaMetrics = new TextBoxSettings((short)230, (short)667, (short)398, (short)667, (short)0, FontRgbaTables.cambria, false, true, false, true, 0, 0);
    /**
     * Only the first short is set (260), with the same flags as cambriaMetrics. Its entry's file
     * string has the same base as Cambria's first file but ends in "#2".
     */
    private static final TextBoxSettings cambriaMathMetrics = new TextBoxSettings((short)260, (short)0, (short)0, (short)0, (short)0, FontRgbaTables.cambriaMath, false, true, false, true, 0, 0);
    /**
     * Declared ahead of candaraMetrics, out of alphabetical order. That is harmless, because no
     * static initializer here reads another. Its fifth short is 500 and its second and third flags
     * are set.
     */
    private static final TextBoxSettings capitalsMetrics = new TextBoxSettings((short)600, (short)800, (short)600, (short)800, (short)500, FontRgbaTables.capitals, false, true, true, false, 0, 0);
    /**
     * The first short is 140 while the other three are 623. Only the fourth flag is set. Its entry
     * fills all four file positions.
     */
    private static final TextBoxSettings candaraMetrics = new TextBoxSettings((short)140, (short)623, (short)623, (short)623, (short)0, FontRgbaTables.candara, false, false, false, true, 0, 0);
    /**
     * Fifth short 1000 with the second and third flags set, the pattern of algerianMetrics. Its
     * pairs are 300/400.
     */
    private static final TextBoxSettings castellarMetrics = new TextBoxSettings((short)300, (short)400, (short)300, (short)400, (short)1000, FontRgbaTables.castellar, false, true, true, false, 0, 0);
    /**
     * The third short (50) sits 50 below the first (100), and the fourth (375) sits 25 below the
     * second (400). The second and fourth flags are set.
     */
    private static final TextBoxSettings centaurMetrics = new TextBoxSettings((short)100, (short)400, (short)50, (short)375, (short)0, FontRgbaTables.centaur, false, true, false, true, 0, 0);
    /**
     * Pairs 300/400 with only the second flag set. centurySchoolbookLMetrics, urwBookmanLMetrics
     * and newsGothicMTMetrics carry the same numbers and flags.
     */
    private static final TextBoxSettings centuryMetrics = new TextBoxSettings((short)300, (short)400, (short)300, (short)400, (short)0, FontRgbaTables.century, false, true, false, false, 0, 0);
    /**
     * Pairs 350/750 with every flag clear. Its entry fills all four file positions with the gothic
     * names.
     */
    private static final TextBoxSettings centuryGothicMetrics = new TextBoxSettings((short)350, (short)750, (short)350, (short)750, (short)0, FontRgbaTables.centuryGothic, false, false, false, false, 0, 0);
    /**
     * Pairs 300/500 with only the second flag set, as hoeflerTextMetrics and luxiSerifMetrics also
     * do. Its entry's first file has a different stem from the three schlbk files.
     */
    private static final TextBoxSettings centurySchoolbookMetrics = new TextBoxSettings((short)300, (short)500, (short)300, (short)500, (short)0, FontRgbaTables.centurySchoolbook, false, true, false, false, 0, 0);
    /**
     * The same numbers and flags as centuryMetrics (300/400, second flag only), but as a separate
     * object. Its entry gives one file name.
     */
    private static final TextBoxSettings centurySchoolbookLMetrics = new TextBoxSettings((short)300, (short)400, (short)300, (short)400, (short)0, FontRgbaTables.centurySchoolbookL, false, true, false, false, 0, 0);
    /**
     * The third short (100) is well below the first (310), while the second and fourth stay 900.
     * The first trailing int is 3 and the last is 0. Its entry fills two file positions.
     */
    private static final TextBoxSettings chalkboardMetrics = new TextBoxSettings((short)310, (short)900, (short)100, (short)900, (short)0, FontRgbaTables.chalkboard, false, false, false, false, 3, 0);
    /**
     * Pairs 700/1000, trailing 3 and 0. Its name differs only in case from chalkdusterMetrics,
     * whose numbers are different, so the two must not be swapped.
     */
    private static final TextBoxSettings chalkDustMetrics = new TextBoxSettings((short)700, (short)1000, (short)700, (short)1000, (short)0, FontRgbaTables.chalkDust, false, false, false, false, 3, 0);
    /**
     * Pairs 500/1000 with a first trailing int of 3 and a last int of 250. Of all the objects with
     * a trailing 3, only this one uses 250.
     */
    private static final TextBoxSettings chalkdusterMetrics = new TextBoxSettings((short)500, (short)1000, (short)500, (short)1000, (short)0, FontRgbaTables.chalkduster, false, false, false, false, 3, 250);
    /**
     * Zero first and third shorts with 500 for the second and fourth. The trailing ints are 3 and
     * 0 and every flag is clear.
     */
    private static final TextBoxSettings chillerMetrics = new TextBoxSettings((short)0, (short)500, (short)0, (short)500, (short)0, FontRgbaTables.chiller, false, false, false, false, 3, 0);
    /**
     * The third short (500) is above the first (400), the reverse of the gap in most unequal pairs
     * here. The second and fourth are both 650.
     */
    private static final TextBoxSettings clockopiaMetrics = new TextBoxSettings((short)400, (short)650, (short)500, (short)650, (short)0, FontRgbaTables.clockopia, false, false, false, false, 0, 0);
    /**
     * Pairs 250/400 with only the second flag set. Its entry fills the first three file positions.
     */
    private static final TextBoxSettings cochinMetrics = new TextBoxSettings((short)250, (short)400, (short)250, (short)400, (short)0, FontRgbaTables.cochin, false, true, false, false, 0, 0);
    /**
     * Pairs 200/300 with the second and fourth flags set, the same as informalRomanMetrics.
     * nimbusSansLMetrics uses the same shorts without the second flag.
     */
    private static final TextBoxSettings colonnaMTMetrics = new TextBoxSettings((short)200, (short)300, (short)200, (short)300, (short)0, FontRgbaTables.colonnaMT, false, true, false, true, 0, 0);
    /**
     * Zero first and third shorts, 1000 for the second and fourth, and trailing 3 and 0: the same
     * numbers as herculanumMetrics. Its entry fills two file positions.
     */
    private static final TextBoxSettings comicSansMSMetrics = new TextBoxSettings((short)0, (short)1000, (short)0, (short)1000, (short)0, FontRgbaTables.comicSansMS, false, false, false, false, 3, 0);
    /**
     * Pairs 150/850 with only the first flag set. Its entry fills all four file positions.
     */
    private static final TextBoxSettings consolasMetrics = new TextBoxSettings((short)150, (short)850, (short)150, (short)850, (short)0, FontRgbaTables.consolas, true, false, false, false, 0, 0);
    /**
     * The fourth short is 0 while the first is 264 and the second and third are 405. Georgia,
     * Lucida-Grande, Trebuchet and Tw-Cen condensed share this zero-fourth shape.
     */
    private static final TextBoxSettings constantiaMetrics = new TextBoxSettings((short)264, (short)405, (short)405, (short)0, (short)0, FontRgbaTables.constantia, false, true, false, true, 0, 0);
    /**
     * Pairs 730/780 with only the second flag set. Its entry gives a single file.
     */
    private static final TextBoxSettings cooperBlackMetrics = new TextBoxSettings((short)730, (short)780, (short)730, (short)780, (short)0, FontRgbaTables.cooperBlack, false, true, false, false, 0, 0);
    /**
     * The three Copperplate objects all use a fifth short of 500 with the second and third flags
     * set. This one pairs 300/500.
     */
    private static final TextBoxSettings copperplateMetrics = new TextBoxSettings((short)300, (short)500, (short)300, (short)500, (short)500, FontRgbaTables.copperplate, false, true, true, false, 0, 0);
    /**
     * The fourth short (650) drops 50 below the second (700), while the first and third match at
     * 500. The fifth is 500, as for its siblings.
     */
    private static final TextBoxSettings copperplateGothicBoldMetrics = new TextBoxSettings((short)500, (short)700, (short)500, (short)650, (short)500, FontRgbaTables.copperplateGothicBold, false, true, true, false, 0, 0);
    /**
     * Keeps the same 50-unit drop from second (400) to fourth (350) as
     * copperplateGothicBoldMetrics, at lower values. The first and third are 200.
     */
    private static final TextBoxSettings copperplateGothicLightMetrics = new TextBoxSettings((short)200, (short)400, (short)200, (short)350, (short)500, FontRgbaTables.copperplateGothicLight, false, true, true, false, 0, 0);
    /**
     * Pairs 200/350 with only the fourth flag set. Its entry fills all four file positions.
     */
    private static final TextBoxSettings corbelMetrics = new TextBoxSettings((short)200, (short)350, (short)200, (short)350, (short)0, FontRgbaTables.corbel, false, false, false, true, 0, 0);
    /**
     * Zero leading shorts, fifth 300, second flag, trailing 1 and 0: the same numbers as
     * harringtonMetrics.
     */
    private static final TextBoxSettings curlzMTMetrics = new TextBoxSettings((short)0, (short)0, (short)0, (short)0, (short)300, FontRgbaTables.curlzMT, false, true, false, false, 1, 0);
    /**
     * The same numbers and flags as bitstreamVeraSansMetrics (500/950, no flags). Its entry's four
     * file names all end in "_0.ttf".
     */
    private static final TextBoxSettings dejaVuSansMetrics = new TextBoxSettings((short)500, (short)950, (short)500, (short)950, (short)0, FontRgbaTables.dejaVuSans, false, false, false, false, 0, 0);
    /**
     * Identical in numbers to dejaVuSansMetrics. It remains a distinct object, so code comparing
     * settings by reference treats the two faces as different.
     */
    private static final TextBoxSettings dejaVuSansCondensedMetrics = new TextBoxSettings((short)500, (short)950, (short)500, (short)950, (short)0, FontRgbaTables.dejaVuSansCondensed, false, false, false, false, 0, 0);
    /**
     * Pairs 100/1000 with only the first flag set, matching bitstreamVeraSansMonoMetrics. Its
     * entry fills all four file positions.
     */
    private static final TextBoxSettings dejaVuSansMonoMetrics = new TextBoxSettings((short)100, (short)1000, (short)100, (short)1000, (short)0, FontRgbaTables.dejaVuSansMono, true, false, false, false, 0, 0);
    /**
     * Pairs 300/600 with only the second flag set. This is the third object carrying these exact
     * numbers.
     */
    private static final TextBoxSettings dejaVuSerifMetrics = new TextBoxSettings((short)300, (short)600, (short)300, (short)600, (short)0, FontRgbaTables.dejaVuSerif, false, true, false, false, 0, 0);
    /**
     * Repeats dejaVuSerifMetrics exactly, apart from the FontRgbaTables table. Its entry fills all
     * four file positions with condensed names.
     */
    private static final TextBoxSettings dejaVuSerifCondensedMetrics = new TextBoxSettings((short)300, (short)600, (short)300, (short)600, (short)0, FontRgbaTables.dejaVuSerifCondensed, false, true, false, false, 0, 0);
    /**
     * Fifth short 1000 with the second and third flags set. Its pairs are 200/300.
     */
    private static final TextBoxSettings desdemonaMetrics = new TextBoxSettings((short)200, (short)300, (short)200, (short)300, (short)1000, FontRgbaTables.desdemona, false, true, true, false, 0, 0);
    /**
     * Pairs 400/600 with only the fourth flag set, the same as ransomMetrics. Its entry's one file
     * name carries a dotted prefix before the family name.
     */
    private static final TextBoxSettings dialogMetrics = new TextBoxSettings((short)400, (short)600, (short)400, (short)600, (short)0, FontRgbaTables.dialog, false, false, false, true, 0, 0);
    /**
     * Pairs 250/500 with the second and fourth flags set. droidSerifMetrics uses the same shorts
     * but only the second flag. Its entry fills the first three file positions.
     */
    private static final TextBoxSettings didotMetrics = new TextBoxSettings((short)250, (short)500, (short)250, (short)500, (short)0, FontRgbaTables.didot, false, true, false, true, 0, 0);
    private static final TextBoxSettings domesticMannersMetrics = new TextBoxSettings((short)0, (short)50, (short)0, (short)50, (short)0, FontRgbaTables.domesticManners, false, false, false, false, 3, 300);
    /**
     * Pairs 500/800 with every flag clear, the same as liberationSansMetrics. Its entry fills two
     * file positions.
     */
    private static final TextBoxSettings droidSansMetrics = new TextBoxSettings((short)500, (short)800, (short)500, (short)800, (short)0, FontRgbaTables.droidSans, false, false, false, false, 0, 0);
    /**
     * The first and third shorts are 1 and the second and fourth 400. Only the first flag is set.
     * Its entry gives a single file.
     */
    private static final TextBoxSettings droidSansMonoMetrics = new TextBoxSettings((short)1, (short)400, (short)1, (short)400, (short)0, FontRgbaTables.droidSansMono, true, false, false, false, 0, 0);
    /**
     * Pairs 250/500 with only the second flag set. Its entry fills all four file positions.
     */
    private static final TextBoxSettings droidSerifMetrics = new TextBoxSettings((short)250, (short)500, (short)250, (short)500, (short)0, FontRgbaTables.droidSerif, false, true, false, false, 0, 0);
    /**
     * Pairs 100/200 with only the fourth flag set, the same as erasLightITCMetrics. Its entry
     * fills all four positions, with lower-case names in the last three.
     */
    private static final TextBoxSettings dustismoMetrics = new TextBoxSettings((short)100, (short)200, (short)100, (short)200, (short)0, FontRgbaTables.dustismo, false, false, false, true, 0, 0);
    /**
     * Zero leading shorts, fifth 300, every flag clear, and trailing 2 and 0.
     * english111VivaceBTMetrics, mistralMetrics and vivaldiMetrics carry the same numbers.
     */
    private static final TextBoxSettings edwardianScriptITCMetrics = new TextBoxSettings((short)0, (short)0, (short)0, (short)0, (short)300, FontRgbaTables.edwardianScriptITC, false, false, false, false, 2, 0);
    /**
     * The third short (400) sits 200 below the first (600); the second and fourth match at 750.
     * Its entry fills the first and third file positions only.
     */
    private static final TextBoxSettings elephantMetrics = new TextBoxSettings((short)600, (short)750, (short)400, (short)750, (short)0, FontRgbaTables.elephant, false, true, false, false, 0, 0);
    /**
     * Matches edwardianScriptITCMetrics in every number and flag. Its entry's file name is a long
     * lower-case hyphenated string ending in a number.
     */
    private static final TextBoxSettings english111VivaceBTMetrics = new TextBoxSettings((short)0, (short)0, (short)0, (short)0, (short)300, FontRgbaTables.english111VivaceBT, false, false, false, false, 2, 0);
    /**
     * Only the first short is set (416) among the leading four, yet the fifth is 1000 and the
     * second and third flags are set. No other object here combines those two shapes.
     */
    private static final TextBoxSettings engraversMTMetrics = new TextBoxSettings((short)416, (short)0, (short)0, (short)0, (short)1000, FontRgbaTables.engraversMT, false, true, true, false, 0, 0);
    /**
     * The five Eras objects all use only the fourth flag. This one pairs 800/900.
     */
    private static final TextBoxSettings erasBoldITCMetrics = new TextBoxSettings((short)800, (short)900, (short)800, (short)900, (short)0, FontRgbaTables.erasBoldITC, false, false, false, true, 0, 0);
    /**
     * An Eras object pairing 500/700. Its entry gives one file.
     */
    private static final TextBoxSettings erasDemiITCMetrics = new TextBoxSettings((short)500, (short)700, (short)500, (short)700, (short)0, FontRgbaTables.erasDemiITC, false, false, false, true, 0, 0);
    /**
     * Pairs 100/200, the same numbers as dustismoMetrics, with only the fourth flag set.
     */
    private static final TextBoxSettings erasLightITCMetrics = new TextBoxSettings((short)100, (short)200, (short)100, (short)200, (short)0, FontRgbaTables.erasLightITC, false, false, false, true, 0, 0);
    /**
     * Pairs 300/450 with only the fourth flag set, matching estrangeloEdessaMetrics and
     * msReferenceSansSerifMetrics.
     */
    private static final TextBoxSettings erasMediumITCMetrics = new TextBoxSettings((short)300, (short)450, (short)300, (short)450, (short)0, FontRgbaTables.erasMediumITC, false, false, false, true, 0, 0);
    /**
     * Pairs 950/1000 with only the fourth flag set, the same as headLineAMetrics. Its entry's file
     * name is hyphenated, unlike the other Eras files.
     */
    private static final TextBoxSettings erasUltraITCMetrics = new TextBoxSettings((short)950, (short)1000, (short)950, (short)1000, (short)0, FontRgbaTables.erasUltraITC, false, false, false, true, 0, 0);
    /**
     * The same numbers as erasMediumITCMetrics (300/450, fourth flag). Its entry gives a single
     * lower-case file.
     */
    private static final TextBoxSettings estrangeloEdessaMetrics = new TextBoxSettings((short)300, (short)450, (short)300, (short)450, (short)0, FontRgbaTables.estrangeloEdessa, false, false, false, true, 0, 0);
    /**
     * Pairs 400/500 with every flag clear, the same as urwGothicLMetrics. lucidaBlackletterMetrics
     * adds the second flag to the same shorts.
     */
    private static final TextBoxSettings eurostileMetrics = new TextBoxSettings((short)400, (short)500, (short)400, (short)500, (short)0, FontRgbaTables.eurostile, false, false, false, false, 0, 0);
    /**
     * Fifth short 1000 with the second and third flags set and pairs 150/300, exactly as
     * perpetuaTitlingMTLightMetrics.
     */
    private static final TextBoxSettings felixTitlingMetrics = new TextBoxSettings((short)150, (short)300, (short)150, (short)300, (short)1000, FontRgbaTables.felixTitling, false, true, true, false, 0, 0);
    /**
     * Pairs 300/500 with the second and fourth flags set, the same as nimbusRomanNo9LMetrics.
     */
    private static final TextBoxSettings footlightMTLightMetrics = new TextBoxSettings((short)300, (short)500, (short)300, (short)500, (short)0, FontRgbaTables.footlightMTLight, false, true, false, true, 0, 0);
    /**
     * Pairs 800/1000 with trailing ints 3 and 600. markerFeltThinMetrics has the same shorts but
     * trailing 0 and 0.
     */
    private static final TextBoxSettings forteMetrics = new TextBoxSettings((short)800, (short)1000, (short)800, (short)1000, (short)0, FontRgbaTables.forte, false, false, false, false, 3, 600);
    /**
     * Pairs 200/500 with only the fourth flag set, the same as vrindaMetrics. Its entry fills the
     * first and third file positions.
     */
    private static final TextBoxSettings franklinGothicBookMetrics = new TextBoxSettings((short)200, (short)500, (short)200, (short)500, (short)0, FontRgbaTables.franklinGothicBook, false, false, false, true, 0, 0);
    /**
     * Pairs 650/850 with the Franklin flag pattern (fourth only). Its entry fills the first and
     * third positions.
     */
    private static final TextBoxSettings franklinGothicDemiMetrics = new TextBoxSettings((short)650, (short)850, (short)650, (short)850, (short)0, FontRgbaTables.franklinGothicDemi, false, false, false, true, 0, 0);
    /**
     * Pairs 800/950 with only the fourth flag set. Its entry gives one file.
     */
    private static final TextBoxSettings franklinGothicDemiCondMetrics = new TextBoxSettings((short)800, (short)950, (short)800, (short)950, (short)0, FontRgbaTables.franklinGothicDemiCond, false, false, false, true, 0, 0);
    /**
     * Pairs 850/950; the second matches franklinGothicDemiCondMetrics while the first is 50
     * higher. Its entry fills the first and third positions.
     */
    private static final TextBoxSettings franklinGothicHeavyMetrics = new TextBoxSettings((short)850, (short)950, (short)850, (short)950, (short)0, FontRgbaTables.franklinGothicHeavy, false, false, false, true, 0, 0);
    /**
     * Only the first short is set (440), with only the fourth flag. Its entry fills the first and
     * third file positions.
     */
    private static final TextBoxSettings franklinGothicMediumMetrics = new TextBoxSettings((short)440, (short)0, (short)0, (short)0, (short)0, FontRgbaTables.franklinGothicMedium, false, false, false, true, 0, 0);
    /**
     * Shares the first value 440 with franklinGothicMediumMetrics but fills the rest of the pairs
     * with 540.
     */
    private static final TextBoxSettings franklinGothicMediumCondMetrics = new TextBoxSettings((short)440, (short)540, (short)440, (short)540, (short)0, FontRgbaTables.franklinGothicMediumCond, false, false, false, true, 0, 0);
    /**
     * The most negative leading short here (-1000), paired with 500. Both the first and second
     * flags are set, as in luxiMonoMetrics and nimbusMonoLMetrics. Its entry fills all four
     * positions.
     */
    private static final TextBoxSettings freeMonoMetrics = new TextBoxSettings((short)-1000, (short)500, (short)-1000, (short)500, (short)0, FontRgbaTables.freeMono, true, true, false, false, 0, 0);
    /**
     * Pairs 400/800 with every flag clear, the same as mgOpenModernaMetrics and ubuntuMetrics. Its
     * entry fills all four positions.
     */
    private static final TextBoxSettings freeSansMetrics = new TextBoxSettings((short)400, (short)800, (short)400, (short)800, (short)0, FontRgbaTables.freeSans, false, false, false, false, 0, 0);
    /**
     * Zero leading shorts, fifth 500, every flag clear, and trailing 2 and 0, the same as
     * kunstlerScriptMetrics.
     */
    private static final TextBoxSettings frenchScriptMTMetrics = new TextBoxSettings((short)0, (short)0, (short)0, (short)0, (short)500, FontRgbaTables.frenchScriptMT, false, false, false, false, 2, 0);
    /**
     * Pairs 0/300 with trailing ints 3 and 1000. segoeScriptMetrics, magnetoMetrics and
     * staccato222BTMetrics share the last int of 1000.
     */
    private static final TextBoxSettings freestyleScriptMetrics = new TextBoxSettings((short)0, (short)300, (short)0, (short)300, (short)0, FontRgbaTables.freestyleScript, false, false, false, false, 3, 1000);
    /**
     * Pairs 550/950 with every flag clear. Its entry fills only the first and fourth file
     * positions, leaving the middle two empty.
     */
    private static final TextBoxSettings futuraMetrics = new TextBoxSettings((short)550, (short)950, (short)550, (short)950, (short)0, FontRgbaTables.futura, false, false, false, false, 0, 0);
    /**
     * The same numbers and flags as futuraMetrics. Its entry instead fills the first and second
     * file positions.
     */
    private static final TextBoxSettings futuraCondensedMetrics = new TextBoxSettings((short)550, (short)950, (short)550, (short)950, (short)0, FontRgbaTables.futuraCondensed, false, false, false, false, 0, 0);
    /**
     * Identical in numbers and flags to blackadderITCMetrics and bradleyHandITCMetrics: fifth 900,
     * trailing 1 and 0.
     */
    private static final TextBoxSettings gabriolaMetrics = new TextBoxSettings((short)0, (short)0, (short)0, (short)0, (short)900, FontRgbaTables.gabriola, false, true, false, false, 1, 0);
    /**
     * Pairs 140/440 with the second and fourth flags set. Its entry fills the first three file
     * positions.
     */
    private static final TextBoxSettings garamondMetrics = new TextBoxSettings((short)140, (short)440, (short)140, (short)440, (short)0, FontRgbaTables.garamond, false, true, false, true, 0, 0);
    /**
     * Pairs 450/600 with every flag clear. Its entry gives one file.
     */
    private static final TextBoxSettings genevaMetrics = new TextBoxSettings((short)450, (short)600, (short)450, (short)600, (short)0, FontRgbaTables.geneva, false, false, false, false, 0, 0);
    /**
     * Pairs 200/400 with the second and fourth flags set. Its entry fills the first and third file
     * positions.
     */
    private static final TextBoxSettings gentiumMetrics = new TextBoxSettings((short)200, (short)400, (short)200, (short)400, (short)0, FontRgbaTables.gentium, false, true, false, true, 0, 0);
    /**
     * The fourth short is 0 while the first three are 270, 470 and 466. Only the second flag is
     * set. Its entry fills all four file positions.
     */
    private static final TextBoxSettings georgiaMetrics = new TextBoxSettings((short)270, (short)470, (short)466, (short)0, (short)0, FontRgbaTables.georgia, false, true, false, false, 0, 0);
    /**
     * Pairs 0/300 with trailing 3 and 800, the same trailing ints as brushScriptMTMetrics.
     */
    private static final TextBoxSettings gigiMetrics = new TextBoxSettings((short)0, (short)300, (short)0, (short)300, (short)0, FontRgbaTables.gigi, false, false, false, false, 3, 800);
    /**
     * The first (463) and third (693) shorts differ, while the second and fourth are 769. Every
     * flag is clear. Its entry's four file names are padded with underscores.
     */
    private static final TextBoxSettings gillSansMTMetrics = new TextBoxSettings((short)463, (short)769, (short)693, (short)769, (short)0, FontRgbaTables.gillSansMT, false, false, false, false, 0, 0);
    /**
     * Only the first short is set (410), with no flags. Its entry names one underscore-padded
     * file.
     */
    private static final TextBoxSettings gillSansMTCondensedMetrics = new TextBoxSettings((short)410, (short)0, (short)0, (short)0, (short)0, FontRgbaTables.gillSansMTCondensed, false, false, false, false, 0, 0);
    /**
     * The same numbers as gillSansMTCondensedMetrics, held in a separate object. Its entry's file
     * name differs only in letter case from the one given for Gloucester-MT-Extra-Condensed.
     */
    private static final TextBoxSettings gillSansMTExtCondensedMetrics = new TextBoxSettings((short)410, (short)0, (short)0, (short)0, (short)0, FontRgbaTables.gillSansMTExtCondensed, false, false, false, false, 0, 0);
    /**
     * Only the first short is set (610), 200 above the other extended-condensed object.
     */
    private static final TextBoxSettings gillSansMTExtCondensedBoldMetrics = new TextBoxSettings((short)610, (short)0, (short)0, (short)0, (short)0, FontRgbaTables.gillSansMTExtCondensedBold, false, false, false, false, 0, 0);
    /**
     * The largest leading short in this file (1450), with the other four at 0. It is still far
     * inside the short range.
     */
    private static final TextBoxSettings gillSansUltraBoldMetrics = new TextBoxSettings((short)1450, (short)0, (short)0, (short)0, (short)0, FontRgbaTables.gillSansUltraBold, false, false, false, false, 0, 0);
    /**
     * The fourth short (442) sits 50 below the second (492), while the first and third match at
     * 392. Only the second flag is set.
     */
    private static final TextBoxSettings gloucesterMTExtraCondensedMetrics = new TextBoxSettings((short)392, (short)492, (short)392, (short)442, (short)0, FontRgbaTables.gloucesterMTExtraCondensed, false, true, false, false, 0, 0);
    /**
     * Pairs 175/350 with the second and fourth flags set. Its entry fills the first three file
     * positions.
     */
    private static final TextBoxSettings goudyOldStyleMetrics = new TextBoxSettings((short)175, (short)350, (short)175, (short)350, (short)0, FontRgbaTables.goudyOldStyle, false, true, false, true, 0, 0);
    /**
     * Pairs 950/1000 with a fifth short of 1000 and the second and third flags set, exactly as
     * showcardGothicMetrics.
     */
    private static final TextBoxSettings goudyStoutMetrics = new TextBoxSettings((short)950, (short)1000, (short)950, (short)1000, (short)1000, FontRgbaTables.goudyStout, false, true, true, false, 0, 0);
    /**
     * Both gaps are 50: the first (800) against the third (750), and the second (1000) against the
     * fourth (950). Every flag is clear.
     */
    private static final TextBoxSettings haettenschweilerMetrics = new TextBoxSettings((short)800, (short)1000, (short)750, (short)950, (short)0, FontRgbaTables.haettenschweiler, false, false, false, false, 0, 0);
    /**
     * Pairs 700/1000 with trailing 3 and 800. magnetoMetrics and mercuriusScriptMTBoldMetrics
     * share the shorts but differ in the last int.
     */
    private static final TextBoxSettings harlowSolidItalicMetrics = new TextBoxSettings((short)700, (short)1000, (short)700, (short)1000, (short)0, FontRgbaTables.harlowSolidItalic, false, false, false, false, 3, 800);
    /**
     * The same numbers and flags as curlzMTMetrics: fifth 300, second flag, trailing 1 and 0.
     */
    private static final TextBoxSettings harringtonMetrics = new TextBoxSettings((short)0, (short)0, (short)0, (short)0, (short)300, FontRgbaTables.harrington, false, true, false, false, 1, 0);
    /**
     * Pairs 950/1000 with only the fourth flag set, identical in numbers to erasUltraITCMetrics.
     */
    private static final TextBoxSettings headLineAMetrics = new TextBoxSettings((short)950, (short)1000, (short)950, (short)1000, (short)0, FontRgbaTables.headLineA, false, false, false, true, 0, 0);
    /**
     * Pairs 600/800 with every flag clear, the same as helveticaNeueMediumMetrics. Its entry fills
     * all four file positions.
     */
    private static final TextBoxSettings helveticaNeueMetrics = new TextBoxSettings((short)600, (short)800, (short)600, (short)800, (short)0, FontRgbaTables.helveticaNeue, false, false, false, false, 0, 0);
    /**
     * Pairs 900/1100 with no flags. Its entry gives one file.
     */
    private static final TextBoxSettings helveticaNeueBlackCondensedMetrics = new TextBoxSettings((short)900, (short)1100, (short)900, (short)1100, (short)0, FontRgbaTables.helveticaNeueBlackCondensed, false, false, false, false, 0, 0);
    /**
     * Pairs 750/950 with no flags. Its entry gives one file.
     */
    private static final TextBoxSettings helveticaNeueBoldCondensedMetrics = new TextBoxSettings((short)750, (short)950, (short)750, (short)950, (short)0, FontRgbaTables.helveticaNeueBoldCondensed, false, false, false, false, 0, 0);
    /**
     * Pairs 300/400 with no flags. Its entry fills the first and third file positions.
     */
    private static final TextBoxSettings helveticaNeueLightMetrics = new TextBoxSettings((short)300, (short)400, (short)300, (short)400, (short)0, FontRgbaTables.helveticaNeueLight, false, false, false, false, 0, 0);
    /**
     * Identical in numbers to helveticaNeueMetrics, but a separate object referenced from a
     * different entry.
     */
    private static final TextBoxSettings helveticaNeueMediumMetrics = new TextBoxSettings((short)600, (short)800, (short)600, (short)800, (short)0, FontRgbaTables.helveticaNeueMedium, false, false, false, false, 0, 0);
    /**
     * Pairs 100/200 with no flags. dustismoMetrics and erasLightITCMetrics use the same shorts
     * with the fourth flag set. Its entry fills the first and third positions.
     */
    private static final TextBoxSettings helveticaNeueUltraLightMetrics = new TextBoxSettings((short)100, (short)200, (short)100, (short)200, (short)0, FontRgbaTables.helveticaNeueUltraLight, false, false, false, false, 0, 0);
    /**
     * Matches comicSansMSMetrics in every number and flag: 0/1000 pairs and trailing 3 and 0.
     */
    private static final TextBoxSettings herculanumMetrics = new TextBoxSettings((short)0, (short)1000, (short)0, (short)1000, (short)0, FontRgbaTables.herculanum, false, false, false, false, 3, 0);
    /**
     * Pairs 200/350 with only the second flag set. Its entry fills the first and third positions.
     */
    private static final TextBoxSettings highTowerTextMetrics = new TextBoxSettings((short)200, (short)350, (short)200, (short)350, (short)0, FontRgbaTables.highTowerText, false, true, false, false, 0, 0);
    /**
     * Pairs 300/500 with only the second flag set. Its entry's second file is the same string as
     * the first file of the Hoefler-Text-Black entry.
     */
    private static final TextBoxSettings hoeflerTextMetrics = new TextBoxSettings((short)300, (short)500, (short)300, (short)500, (short)0, FontRgbaTables.hoeflerText, false, true, false, false, 0, 0);
    /**
     * The fourth short (800) is above the second (500). Every other unequal second/fourth pair
     * here has the fourth lower. Its entry fills the first and third positions.
     */
    private static final TextBoxSettings hoeflerTextBlackMetrics = new TextBoxSettings((short)500, (short)500, (short)500, (short)800, (short)0, FontRgbaTables.hoeflerTextBlack, false, true, false, false, 0, 0);
    /**
     * Pairs 350/800 with only the fourth flag set. Its entry fills all four positions with
     * HPSimplified names.
     */
    private static final TextBoxSettings hpSimplifiedMetrics = new TextBoxSettings((short)350, (short)800, (short)350, (short)800, (short)0, FontRgbaTables.hpSimplified, false, false, false, true, 0, 0);
    /**
     * Zero first and third shorts paired with 250, yet its trailing ints are 0 and 0, so zero
     * leading shorts do not by themselves imply a nonzero trailing int.
     */
    private static final TextBoxSettings hpSimplifiedLightMetrics = new TextBoxSettings((short)0, (short)250, (short)0, (short)250, (short)0, FontRgbaTables.hpSimplifiedLight, false, false, false, true, 0, 0);
    /**
     * The third short (350) is 50 above the first (300), with the second and fourth at 400. It is
     * declared before impactMetrics, which the unordered static initializers allow.
     */
    private static final TextBoxSettings imprintMTShadowMetrics = new TextBoxSettings((short)300, (short)400, (short)350, (short)400, (short)0, FontRgbaTables.imprintMTShadow, false, true, false, false, 0, 0);
    /**
     * Pairs 1300/1400 with every flag clear, identical in numbers to braggadocioMetrics.
     */
    private static final TextBoxSettings impactMetrics = new TextBoxSettings((short)1300, (short)1400, (short)1300, (short)1400, (short)0, FontRgbaTables.impact, false, false, false, false, 0, 0);
    /**
     * Pairs 200/300 with the second and fourth flags set, the same numbers as colonnaMTMetrics.
     */
    private static final TextBoxSettings informalRomanMetrics = new TextBoxSettings((short)200, (short)300, (short)200, (short)300, (short)0, FontRgbaTables.informalRoman, false, true, false, true, 0, 0);
    /**
     * Pairs 700/800 with every flag clear, the same as swis721BTMetrics.
     */
    private static final TextBoxSettings jokermanMetrics = new TextBoxSettings((short)700, (short)800, (short)700, (short)800, (short)0, FontRgbaTables.jokerman, false, false, false, false, 0, 0);
    /**
     * Pairs 150/250 with only the second flag set. Its entry gives one underscore-padded file.
     */
    private static final TextBoxSettings juiceITCMetrics = new TextBoxSettings((short)150, (short)250, (short)150, (short)250, (short)0, FontRgbaTables.juiceITC, false, true, false, false, 0, 0);
    /**
     * Zero first and third shorts with 600 for the second and fourth, and trailing 3 and 0.
     */
    private static final TextBoxSettings kristenITCMetrics = new TextBoxSettings((short)0, (short)600, (short)0, (short)600, (short)0, FontRgbaTables.kristenITC, false, false, false, false, 3, 0);
    /**
     * Matches frenchScriptMTMetrics: fifth 500, no flags, trailing 2 and 0.
     */
    private static final TextBoxSettings kunstlerScriptMetrics = new TextBoxSettings((short)0, (short)0, (short)0, (short)0, (short)500, FontRgbaTables.kunstlerScript, false, false, false, false, 2, 0);
    /**
     * Zero first and third shorts with 800, and only the first flag set. luxiMonoMetrics uses the
     * same shorts but also sets the second flag.
     */
    private static final TextBoxSettings liberationMonoMetrics = new TextBoxSettings((short)0, (short)800, (short)0, (short)800, (short)0, FontRgbaTables.liberationMono, true, false, false, false, 0, 0);
    /**
     * Pairs 500/800 with no flags, identical in numbers to droidSansMetrics. Its entry fills all
     * four positions.
     */
    private static final TextBoxSettings liberationSansMetrics = new TextBoxSettings((short)500, (short)800, (short)500, (short)800, (short)0, FontRgbaTables.liberationSans, false, false, false, false, 0, 0);
    /**
     * Pairs 400/700 with no flags, the same as luxiSansMetrics. Its entry fills all four
     * positions.
     */
    private static final TextBoxSettings liberationSansNarrowMetrics = new TextBoxSettings((short)400, (short)700, (short)400, (short)700, (short)0, FontRgbaTables.liberationSansNarrow, false, false, false, false, 0, 0);
    /**
     * Pairs 325/500 with the second and fourth flags set. Its entry fills all four positions.
     */
    private static final TextBoxSettings liberationSerifMetrics = new TextBoxSettings((short)325, (short)500, (short)325, (short)500, (short)0, FontRgbaTables.liberationSerif, false, true, false, true, 0, 0);
    /**
     * Pairs 400/500 with only the second flag set. eurostileMetrics has the same shorts and no
     * flags.
     */
    private static final TextBoxSettings lucidaBlackletterMetrics = new TextBoxSettings((short)400, (short)500, (short)400, (short)500, (short)0, FontRgbaTables.lucidaBlackletter, false, true, false, false, 0, 0);
    /**
     * Both gaps are 7: the first (282) against the third (275), and the second (423) against the
     * fourth (416). Only the second flag is set. Its entry fills all four positions.
     */
    private static final TextBoxSettings lucidaBrightMetrics = new TextBoxSettings((short)282, (short)423, (short)275, (short)416, (short)0, FontRgbaTables.lucidaBright, false, true, false, false, 0, 0);
    /**
     * Fifth short 500, second flag, trailing 1 and 0, the same as pristinaMetrics. Its entry
     * repeats lcallig.ttf in the first and third positions.
     */
    private static final TextBoxSettings lucidaCalligraphyMetrics = new TextBoxSettings((short)0, (short)0, (short)0, (short)0, (short)500, FontRgbaTables.lucidaCalligraphy, false, true, false, false, 1, 0);
    /**
     * Pairs 100/450 with only the first flag set, identical in numbers to monacoMetrics.
     */
    private static final TextBoxSettings lucidaConsoleMetrics = new TextBoxSettings((short)100, (short)450, (short)100, (short)450, (short)0, FontRgbaTables.lucidaConsole, true, false, false, false, 0, 0);
    /**
     * The first (268) and third (263) shorts differ by 5; the second and fourth are both 725. Its
     * entry fills all four positions.
     */
    private static final TextBoxSettings lucidaFaxMetrics = new TextBoxSettings((short)268, (short)725, (short)263, (short)725, (short)0, FontRgbaTables.lucidaFax, false, true, false, false, 0, 0);
    /**
     * The fourth short is 0 while the first three are 758. Only the fourth flag is set. Its entry
     * repeats one space-containing file name in the first and second positions.
     */
    private static final TextBoxSettings lucidaGrandeMetrics = new TextBoxSettings((short)758, (short)758, (short)758, (short)0, (short)0, FontRgbaTables.lucidaGrande, false, false, false, true, 0, 0);
    /**
     * Pairs 0/500 with trailing 3 and 900. rageItalicMetrics uses the same trailing ints with 600
     * for the second and fourth shorts.
     */
    private static final TextBoxSettings lucidaHandwritingMetrics = new TextBoxSettings((short)0, (short)500, (short)0, (short)500, (short)0, FontRgbaTables.lucidaHandwriting, false, false, false, false, 3, 900);
    /**
     * The fourth short (745) sits 13 below the second (758), while the first and third match at
     * 505. Every flag is clear.
     */
    private static final TextBoxSettings lucidaSansMetrics = new TextBoxSettings((short)505, (short)758, (short)505, (short)745, (short)0, FontRgbaTables.lucidaSans, false, false, false, false, 0, 0);
    /**
     * Pairs 150/1000 with only the first flag set. Its entry fills all four positions.
     */
    private static final TextBoxSettings lucidaSansTypewriterMetrics = new TextBoxSettings((short)150, (short)1000, (short)150, (short)1000, (short)0, FontRgbaTables.lucidaSansTypewriter, true, false, false, false, 0, 0);
    /**
     * Only the first short is set (505), the same value as lucidaSansMetrics's first.
     */
    private static final TextBoxSettings lucidaSansUnicodeMetrics = new TextBoxSettings((short)505, (short)0, (short)0, (short)0, (short)0, FontRgbaTables.lucidaSansUnicode, false, false, false, false, 0, 0);
    /**
     * Zero first and third shorts with 800, and both the first and second flags set. Its entry
     * fills all four positions.
     */
    private static final TextBoxSettings luxiMonoMetrics = new TextBoxSettings((short)0, (short)800, (short)0, (short)800, (short)0, FontRgbaTables.luxiMono, true, true, false, false, 0, 0);
    /**
     * Pairs 400/700 with no flags, identical in numbers to liberationSansNarrowMetrics.
     */
    private static final TextBoxSettings luxiSansMetrics = new TextBoxSettings((short)400, (short)700, (short)400, (short)700, (short)0, FontRgbaTables.luxiSans, false, false, false, false, 0, 0);
    /**
     * Pairs 300/500 with only the second flag set, the same as centurySchoolbookMetrics and
     * hoeflerTextMetrics.
     */
    private static final TextBoxSettings luxiSerifMetrics = new TextBoxSettings((short)300, (short)500, (short)300, (short)500, (short)0, FontRgbaTables.luxiSerif, false, true, false, false, 0, 0);
    /**
     * Pairs 700/1000 with trailing 3 and 1000.
     */
    private static final TextBoxSettings magnetoMetrics = new TextBoxSettings((short)700, (short)1000, (short)700, (short)1000, (short)0, FontRgbaTables.magneto, false, false, false, false, 3, 1000);
    /**
     * Pairs 300/600 with only the fourth flag set. Its entry fills the first three file positions.
     */
    private static final TextBoxSettings maiandraGDMetrics = new TextBoxSettings((short)300, (short)600, (short)300, (short)600, (short)0, FontRgbaTables.maiandraGD, false, false, false, true, 0, 0);
    /**
     * Pairs 800/1000 with no flags and zero trailing ints; forteMetrics shares the shorts but
     * carries 3 and 600.
     */
    private static final TextBoxSettings markerFeltThinMetrics = new TextBoxSettings((short)800, (short)1000, (short)800, (short)1000, (short)0, FontRgbaTables.markerFeltThin, false, false, false, false, 0, 0);
    /**
     * Pairs 1000/1200 with no flags.
     */
    private static final TextBoxSettings markerFeltWideMetrics = new TextBoxSettings((short)1000, (short)1200, (short)1000, (short)1200, (short)0, FontRgbaTables.markerFeltWide, false, false, false, false, 0, 0);
    /**
     * Pairs 200/1000 with trailing 3 and 0.
     */
    private static final TextBoxSettings matisseITCMetrics = new TextBoxSettings((short)200, (short)1000, (short)200, (short)1000, (short)0, FontRgbaTables.matisseITC, false, false, false, false, 3, 0);
    /**
     * Its fifth short is 1, the smallest nonzero fifth value here. It keeps the common shape of
     * objects with a first trailing int of 1: zero leading shorts and the second flag set.
     */
    private static final TextBoxSettings maturaMTScriptCapitalsMetrics = new TextBoxSettings((short)0, (short)0, (short)0, (short)0, (short)1, FontRgbaTables.maturaMTScriptCapitals, false, true, false, false, 1, 0);
    /**
     * Zero first and third shorts with 400, and trailing 3 and 0.
     */
    private static final TextBoxSettings meadBoldMetrics = new TextBoxSettings((short)0, (short)400, (short)0, (short)400, (short)0, FontRgbaTables.meadBold, false, false, false, false, 3, 0);
    /**
     * Pairs 50/950 with only the first flag set. Its entry fills all four positions.
     */
    private static final TextBoxSettings menloMetrics = new TextBoxSettings((short)50, (short)950, (short)50, (short)950, (short)0, FontRgbaTables.menlo, true, false, false, false, 0, 0);
    /**
     * Pairs 700/1000 with trailing 3 and 500, the last int shared with segoePrintMetrics.
     */
    private static final TextBoxSettings mercuriusScriptMTBoldMetrics = new TextBoxSettings((short)700, (short)1000, (short)700, (short)1000, (short)0, FontRgbaTables.mercuriusScriptMTBold, false, false, false, false, 3, 500);
    /**
     * All four leading shorts are 1300, with only the fourth flag set.
     */
    private static final TextBoxSettings metalFontMetrics = new TextBoxSettings((short)1300, (short)1300, (short)1300, (short)1300, (short)0, FontRgbaTables.metalFont, false, false, false, true, 0, 0);
    /**
     * Pairs 250/450 with the second and fourth flags set, the same as bitstreamCharterMetrics. Its
     * entry fills all four positions.
     */
    private static final TextBoxSettings mgOpenCanonicaMetrics = new TextBoxSettings((short)250, (short)450, (short)250, (short)450, (short)0, FontRgbaTables.mgOpenCanonica, false, true, false, true, 0, 0);
    /**
     * Pairs 400/900 with only the fourth flag set. brushScriptMTMetrics has the same shorts with
     * different flags and trailing ints.
     */
    private static final TextBoxSettings mgOpenCosmeticaMetrics = new TextBoxSettings((short)400, (short)900, (short)400, (short)900, (short)0, FontRgbaTables.mgOpenCosmetica, false, false, false, true, 0, 0);
    /**
     * The first and third shorts are 1, the second and fourth 1000, with trailing 3 and 0.
     */
    private static final TextBoxSettings mgOpenModataMetrics = new TextBoxSettings((short)1, (short)1000, (short)1, (short)1000, (short)0, FontRgbaTables.mgOpenModata, false, false, false, false, 3, 0);
    /**
     * Pairs 400/800 with no flags, identical in numbers to freeSansMetrics and ubuntuMetrics.
     */
    private static final TextBoxSettings mgOpenModernaMetrics = new TextBoxSettings((short)400, (short)800, (short)400, (short)800, (short)0, FontRgbaTables.mgOpenModerna, false, false, false, false, 0, 0);
    /**
     * Only the first short is set (484), the same first value as trebuchetMSMetrics and
     * verdanaMetrics.
     */
    private static final TextBoxSettings microsoftSansSerifMetrics = new TextBoxSettings((short)484, (short)0, (short)0, (short)0, (short)0, FontRgbaTables.microsoftSansSerif, false, false, false, false, 0, 0);
    /**
     * Zero leading shorts, fifth 300, no flags, trailing 2 and 0, the same as
     * edwardianScriptITCMetrics.
     */
    private static final TextBoxSettings mistralMetrics = new TextBoxSettings((short)0, (short)0, (short)0, (short)0, (short)300, FontRgbaTables.mistral, false, false, false, false, 2, 0);
    /**
     * Identical in numbers and flags to lucidaConsoleMetrics. It is declared ahead of
     * modernNo20Metrics, which no initializer depends on.
     */
    private static final TextBoxSettings monacoMetrics = new TextBoxSettings((short)100, (short)450, (short)100, (short)450, (short)0, FontRgbaTables.monaco, true, false, false, false, 0, 0);
    /**
     * Only the first short is set (276), with only the second flag.
     */
    private static final TextBoxSettings modernNo20Metrics = new TextBoxSettings((short)276, (short)0, (short)0, (short)0, (short)0, FontRgbaTables.modernNo20, false, true, false, false, 0, 0);
    /**
     * Fifth short 600 with the second flag and trailing 1 and 0. palaceScriptMTMetrics shares the
     * fifth value but has no flags and trailing 2.
     */
    private static final TextBoxSettings monotypeCorsivaMetrics = new TextBoxSettings((short)0, (short)0, (short)0, (short)0, (short)600, FontRgbaTables.monotypeCorsiva, false, true, false, false, 1, 0);
    /**
     * Pairs 300/450 with only the fourth flag set, the same as erasMediumITCMetrics.
     */
    private static final TextBoxSettings msReferenceSansSerifMetrics = new TextBoxSettings((short)300, (short)450, (short)300, (short)450, (short)0, FontRgbaTables.msReferenceSansSerif, false, false, false, true, 0, 0);
    /**
     * Pairs 300/400 with only the second flag set, as in centuryMetrics. Its entry fills the first
     * three positions.
     */
    private static final TextBoxSettings newsGothicMTMetrics = new TextBoxSettings((short)300, (short)400, (short)300, (short)400, (short)0, FontRgbaTables.newsGothicMT, false, true, false, false, 0, 0);
    /**
     * Pairs 150/700 with the second and fourth flags set. niagaraSolidMetrics keeps the 700 but
     * raises the first and third to 350.
     */
    private static final TextBoxSettings niagaraEngravedMetrics = new TextBoxSettings((short)150, (short)700, (short)150, (short)700, (short)0, FontRgbaTables.niagaraEngraved, false, true, false, true, 0, 0);
    /**
     * Pairs 350/700 with the second and fourth flags, the same flags as niagaraEngravedMetrics.
     */
    private static final TextBoxSettings niagaraSolidMetrics = new TextBoxSettings((short)350, (short)700, (short)350, (short)700, (short)0, FontRgbaTables.niagaraSolid, false, true, false, true, 0, 0);
    /**
     * The first and third shorts are -500 and the second and fourth 0. The first and second flags
     * are set, as in freeMonoMetrics.
     */
    private static final TextBoxSettings nimbusMonoLMetrics = new TextBoxSettings((short)-500, (short)0, (short)-500, (short)0, (short)0, FontRgbaTables.nimbusMonoL, true, true, false, false, 0, 0);
    /**
     * Pairs 300/500 with the second and fourth flags set, the same as footlightMTLightMetrics.
     */
    private static final TextBoxSettings nimbusRomanNo9LMetrics = new TextBoxSettings((short)300, (short)500, (short)300, (short)500, (short)0, FontRgbaTables.nimbusRomanNo9L, false, true, false, true, 0, 0);
    /**
     * Pairs 200/300 with only the fourth flag set. colonnaMTMetrics uses the same shorts but also
     * sets the second flag.
     */
    private static final TextBoxSettings nimbusSansLMetrics = new TextBoxSettings((short)200, (short)300, (short)200, (short)300, (short)0, FontRgbaTables.nimbusSansL, false, false, false, true, 0, 0);
    /**
     * Only the first short is set (526), with the second and fourth flags.
     */
    private static final TextBoxSettings oldEnglishTextMTMetrics = new TextBoxSettings((short)526, (short)0, (short)0, (short)0, (short)0, FontRgbaTables.oldEnglishTextMT, false, true, false, true, 0, 0);
    /**
     * Pairs 371/471 with only the second flag set.
     */
    private static final TextBoxSettings onyxMetrics = new TextBoxSettings((short)371, (short)471, (short)371, (short)471, (short)0, FontRgbaTables.onyx, false, true, false, false, 0, 0);
    /**
     * Pairs 250/550 with only the fourth flag set. Its entry fills all four positions.
     */
    private static final TextBoxSettings optimaMetrics = new TextBoxSettings((short)250, (short)550, (short)250, (short)550, (short)0, FontRgbaTables.optima, false, false, false, true, 0, 0);
    /**
     * Pairs 700/800 with only the fourth flag set.
     */
    private static final TextBoxSettings optimaExtraBlackMetrics = new TextBoxSettings((short)700, (short)800, (short)700, (short)800, (short)0, FontRgbaTables.optimaExtraBlack, false, false, false, true, 0, 0);
    /**
     * Zero leading shorts, fifth 600, no flags, and trailing 2 and 0.
     */
    private static final TextBoxSettings palaceScriptMTMetrics = new TextBoxSettings((short)0, (short)0, (short)0, (short)0, (short)600, FontRgbaTables.palaceScriptMT, false, false, false, false, 2, 0);
    /**
     * Pairs 250/400 with only the second flag set. Its entry fills all four positions.
     */
    private static final TextBoxSettings palatinoLinotypeMetrics = new TextBoxSettings((short)250, (short)400, (short)250, (short)400, (short)0, FontRgbaTables.palatinoLinotype, false, true, false, false, 0, 0);
    /**
     * Only the first short is set (229), with no flags.
     */
    private static final TextBoxSettings papyrusMetrics = new TextBoxSettings((short)229, (short)0, (short)0, (short)0, (short)0, FontRgbaTables.papyrus, false, false, false, false, 0, 0);
    /**
     * Zero leading shorts, fifth 900, no flags, and trailing 2 and 0.
     */
    private static final TextBoxSettings parchmentMetrics = new TextBoxSettings((short)0, (short)0, (short)0, (short)0, (short)900, FontRgbaTables.parchment, false, false, false, false, 2, 0);
    /**
     * Pairs 0/300 with trailing 3 and 200.
     */
    private static final TextBoxSettings penguinAttackMetrics = new TextBoxSettings((short)0, (short)300, (short)0, (short)300, (short)0, FontRgbaTables.penguinAttack, false, false, false, false, 3, 200);
    /**
     * The first (189) and third (163) shorts differ by 26, while the second and fourth are both
     * 725. Its entry fills all four positions.
     */
    private static final TextBoxSettings perpetuaMetrics = new TextBoxSettings((short)189, (short)725, (short)163, (short)725, (short)0, FontRgbaTables.perpetua, false, true, false, true, 0, 0);
    /**
     * Fifth short 1000 with the second and third flags set and pairs 200/600. Its entry's first
     * file is the same string as the Light variant's.
     */
    private static final TextBoxSettings perpetuaTitlingMTMetrics = new TextBoxSettings((short)200, (short)600, (short)200, (short)600, (short)1000, FontRgbaTables.perpetuaTitlingMT, false, true, true, false, 0, 0);
    /**
     * The same numbers and flags as felixTitlingMetrics. Its entry shares its file name with the
     * Perpetua-Titling-MT entry.
     */
    private static final TextBoxSettings perpetuaTitlingMTLightMetrics = new TextBoxSettings((short)150, (short)300, (short)150, (short)300, (short)1000, FontRgbaTables.perpetuaTitlingMTLight, false, true, true, false, 0, 0);
    /**
     * Pairs 650/750 with no flags.
     */
    private static final TextBoxSettings placardMTCondensedMetrics = new TextBoxSettings((short)650, (short)750, (short)650, (short)750, (short)0, FontRgbaTables.placardMTCondensed, false, false, false, false, 0, 0);
    /**
     * The third short is 0, as in berlinSansFBMetrics: 231, 431, 0, 431. Only the second flag is
     * set.
     */
    private static final TextBoxSettings plantagenetCherokeeMetrics = new TextBoxSettings((short)231, (short)431, (short)0, (short)431, (short)0, FontRgbaTables.plantagenetCherokee, false, true, false, false, 0, 0);
    /**
     * Pairs 376/676 with only the second flag set.
     */
    private static final TextBoxSettings playbillMetrics = new TextBoxSettings((short)376, (short)676, (short)376, (short)676, (short)0, FontRgbaTables.playbill, false, true, false, false, 0, 0);
    /**
     * Pairs 300/400 with the second and fourth flags set.
     */
    private static final TextBoxSettings poorRichardMetrics = new TextBoxSettings((short)300, (short)400, (short)300, (short)400, (short)0, FontRgbaTables.poorRichard, false, true, false, true, 0, 0);
    /**
     * Fifth short 500, second flag, trailing 1 and 0, identical to lucidaCalligraphyMetrics.
     */
    private static final TextBoxSettings pristinaMetrics = new TextBoxSettings((short)0, (short)0, (short)0, (short)0, (short)500, FontRgbaTables.pristina, false, true, false, false, 1, 0);
    /**
     * Pairs 0/600 with trailing 3 and 900.
     */
    private static final TextBoxSettings rageItalicMetrics = new TextBoxSettings((short)0, (short)600, (short)0, (short)600, (short)0, FontRgbaTables.rageItalic, false, false, false, false, 3, 900);
    /**
     * Pairs 400/600 with only the fourth flag set, the same as dialogMetrics. Its entry fills all
     * four positions.
     */
    private static final TextBoxSettings ransomMetrics = new TextBoxSettings((short)400, (short)600, (short)400, (short)600, (short)0, FontRgbaTables.ransom, false, false, false, true, 0, 0);
    /**
     * Pairs 700/750 with only the second flag set, identical in numbers to snapITCMetrics.
     */
    private static final TextBoxSettings ravieMetrics = new TextBoxSettings((short)700, (short)750, (short)700, (short)750, (short)0, FontRgbaTables.ravie, false, true, false, false, 0, 0);
    /**
     * Pairs 375/750 with only the fourth flag set. robotoCondensedMetrics repeats the same
     * numbers.
     */
    private static final TextBoxSettings robotoMetrics = new TextBoxSettings((short)375, (short)750, (short)375, (short)750, (short)0, FontRgbaTables.roboto, false, false, false, true, 0, 0);
    /**
     * Identical in numbers to robotoMetrics. Its entry fills all four positions with condensed
     * names.
     */
    private static final TextBoxSettings robotoCondensedMetrics = new TextBoxSettings((short)375, (short)750, (short)375, (short)750, (short)0, FontRgbaTables.robotoCondensed, false, false, false, true, 0, 0);
    /**
     * Pairs 400/600 with the second and fourth flags set. rockwellCondensedMetrics repeats the
     * same numbers.
     */
    private static final TextBoxSettings rockwellMetrics = new TextBoxSettings((short)400, (short)600, (short)400, (short)600, (short)0, FontRgbaTables.rockwell, false, true, false, true, 0, 0);
    /**
     * The same numbers as rockwellMetrics. Its entry fills only the first two positions.
     */
    private static final TextBoxSettings rockwellCondensedMetrics = new TextBoxSettings((short)400, (short)600, (short)400, (short)600, (short)0, FontRgbaTables.rockwellCondensed, false, true, false, true, 0, 0);
    /**
     * All four leading shorts are 723, with the second and fourth flags set.
     */
    private static final TextBoxSettings rockwellExtraBoldMetrics = new TextBoxSettings((short)723, (short)723, (short)723, (short)723, (short)0, FontRgbaTables.rockwellExtraBold, false, true, false, true, 0, 0);
    /**
     * Zero leading shorts, fifth 200, no flags, and trailing 2 and 0.
     */
    private static final TextBoxSettings scriptMTBoldMetrics = new TextBoxSettings((short)0, (short)0, (short)0, (short)0, (short)200, FontRgbaTables.scriptMTBold, false, false, false, false, 2, 0);
    /**
     * Pairs 0/700 with trailing 3 and 500. segoeScriptMetrics has the same shorts with 1000 as the
     * last int.
     */
    private static final TextBoxSettings segoePrintMetrics = new TextBoxSettings((short)0, (short)700, (short)0, (short)700, (short)0, FontRgbaTables.segoePrint, false, false, false, false, 3, 500);
    /**
     * Pairs 0/700 with trailing 3 and 1000.
     */
    private static final TextBoxSettings segoeScriptMetrics = new TextBoxSettings((short)0, (short)700, (short)0, (short)700, (short)0, FontRgbaTables.segoeScript, false, false, false, false, 3, 1000);
    /**
     * The third short (484) is 5 above the first (479), while the second and fourth are 875. Every
     * flag is clear.
     */
    private static final TextBoxSettings segoeUIMetrics = new TextBoxSettings((short)479, (short)875, (short)484, (short)875, (short)0, FontRgbaTables.segoeUI, false, false, false, false, 0, 0);
    /**
     * Pairs 200/300 with no flags, identical in numbers to tempusSansITCMetrics.
     */
    private static final TextBoxSettings segoeUILightMetrics = new TextBoxSettings((short)200, (short)300, (short)200, (short)300, (short)0, FontRgbaTables.segoeUILight, false, false, false, false, 0, 0);
    /**
     * Pairs 600/700 with no flags.
     */
    private static final TextBoxSettings segoeUISemiboldMetrics = new TextBoxSettings((short)600, (short)700, (short)600, (short)700, (short)0, FontRgbaTables.segoeUISemibold, false, false, false, false, 0, 0);
    /**
     * The same numbers and flags as goudyStoutMetrics: 950/1000 pairs and a fifth short of 1000.
     */
    private static final TextBoxSettings showcardGothicMetrics = new TextBoxSettings((short)950, (short)1000, (short)950, (short)1000, (short)1000, FontRgbaTables.showcardGothic, false, true, true, false, 0, 0);
    /**
     * Pairs 700/750 with only the second flag set, identical to raviesMetrics in every number.
     * (The field named ravieMetrics.)
     */
    private static final TextBoxSettings snapITCMetrics = new TextBoxSettings((short)700, (short)750, (short)700, (short)750, (short)0, FontRgbaTables.snapITC, false, true, false, false, 0, 0);
    /**
     * Pairs 50/500 with trailing 3 and 1000.
     */
    private static final TextBoxSettings staccato222BTMetrics = new TextBoxSettings((short)50, (short)500, (short)50, (short)500, (short)0, FontRgbaTables.staccato222BT, false, false, false, false, 3, 1000);
    /**
     * Pairs 750/900 with a fifth short of 1000 and the second and third flags set.
     */
    private static final TextBoxSettings stencilMetrics = new TextBoxSettings((short)750, (short)900, (short)750, (short)900, (short)1000, FontRgbaTables.stencil, false, true, true, false, 0, 0);
    /**
     * Pairs 700/800 with no flags, identical in numbers to jokermanMetrics.
     */
    private static final TextBoxSettings swis721BTMetrics = new TextBoxSettings((short)700, (short)800, (short)700, (short)800, (short)0, FontRgbaTables.swis721BT, false, false, false, false, 0, 0);
    /**
     * Pairs 250/400 with no flags. palatinoLinotypeMetrics uses the same shorts with the second
     * flag set.
     */
    private static final TextBoxSettings swis721GreekLtBTMetrics = new TextBoxSettings((short)250, (short)400, (short)250, (short)400, (short)0, FontRgbaTables.swis721GreekLtBT, false, false, false, false, 0, 0);
    /**
     * Pairs 100/250 with no flags.
     */
    private static final TextBoxSettings swis721ThBTMetrics = new TextBoxSettings((short)100, (short)250, (short)100, (short)250, (short)0, FontRgbaTables.swis721ThBT, false, false, false, false, 0, 0);
    /**
     * Pairs 285/385 with the second and fourth flags set.
     */
    private static final TextBoxSettings sylfaenMetrics = new TextBoxSettings((short)285, (short)385, (short)285, (short)385, (short)0, FontRgbaTables.sylfaen, false, true, false, true, 0, 0);
    /**
     * Pairs 600/1100 with no flags. Its entry fills the first two positions.
     */
    private static final TextBoxSettings tahomaMetrics = new TextBoxSettings((short)600, (short)1100, (short)600, (short)1100, (short)0, FontRgbaTables.tahoma, false, false, false, false, 0, 0);
    /**
     * Pairs 200/300 with no flags, the same as segoeUILightMetrics.
     */
    private static final TextBoxSettings tempusSansITCMetrics = new TextBoxSettings((short)200, (short)300, (short)200, (short)300, (short)0, FontRgbaTables.tempusSansITC, false, false, false, false, 0, 0);
    /**
     * The fourth short is 0 while the others are 484, 642 and 628. Every flag is clear. Its entry
     * fills all four positions.
     */
    private static final TextBoxSettings trebuchetMSMetrics = new TextBoxSettings((short)484, (short)642, (short)628, (short)0, (short)0, FontRgbaTables.trebuchetMS, false, false, false, false, 0, 0);
    /**
     * Pairs 192/242 with only the fourth flag set. Its entry fills all four positions with
     * underscore-padded names.
     */
    private static final TextBoxSettings twCenMTMetrics = new TextBoxSettings((short)192, (short)242, (short)192, (short)242, (short)0, FontRgbaTables.twCenMT, false, false, false, true, 0, 0);
    /**
     * The fourth short is 0, with 421 first and 632 for the second and third. Only the fourth flag
     * is set.
     */
    private static final TextBoxSettings twCenMTCondensedMetrics = new TextBoxSettings((short)421, (short)632, (short)632, (short)0, (short)0, FontRgbaTables.twCenMTCondensed, false, false, false, true, 0, 0);
    /**
     * Only the first short is set (748), with only the fourth flag.
     */
    private static final TextBoxSettings twCenMTCondensedExtraBoldMetrics = new TextBoxSettings((short)748, (short)0, (short)0, (short)0, (short)0, FontRgbaTables.twCenMTCondensedExtraBold, false, false, false, true, 0, 0);
    /**
     * Pairs 400/800 with no flags, the same as freeSansMetrics. Its entry fills all four
     * positions.
     */
    private static final TextBoxSettings ubuntuMetrics = new TextBoxSettings((short)400, (short)800, (short)400, (short)800, (short)0, FontRgbaTables.ubuntu, false, false, false, false, 0, 0);
    /**
     * Pairs 500/700 with no flags.
     */
    private static final TextBoxSettings ubuntuCondensedMetrics = new TextBoxSettings((short)500, (short)700, (short)500, (short)700, (short)0, FontRgbaTables.ubuntuCondensed, false, false, false, false, 0, 0);
    /**
     * Pairs 300/700 with no flags. Its entry fills all four positions, with different-letter files
     * in the second and fourth.
     */
    private static final TextBoxSettings ubuntuLightMetrics = new TextBoxSettings((short)300, (short)700, (short)300, (short)700, (short)0, FontRgbaTables.ubuntuLight, false, false, false, false, 0, 0);
    /**
     * Pairs 300/400 with only the second flag set, the same as centuryMetrics.
     */
    private static final TextBoxSettings urwBookmanLMetrics = new TextBoxSettings((short)300, (short)400, (short)300, (short)400, (short)0, FontRgbaTables.urwBookmanL, false, true, false, false, 0, 0);
    /**
     * Fifth short 200, second flag, trailing 1 and 0.
     */
    private static final TextBoxSettings urwChanceryLMetrics = new TextBoxSettings((short)0, (short)0, (short)0, (short)0, (short)200, FontRgbaTables.urwChanceryL, false, true, false, false, 1, 0);
    /**
     * Pairs 400/500 with no flags, the same as eurostileMetrics.
     */
    private static final TextBoxSettings urwGothicLMetrics = new TextBoxSettings((short)400, (short)500, (short)400, (short)500, (short)0, FontRgbaTables.urwGothicL, false, false, false, false, 0, 0);
    /**
     * Pairs 250/350 with only the second flag set.
     */
    private static final TextBoxSettings urwPalladioLMetrics = new TextBoxSettings((short)250, (short)350, (short)250, (short)350, (short)0, FontRgbaTables.urwPalladioL, false, true, false, false, 0, 0);
    /**
     * Pairs 250/450 with only the second flag set. bitstreamCharterMetrics has the same shorts
     * plus the fourth flag. Its entry fills all four positions.
     */
    private static final TextBoxSettings utopiaMetrics = new TextBoxSettings((short)250, (short)450, (short)250, (short)450, (short)0, FontRgbaTables.utopia, false, true, false, false, 0, 0);
    /**
     * The first short (484) and third (911) differ widely, while the second and fourth are 927.
     * Every flag is clear. Its entry fills all four positions.
     */
    private static final TextBoxSettings verdanaMetrics = new TextBoxSettings((short)484, (short)927, (short)911, (short)927, (short)0, FontRgbaTables.verdana, false, false, false, false, 0, 0);
    /**
     * Zero leading shorts, fifth 300, no flags, trailing 2 and 0, the same as
     * edwardianScriptITCMetrics.
     */
    private static final TextBoxSettings vivaldiMetrics = new TextBoxSettings((short)0, (short)0, (short)0, (short)0, (short)300, FontRgbaTables.vivaldi, false, false, false, false, 2, 0);
    /**
     * Zero leading shorts, a fifth short of 100, no flags, and trailing 2 and 0.
     */
    private static final TextBoxSettings vladimirScriptMetrics = new TextBoxSettings((short)0, (short)0, (short)0, (short)0, (short)100, FontRgbaTables.vladimirScript, false, false, false, false, 2, 0);
    /**
     * Pairs 0/400 with trailing 3 and 300. It is declared after vladimirScriptMetrics, out of
     * alphabetical order, which has no effect on initialisation.
     */
    private static final TextBoxSettings vinerHandITCMetrics = new TextBoxSettings((short)0, (short)400, (short)0, (short)400, (short)0, FontRgbaTables.vinerHandITC, false, false, false, false, 3, 300);
    /**
     * Pairs 200/500 with only the fourth flag set, the same as franklinGothicBookMetrics. Its
     * entry fills the first two positions.
     */
    private static final TextBoxSettings vrindaMetrics = new TextBoxSettings((short)200, (short)500, (short)200, (short)500, (short)0, FontRgbaTables.vrinda, false, false, false, true, 0, 0);
    /**
     * Only the first short is set (642), with only the fourth flag.
     */
    private static final TextBoxSettings webdingsMetrics = new TextBoxSettings((short)642, (short)0, (short)0, (short)0, (short)0, FontRgbaTables.webdings, false, false, false, true, 0, 0);
    /**
     * All four leading shorts are 790, with only the second flag set. This is the last static
     * initializer, so class initialisation is complete once it runs.
     */
    private static final TextBoxSettings wideLatinMetrics = new TextBoxSettings((short)790, (short)790, (short)790, (short)790, (short)0, FontRgbaTables.wideLatin, false, true, false, false, 0, 0);
    /**
     * The array is built anew for every FontTable instance, so each instance owns a separate array
     * of fresh FontDefinition objects, while their settings arguments point at the shared static
     * objects above. Every entry passes the four-letter text "null" (a string, not a null
     * reference) in the second, fourth, sixth and eighth positions, and passes 0.0125 and false.
     * From the Droid-Sans-Fallback entry onward, and for some earlier ones such as Arial and
     * Symbol, the last argument is null. Entries keep their written order, so inserting one shifts
     * every later index. The field is public and non-final, so holders of an instance can replace
     * it.
     */
    public FontDefinition[] fonts = {
        new FontDefinition("Abadi-MT-Condensed-Extra-Bold", "null", "AbadiMTCondensedExtraBold.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.abadiMTCondensedExtraBoldMetrics),
        new FontDefinition("Abadi-MT-Condensed-Light", "null", "AbadiMTCondensedLight.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.abadiMTCondensedLightMetrics),
        new FontDefinition("Agency-FB", "null", "AGENCYR.ttf", "null", "AGENCYB.ttf", "null", "", "null", "", 0.0125, false, FontTable.agencyFBMetrics),
        new FontDefinition("Algerian", "null", "ALGER.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.algerianMetrics),
        new FontDefinition("American-Typewriter", "null", "AmericanTypewriter.ttf", "null", "AmericanTypewriter-Bold.ttf", "null", "", "null", "", 0.0125, false, FontTable.americanTypewriterMetrics),
        new FontDefinition("American-Typewriter-Condensed", "null", "AmericanTypewriter-Condensed.ttf", "null", "AmericanTypewriter-CondensedBold.ttf", "null", "", "null", "", 0.0125, false, FontTable.americanTypewriterCondensedMetrics),
        new FontDefinition("American-Typewriter-Condensed-L", "null", "AmericanTypewriter-CondensedLight.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.americanTypewriterCondensedLightMetrics),
        new FontDefinition("Andale-Mono", "null", "andalemo.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.andaleMonoMetrics),
        new FontDefinition("AndroidClock-Large", "null", "AndroidClock_Solid.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.androidClockLargeMetrics),
        new FontDefinition("Apple-Casual", "null", "AppleCasual.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.appleCasualMetrics),
        new FontDefinition("Apple-Chancery", "null", "PS_24516.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.appleChanceryMetrics),
        new FontDefinition("Arial", "null", "arial.ttf", "null", "arialbd.ttf", "null", "ariali.ttf", "null", "arialbi.ttf", 0.0125, false, null),
        new FontDefinition("Arial-Black", "null", "ariblk.ttf", "null", "ariblk.ttf", "null", "", "null", "", 0.0125, false, FontTable.arialBlackMetrics),
        new FontDefinition("Arial-Narrow", "null", "arialn.ttf", "null", "arialnb.ttf", "null", "arialni.ttf", "null", "arialnbi.ttf", 0.0125, false, FontTable.arialNarrowMetrics),
        new FontDefinition("Arial-Rounded-MT-Bold", "null", "arlrdbd.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.arialRoundedMTBoldMetrics),
        new FontDefinition("Balker", "null", "BALKER__.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.balkerMetrics),
        new FontDefinition("Baskerville", "null", "Baskerville.ttf", "null", "Baskerville-Bold.ttf", "null", "Baskerville-Italic.ttf", "null", "Baskerville-BoldItalic.ttf", 0.0125, false, FontTable.baskervilleMetrics),
        new FontDefinition("Baskerville-Old-Face", "null", "BASKVILL.TTF", "null", "", "null", "", "null", "", 0.0125, false, FontTable.baskervilleOldFaceMetrics),
        new FontDefinition("Baskerville-Semibold", "null", "Baskerville-Semibold.ttf", "null", "", "null", "Baskerville-SemiboldItalic.ttf", "null", "", 0.0125, false, FontTable.baskervilleSemiboldMetrics),
        new FontDefinition("Bauhaus-93", "null", "bauhs93.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.bauhaus93Metrics),
        new FontDefinition("Beesknees-ITC", "null", "beesknees-itc-2.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.beesKneesITCMetrics),
        new FontDefinition("Bell-MT", "null", "BELL.TTF", "null", "BELLB.TTF", "null", "BELLI.TTF", "null", "", 0.0125, false, FontTable.bellMTMetrics),
        new FontDefinition("Berlin-Sans-FB", "null", "brlnsr.ttf", "null", "brlnsb.ttf", "null", "", "null", "", 0.0125, false, FontTable.berlinSansFBMetrics),
        new FontDefinition("Berlin-Sans-FB-Demi", "null", "brlnsdb.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.berlinSansFBDemiMetrics),
        new FontDefinition("Bernard-MT-Condensed", "null", "BERNHC.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.bernardMTCondensedMetrics),
        new FontDefinition("Big-Caslon", "null", "BigCaslon-Medium.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.bigCaslonMetrics),
        new FontDefinition("Biondi", "null", "biondi.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.biondiMetrics),
        new FontDefinition("Bitstream-Charter", "null", "Bitstream Charter.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.bitstreamCharterMetrics),
        new FontDefinition("Bitstream-Vera-Sans", "null", "Vera_0.ttf", "null", "VeraBd_0.ttf", "null", "VeraIt_0.ttf", "null", "VeraBI_0.ttf", 0.0125, false, FontTable.bitstreamVeraSansMetrics),
        new FontDefinition("Bitstream-Vera-Sans-Mono", "null", "VeraMono.ttf", "null", "VeraMoBd.ttf", "null", "VeraMoIt.ttf", "null", "VeraMoBI.ttf", 0.0125, false, FontTable.bitstreamVeraSansMonoMetrics),
        new FontDefinition("Bitstream-Vera-Serif", "null", "VeraSe.ttf", "null", "VeraSeBd.ttf", "null", "", "null", "", 0.0125, false, FontTable.bitstreamVeraSerifMetrics),
        new FontDefinition("Blackadder-ITC", "null", "ITCBLKAD.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.blackadderITCMetrics),
        new FontDefinition("Bodoni-MT", "null", "bod_r.ttf", "null", "bod_b.ttf", "null", "bod_i.ttf", "null", "bod_bi.ttf", 0.0125, false, FontTable.bodoniMTMetrics),
        new FontDefinition("Bodoni-MT-Black", "null", "bod_blar.ttf", "null", "bod_blar.ttf", "null", "bod_blai.ttf", "null", "bod_blai.ttf", 0.0125, false, FontTable.bodoniMTBlackMetrics),
        new FontDefinition("Bodoni-MT-Condensed", "null", "bod_cr.ttf", "null", "bod_cb.ttf", "null", "bod_ci.ttf", "null", "bod_cbi.ttf", 0.0125, false, FontTable.bodoniMTCondensedMetrics),
        new FontDefinition("Bodoni-MT-Poster-Compressed", "null", "bod_pstc.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.bodoniMTPosterCompressedMetrics),
        new FontDefinition("Book-Antiqua", "null", "BKANT.TTF", "null", "ANTQUAB.TTF", "null", "ANTQUAI.TTF", "null", "ANTQUABI.TTF", 0.0125, false, FontTable.bookAntiquaMetrics),
        new FontDefinition("Bookman-Old-Style", "null", "BOOKOS.ttf", "null", "BOOKOSB.ttf", "null", "BOOKOSI.ttf", "null", "BOOKOSBI.ttf", 0.0125, false, FontTable.bookmanOldStyleMetrics),
        new FontDefinition("Bradley-Hand-ITC", "null", "BRADHITC.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.bradleyHandITCMetrics),
        new FontDefinition("Braggadocio", "null", "Braggadocio.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.braggadocioMetrics),
        new FontDefinition("Britannic-Bold", "null", "BRITANIC.TTF", "null", "", "null", "", "null", "", 0.0125, false, FontTable.britannicBoldMetrics),
        new FontDefinition("Broadway", "null", "BROADW.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.broadwayMetrics),
        new FontDefinition("Broadway-BT", "null", "TT0131M_.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.broadwayBTMetrics),
        new FontDefinition("Brush-Script-MT", "null", "brushsci.ttf", "null", "", "null", "brushsci.ttf", "null", "", 0.0125, false, FontTable.brushScriptMTMetrics),
        new FontDefinition("Calibri", "null", "calibri.ttf", "null", "calibrib.ttf", "null", "calibrii.ttf", "null", "calibriz.ttf", 0.0125, false, FontTable.calibriMetrics),
        new FontDefinition("Californian-FB", "null", "califr.ttf", "null", "califb.ttf", "null", "califi.ttf", "null", "", 0.0125, false, FontTable.californianFBMetrics),
        new FontDefinition("Calisto-MT", "null", "CALIST.TTF", "null", "CALISTB.TTF", "null", "CALISTI.TTF", "null", "CALISTBI.TTF", 0.0125, false, FontTable.calistoMTMetrics),
        new FontDefinition("Cambria", "null", "cambria.ttc#1", "null", "cambriab.ttf", "null", "cambriai.ttf", "null", "cambriaz.ttf", 0.0125, false, FontTable.cambriaMetrics),
        new FontDefinition("Cambria-Math", "null", "cambria.ttc#2", "null", "", "null", "", "null", "", 0.0125, false, FontTable.cambriaMathMetrics),
        new FontDefinition("Capitals", "null", "CapitalsRegular.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.capitalsMetrics),
        new FontDefinition("Candara", "null", "candara.ttf", "null", "candarab.ttf", "null", "candarai.ttf", "null", "candaraz.ttf", 0.0125, false, FontTable.candaraMetrics),
        new FontDefinition("Castellar", "null", "CASTELAR.TTF", "null", "", "null", "", "null", "", 0.0125, false, FontTable.castellarMetrics),
        new FontDefinition("Centaur", "null", "CENTAUR.TTF", "null", "", "null", "", "null", "", 0.0125, false, FontTable.centaurMetrics),
        new FontDefinition("Century", "null", "CENTURY.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.centuryMetrics),
        new FontDefinition("Century-Gothic", "null", "gothic.ttf", "null", "gothicb.ttf", "null", "gothici.ttf", "null", "gothicbi.ttf", 0.0125, false, FontTable.centuryGothicMetrics),
        new FontDefinition("Century-Schoolbook", "null", "censcbk.ttf", "null", "schlbkb.ttf", "null", "schlbki.ttf", "null", "schlbkbi.ttf", 0.0125, false, FontTable.centurySchoolbookMetrics),
        new FontDefinition("Century-Schoolbook-L", "null", "century-schoolbook-l-roman.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.centurySchoolbookLMetrics),
        new FontDefinition("Chalkboard", "null", "Chalkboard.ttf", "null", "Chalkboard-Bold.ttf", "null", "", "null", "", 0.0125, false, FontTable.chalkboardMetrics),
        new FontDefinition("ChalkDust", "null", "chalkdust.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.chalkDustMetrics),
        new FontDefinition("Chalkduster", "null", "Chalkduster.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.chalkdusterMetrics),
        new FontDefinition("Chiller", "null", "CHILLER.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.chillerMetrics),
        new FontDefinition("Clockopia", "null", "Clockopia.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.clockopiaMetrics),
        new FontDefinition("Cochin", "null", "Cochin.ttf", "null", "Cochin-Bold.ttf", "null", "Cochin-Italic.ttf", "null", "", 0.0125, false, FontTable.cochinMetrics),
        new FontDefinition("Colonna-MT", "null", "colonna.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.colonnaMTMetrics),
        new FontDefinition("Comic-Sans-MS", "null", "comic.ttf", "null", "comicbd.ttf", "null", "", "null", "", 0.0125, false, FontTable.comicSansMSMetrics),
        new FontDefinition("Consolas", "null", "consola.ttf", "null", "consolab.ttf", "null", "consolai.ttf", "null", "consolaz.ttf", 0.0125, false, FontTable.consolasMetrics),
        new FontDefinition("Constantia", "null", "constan.ttf", "null", "constanb.ttf", "null", "constani.ttf", "null", "constanz.ttf", 0.0125, false, FontTable.constantiaMetrics),
        new FontDefinition("Cooper-Black", "null", "coopbl.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.cooperBlackMetrics),
        new FontDefinition("Copperplate", "null", "Copperplate.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.copperplateMetrics),
        new FontDefinition("Copperplate-Gothic-Bold", "null", "coprgtb.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.copperplateGothicBoldMetrics),
        new FontDefinition("Copperplate-Gothic-Light", "null", "coprgtl.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.copperplateGothicLightMetrics),
        new FontDefinition("Corbel", "null", "corbel.ttf", "null", "corbelb.ttf", "null", "corbeli.ttf", "null", "corbelz.ttf", 0.0125, false, FontTable.corbelMetrics),
        new FontDefinition("Courier-New", "null", "cour.ttf", "null", "courbd.ttf", "null", "couri.ttf", "null", "courbi.ttf", 0.0125, false, null),
        new FontDefinition("Curlz-MT", "null", "curlz___.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.curlzMTMetrics),
        new FontDefinition("DejaVu-Sans", "null", "DejaVuSans_0.ttf", "null", "DejaVuSans-Bold_0.ttf", "null", "DejaVuSans-Oblique_0.ttf", "null", "DejaVuSans-BoldOblique_0.ttf", 0.0125, false, FontTable.dejaVuSansMetrics),
        new FontDefinition("DejaVu-Sans-Condensed", "null", "DejaVuSansCondensed_0.ttf", "null", "DejaVuSansCondensed-Bold_0.ttf", "null", "DejaVuSansCondensed-Oblique_0.ttf", "null", "DejaVuSansCondensed-BoldOblique_0.ttf", 0.0125, false, FontTable.dejaVuSansCondensedMetrics),
        new FontDefinition("DejaVu-Sans-Mono", "null", "DejaVuSansMono_0.ttf", "null", "DejaVuSansMono-Bold_0.ttf", "null", "DejaVuSansMono-Oblique_0.ttf", "null", "DejaVuSansMono-BoldOblique_0.ttf", 0.0125, false, FontTable.dejaVuSansMonoMetrics),
        new FontDefinition("DejaVu-Serif", "null", "DejaVuSerif_0.ttf", "null", "DejaVuSerif-Bold_0.ttf", "null", "DejaVuSerif-Italic_0.ttf", "null", "DejaVuSerif-BoldItalic_0.ttf", 0.0125, false, FontTable.dejaVuSerifMetrics),
        new FontDefinition("DejaVu-Serif-Condensed", "null", "DejaVuSerifCondensed_0.ttf", "null", "DejaVuSerifCondensed-Bold_0.ttf", "null", "DejaVuSerifCondensed-Italic_0.ttf", "null", "DejaVuSerifCondensed-BoldItalic_0.ttf", 0.0125, false, FontTable.dejaVuSerifCondensedMetrics),
        new FontDefinition("Desdemona", "null", "Desdemona.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.desdemonaMetrics),
        new FontDefinition("Dialog", "null", "ufonts.com_dialog.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.dialogMetrics),
        new FontDefinition("Didot", "null", "Didot.ttf", "null", "Didot-Bold.ttf", "null", "Didot-Italic.ttf", "null", "", 0.0125, false, FontTable.didotMetrics),
        new FontDefinition("Domestic-Manners", "null", "Domestic_Manners.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.domesticMannersMetrics),
        new FontDefinition("Droid-Sans", "null", "DroidSans.ttf", "null", "DroidSans-Bold.ttf", "null", "", "null", "", 0.0125, false, FontTable.droidSansMetrics),
        new FontDefinition("Droid-Sans-Mono", "null", "DroidSansMono.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.droidSansMonoMetrics),
        new FontDefinition("Droid-Serif", "null", "DroidSerif-Regular.ttf", "null", "DroidSerif-Bold.ttf", "null", "DroidSerif-Italic.ttf", "null", "DroidSerif-BoldItalic.ttf", 0.0125, false, FontTable.droidSerifMetrics),
        new FontDefinition("Dustismo", "null", "Dustismo.ttf", "null", "dustismo_bold.ttf", "null", "dustismo_italic.ttf", "null", "dustismo_bold_italic.ttf", 0.0125, false, FontTable.dustismoMetrics),
        new FontDefinition("Edwardian-Script-ITC", "null", "362.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.edwardianScriptITCMetrics),
        new FontDefinition("Elephant", "null", "ELEPHNT.ttf", "null", "", "null", "ELEPHNTI.ttf", "null", "", 0.0125, false, FontTable.elephantMetrics),
        new FontDefinition("English111-Vivace-BT", "null", "english-111-vivace-bt-3714.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.english111VivaceBTMetrics),
        new FontDefinition("Engravers-MT", "null", "ENGR.TTF", "null", "", "null", "", "null", "", 0.0125, false, FontTable.engraversMTMetrics),
        new FontDefinition("Eras-Bold-ITC", "null", "ERASBD.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.erasBoldITCMetrics),
        new FontDefinition("Eras-Demi-ITC", "null", "ERASDEMI.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.erasDemiITCMetrics),
        new FontDefinition("Eras-Light-ITC", "null", "ERASLGHT.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.erasLightITCMetrics),
        new FontDefinition("Eras-Medium-ITC", "null", "ERASMD.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.erasMediumITCMetrics),
        new FontDefinition("Eras-Ultra-ITC", "null", "Eras-Ultra-Itc.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.erasUltraITCMetrics),
        new FontDefinition("Estrangelo-Edessa", "null", "estre.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.estrangeloEdessaMetrics),
        new FontDefinition("Eurostile", "null", "Eurosti.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.eurostileMetrics),
        new FontDefinition("Felix-Titling", "null", "FELIXTI.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.felixTitlingMetrics),
        new FontDefinition("Footlight-MT-Light", "null", "FTLTLT.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.footlightMTLightMetrics),
        new FontDefinition("Forte", "null", "FORTE.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.forteMetrics),
        new FontDefinition("Franklin-Gothic-Book", "null", "frabk.ttf", "null", "", "null", "frabkit.ttf", "null", "", 0.0125, false, FontTable.franklinGothicBookMetrics),
        new FontDefinition("Franklin-Gothic-Demi", "null", "FRADM.ttf", "null", "", "null", "FRADMIT.ttf", "null", "", 0.0125, false, FontTable.franklinGothicDemiMetrics),
        new FontDefinition("Franklin-Gothic-Demi-Cond", "null", "FRADMCN.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.franklinGothicDemiCondMetrics),
        new FontDefinition("Franklin-Gothic-Heavy", "null", "FRAHV.ttf", "null", "", "null", "FRAHVIT.ttf", "null", "", 0.0125, false, FontTable.franklinGothicHeavyMetrics),
        new FontDefinition("Franklin-Gothic-Medium", "null", "framd.ttf", "null", "", "null", "framdit.ttf", "null", "", 0.0125, false, FontTable.franklinGothicMediumMetrics),
        new FontDefinition("Franklin-Gothic-Medium-Cond", "null", "FRAMDCN.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.franklinGothicMediumCondMetrics),
        new FontDefinition("FreeMono", "null", "FreeMono.ttf", "null", "FreeMonoBold.ttf", "null", "FreeMonoOblique.ttf", "null", "FreeMonoBoldOblique.ttf", 0.0125, false, FontTable.freeMonoMetrics),
        new FontDefinition("FreeSans", "null", "FreeSans.ttf", "null", "FreeSansBold.ttf", "null", "FreeSansOblique.ttf", "null", "FreeSansBoldOblique.ttf", 0.0125, false, FontTable.freeSansMetrics),
        new FontDefinition("French-Script-MT", "null", "FRSCRIPT.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.frenchScriptMTMetrics),
        new FontDefinition("Freestyle-Script", "null", "FREESCPT.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.freestyleScriptMetrics),
        new FontDefinition("Futura", "null", "Futura-Medium.ttf", "null", "", "null", "", "null", "Futura-MediumItalic.ttf", 0.0125, false, FontTable.futuraMetrics),
        new FontDefinition("Futura-Condensed", "null", "Futura-CondensedMedium.ttf", "null", "Futura-CondensedExtraBold.ttf", "null", "", "null", "", 0.0125, false, FontTable.futuraCondensedMetrics),
        new FontDefinition("Gabriola", "null", "Gabriola.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.gabriolaMetrics),
        new FontDefinition("Garamond", "null", "gara.ttf", "null", "garabd.ttf", "null", "garait.ttf", "null", "", 0.0125, false, FontTable.garamondMetrics),
        new FontDefinition("Geneva", "null", "Geneva.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.genevaMetrics),
        new FontDefinition("Gentium", "null", "Gentium-R.ttf", "null", "", "null", "Gentium-I.ttf", "null", "", 0.0125, false, FontTable.gentiumMetrics),
        new FontDefinition("Georgia", "null", "georgia.ttf", "null", "georgiab.ttf", "null", "georgiai.ttf", "null", "georgiaz.ttf", 0.0125, false, FontTable.georgiaMetrics),
        new FontDefinition("Gigi", "null", "GIGI.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.gigiMetrics),
        new FontDefinition("Gill-Sans-MT", "null", "gil_____.ttf", "null", "gilb____.ttf", "null", "gili____.ttf", "null", "gilbi___.ttf", 0.0125, false, FontTable.gillSansMTMetrics),
        new FontDefinition("Gill-Sans-MT-Condensed", "null", "gilc____.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.gillSansMTCondensedMetrics),
        new FontDefinition("Gill-Sans-MT-Ext-Condensed", "null", "glecb.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.gillSansMTExtCondensedMetrics),
        new FontDefinition("Gill-Sans-MT-Ext-Condensed-Bold", "null", "glsnecb.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.gillSansMTExtCondensedBoldMetrics),
        new FontDefinition("Gill-Sans-Ultra-Bold", "null", "gilsanub.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.gillSansUltraBoldMetrics),
        new FontDefinition("Gloucester-MT-Extra-Condensed", "null", "GLECB.TTF", "null", "", "null", "", "null", "", 0.0125, false, FontTable.gloucesterMTExtraCondensedMetrics),
        new FontDefinition("Goudy-Old-Style", "null", "goudos.ttf", "null", "goudosb.ttf", "null", "goudosi.ttf", "null", "", 0.0125, false, FontTable.goudyOldStyleMetrics),
        new FontDefinition("Goudy-Stout", "null", "GOUDYSTO.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.goudyStoutMetrics),
        new FontDefinition("Haettenschweiler", "null", "HATTEN.TTF", "null", "", "null", "", "null", "", 0.0125, false, FontTable.haettenschweilerMetrics),
        new FontDefinition("Harlow-Solid-Italic", "null", "HARLOWSI.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.harlowSolidItalicMetrics),
        new FontDefinition("Harrington", "null", "HARNGTON.TTF", "null", "", "null", "", "null", "", 0.0125, false, FontTable.harringtonMetrics),
        new FontDefinition("HeadLineA", "null", "JCHEadA.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.headLineAMetrics),
        new FontDefinition("Helvetica", "null", "Helvetica.ttf", "null", "Helvetica-Bold.ttf", "null", "Helvetica-Oblique.ttf", "null", "Helvetica-BoldOblique.ttf", 0.0125, false, null),
        new FontDefinition("Helvetica-Neue", "null", "HelveticaNeue.ttf", "null", "HelveticaNeue-Bold.ttf", "null", "HelveticaNeue-Italic.ttf", "null", "HelveticaNeue-BoldItalic.ttf", 0.0125, false, FontTable.helveticaNeueMetrics),
        new FontDefinition("Helvetica-Neue-Black-Condensed", "null", "HelveticaNeue-CondensedBlack.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.helveticaNeueBlackCondensedMetrics),
        new FontDefinition("Helvetica-Neue-Bold-Condensed", "null", "HelveticaNeue-CondensedBold.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.helveticaNeueBoldCondensedMetrics),
        new FontDefinition("Helvetica-Neue-Light", "null", "HelveticaNeue-Light.ttf", "null", "", "null", "HelveticaNeue-LightItalic.ttf", "null", "", 0.0125, false, FontTable.helveticaNeueLightMetrics),
        new FontDefinition("Helvetica-Neue-Medium", "null", "HelveticaNeue-Medium.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.helveticaNeueMediumMetrics),
        new FontDefinition("Helvetica-Neue-UltraLight", "null", "HelveticaNeue-UltraLight.ttf", "null", "", "null", "HelveticaNeue-UltraLightItalic.ttf", "null", "", 0.0125, false, FontTable.helveticaNeueUltraLightMetrics),
        new FontDefinition("Herculanum", "null", "Herculanum_0.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.herculanumMetrics),
        new FontDefinition("High-Tower-Text", "null", "HTOWERT.ttf", "null", "", "null", "HTOWERTI.ttf", "null", "", 0.0125, false, FontTable.highTowerTextMetrics),
        new FontDefinition("Hoefler-Text", "null", "HoeflerText-Regular.ttf", "null", "HoeflerText-Black.ttf", "null", "HoeflerText-Italic.ttf", "null", "HoeflerText-BlackItalic.ttf", 0.0125, false, FontTable.hoeflerTextMetrics),
        new FontDefinition("Hoefler-Text-Black", "null", "HoeflerText-Black.ttf", "null", "", "null", "HoeflerText-BlackItalic.ttf", "null", "", 0.0125, false, FontTable.hoeflerTextBlackMetrics),
        new FontDefinition("HP-Simplified", "null", "HPSimplified_Rg.ttf", "null", "HPSimplified.ttf", "null", "HPSimplified_It.ttf", "null", "HPSimplified_BdIt.ttf", 0.0125, false, FontTable.hpSimplifiedMetrics),
        new FontDefinition("HP-Simplified-Light", "null", "HPSimplified_Lt.ttf", "null", "", "null", "HPSimplified_LtIt.ttf", "null", "", 0.0125, false, FontTable.hpSimplifiedLightMetrics),
        new FontDefinition("Imprint-MT-Shadow", "null", "IMPRISHA.TTF", "null", "", "null", "", "null", "", 0.0125, false, FontTable.imprintMTShadowMetrics),
        new FontDefinition("Impact", "null", "impact.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.impactMetrics),
        new FontDefinition("Informal-Roman", "null", "INFROMAN.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.informalRomanMetrics),
        new FontDefinition("Jokerman", "null", "JOKERMAN.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.jokermanMetrics),
        new FontDefinition("Juice-ITC", "null", "JUICE___.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.juiceITCMetrics),
        new FontDefinition("Kristen-ITC", "null", "ITCKRIST.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.kristenITCMetrics),
        new FontDefinition("Kunstler-Script", "null", "KUNSTLER.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.kunstlerScriptMetrics),
        new FontDefinition("Liberation-Mono", "null", "LiberationMono-Regular.ttf", "null", "LiberationMono-Bold.ttf", "null", "LiberationMono-Italic.ttf", "null", "LiberationMono-BoldItalic.ttf", 0.0125, false, FontTable.liberationMonoMetrics),
        new FontDefinition("Liberation-Sans", "null", "LiberationSans-Regular.ttf", "null", "LiberationSans-Bold.ttf", "null", "LiberationSans-Italic.ttf", "null", "LiberationSans-BoldItalic.ttf", 0.0125, false, FontTable.liberationSansMetrics),
        new FontDefinition("Liberation-Sans-Narrow", "null", "LiberationSansNarrow-Regular.ttf", "null", "LiberationSansNarrow-Bold.ttf", "null", "LiberationSansNarrow-Italic.ttf", "null", "LiberationSansNarrow-BoldItalic.ttf", 0.0125, false, FontTable.liberationSansNarrowMetrics),
        new FontDefinition("Liberation-Serif", "null", "LiberationSerif-Regular.ttf", "null", "LiberationSerif-Bold.ttf", "null", "LiberationSerif-Italic.ttf", "null", "LiberationSerif-BoldItalic.ttf", 0.0125, false, FontTable.liberationSerifMetrics),
        new FontDefinition("Lucida-Blackletter", "null", "LucidaBlackletter.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.lucidaBlackletterMetrics),
        new FontDefinition("Lucida-Bright", "null", "LBRITE.TTF", "null", "LBRITED.TTF", "null", "LBRITEI.TTF", "null", "LBRITEDI.TTF", 0.0125, false, FontTable.lucidaBrightMetrics),
        new FontDefinition("Lucida-Calligraphy", "null", "lcallig.ttf", "null", "", "null", "lcallig.ttf", "null", "", 0.0125, false, FontTable.lucidaCalligraphyMetrics),
        new FontDefinition("Lucida-Console", "null", "lucon.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.lucidaConsoleMetrics),
        new FontDefinition("Lucida-Fax", "null", "LFAX.TTF", "null", "LFAXD.TTF", "null", "LFAXI.TTF", "null", "LFAXDI.TTF", 0.0125, false, FontTable.lucidaFaxMetrics),
        new FontDefinition("Lucida-Grande", "null", "lucida grande bold.ttf", "null", "lucida grande bold.ttf", "null", "", "null", "", 0.0125, false, FontTable.lucidaGrandeMetrics),
        new FontDefinition("Lucida-Handwriting", "null", "lhandw.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.lucidaHandwritingMetrics),
        new FontDefinition("Lucida-Sans", "null", "lsans.ttf", "null", "lsansd.ttf", "null", "lsansi.ttf", "null", "lsansdi.ttf", 0.0125, false, FontTable.lucidaSansMetrics),
        new FontDefinition("Lucida-Sans-Typewriter", "null", "LTYPE.TTF", "null", "LTYPEB.TTF", "null", "LTYPEO.TTF", "null", "LTYPEBO.TTF", 0.0125, false, FontTable.lucidaSansTypewriterMetrics),
        new FontDefinition("Lucida-Sans-Unicode", "null", "l_10646.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.lucidaSansUnicodeMetrics),
        new FontDefinition("Luxi-Mono", "null", "luximr.ttf", "null", "luximb.ttf", "null", "luximri.ttf", "null", "luximbi.ttf", 0.0125, false, FontTable.luxiMonoMetrics),
        new FontDefinition("Luxi-Sans", "null", "luxisr.ttf", "null", "luxisb.ttf", "null", "luxisri.ttf", "null", "luxisbi.ttf", 0.0125, false, FontTable.luxiSansMetrics),
        new FontDefinition("Luxi-Serif", "null", "luxirr.ttf", "null", "luxirb.ttf", "null", "luxirri.ttf", "null", "luxirbi.ttf", 0.0125, false, FontTable.luxiSerifMetrics),
        new FontDefinition("Magneto", "null", "MAGNETOB.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.magnetoMetrics),
        new FontDefinition("Maiandra-GD", "null", "MAIAN.ttf", "null", "Maiandra_GD_Demi_Bold.ttf", "null", "Maiandra_GD_Italic.ttf", "null", "", 0.0125, false, FontTable.maiandraGDMetrics),
        new FontDefinition("Marker-Felt-Thin", "null", "MarkerFelt-Thin.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.markerFeltThinMetrics),
        new FontDefinition("Marker-Felt-Wide", "null", "MarkerFelt-Wide.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.markerFeltWideMetrics),
        new FontDefinition("Marlett", "null", "marlett.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Matisse-ITC", "null", "Matisse-ITC-Regular.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.matisseITCMetrics),
        new FontDefinition("Matura-MT-Script-Capitals", "null", "MATURASC.TTF", "null", "", "null", "", "null", "", 0.0125, false, FontTable.maturaMTScriptCapitalsMetrics),
        new FontDefinition("Mead-Bold", "null", "mead-bold.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.meadBoldMetrics),
        new FontDefinition("Menlo", "null", "Menlo-Regular.ttf", "null", "Menlo-Bold.ttf", "null", "Menlo-Italic.ttf", "null", "Menlo-BoldItalic.ttf", 0.0125, false, FontTable.menloMetrics),
        new FontDefinition("Mercurius-Script-MT-Bold", "null", "mercurius-script-mt-bold.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.mercuriusScriptMTBoldMetrics),
        new FontDefinition("Metal-Font", "null", "METAL.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.metalFontMetrics),
        new FontDefinition("MgOpen-Canonica", "null", "MgOpenCanonicaRegular.ttf", "null", "MgOpenCanonicaBold.ttf", "null", "MgOpenCanonicaItalic.ttf", "null", "MgOpenCanonicaBoldItalic.ttf", 0.0125, false, FontTable.mgOpenCanonicaMetrics),
        new FontDefinition("MgOpen-Cosmetica", "null", "MgOpenCosmeticaRegular.ttf", "null", "MgOpenCosmeticaBold.ttf", "null", "MgOpenCosmeticaOblique.ttf", "null", "MgOpenCosmeticaBoldOblique.ttf", 0.0125, false, FontTable.mgOpenCosmeticaMetrics),
        new FontDefinition("MgOpen-Modata", "null", "MgOpenModataRegular.ttf", "null", "MgOpenModataBold.ttf", "null", "MgOpenModataOblique.ttf", "null", "MgOpenModataBoldOblique.ttf", 0.0125, false, FontTable.mgOpenModataMetrics),
        new FontDefinition("MgOpen-Moderna", "null", "MgOpenModernaRegular.ttf", "null", "MgOpenModernaBold.ttf", "null", "MgOpenModernaOblique.ttf", "null", "MgOpenModernaBoldOblique.ttf", 0.0125, false, FontTable.mgOpenModernaMetrics),
        new FontDefinition("Microsoft-Sans-Serif", "null", "micross.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.microsoftSansSerifMetrics),
        new FontDefinition("Mistral", "null", "MISTRAL.TTF", "null", "", "null", "", "null", "", 0.0125, false, FontTable.mistralMetrics),
        new FontDefinition("Monaco", "null", "Monaco.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.monacoMetrics),
        new FontDefinition("Modern-No.-20", "null", "mod20.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.modernNo20Metrics),
        new FontDefinition("Monotype-Corsiva", "null", "MTCORSVA.TTF", "null", "", "null", "", "null", "", 0.0125, false, FontTable.monotypeCorsivaMetrics),
        new FontDefinition("Monotype-Sorts", "null", "mtsorts.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("MS-Reference-Sans-Serif", "null", "REFSAN.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.msReferenceSansSerifMetrics),
        new FontDefinition("News-Gothic-MT", "null", "nwgthc.ttf", "null", "nwgthcb.ttf", "null", "nwgthci.ttf", "null", "", 0.0125, false, FontTable.newsGothicMTMetrics),
        new FontDefinition("Niagara-Engraved", "null", "NIAGENG.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.niagaraEngravedMetrics),
        new FontDefinition("Niagara-Solid", "null", "NIAGSOL.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.niagaraSolidMetrics),
        new FontDefinition("Nimbus-Mono-L", "null", "nimbus-mono-l-regular.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.nimbusMonoLMetrics),
        new FontDefinition("Nimbus-Roman-No9-L", "null", "nimbus-roman-no9-l-regular.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.nimbusRomanNo9LMetrics),
        new FontDefinition("Nimbus-Sans-L", "null", "nimbus-sans-l-regular.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.nimbusSansLMetrics),
        new FontDefinition("Old-English-Text-MT", "null", "oldengl.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.oldEnglishTextMTMetrics),
        new FontDefinition("Onyx", "null", "ONYX.TTF", "null", "", "null", "", "null", "", 0.0125, false, FontTable.onyxMetrics),
        new FontDefinition("Optima", "null", "Optima-Regular.ttf", "null", "Optima-Bold.ttf", "null", "Optima-Italic.ttf", "null", "Optima-BoldItalic.ttf", 0.0125, false, FontTable.optimaMetrics),
        new FontDefinition("Optima-extrablack", "null", "Optima-ExtraBlack.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.optimaExtraBlackMetrics),
        new FontDefinition("Palace-Script-MT", "null", "palscri.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.palaceScriptMTMetrics),
        new FontDefinition("Palatino-Linotype", "null", "pala.ttf", "null", "palab.ttf", "null", "palai.ttf", "null", "palabi.ttf", 0.0125, false, FontTable.palatinoLinotypeMetrics),
        new FontDefinition("Papyrus", "null", "papyrus.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.papyrusMetrics),
        new FontDefinition("Parchment", "null", "PARCHM.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.parchmentMetrics),
        new FontDefinition("Penguin-Attack", "null", "PenguinAttack.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.penguinAttackMetrics),
        new FontDefinition("Perpetua", "null", "PER_____.TTF", "null", "PERB____.TTF", "null", "PERI____.TTF", "null", "PERBI___.TTF", 0.0125, false, FontTable.perpetuaMetrics),
        new FontDefinition("Perpetua-Titling-MT", "null", "PERTILI.TTF", "null", "PERTIBD.TTF", "null", "", "null", "", 0.0125, false, FontTable.perpetuaTitlingMTMetrics),
        new FontDefinition("Perpetua-Titling-MT-Light", "null", "PERTILI.TTF", "null", "", "null", "", "null", "", 0.0125, false, FontTable.perpetuaTitlingMTLightMetrics),
        new FontDefinition("Placard-MT-Condensed", "null", "Placard_MT_Condensed.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.placardMTCondensedMetrics),
        new FontDefinition("Plantagenet-Cherokee", "null", "plantc.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.plantagenetCherokeeMetrics),
        new FontDefinition("Playbill", "null", "PLAYBILL.TTF", "null", "", "null", "", "null", "", 0.0125, false, FontTable.playbillMetrics),
        new FontDefinition("Poor-Richard", "null", "POORICH.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.poorRichardMetrics),
        new FontDefinition("Pristina", "null", "PRISTINA.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.pristinaMetrics),
        new FontDefinition("Rage-Italic", "null", "Rage.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.rageItalicMetrics),
        new FontDefinition("Ransom", "null", "ransom.ttf", "null", "ransom-bold.ttf", "null", "ransom-italic.ttf", "null", "ransom-bold-italic.ttf", 0.0125, false, FontTable.ransomMetrics),
        new FontDefinition("Ravie", "null", "RAVIE.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.ravieMetrics),
        new FontDefinition("Roboto", "null", "Roboto-Regular.ttf", "null", "Roboto-Bold.ttf", "null", "Roboto-Italic.ttf", "null", "Roboto-BoldItalic.ttf", 0.0125, false, FontTable.robotoMetrics),
        new FontDefinition("Roboto-Condensed", "null", "Roboto-Condensed.ttf", "null", "Roboto-BoldCondensed.ttf", "null", "Roboto-CondensedItalic.ttf", "null", "Roboto-BoldCondensedItalic.ttf", 0.0125, false, FontTable.robotoCondensedMetrics),
        new FontDefinition("Rockwell", "null", "rock.ttf", "null", "rockb.ttf", "null", "rocki.ttf", "null", "rockbi.ttf", 0.0125, false, FontTable.rockwellMetrics),
        new FontDefinition("Rockwell-Condensed", "null", "ROCC____.ttf", "null", "ROCCB___.ttf", "null", "", "null", "", 0.0125, false, FontTable.rockwellCondensedMetrics),
        new FontDefinition("Rockwell-Extra-Bold", "null", "rockeb.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.rockwellExtraBoldMetrics),
        new FontDefinition("Script-MT-Bold", "null", "scriptbl.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.scriptMTBoldMetrics),
        new FontDefinition("Segoe-Print", "null", "segoepr.ttf", "null", "segoeprb.ttf", "null", "", "null", "", 0.0125, false, FontTable.segoePrintMetrics),
        new FontDefinition("Segoe-Script", "null", "segoesc.ttf", "null", "segoescb.ttf", "null", "", "null", "", 0.0125, false, FontTable.segoeScriptMetrics),
        new FontDefinition("Segoe-UI", "null", "segoeui.ttf", "null", "segoeuib.ttf", "null", "segoeuii.ttf", "null", "segoeuiz.ttf", 0.0125, false, FontTable.segoeUIMetrics),
        new FontDefinition("Segoe-UI-Light", "null", "segoeuil.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.segoeUILightMetrics),
        new FontDefinition("Segoe-UI-Semibold", "null", "seguisb.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.segoeUISemiboldMetrics),
        new FontDefinition("Showcard-Gothic", "null", "SHOWG.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.showcardGothicMetrics),
        new FontDefinition("Snap-ITC", "null", "SNAP____.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.snapITCMetrics),
        new FontDefinition("Staccato222-BT", "null", "TT0610M.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.staccato222BTMetrics),
        new FontDefinition("Stencil", "null", "Stencil.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.stencilMetrics),
        new FontDefinition("Swis721-BT", "null", "swiss721bt-tt0005m.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.swis721BTMetrics),
        new FontDefinition("Swis721Greek-Lt-BT", "null", "swiss721greekltbt-tt6460m.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.swis721GreekLtBTMetrics),
        new FontDefinition("Swis721-Th-BT", "null", "swiss721thbt-tt0100m.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.swis721ThBTMetrics),
        new FontDefinition("Sylfaen", "null", "sylfaen.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.sylfaenMetrics),
        new FontDefinition("Symbol", "null", "symbol.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Tahoma", "null", "tahoma.ttf", "null", "tahomabd.ttf", "null", "", "null", "", 0.0125, false, FontTable.tahomaMetrics),
        new FontDefinition("Tempus-Sans-ITC", "null", "TEMPSITC.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.tempusSansITCMetrics),
        new FontDefinition("Times-New-Roman", "null", "times.ttf", "null", "timesbd.ttf", "null", "timesi.ttf", "null", "timesbi.ttf", 0.0125, false, null),
        new FontDefinition("Trebuchet-MS", "null", "trebuc.ttf", "null", "trebucbd.ttf", "null", "trebucit.ttf", "null", "trebucbi.ttf", 0.0125, false, FontTable.trebuchetMSMetrics),
        new FontDefinition("Tw-Cen-MT", "null", "tcm_____.ttf", "null", "tcb_____.ttf", "null", "tcmi____.ttf", "null", "tcbi____.ttf", 0.0125, false, FontTable.twCenMTMetrics),
        new FontDefinition("Tw-Cen-MT-Condensed", "null", "tccm____.ttf", "null", "tccb____.ttf", "null", "", "null", "", 0.0125, false, FontTable.twCenMTCondensedMetrics),
        new FontDefinition("Tw-Cen-MT-Condensed-Extra-Bold", "null", "tcceb.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.twCenMTCondensedExtraBoldMetrics),
        new FontDefinition("Ubuntu", "null", "Ubuntu-R.ttf", "null", "Ubuntu-B.ttf", "null", "Ubuntu-RI.ttf", "null", "Ubuntu-BI.ttf", 0.0125, false, FontTable.ubuntuMetrics),
        new FontDefinition("Ubuntu-Condensed", "null", "Ubuntu-C.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.ubuntuCondensedMetrics),
        new FontDefinition("Ubuntu-Light", "null", "Ubuntu-L.ttf", "null", "Ubuntu-M.ttf", "null", "Ubuntu-LI.ttf", "null", "Ubuntu-MI.ttf", 0.0125, false, FontTable.ubuntuLightMetrics),
        new FontDefinition("URW-Bookman-L", "null", "urw-bookman-l-light.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.urwBookmanLMetrics),
        new FontDefinition("URW-Chancery-L", "null", "urw-chancery-l-medium-italic.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.urwChanceryLMetrics),
        new FontDefinition("URW-Gothic-L", "null", "urw-gothic-l-book.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.urwGothicLMetrics),
        new FontDefinition("URW-Palladio-L", "null", "urw-palladio-l-roman.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.urwPalladioLMetrics),
        new FontDefinition("Utopia", "null", "Utopia-Regular.ttf", "null", "Utopia-Bold.ttf", "null", "Utopia-Italic.ttf", "null", "Utopia-BoldItalic.ttf", 0.0125, false, FontTable.utopiaMetrics),
        new FontDefinition("Verdana", "null", "verdana.ttf", "null", "verdanab.ttf", "null", "verdanai.ttf", "null", "verdanaz.ttf", 0.0125, false, FontTable.verdanaMetrics),
        new FontDefinition("Vivaldi", "null", "VIVALDII.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.vivaldiMetrics),
        new FontDefinition("Vladimir-Script", "null", "VLADIMIR.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.vladimirScriptMetrics),
        new FontDefinition("Viner-Hand-ITC", "null", "VINERITC.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.vinerHandITCMetrics),
        new FontDefinition("Vrinda", "null", "vrinda.ttf", "null", "vrindab.ttf", "null", "", "null", "", 0.0125, false, FontTable.vrindaMetrics),
        new FontDefinition("Webdings", "null", "webdings.ttf", "null", "", "null", "", "null", "", 0.0125, false, FontTable.webdingsMetrics),
        new FontDefinition("Wide-Latin", "null", "LATINWD.TTF", "null", "", "null", "", "null", "", 0.0125, false, FontTable.wideLatinMetrics),
        new FontDefinition("Wingdings", "null", "wingding.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Wingdings-2", "null", "wingdng2.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Wingdings-3", "null", "wingdng3.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("ZapfDingbats-BT", "null", "ufonts.com_zapf-dingbats-bt-2.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Droid-Sans-Fallback", "null", "DroidSansFull.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("HGGothicE", "null", "HGRGE.ttc#1", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("HGPGothicE", "null", "HGRGE.ttc#2", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("HGSGothicE", "null", "HGRGE.ttc#3", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("HGSoeiPresenceEB", "null", "HGRPRE.ttc#1", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("HGPSoeiPresenceEB", "null", "HGRPRE.ttc#2", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("HGSSoeiPresenceEB", "null", "HGRPRE.ttc#3", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("HGGyoshotai", "null", "HGRGY.ttc#1", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("HGPGyoshotai", "null", "HGRGY.ttc#2", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("HGSGyoshotai", "null", "HGRGY.ttc#3", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("HGKyokashotai", "null", "HGRKK.ttc#1", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("HGPKyokashotai", "null", "HGRKK.ttc#2", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("HGSKyokashotai", "null", "HGRKK.ttc#3", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("HGMinchoB", "null", "HGRMB.ttc#1", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("HGPMinchoB", "null", "HGRMB.ttc#2", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("HGSMinchoB", "null", "HGRMB.ttc#3", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("HGSoeiKakupoptai", "null", "HGRPP1.ttc#1", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("HGPSoeiKakupoptai", "null", "HGRPP1.ttc#2", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("HGSSoeiKakupoptai", "null", "HGRPP1.ttc#3", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("HGMinchoE", "null", "HGRME.ttc#1", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("HGPMinchoE", "null", "HGRME.ttc#2", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("HGSMinchoE", "null", "HGRME.ttc#3", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("HGGothicM", "null", "HGRGM.ttc#1", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("HGPGothicM", "null", "HGRGM.ttc#2", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("HGSGothicM", "null", "HGRGM.ttc#3", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("HGSoeiKakugothicUB", "null", "HGRSGU.ttc#1", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("HGPSoeiKakugothicUB", "null", "HGRSGU.ttc#2", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("HGSSoeiKakugothicUB", "null", "HGRSGU.ttc#3", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("HGSeikaishotaiPRO", "null", "HGRSKP.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("HGMaruGothicMPRO", "null", "HGRSMP.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Hiragino-Kaku-Gothic-Std-W8", "null", "Hiragino Kaku Gothic Std W8.otf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Hiragino-Kaku-Gothic-StdN-W8", "null", "Hiragino Kaku Gothic StdN W8.otf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Hiragino-Kaku-Gothic-ProN-W3", "null", "Hiragino Kaku Gothic ProN W3.otf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Hiragino-Kaku-Gothic-ProN-W6", "null", "Hiragino Kaku Gothic ProN W6.otf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Hiragino-Maru-Gothic-Pro-W4", "null", "Hiragino Maru Gothic Pro W4.otf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Hiragino-Maru-Gothic-ProN-W4", "null", "Hiragino Maru Gothic ProN W4.otf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Hiragino-Mincho-Pro-W3", "null", "Hiragino Mincho Pro W3.otf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Hiragino-Mincho-ProN-W3", "null", "Hiragino Mincho ProN W3.otf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Hiragino-Mincho-Pro-W6", "null", "Hiragino Mincho Pro W6.otf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Hiragino-Mincho-ProN-W6", "null", "Hiragino Mincho ProN W6.otf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Hiragino-Sans-GB-W3", "null", "Hiragino Sans GB W3.otf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Hiragino-Sans-GB-W6", "null", "Hiragino Sans GB W6.otf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("IPAGothic", "null", "ipag.ttc#1", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("IPAPGothic", "null", "ipag.ttc#2", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("IPAexGothic", "null", "ipaexg.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("IPAMincho", "null", "ipam.ttc#1", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("IPAPMincho", "null", "ipam.ttc#2", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("IPAexMincho", "null", "ipaexm.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("IPAMonaGothic", "null", "ipag-mona.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("IPAMonaPGothic", "null", "ipagp-mona.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("IPAMonaUIGothic", "null", "ipagui-mona.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("IPAMonaMincho", "null", "ipam-mona.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("IPAMonaPMincho", "null", "ipamp-mona.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Kochi-Mincho", "null", "kochi-mincho-subst.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Kozuka-Gothic-Pr6N-B", "null", "KozGoPr6N-Bold.otf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Kozuka-Gothic-Pr6N-EL", "null", "KozGoPr6N-ExtraLight.otf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Kozuka-Gothic-Pr6N-H", "null", "KozGoPr6N-Heavy.otf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Kozuka-Gothic-Pr6N-L", "null", "KozGoPr6N-Light.otf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Kozuka-Gothic-Pr6N-M", "null", "KozGoPr6N-Medium.otf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Kozuka-Gothic-Pro-B", "null", "kozgopro-bold.otf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Kozuka-Gothic-Pro-EL", "null", "kozgopro-extralight.otf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Kozuka-Gothic-Pro-H", "null", "kozgopro-heavy.otf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Kozuka-Gothic-Pro-L", "null", "kozgopro-light.otf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Kozuka-Gothic-Pro-M", "null", "kozgopro-medium.otf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Kozuka-Gothic-Pro-R", "null", "kozgopro-regular.otf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Kozuka-Mincho-Pr6N-B", "null", "KozMinPr6N-Bold.otf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Kozuka-Mincho-Pr6N-EL", "null", "KozMinPr6N-ExtraLight.otf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Kozuka-Mincho-Pr6N-H", "null", "KozMinPr6N-Heavy.otf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Kozuka-Mincho-Pr6N-L", "null", "KozMinPr6N-Light.otf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Kozuka-Mincho-Pr6N-M", "null", "KozMinPr6N-Medium.otf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Kozuka-Mincho-Pr6N-R", "null", "KozMinPr6N-Regular.otf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Kozuka-Mincho-Pro-B", "null", "kozminpro-bold.otf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Kozuka-Mincho-Pro-EL", "null", "kozminpro-extralight.otf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Kozuka-Mincho-Pro-H", "null", "kozminpro-heavy.otf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Kozuka-Mincho-Pro-L", "null", "kozminpro-light.otf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Kozuka-Mincho-Pro-M", "null", "kozminpro-medium.otf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Kozuka-Mincho-Pro-R", "null", "kozminpro-regular.otf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Meiryo", "null", "meiryo_0.ttc#1", "null", "meiryob_0.ttc#1", "null", "meiryo_0.ttc#2", "null", "meiryob.ttc#2", 0.0125, false, null),
        new FontDefinition("Meiryo-UI", "null", "meiryo_0.ttc#3", "null", "meiryob_0.ttc#3", "null", "meiryo_0.ttc#4", "null", "meiryob.ttc#4", 0.0125, false, null),
        new FontDefinition("Mona", "null", "mona.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("MotoyaLCedar", "null", "MTLc3m.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("MotoyaLMaru", "null", "MTLmr3m.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("MS-Gothic", "null", "msgothic.ttc#1", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("MS-Mincho", "null", "msmincho.ttc#1", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("MS-PGothic", "null", "msgothic.ttc#2", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("MS-PMincho", "null", "msmincho.ttc#2", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("MS-UI-Gothic", "null", "msgothic.ttc#3", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Osaka", "null", "Osaka.ttc#1", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Osaka-UI", "null", "Osaka.ttc#2", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Osaka-B", "null", "Osaka.ttc#3", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Sazanami-Gothic", "null", "sazanami-gothic.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Sazanami-Mincho", "null", "sazanami-mincho_0.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("VL-Gothic", "null", "VL-Gothic-Regular.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("VL-PGothic", "null", "VL-PGothic-Regular.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Adobe-Fan-Heiti-Std-B", "null", "AdobeFanHeitiStd-Bold.otf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Adobe-Heiti-Std-R", "null", "AdobeHeitiStd-Regular.otf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Adobe-Ming-Std-L", "null", "AdobeMingStd-Light.otf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Adobe-Song-Std-L", "null", "AdobeSongStd-Light.otf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Apple-LiGothic", "null", "LiGothicMed.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("DFKai-SB", "null", "kaiu.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("FangSong", "null", "simfang.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("FZShuTi", "null", "fzstk.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("FZYaoTi", "null", "fzytk.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Kai", "null", "SIL-Kai-Reg-Jian.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("KaiTi", "null", "simkai.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("LiSu", "null", "simli.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Microsoft-JhengHei", "null", "msjh.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Microsoft-YaHei", "null", "msyh.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("MingLiU", "null", "mingliu.ttc#1", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("MingLiU-ExtB", "null", "mingliub.ttc#1", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("MingLiU_HKSCS", "null", "mingliu.ttc#3", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("MingLiU_KHSCS-ExtB", "null", "mingliub.ttc#3", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("MS-Hei", "null", "MS Hei.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("MS-Song", "null", "mssong.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("NSimSun", "null", "simsun.ttc#2", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("PMingLiU", "null", "PMINGLIU.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("PMingLiU-ExtB", "null", "mingliub.ttc#1", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("SimHei", "null", "simhei.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("SimSun", "null", "simsun.ttc#1", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("SimSun-ExtB", "null", "simsunb.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("STCaiyun", "null", "stcaiyun.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("STFangsong", "null", "stfangso.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("STHupo", "null", "sthupo.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("STLiti", "null", "stliti.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("STXihei", "null", "stxihei.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("STXingkai", "null", "stxingka.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("STXinwei", "null", "stxinwei.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("STZhongsong", "null", "stzhongs.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("WenQuanYi-Micro-Hei", "null", "wqy-microhei.ttc#1", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("WenQuanYi-Micro-Hei-Mono", "null", "wqy-microhei.ttc#2", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("WenQuanYi-Zen-Hei", "null", "wqy-zenhei.ttc#1", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("WenQuanYi-Zen-Hei-Mono", "null", "wqy-zenhei.ttc#2", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("WenQuanYi-Zen-Hei-Sharp", "null", "wqy-zenhei.ttc#3", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("YouYuan", "null", "simyou.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Adobe-Myungjo-Std-M", "null", "AdobeMyungjoStd-Medium.otf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Baekmuk-Batang", "null", "baek_batang.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Baekmuk-Dotum", "null", "baek_dotum.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Baekmuk-Gulim", "null", "baek_gulim.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Baekmuk-Headline", "null", "baek_hline.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Batang", "null", "batang.ttc#1", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("BatangChe", "null", "batang.ttc#2", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Dotum", "null", "gulim.ttc#3", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("DotumChe", "null", "gulim.ttc#4", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Gulim", "null", "gulim.ttc#1", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("GulimChe", "null", "gulim.ttc#2", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Gungsuh", "null", "batang.ttc#3", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("GungsuhChe", "null", "batang.ttc#4", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Malgun-Gothic", "null", "malgun.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("NanumGothic", "null", "NanumGothic.ttc#1", "null", "NanumGothic.ttc#2", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("NanumMyeongjo", "null", "NanumMyeongjo.ttc#1", "null", "NanumMyeongjo.ttc#2", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Nanum-Brush-Script", "null", "NanumScript.ttc#1", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Nanum-Pen-Script", "null", "NanumScript.ttc#2", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("PilGi", "null", "JCfg.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("UnBatang", "null", "Unbatang.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("UnBom", "null", "UnBom.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("UnDinaru", "null", "UnDinaru.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("UnDotum", "null", "UnDotum.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("UnGraphic", "null", "UnGraphic.ttf", "null", "UnGraphicBold.ttf", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("UnGungseo", "null", "UnGungseo.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("UnJamoBatang", "null", "UnJamoBatang.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("UnJamoDotum", "null", "UnJamoDotum.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("UnJamoNovel", "null", "UnJamoNovel.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("UnJamoSora", "null", "UnJamoSora.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("UnPen", "null", "UnPen.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("UnPenheulim", "null", "UnPenheulim.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("UnPilgi", "null", "UnPilgi.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("UnShinmun", "null", "UnShinmun.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("UnYetgul", "null", "UnYetgul.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Droid-Arabic-Kufi", "null", "DroidKufi-Regular.ttf", "null", "DroidKufi-Bold.ttf", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Droid-Arabic-Naskh", "null", "DroidNaskh-Regular.ttf", "null", "DroidNaskh-Bold.ttf", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Droid-Sans-Arabic", "null", "DroidSansArabic.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Droid-Sans-Armenian", "null", "DroidSansArmenian.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Droid-Sans-Ethiopic", "null", "DroidSansEthiopic-Regular.ttf", "null", "DroidSansEthiopic-Bold.ttf", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Droid-Sans-Georgian", "null", "DroidSansGeorgian.ttf", "null", "", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Droid-Sans-Hebrew", "null", "DroidSansHebrew-Regular.ttf", "null", "DroidSansHebrew-Bold.ttf", "null", "", "null", "", 0.0125, false, null),
        new FontDefinition("Droid-Sans-Thai", "null", "DroidSansThai.ttf", "null", "", "null", "", "null", "", 0.0125, false, null)
    };
}
