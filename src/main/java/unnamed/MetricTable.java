/*
 * Builds a fixed table of CidFontInfo records from literal numbers and hands them to the entries
 * of a caller's FontDefinition array, by font index and style. Each record is a static field built
 * once when the class is initialized. Every call of applyMetrics therefore passes the same
 * instances, and calls on different arrays share them. applyMetrics addresses indices 0 to 437
 * directly, so the caller must supply an array of at least 438 non-null entries. Entries 0 to 261
 * get records tagged "PS" and entries 262 to 437 get records tagged "CID".
 */
package unnamed;

/**
 * Holds no instance state. Every member is static and the only behaviour is one static method, so
 * there is never a reason to construct it, although the lack of a declared constructor leaves
 * Java's implicit public no-argument one in place. Being final, it cannot be subclassed, so the
 * table can only change by editing this class. The static fields are initialized in the order
 * written, all before applyMetrics first runs, because calling a static method is what starts
 * class initialization.
 */
public final class MetricTable {

    /**
     * Each record takes four short values tied together by arithmetic, and every entry in this
     * table keeps that tie. The second is twice the largest power of two not above the first, the
     * third is the base-2 logarithm of that power, and the fourth is twice the first minus the
     * second. For this entry: the largest power of two not above 36 is 32, so the second is 64,
     * the third is 5 because 2 to the 5th is 32, and the fourth is 72 minus 64, which is 8.
     */
    private static CidFontInfo slot0First = new CidFontInfo((short)36,(short)64,(short)5,(short)8,"PS");
    /**
     * Holds the same four values as the record above, yet it is a separate object made by its own
     * constructor call. Fonts 0 and 1 therefore hold different CidFontInfo instances even though
     * their contents match. Anything that compares records by identity rather than by value will
     * treat these two as different, and merging equal-valued fields into one would change that
     * identity relation for every font that receives them.
     */
    private static CidFontInfo slot1First = new CidFontInfo((short)36,(short)64,(short)5,(short)8,"PS");
    /**
     * Fields are named by the font index they serve and by position. First goes to the regular
     * slot, Second to bold, Third to italic and Fourth to bold-italic, and applyMetrics follows
     * that naming throughout. Font 2 gets regular and bold records with equal values: the largest
     * power of two not above 43 is 32, which gives 64 and 5, and the fourth is 86 minus 64, or 22.
     */
    private static CidFontInfo slot2First = new CidFontInfo((short)43,(short)64,(short)5,(short)22,"PS");
    private static CidFontInfo slot2Second = new CidFontInfo((short)43,(short)64,(short)5,(short)22,"PS");
    /**
     * If any constructor call in this list throws, class initialization fails with
     * ExceptionInInitializerError and applyMetrics never runs. Later attempts to use the class
     * then fail with NoClassDefFoundError, because Java does not retry a failed static
     * initialization. A single bad record therefore makes the whole table unusable, not just one
     * font.
     */
    private static CidFontInfo slot3First = new CidFontInfo((short)36,(short)64,(short)5,(short)8,"PS");
    /**
     * 97 lies in the band from 64 to 127, so every entry in that band carries 128 as its second
     * value and 6 as its third. Only the first and fourth move; here the fourth is 194 minus 128,
     * or 66. Fonts 4, 5 and 6 all receive records with these exact values.
     */
    private static CidFontInfo slot4First = new CidFontInfo((short)97,(short)128,(short)6,(short)66,"PS");
    private static CidFontInfo slot4Second = new CidFontInfo((short)97,(short)128,(short)6,(short)66,"PS");
    /**
     * Fonts 4 and 5 each get regular and bold records with these 97 values, while font 6 gets a
     * regular record only. The difference lies solely in which fields exist, because applyMetrics
     * issues one setter call per field.
     */
    private static CidFontInfo slot5First = new CidFontInfo((short)97,(short)128,(short)6,(short)66,"PS");
    private static CidFontInfo slot5Second = new CidFontInfo((short)97,(short)128,(short)6,(short)66,"PS");
    private static CidFontInfo slot6First = new CidFontInfo((short)97,(short)128,(short)6,(short)66,"PS");
    /**
     * Another value in the 64 to 127 band: 94 gives a fourth of 188 minus 128, which is 60. The
     * fourth is always twice the first minus a power of two, so it is always even. An odd fourth
     * value in a new entry would show that its four numbers were not derived together.
     */
    private static CidFontInfo slot7First = new CidFontInfo((short)94,(short)128,(short)6,(short)60,"PS");
    /**
     * This is the boundary case where the first value is itself a power of two. The largest power
     * of two not above 8 is 8, so the second becomes 16, not 8, the third is 3, and the fourth is
     * 16 minus 16, which is 0. The fourth is zero exactly when the first is a power of two;
     * otherwise it lies between 2 and the second value minus 2.
     */
    private static CidFontInfo slot8First = new CidFontInfo((short)8,(short)16,(short)3,(short)0,"PS");
    /**
     * 53 lies in the 32 to 63 band, so the second and third are 64 and 5, as for 36 and 43, and
     * the fourth is 106 minus 64, which is 42. Within one band, a step of one in the first value
     * always moves the fourth by two. That is why records with 36, 37 and 38 carry fourth values
     * 8, 10 and 12.
     */
    private static CidFontInfo slot9First = new CidFontInfo((short)53,(short)64,(short)5,(short)42,"PS");
    /**
     * 109 in the 64 to 127 band gives 128 and 6, with a fourth of 218 minus 128, which is 90. The
     * same values reappear later for font 59, again as a separate object.
     */
    private static CidFontInfo slot10First = new CidFontInfo((short)109,(short)128,(short)6,(short)90,"PS");
    /**
     * Font 11 is the first to receive all four styles, and its records split into two pairs:
     * regular and bold use 155, italic and bold-italic use 140. Both values lie between 128 and
     * 255, so all four share 256 and 7. The fourth values are 310 minus 256, or 54, and 280 minus
     * 256, or 24.
     */
    private static CidFontInfo slot11First = new CidFontInfo((short)155,(short)256,(short)7,(short)54,"PS");
    private static CidFontInfo slot11Second = new CidFontInfo((short)155,(short)256,(short)7,(short)54,"PS");
    private static CidFontInfo slot11Third = new CidFontInfo((short)140,(short)256,(short)7,(short)24,"PS");
    private static CidFontInfo slot11Fourth = new CidFontInfo((short)140,(short)256,(short)7,(short)24,"PS");
    /**
     * Font 12 gets only regular and bold records. applyMetrics never touches the italic and
     * bold-italic slots of that FontDefinition, so they keep whatever they held before the call.
     * 96 gives 128, 6 and 192 minus 128, which is 64.
     */
    private static CidFontInfo slot12First = new CidFontInfo((short)96,(short)128,(short)6,(short)64,"PS");
    private static CidFontInfo slot12Second = new CidFontInfo((short)96,(short)128,(short)6,(short)64,"PS");
    /**
     * All four styles of font 13 receive equal values, 94 with fourth 60, but as four distinct
     * objects. A setter that stores the reference it is given ends up with four different
     * references here.
     */
    private static CidFontInfo slot13First = new CidFontInfo((short)94,(short)128,(short)6,(short)60,"PS");
    private static CidFontInfo slot13Second = new CidFontInfo((short)94,(short)128,(short)6,(short)60,"PS");
    private static CidFontInfo slot13Third = new CidFontInfo((short)94,(short)128,(short)6,(short)60,"PS");
    private static CidFontInfo slot13Fourth = new CidFontInfo((short)94,(short)128,(short)6,(short)60,"PS");
    private static CidFontInfo slot14First = new CidFontInfo((short)36,(short)64,(short)5,(short)8,"PS");
    /**
     * 9 lies between 8 and 15, so the second is 16, the third 3, and the fourth 18 minus 16, which
     * is 2. Since the fourth is always even, 2 is the smallest nonzero fourth a record can carry.
     */
    private static CidFontInfo slot15First = new CidFontInfo((short)9,(short)16,(short)3,(short)2,"PS");
    /**
     * Font 16 shows that the styles of one font may differ: regular uses 48, while bold, italic
     * and bold-italic use 47. Both are in the 32 to 63 band, so they share 64 and 5. The fourths
     * are 96 minus 64, or 32, against 94 minus 64, or 30, so a change of one in the first value
     * moves the fourth by two.
     */
    private static CidFontInfo slot16First = new CidFontInfo((short)48,(short)64,(short)5,(short)32,"PS");
    private static CidFontInfo slot16Second = new CidFontInfo((short)47,(short)64,(short)5,(short)30,"PS");
    private static CidFontInfo slot16Third = new CidFontInfo((short)47,(short)64,(short)5,(short)30,"PS");
    private static CidFontInfo slot16Fourth = new CidFontInfo((short)47,(short)64,(short)5,(short)30,"PS");
    private static CidFontInfo slot17First = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    /**
     * Font 18 has a First and a Third field but no Second. applyMetrics gives it regular and
     * italic records and never calls setBoldMap for it. 49 gives 64, 5 and 98 minus 64, which is
     * 34, for both.
     */
    private static CidFontInfo slot18First = new CidFontInfo((short)49,(short)64,(short)5,(short)34,"PS");
    private static CidFontInfo slot18Third = new CidFontInfo((short)49,(short)64,(short)5,(short)34,"PS");
    private static CidFontInfo slot19First = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    /**
     * Records with first value 36 appear for many PS-tagged fonts, including 0, 1, 3, 14, 20, 24
     * and 26. Each time, the same 64, 5 and 8 follow.
     */
    private static CidFontInfo slot20First = new CidFontInfo((short)36,(short)64,(short)5,(short)8,"PS");
    private static CidFontInfo slot21First = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    private static CidFontInfo slot21Second = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    private static CidFontInfo slot21Third = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    /**
     * Font 22 receives regular and bold records with 44. That value is in the 32 to 63 band, and
     * the fourth is 88 minus 64, or 24.
     */
    private static CidFontInfo slot22First = new CidFontInfo((short)44,(short)64,(short)5,(short)24,"PS");
    private static CidFontInfo slot22Second = new CidFontInfo((short)44,(short)64,(short)5,(short)24,"PS");
    private static CidFontInfo slot23First = new CidFontInfo((short)43,(short)64,(short)5,(short)22,"PS");
    private static CidFontInfo slot24First = new CidFontInfo((short)36,(short)64,(short)5,(short)8,"PS");
    private static CidFontInfo slot25First = new CidFontInfo((short)50,(short)64,(short)5,(short)36,"PS");
    private static CidFontInfo slot26First = new CidFontInfo((short)36,(short)64,(short)5,(short)8,"PS");
    /**
     * 29 lies in the 16 to 31 band, so every record in that band carries 32 and 4; the fourth is
     * 58 minus 32, which is 26. Fonts 27 to 30 and several later fonts all use this record, each
     * through its own field.
     */
    private static CidFontInfo slot27First = new CidFontInfo((short)29,(short)32,(short)4,(short)26,"PS");
    /**
     * Font 28 receives the same values in all four styles. Its four calls come one after another
     * in applyMetrics, regular first, in the same order used for every font that gets several
     * styles.
     */
    private static CidFontInfo slot28First = new CidFontInfo((short)29,(short)32,(short)4,(short)26,"PS");
    private static CidFontInfo slot28Second = new CidFontInfo((short)29,(short)32,(short)4,(short)26,"PS");
    private static CidFontInfo slot28Third = new CidFontInfo((short)29,(short)32,(short)4,(short)26,"PS");
    private static CidFontInfo slot28Fourth = new CidFontInfo((short)29,(short)32,(short)4,(short)26,"PS");
    private static CidFontInfo slot29First = new CidFontInfo((short)29,(short)32,(short)4,(short)26,"PS");
    private static CidFontInfo slot29Second = new CidFontInfo((short)29,(short)32,(short)4,(short)26,"PS");
    private static CidFontInfo slot29Third = new CidFontInfo((short)29,(short)32,(short)4,(short)26,"PS");
    private static CidFontInfo slot29Fourth = new CidFontInfo((short)29,(short)32,(short)4,(short)26,"PS");
    private static CidFontInfo slot30First = new CidFontInfo((short)29,(short)32,(short)4,(short)26,"PS");
    private static CidFontInfo slot30Second = new CidFontInfo((short)29,(short)32,(short)4,(short)26,"PS");
    /**
     * 34 is just above 32, so the record has 64 and 5 with a small fourth of 68 minus 64, which is
     * 4. The nearer the first value is to the bottom of its band, the smaller the fourth.
     */
    private static CidFontInfo slot31First = new CidFontInfo((short)34,(short)64,(short)5,(short)4,"PS");
    /**
     * Fonts 32, 33 and 34 each receive four records of 38, with 64, 5 and 76 minus 64, which is
     * 12. Twelve separate objects hold identical values here.
     */
    private static CidFontInfo slot32First = new CidFontInfo((short)38,(short)64,(short)5,(short)12,"PS");
    private static CidFontInfo slot32Second = new CidFontInfo((short)38,(short)64,(short)5,(short)12,"PS");
    private static CidFontInfo slot32Third = new CidFontInfo((short)38,(short)64,(short)5,(short)12,"PS");
    private static CidFontInfo slot32Fourth = new CidFontInfo((short)38,(short)64,(short)5,(short)12,"PS");
    private static CidFontInfo slot33First = new CidFontInfo((short)38,(short)64,(short)5,(short)12,"PS");
    private static CidFontInfo slot33Second = new CidFontInfo((short)38,(short)64,(short)5,(short)12,"PS");
    private static CidFontInfo slot33Third = new CidFontInfo((short)38,(short)64,(short)5,(short)12,"PS");
    private static CidFontInfo slot33Fourth = new CidFontInfo((short)38,(short)64,(short)5,(short)12,"PS");
    private static CidFontInfo slot34First = new CidFontInfo((short)38,(short)64,(short)5,(short)12,"PS");
    private static CidFontInfo slot34Second = new CidFontInfo((short)38,(short)64,(short)5,(short)12,"PS");
    private static CidFontInfo slot34Third = new CidFontInfo((short)38,(short)64,(short)5,(short)12,"PS");
    private static CidFontInfo slot34Fourth = new CidFontInfo((short)38,(short)64,(short)5,(short)12,"PS");
    private static CidFontInfo slot35First = new CidFontInfo((short)43,(short)64,(short)5,(short)22,"PS");
    /**
     * 96 is in the 64 to 127 band, and the fourth is 192 minus 128, which is 64. That is exactly
     * half the second, because 96 lies halfway between 64 and 128.
     */
    private static CidFontInfo slot36First = new CidFontInfo((short)96,(short)128,(short)6,(short)64,"PS");
    private static CidFontInfo slot36Second = new CidFontInfo((short)96,(short)128,(short)6,(short)64,"PS");
    private static CidFontInfo slot36Third = new CidFontInfo((short)96,(short)128,(short)6,(short)64,"PS");
    private static CidFontInfo slot36Fourth = new CidFontInfo((short)96,(short)128,(short)6,(short)64,"PS");
    /**
     * Font 37's four records all use 95, one below font 36's 96, so their fourth is 62 rather than
     * 64.
     */
    private static CidFontInfo slot37First = new CidFontInfo((short)95,(short)128,(short)6,(short)62,"PS");
    private static CidFontInfo slot37Second = new CidFontInfo((short)95,(short)128,(short)6,(short)62,"PS");
    private static CidFontInfo slot37Third = new CidFontInfo((short)95,(short)128,(short)6,(short)62,"PS");
    private static CidFontInfo slot37Fourth = new CidFontInfo((short)95,(short)128,(short)6,(short)62,"PS");
    private static CidFontInfo slot38First = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    private static CidFontInfo slot39First = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    private static CidFontInfo slot40First = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    /**
     * Font 41 gets 36 again. Its neighbours, fonts 38 to 40, get 37, whose fourth is 74 minus 64,
     * or 10.
     */
    private static CidFontInfo slot41First = new CidFontInfo((short)36,(short)64,(short)5,(short)8,"PS");
    private static CidFontInfo slot42First = new CidFontInfo((short)29,(short)32,(short)4,(short)26,"PS");
    private static CidFontInfo slot43First = new CidFontInfo((short)36,(short)64,(short)5,(short)8,"PS");
    private static CidFontInfo slot43Third = new CidFontInfo((short)36,(short)64,(short)5,(short)8,"PS");
    /**
     * 102 gives 128, 6 and 204 minus 128, which is 76, shared by all four styles of font 44.
     */
    private static CidFontInfo slot44First = new CidFontInfo((short)102,(short)128,(short)6,(short)76,"PS");
    private static CidFontInfo slot44Second = new CidFontInfo((short)102,(short)128,(short)6,(short)76,"PS");
    private static CidFontInfo slot44Third = new CidFontInfo((short)102,(short)128,(short)6,(short)76,"PS");
    private static CidFontInfo slot44Fourth = new CidFontInfo((short)102,(short)128,(short)6,(short)76,"PS");
    /**
     * Font 45 has First, Second and Third fields but no Fourth. applyMetrics sets its regular,
     * bold and italic slots and leaves bold-italic as it was. Each of the three uses 43, with
     * fourth 22.
     */
    private static CidFontInfo slot45First = new CidFontInfo((short)43,(short)64,(short)5,(short)22,"PS");
    private static CidFontInfo slot45Second = new CidFontInfo((short)43,(short)64,(short)5,(short)22,"PS");
    private static CidFontInfo slot45Third = new CidFontInfo((short)43,(short)64,(short)5,(short)22,"PS");
    private static CidFontInfo slot46First = new CidFontInfo((short)36,(short)64,(short)5,(short)8,"PS");
    private static CidFontInfo slot46Second = new CidFontInfo((short)36,(short)64,(short)5,(short)8,"PS");
    private static CidFontInfo slot46Third = new CidFontInfo((short)36,(short)64,(short)5,(short)8,"PS");
    /**
     * Font 46's bold-italic record differs from its other three: it uses 39 instead of 36, so its
     * fourth is 78 minus 64, which is 14, instead of 8. The band and third value stay the same,
     * because both numbers lie between 32 and 63.
     */
    private static CidFontInfo slot46Fourth = new CidFontInfo((short)39,(short)64,(short)5,(short)14,"PS");
    /**
     * Font 47's regular record uses 100 and its other three use 93. Both are in the 64 to 127
     * band, so the fourths are 200 minus 128, or 72, and 186 minus 128, or 58.
     */
    private static CidFontInfo slot47First = new CidFontInfo((short)100,(short)128,(short)6,(short)72,"PS");
    private static CidFontInfo slot47Second = new CidFontInfo((short)93,(short)128,(short)6,(short)58,"PS");
    private static CidFontInfo slot47Third = new CidFontInfo((short)93,(short)128,(short)6,(short)58,"PS");
    private static CidFontInfo slot47Fourth = new CidFontInfo((short)93,(short)128,(short)6,(short)58,"PS");
    /**
     * 107 gives 214 minus 128, which is 86, for font 48's regular slot.
     */
    private static CidFontInfo slot48First = new CidFontInfo((short)107,(short)128,(short)6,(short)86,"PS");
    /**
     * 69 is only five above 64, so the fourth is 138 minus 128, a small 10, while the second and
     * third stay 128 and 6.
     */
    private static CidFontInfo slot49First = new CidFontInfo((short)69,(short)128,(short)6,(short)10,"PS");
    private static CidFontInfo slot50First = new CidFontInfo((short)71,(short)128,(short)6,(short)14,"PS");
    private static CidFontInfo slot50Second = new CidFontInfo((short)71,(short)128,(short)6,(short)14,"PS");
    private static CidFontInfo slot50Third = new CidFontInfo((short)71,(short)128,(short)6,(short)14,"PS");
    private static CidFontInfo slot50Fourth = new CidFontInfo((short)71,(short)128,(short)6,(short)14,"PS");
    private static CidFontInfo slot51First = new CidFontInfo((short)38,(short)64,(short)5,(short)12,"PS");
    private static CidFontInfo slot52First = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    private static CidFontInfo slot53First = new CidFontInfo((short)97,(short)128,(short)6,(short)66,"PS");
    private static CidFontInfo slot54First = new CidFontInfo((short)95,(short)128,(short)6,(short)62,"PS");
    private static CidFontInfo slot54Second = new CidFontInfo((short)95,(short)128,(short)6,(short)62,"PS");
    private static CidFontInfo slot54Third = new CidFontInfo((short)95,(short)128,(short)6,(short)62,"PS");
    private static CidFontInfo slot54Fourth = new CidFontInfo((short)95,(short)128,(short)6,(short)62,"PS");
    private static CidFontInfo slot55First = new CidFontInfo((short)96,(short)128,(short)6,(short)64,"PS");
    /**
     * Font 55's regular record uses 96, in the 64 to 127 band, but its bold, italic and
     * bold-italic records use 18, in the 16 to 31 band. The second and third therefore change from
     * 128 and 6 to 32 and 4, and the fourth drops from 64 to 36 minus 32, which is 4. The styles
     * of one font need not share a band.
     */
    private static CidFontInfo slot55Second = new CidFontInfo((short)18,(short)32,(short)4,(short)4,"PS");
    private static CidFontInfo slot55Third = new CidFontInfo((short)18,(short)32,(short)4,(short)4,"PS");
    private static CidFontInfo slot55Fourth = new CidFontInfo((short)18,(short)32,(short)4,(short)4,"PS");
    private static CidFontInfo slot56First = new CidFontInfo((short)29,(short)32,(short)4,(short)26,"PS");
    private static CidFontInfo slot57First = new CidFontInfo((short)106,(short)128,(short)6,(short)84,"PS");
    private static CidFontInfo slot57Second = new CidFontInfo((short)106,(short)128,(short)6,(short)84,"PS");
    /**
     * 16 is a power of two, so this record has 32, 4 and a fourth of 0. It is the same zero case
     * as the record for 8.
     */
    private static CidFontInfo slot58First = new CidFontInfo((short)16,(short)32,(short)4,(short)0,"PS");
    private static CidFontInfo slot59First = new CidFontInfo((short)109,(short)128,(short)6,(short)90,"PS");
    private static CidFontInfo slot60First = new CidFontInfo((short)34,(short)64,(short)5,(short)4,"PS");
    /**
     * 6 lies between 4 and 7, giving 8 and 2, and a fourth of 12 minus 8, which is 4.
     */
    private static CidFontInfo slot61First = new CidFontInfo((short)6,(short)8,(short)2,(short)4,"PS");
    /**
     * 61 is two below the top of the 32 to 63 band, so its fourth, 122 minus 64, is 58. That is
     * close to the band's largest possible fourth of 62.
     */
    private static CidFontInfo slot62First = new CidFontInfo((short)61,(short)64,(short)5,(short)58,"PS");
    private static CidFontInfo slot62Second = new CidFontInfo((short)61,(short)64,(short)5,(short)58,"PS");
    private static CidFontInfo slot62Third = new CidFontInfo((short)61,(short)64,(short)5,(short)58,"PS");
    private static CidFontInfo slot63First = new CidFontInfo((short)36,(short)64,(short)5,(short)8,"PS");
    /**
     * 67 gives 128, 6 and a fourth of 134 minus 128, which is 6.
     */
    private static CidFontInfo slot64First = new CidFontInfo((short)67,(short)128,(short)6,(short)6,"PS");
    private static CidFontInfo slot64Second = new CidFontInfo((short)67,(short)128,(short)6,(short)6,"PS");
    /**
     * 130 is just above 128, so the record enters the 256 band with third 7 and a fourth of 260
     * minus 256, which is 4. Its third value is one greater than that of any record whose first
     * value is below 128.
     */
    private static CidFontInfo slot65First = new CidFontInfo((short)130,(short)256,(short)7,(short)4,"PS");
    private static CidFontInfo slot65Second = new CidFontInfo((short)130,(short)256,(short)7,(short)4,"PS");
    private static CidFontInfo slot65Third = new CidFontInfo((short)130,(short)256,(short)7,(short)4,"PS");
    private static CidFontInfo slot65Fourth = new CidFontInfo((short)130,(short)256,(short)7,(short)4,"PS");
    /**
     * Font 66 uses 72 for regular and bold and 71 for italic and bold-italic. Under the same 128
     * and 6, that gives fourths of 16 and 14.
     */
    private static CidFontInfo slot66First = new CidFontInfo((short)72,(short)128,(short)6,(short)16,"PS");
    private static CidFontInfo slot66Second = new CidFontInfo((short)72,(short)128,(short)6,(short)16,"PS");
    private static CidFontInfo slot66Third = new CidFontInfo((short)71,(short)128,(short)6,(short)14,"PS");
    private static CidFontInfo slot66Fourth = new CidFontInfo((short)71,(short)128,(short)6,(short)14,"PS");
    private static CidFontInfo slot67First = new CidFontInfo((short)36,(short)64,(short)5,(short)8,"PS");
    private static CidFontInfo slot68First = new CidFontInfo((short)47,(short)64,(short)5,(short)30,"PS");
    private static CidFontInfo slot69First = new CidFontInfo((short)36,(short)64,(short)5,(short)8,"PS");
    private static CidFontInfo slot70First = new CidFontInfo((short)36,(short)64,(short)5,(short)8,"PS");
    /**
     * Font 71's four styles all use 71, with a fourth of 142 minus 128, which is 14.
     */
    private static CidFontInfo slot71First = new CidFontInfo((short)71,(short)128,(short)6,(short)14,"PS");
    private static CidFontInfo slot71Second = new CidFontInfo((short)71,(short)128,(short)6,(short)14,"PS");
    private static CidFontInfo slot71Third = new CidFontInfo((short)71,(short)128,(short)6,(short)14,"PS");
    private static CidFontInfo slot71Fourth = new CidFontInfo((short)71,(short)128,(short)6,(short)14,"PS");
    /**
     * 182 gives 256, 7 and 364 minus 256, which is 108, for font 72's regular and bold records.
     * Its italic and bold-italic records use 142, with 284 minus 256, or 28.
     */
    private static CidFontInfo slot72First = new CidFontInfo((short)182,(short)256,(short)7,(short)108,"PS");
    private static CidFontInfo slot72Second = new CidFontInfo((short)182,(short)256,(short)7,(short)108,"PS");
    private static CidFontInfo slot72Third = new CidFontInfo((short)142,(short)256,(short)7,(short)28,"PS");
    private static CidFontInfo slot72Fourth = new CidFontInfo((short)142,(short)256,(short)7,(short)28,"PS");
    private static CidFontInfo slot73First = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    /**
     * Font 74's other styles all differ from its regular record, using 233, 232 and 194. Their
     * fourths are 466 minus 256, or 210; 464 minus 256, or 208; and 388 minus 256, or 132. Font 75
     * receives the same four sets of values through its own four fields.
     */
    private static CidFontInfo slot74First = new CidFontInfo((short)233,(short)256,(short)7,(short)210,"PS");
    private static CidFontInfo slot74Second = new CidFontInfo((short)232,(short)256,(short)7,(short)208,"PS");
    private static CidFontInfo slot74Third = new CidFontInfo((short)194,(short)256,(short)7,(short)132,"PS");
    private static CidFontInfo slot74Fourth = new CidFontInfo((short)194,(short)256,(short)7,(short)132,"PS");
    private static CidFontInfo slot75First = new CidFontInfo((short)233,(short)256,(short)7,(short)210,"PS");
    private static CidFontInfo slot75Second = new CidFontInfo((short)232,(short)256,(short)7,(short)208,"PS");
    private static CidFontInfo slot75Third = new CidFontInfo((short)194,(short)256,(short)7,(short)132,"PS");
    private static CidFontInfo slot75Fourth = new CidFontInfo((short)194,(short)256,(short)7,(short)132,"PS");
    /**
     * 254 is two below 256, so the fourth is 508 minus 256, which is 252. That is one step below
     * the 256 band's largest possible fourth of 254, which only a first value of 255 would give.
     */
    private static CidFontInfo slot76First = new CidFontInfo((short)254,(short)256,(short)7,(short)252,"PS");
    private static CidFontInfo slot76Second = new CidFontInfo((short)254,(short)256,(short)7,(short)252,"PS");
    private static CidFontInfo slot76Third = new CidFontInfo((short)211,(short)256,(short)7,(short)166,"PS");
    private static CidFontInfo slot76Fourth = new CidFontInfo((short)211,(short)256,(short)7,(short)166,"PS");
    /**
     * Font 77 uses 173 for regular and 170 for its other three styles, giving fourths of 346 minus
     * 256, or 90, and 340 minus 256, or 84. Font 78 repeats this pattern.
     */
    private static CidFontInfo slot77First = new CidFontInfo((short)173,(short)256,(short)7,(short)90,"PS");
    private static CidFontInfo slot77Second = new CidFontInfo((short)170,(short)256,(short)7,(short)84,"PS");
    private static CidFontInfo slot77Third = new CidFontInfo((short)170,(short)256,(short)7,(short)84,"PS");
    private static CidFontInfo slot77Fourth = new CidFontInfo((short)170,(short)256,(short)7,(short)84,"PS");
    private static CidFontInfo slot78First = new CidFontInfo((short)173,(short)256,(short)7,(short)90,"PS");
    private static CidFontInfo slot78Second = new CidFontInfo((short)170,(short)256,(short)7,(short)84,"PS");
    private static CidFontInfo slot78Third = new CidFontInfo((short)170,(short)256,(short)7,(short)84,"PS");
    private static CidFontInfo slot78Fourth = new CidFontInfo((short)170,(short)256,(short)7,(short)84,"PS");
    private static CidFontInfo slot79First = new CidFontInfo((short)39,(short)64,(short)5,(short)14,"PS");
    /**
     * 31 is the top of the 16 to 31 band, so the fourth is 62 minus 32, which is 30. That is the
     * largest fourth a record with second 32 can carry.
     */
    private static CidFontInfo slot80First = new CidFontInfo((short)31,(short)32,(short)4,(short)30,"PS");
    private static CidFontInfo slot81First = new CidFontInfo((short)43,(short)64,(short)5,(short)22,"PS");
    private static CidFontInfo slot81Second = new CidFontInfo((short)43,(short)64,(short)5,(short)22,"PS");
    private static CidFontInfo slot81Third = new CidFontInfo((short)44,(short)64,(short)5,(short)24,"PS");
    private static CidFontInfo slot82First = new CidFontInfo((short)46,(short)64,(short)5,(short)28,"PS");
    private static CidFontInfo slot83First = new CidFontInfo((short)73,(short)128,(short)6,(short)18,"PS");
    private static CidFontInfo slot83Second = new CidFontInfo((short)73,(short)128,(short)6,(short)18,"PS");
    private static CidFontInfo slot84First = new CidFontInfo((short)67,(short)128,(short)6,(short)6,"PS");
    private static CidFontInfo slot85First = new CidFontInfo((short)73,(short)128,(short)6,(short)18,"PS");
    private static CidFontInfo slot85Second = new CidFontInfo((short)73,(short)128,(short)6,(short)18,"PS");
    private static CidFontInfo slot85Third = new CidFontInfo((short)73,(short)128,(short)6,(short)18,"PS");
    private static CidFontInfo slot85Fourth = new CidFontInfo((short)73,(short)128,(short)6,(short)18,"PS");
    /**
     * 33 is one above 32, so the fourth is 66 minus 64, which is 2. All four styles of font 86 get
     * this value.
     */
    private static CidFontInfo slot86First = new CidFontInfo((short)33,(short)64,(short)5,(short)2,"PS");
    private static CidFontInfo slot86Second = new CidFontInfo((short)33,(short)64,(short)5,(short)2,"PS");
    private static CidFontInfo slot86Third = new CidFontInfo((short)33,(short)64,(short)5,(short)2,"PS");
    private static CidFontInfo slot86Fourth = new CidFontInfo((short)33,(short)64,(short)5,(short)2,"PS");
    private static CidFontInfo slot87First = new CidFontInfo((short)42,(short)64,(short)5,(short)20,"PS");
    private static CidFontInfo slot88First = new CidFontInfo((short)33,(short)64,(short)5,(short)2,"PS");
    /**
     * Font 88 gets a regular record of 33 and an italic record of 34, with fourths 2 and 4, and no
     * bold record.
     */
    private static CidFontInfo slot88Third = new CidFontInfo((short)34,(short)64,(short)5,(short)4,"PS");
    /**
     * 28 gives 32, 4 and 56 minus 32, which is 24.
     */
    private static CidFontInfo slot89First = new CidFontInfo((short)28,(short)32,(short)4,(short)24,"PS");
    private static CidFontInfo slot90First = new CidFontInfo((short)36,(short)64,(short)5,(short)8,"PS");
    private static CidFontInfo slot91First = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    private static CidFontInfo slot92First = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    private static CidFontInfo slot93First = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    private static CidFontInfo slot94First = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    private static CidFontInfo slot95First = new CidFontInfo((short)36,(short)64,(short)5,(short)8,"PS");
    private static CidFontInfo slot96First = new CidFontInfo((short)48,(short)64,(short)5,(short)32,"PS");
    private static CidFontInfo slot97First = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    private static CidFontInfo slot98First = new CidFontInfo((short)39,(short)64,(short)5,(short)14,"PS");
    private static CidFontInfo slot99First = new CidFontInfo((short)36,(short)64,(short)5,(short)8,"PS");
    private static CidFontInfo slot100First = new CidFontInfo((short)38,(short)64,(short)5,(short)12,"PS");
    private static CidFontInfo slot101First = new CidFontInfo((short)94,(short)128,(short)6,(short)60,"PS");
    private static CidFontInfo slot101Third = new CidFontInfo((short)94,(short)128,(short)6,(short)60,"PS");
    private static CidFontInfo slot102First = new CidFontInfo((short)94,(short)128,(short)6,(short)60,"PS");
    private static CidFontInfo slot102Third = new CidFontInfo((short)94,(short)128,(short)6,(short)60,"PS");
    private static CidFontInfo slot103First = new CidFontInfo((short)94,(short)128,(short)6,(short)60,"PS");
    private static CidFontInfo slot104First = new CidFontInfo((short)95,(short)128,(short)6,(short)62,"PS");
    private static CidFontInfo slot104Third = new CidFontInfo((short)94,(short)128,(short)6,(short)60,"PS");
    private static CidFontInfo slot105First = new CidFontInfo((short)95,(short)128,(short)6,(short)62,"PS");
    private static CidFontInfo slot105Third = new CidFontInfo((short)94,(short)128,(short)6,(short)60,"PS");
    private static CidFontInfo slot106First = new CidFontInfo((short)94,(short)128,(short)6,(short)60,"PS");
    /**
     * Font 107's four records span two bands. Regular uses 145, in the 128 to 255 band, with 256
     * and 7. Bold, italic and bold-italic use 123, 116 and 104, all in the 64 to 127 band, with
     * 128 and 6. The fourths are 290 minus 256, or 34; 246 minus 128, or 118; 232 minus 128, or
     * 104; and 208 minus 128, or 80.
     */
    private static CidFontInfo slot107First = new CidFontInfo((short)145,(short)256,(short)7,(short)34,"PS");
    private static CidFontInfo slot107Second = new CidFontInfo((short)123,(short)128,(short)6,(short)118,"PS");
    private static CidFontInfo slot107Third = new CidFontInfo((short)116,(short)128,(short)6,(short)104,"PS");
    private static CidFontInfo slot107Fourth = new CidFontInfo((short)104,(short)128,(short)6,(short)80,"PS");
    /**
     * Font 108 crosses a band boundary only in its last style. Its regular, bold and italic
     * records use 193, 175 and 130, which stay in the 256 band with fourths 130, 94 and 4. Its
     * bold-italic record uses 122, which falls to the 128 band with a fourth of 244 minus 128, or
     * 116.
     */
    private static CidFontInfo slot108First = new CidFontInfo((short)193,(short)256,(short)7,(short)130,"PS");
    private static CidFontInfo slot108Second = new CidFontInfo((short)175,(short)256,(short)7,(short)94,"PS");
    private static CidFontInfo slot108Third = new CidFontInfo((short)130,(short)256,(short)7,(short)4,"PS");
    private static CidFontInfo slot108Fourth = new CidFontInfo((short)122,(short)128,(short)6,(short)116,"PS");
    private static CidFontInfo slot109First = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    private static CidFontInfo slot110First = new CidFontInfo((short)35,(short)64,(short)5,(short)6,"PS");
    private static CidFontInfo slot111First = new CidFontInfo((short)48,(short)64,(short)5,(short)32,"PS");
    /**
     * Font 111 has only a First and a Fourth field, so it receives regular and bold-italic records
     * but neither bold nor italic. 47 gives a fourth of 30, against 48's 32.
     */
    private static CidFontInfo slot111Fourth = new CidFontInfo((short)47,(short)64,(short)5,(short)30,"PS");
    private static CidFontInfo slot112First = new CidFontInfo((short)49,(short)64,(short)5,(short)34,"PS");
    private static CidFontInfo slot112Second = new CidFontInfo((short)47,(short)64,(short)5,(short)30,"PS");
    /**
     * 84 gives 128, 6 and 168 minus 128, which is 40.
     */
    private static CidFontInfo slot113First = new CidFontInfo((short)84,(short)128,(short)6,(short)40,"PS");
    private static CidFontInfo slot114First = new CidFontInfo((short)93,(short)128,(short)6,(short)58,"PS");
    private static CidFontInfo slot114Second = new CidFontInfo((short)93,(short)128,(short)6,(short)58,"PS");
    private static CidFontInfo slot114Third = new CidFontInfo((short)93,(short)128,(short)6,(short)58,"PS");
    private static CidFontInfo slot115First = new CidFontInfo((short)130,(short)256,(short)7,(short)4,"PS");
    private static CidFontInfo slot116First = new CidFontInfo((short)84,(short)128,(short)6,(short)40,"PS");
    private static CidFontInfo slot116Third = new CidFontInfo((short)92,(short)128,(short)6,(short)56,"PS");
    /**
     * Font 117 alternates between 74 and 75 across its styles. Regular and italic carry fourth 20,
     * and bold and bold-italic carry 22.
     */
    private static CidFontInfo slot117First = new CidFontInfo((short)74,(short)128,(short)6,(short)20,"PS");
    private static CidFontInfo slot117Second = new CidFontInfo((short)75,(short)128,(short)6,(short)22,"PS");
    private static CidFontInfo slot117Third = new CidFontInfo((short)74,(short)128,(short)6,(short)20,"PS");
    private static CidFontInfo slot117Fourth = new CidFontInfo((short)75,(short)128,(short)6,(short)22,"PS");
    /**
     * 37 gives 74 minus 64, which is 10. This value appears for many fonts in the PS-tagged part.
     */
    private static CidFontInfo slot118First = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    private static CidFontInfo slot119First = new CidFontInfo((short)46,(short)64,(short)5,(short)28,"PS");
    private static CidFontInfo slot119Second = new CidFontInfo((short)46,(short)64,(short)5,(short)28,"PS");
    private static CidFontInfo slot119Third = new CidFontInfo((short)46,(short)64,(short)5,(short)28,"PS");
    private static CidFontInfo slot119Fourth = new CidFontInfo((short)46,(short)64,(short)5,(short)28,"PS");
    private static CidFontInfo slot120First = new CidFontInfo((short)46,(short)64,(short)5,(short)28,"PS");
    private static CidFontInfo slot121First = new CidFontInfo((short)36,(short)64,(short)5,(short)8,"PS");
    private static CidFontInfo slot122First = new CidFontInfo((short)46,(short)64,(short)5,(short)28,"PS");
    private static CidFontInfo slot123First = new CidFontInfo((short)46,(short)64,(short)5,(short)28,"PS");
    private static CidFontInfo slot124First = new CidFontInfo((short)36,(short)64,(short)5,(short)8,"PS");
    private static CidFontInfo slot125First = new CidFontInfo((short)36,(short)64,(short)5,(short)8,"PS");
    private static CidFontInfo slot125Second = new CidFontInfo((short)36,(short)64,(short)5,(short)8,"PS");
    private static CidFontInfo slot125Third = new CidFontInfo((short)36,(short)64,(short)5,(short)8,"PS");
    private static CidFontInfo slot126First = new CidFontInfo((short)42,(short)64,(short)5,(short)20,"PS");
    private static CidFontInfo slot127First = new CidFontInfo((short)95,(short)128,(short)6,(short)62,"PS");
    private static CidFontInfo slot128First = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    private static CidFontInfo slot129First = new CidFontInfo((short)42,(short)64,(short)5,(short)20,"PS");
    /**
     * 1631 is the largest first value among the PS-tagged records. The largest power of two not
     * above it is 1024, so the second is 2048, the third 10, and the fourth 3262 minus 2048, which
     * is 1214. Every other PS-tagged record has a second of at most 256.
     */
    private static CidFontInfo slot130First = new CidFontInfo((short)1631,(short)2048,(short)10,(short)1214,"PS");
    /**
     * 144 gives 256, 7 and 288 minus 256, which is 32, for all four styles of font 131.
     */
    private static CidFontInfo slot131First = new CidFontInfo((short)144,(short)256,(short)7,(short)32,"PS");
    private static CidFontInfo slot131Second = new CidFontInfo((short)144,(short)256,(short)7,(short)32,"PS");
    private static CidFontInfo slot131Third = new CidFontInfo((short)144,(short)256,(short)7,(short)32,"PS");
    private static CidFontInfo slot131Fourth = new CidFontInfo((short)144,(short)256,(short)7,(short)32,"PS");
    private static CidFontInfo slot132First = new CidFontInfo((short)71,(short)128,(short)6,(short)14,"PS");
    private static CidFontInfo slot132Second = new CidFontInfo((short)71,(short)128,(short)6,(short)14,"PS");
    private static CidFontInfo slot132Third = new CidFontInfo((short)71,(short)128,(short)6,(short)14,"PS");
    private static CidFontInfo slot132Fourth = new CidFontInfo((short)71,(short)128,(short)6,(short)14,"PS");
    private static CidFontInfo slot133First = new CidFontInfo((short)71,(short)128,(short)6,(short)14,"PS");
    private static CidFontInfo slot134First = new CidFontInfo((short)71,(short)128,(short)6,(short)14,"PS");
    private static CidFontInfo slot135First = new CidFontInfo((short)71,(short)128,(short)6,(short)14,"PS");
    private static CidFontInfo slot135Third = new CidFontInfo((short)71,(short)128,(short)6,(short)14,"PS");
    private static CidFontInfo slot136First = new CidFontInfo((short)42,(short)64,(short)5,(short)20,"PS");
    private static CidFontInfo slot137First = new CidFontInfo((short)71,(short)128,(short)6,(short)14,"PS");
    private static CidFontInfo slot137Third = new CidFontInfo((short)71,(short)128,(short)6,(short)14,"PS");
    /**
     * 52 gives 104 minus 64, which is 40.
     */
    private static CidFontInfo slot138First = new CidFontInfo((short)52,(short)64,(short)5,(short)40,"PS");
    private static CidFontInfo slot139First = new CidFontInfo((short)43,(short)64,(short)5,(short)22,"PS");
    private static CidFontInfo slot139Third = new CidFontInfo((short)43,(short)64,(short)5,(short)22,"PS");
    /**
     * Font 140 uses 89, 88, 89 and 89, so only its bold record has fourth 48 rather than 50.
     */
    private static CidFontInfo slot140First = new CidFontInfo((short)89,(short)128,(short)6,(short)50,"PS");
    private static CidFontInfo slot140Second = new CidFontInfo((short)88,(short)128,(short)6,(short)48,"PS");
    private static CidFontInfo slot140Third = new CidFontInfo((short)89,(short)128,(short)6,(short)50,"PS");
    private static CidFontInfo slot140Fourth = new CidFontInfo((short)89,(short)128,(short)6,(short)50,"PS");
    private static CidFontInfo slot141First = new CidFontInfo((short)88,(short)128,(short)6,(short)48,"PS");
    private static CidFontInfo slot141Third = new CidFontInfo((short)89,(short)128,(short)6,(short)50,"PS");
    /**
     * 64 is a power of two, so these records get a second of 128 rather than 64, a third of 6 and
     * a fourth of 0.
     */
    private static CidFontInfo slot142First = new CidFontInfo((short)64,(short)128,(short)6,(short)0,"PS");
    private static CidFontInfo slot142Second = new CidFontInfo((short)64,(short)128,(short)6,(short)0,"PS");
    private static CidFontInfo slot142Third = new CidFontInfo((short)64,(short)128,(short)6,(short)0,"PS");
    /**
     * Font 142's bold-italic record uses 63, which lies below 64 and so takes 64 and 5 with a
     * fourth of 126 minus 64, or 62. Here a change of one in the first value moves the second and
     * third across a band, not just the fourth.
     */
    private static CidFontInfo slot142Fourth = new CidFontInfo((short)63,(short)64,(short)5,(short)62,"PS");
    private static CidFontInfo slot143First = new CidFontInfo((short)64,(short)128,(short)6,(short)0,"PS");
    /**
     * 65 is one above 64, so font 143's italic record gets 128, 6 and a fourth of 2. Its regular
     * record, with 64, has a fourth of 0.
     */
    private static CidFontInfo slot143Third = new CidFontInfo((short)65,(short)128,(short)6,(short)2,"PS");
    private static CidFontInfo slot144First = new CidFontInfo((short)36,(short)64,(short)5,(short)8,"PS");
    private static CidFontInfo slot145First = new CidFontInfo((short)95,(short)128,(short)6,(short)62,"PS");
    private static CidFontInfo slot146First = new CidFontInfo((short)42,(short)64,(short)5,(short)20,"PS");
    private static CidFontInfo slot147First = new CidFontInfo((short)38,(short)64,(short)5,(short)12,"PS");
    private static CidFontInfo slot148First = new CidFontInfo((short)28,(short)32,(short)4,(short)24,"PS");
    private static CidFontInfo slot149First = new CidFontInfo((short)43,(short)64,(short)5,(short)22,"PS");
    private static CidFontInfo slot150First = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    private static CidFontInfo slot151First = new CidFontInfo((short)94,(short)128,(short)6,(short)60,"PS");
    private static CidFontInfo slot151Second = new CidFontInfo((short)94,(short)128,(short)6,(short)60,"PS");
    private static CidFontInfo slot151Third = new CidFontInfo((short)94,(short)128,(short)6,(short)60,"PS");
    private static CidFontInfo slot151Fourth = new CidFontInfo((short)94,(short)128,(short)6,(short)60,"PS");
    private static CidFontInfo slot152First = new CidFontInfo((short)96,(short)128,(short)6,(short)64,"PS");
    private static CidFontInfo slot152Second = new CidFontInfo((short)96,(short)128,(short)6,(short)64,"PS");
    private static CidFontInfo slot152Third = new CidFontInfo((short)96,(short)128,(short)6,(short)64,"PS");
    private static CidFontInfo slot152Fourth = new CidFontInfo((short)96,(short)128,(short)6,(short)64,"PS");
    private static CidFontInfo slot153First = new CidFontInfo((short)96,(short)128,(short)6,(short)64,"PS");
    private static CidFontInfo slot153Second = new CidFontInfo((short)96,(short)128,(short)6,(short)64,"PS");
    private static CidFontInfo slot153Third = new CidFontInfo((short)95,(short)128,(short)6,(short)62,"PS");
    private static CidFontInfo slot153Fourth = new CidFontInfo((short)95,(short)128,(short)6,(short)62,"PS");
    private static CidFontInfo slot154First = new CidFontInfo((short)96,(short)128,(short)6,(short)64,"PS");
    private static CidFontInfo slot154Second = new CidFontInfo((short)96,(short)128,(short)6,(short)64,"PS");
    private static CidFontInfo slot154Third = new CidFontInfo((short)96,(short)128,(short)6,(short)64,"PS");
    private static CidFontInfo slot154Fourth = new CidFontInfo((short)96,(short)128,(short)6,(short)64,"PS");
    private static CidFontInfo slot155First = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    private static CidFontInfo slot156First = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    private static CidFontInfo slot156Second = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    private static CidFontInfo slot156Third = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    private static CidFontInfo slot156Fourth = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    private static CidFontInfo slot157First = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    private static CidFontInfo slot157Third = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    /**
     * 88 gives 176 minus 128, which is 48.
     */
    private static CidFontInfo slot158First = new CidFontInfo((short)88,(short)128,(short)6,(short)48,"PS");
    private static CidFontInfo slot159First = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    private static CidFontInfo slot159Second = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    private static CidFontInfo slot159Third = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    private static CidFontInfo slot159Fourth = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    /**
     * 139 gives 256, 7 and 278 minus 256, which is 22, for font 160's regular and bold records.
     */
    private static CidFontInfo slot160First = new CidFontInfo((short)139,(short)256,(short)7,(short)22,"PS");
    private static CidFontInfo slot160Second = new CidFontInfo((short)139,(short)256,(short)7,(short)22,"PS");
    private static CidFontInfo slot161First = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    private static CidFontInfo slot162First = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    private static CidFontInfo slot162Second = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    private static CidFontInfo slot162Third = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    private static CidFontInfo slot162Fourth = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    private static CidFontInfo slot163First = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    private static CidFontInfo slot163Second = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    /**
     * Font 163's italic record uses 35 while its other three use 37. Italic therefore carries
     * fourth 6 and the rest carry 10.
     */
    private static CidFontInfo slot163Third = new CidFontInfo((short)35,(short)64,(short)5,(short)6,"PS");
    private static CidFontInfo slot163Fourth = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    private static CidFontInfo slot164First = new CidFontInfo((short)69,(short)128,(short)6,(short)10,"PS");
    /**
     * 32 is a power of two, so fonts 165, 166 and 167 receive twelve records with 64, 5 and a
     * fourth of 0.
     */
    private static CidFontInfo slot165First = new CidFontInfo((short)32,(short)64,(short)5,(short)0,"PS");
    private static CidFontInfo slot165Second = new CidFontInfo((short)32,(short)64,(short)5,(short)0,"PS");
    private static CidFontInfo slot165Third = new CidFontInfo((short)32,(short)64,(short)5,(short)0,"PS");
    private static CidFontInfo slot165Fourth = new CidFontInfo((short)32,(short)64,(short)5,(short)0,"PS");
    private static CidFontInfo slot166First = new CidFontInfo((short)32,(short)64,(short)5,(short)0,"PS");
    private static CidFontInfo slot166Second = new CidFontInfo((short)32,(short)64,(short)5,(short)0,"PS");
    private static CidFontInfo slot166Third = new CidFontInfo((short)32,(short)64,(short)5,(short)0,"PS");
    private static CidFontInfo slot166Fourth = new CidFontInfo((short)32,(short)64,(short)5,(short)0,"PS");
    private static CidFontInfo slot167First = new CidFontInfo((short)32,(short)64,(short)5,(short)0,"PS");
    private static CidFontInfo slot167Second = new CidFontInfo((short)32,(short)64,(short)5,(short)0,"PS");
    private static CidFontInfo slot167Third = new CidFontInfo((short)32,(short)64,(short)5,(short)0,"PS");
    private static CidFontInfo slot167Fourth = new CidFontInfo((short)32,(short)64,(short)5,(short)0,"PS");
    private static CidFontInfo slot168First = new CidFontInfo((short)43,(short)64,(short)5,(short)22,"PS");
    private static CidFontInfo slot169First = new CidFontInfo((short)42,(short)64,(short)5,(short)20,"PS");
    /**
     * Font 169's bold record, 28, is in the 16 to 31 band with 32 and 4. Its regular record, 42,
     * and its italic record, 33, are in the 32 to 63 band with 64 and 5.
     */
    private static CidFontInfo slot169Second = new CidFontInfo((short)28,(short)32,(short)4,(short)24,"PS");
    private static CidFontInfo slot169Third = new CidFontInfo((short)33,(short)64,(short)5,(short)2,"PS");
    private static CidFontInfo slot170First = new CidFontInfo((short)90,(short)128,(short)6,(short)52,"PS");
    private static CidFontInfo slot171First = new CidFontInfo((short)90,(short)128,(short)6,(short)52,"PS");
    /**
     * 5 gives 8, 2 and 10 minus 8, which is 2.
     */
    private static CidFontInfo slot172First = new CidFontInfo((short)5,(short)8,(short)2,(short)2,"PS");
    private static CidFontInfo slot173First = new CidFontInfo((short)27,(short)32,(short)4,(short)22,"PS");
    private static CidFontInfo slot174First = new CidFontInfo((short)36,(short)64,(short)5,(short)8,"PS");
    private static CidFontInfo slot175First = new CidFontInfo((short)36,(short)64,(short)5,(short)8,"PS");
    /**
     * For font 176, 198 gives a fourth of 396 minus 256, or 140, and 186 gives 372 minus 256, or
     * 116.
     */
    private static CidFontInfo slot176First = new CidFontInfo((short)198,(short)256,(short)7,(short)140,"PS");
    private static CidFontInfo slot176Second = new CidFontInfo((short)198,(short)256,(short)7,(short)140,"PS");
    private static CidFontInfo slot176Third = new CidFontInfo((short)186,(short)256,(short)7,(short)116,"PS");
    private static CidFontInfo slot176Fourth = new CidFontInfo((short)186,(short)256,(short)7,(short)116,"PS");
    private static CidFontInfo slot177First = new CidFontInfo((short)35,(short)64,(short)5,(short)6,"PS");
    /**
     * 22 gives 32, 4 and 44 minus 32, which is 12.
     */
    private static CidFontInfo slot178First = new CidFontInfo((short)22,(short)32,(short)4,(short)12,"PS");
    private static CidFontInfo slot179First = new CidFontInfo((short)94,(short)128,(short)6,(short)60,"PS");
    private static CidFontInfo slot179Second = new CidFontInfo((short)94,(short)128,(short)6,(short)60,"PS");
    private static CidFontInfo slot179Third = new CidFontInfo((short)94,(short)128,(short)6,(short)60,"PS");
    private static CidFontInfo slot179Fourth = new CidFontInfo((short)94,(short)128,(short)6,(short)60,"PS");
    private static CidFontInfo slot180First = new CidFontInfo((short)43,(short)64,(short)5,(short)22,"PS");
    private static CidFontInfo slot180Second = new CidFontInfo((short)44,(short)64,(short)5,(short)24,"PS");
    /**
     * Font 180's four records use 43, 44, 41 and 44. All lie in the 32 to 63 band, with fourths
     * 22, 24, 18 and 24.
     */
    private static CidFontInfo slot180Third = new CidFontInfo((short)41,(short)64,(short)5,(short)18,"PS");
    private static CidFontInfo slot180Fourth = new CidFontInfo((short)44,(short)64,(short)5,(short)24,"PS");
    /**
     * Font 181's four records all differ in their first value: 23, 28, 26 and 27. All lie in the
     * 16 to 31 band, so their fourths are 14, 24, 20 and 22.
     */
    private static CidFontInfo slot181First = new CidFontInfo((short)23,(short)32,(short)4,(short)14,"PS");
    private static CidFontInfo slot181Second = new CidFontInfo((short)28,(short)32,(short)4,(short)24,"PS");
    private static CidFontInfo slot181Third = new CidFontInfo((short)26,(short)32,(short)4,(short)20,"PS");
    private static CidFontInfo slot181Fourth = new CidFontInfo((short)27,(short)32,(short)4,(short)22,"PS");
    private static CidFontInfo slot182First = new CidFontInfo((short)27,(short)32,(short)4,(short)22,"PS");
    private static CidFontInfo slot182Second = new CidFontInfo((short)26,(short)32,(short)4,(short)20,"PS");
    private static CidFontInfo slot182Third = new CidFontInfo((short)26,(short)32,(short)4,(short)20,"PS");
    private static CidFontInfo slot182Fourth = new CidFontInfo((short)26,(short)32,(short)4,(short)20,"PS");
    /**
     * 124 gives 248 minus 128, which is 120.
     */
    private static CidFontInfo slot183First = new CidFontInfo((short)124,(short)128,(short)6,(short)120,"PS");
    private static CidFontInfo slot184First = new CidFontInfo((short)95,(short)128,(short)6,(short)62,"PS");
    private static CidFontInfo slot185First = new CidFontInfo((short)139,(short)256,(short)7,(short)22,"PS");
    private static CidFontInfo slot186First = new CidFontInfo((short)36,(short)64,(short)5,(short)8,"PS");
    private static CidFontInfo slot187First = new CidFontInfo((short)95,(short)128,(short)6,(short)62,"PS");
    private static CidFontInfo slot188First = new CidFontInfo((short)5,(short)8,(short)2,(short)2,"PS");
    /**
     * 154 gives 256, 7 and 308 minus 256, which is 52.
     */
    private static CidFontInfo slot189First = new CidFontInfo((short)154,(short)256,(short)7,(short)52,"PS");
    private static CidFontInfo slot190First = new CidFontInfo((short)35,(short)64,(short)5,(short)6,"PS");
    private static CidFontInfo slot190Second = new CidFontInfo((short)35,(short)64,(short)5,(short)6,"PS");
    private static CidFontInfo slot190Third = new CidFontInfo((short)34,(short)64,(short)5,(short)4,"PS");
    private static CidFontInfo slot191First = new CidFontInfo((short)43,(short)64,(short)5,(short)22,"PS");
    private static CidFontInfo slot192First = new CidFontInfo((short)43,(short)64,(short)5,(short)22,"PS");
    private static CidFontInfo slot193First = new CidFontInfo((short)29,(short)32,(short)4,(short)26,"PS");
    private static CidFontInfo slot194First = new CidFontInfo((short)29,(short)32,(short)4,(short)26,"PS");
    private static CidFontInfo slot195First = new CidFontInfo((short)29,(short)32,(short)4,(short)26,"PS");
    private static CidFontInfo slot196First = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    private static CidFontInfo slot197First = new CidFontInfo((short)35,(short)64,(short)5,(short)6,"PS");
    private static CidFontInfo slot198First = new CidFontInfo((short)48,(short)64,(short)5,(short)32,"PS");
    private static CidFontInfo slot198Second = new CidFontInfo((short)48,(short)64,(short)5,(short)32,"PS");
    private static CidFontInfo slot198Third = new CidFontInfo((short)48,(short)64,(short)5,(short)32,"PS");
    private static CidFontInfo slot198Fourth = new CidFontInfo((short)48,(short)64,(short)5,(short)32,"PS");
    private static CidFontInfo slot199First = new CidFontInfo((short)48,(short)64,(short)5,(short)32,"PS");
    private static CidFontInfo slot200First = new CidFontInfo((short)36,(short)64,(short)5,(short)8,"PS");
    /**
     * 120 gives 128, 6 and 240 minus 128, which is 112, for all four styles of font 201.
     */
    private static CidFontInfo slot201First = new CidFontInfo((short)120,(short)128,(short)6,(short)112,"PS");
    private static CidFontInfo slot201Second = new CidFontInfo((short)120,(short)128,(short)6,(short)112,"PS");
    private static CidFontInfo slot201Third = new CidFontInfo((short)120,(short)128,(short)6,(short)112,"PS");
    private static CidFontInfo slot201Fourth = new CidFontInfo((short)120,(short)128,(short)6,(short)112,"PS");
    private static CidFontInfo slot202First = new CidFontInfo((short)35,(short)64,(short)5,(short)6,"PS");
    private static CidFontInfo slot203First = new CidFontInfo((short)35,(short)64,(short)5,(short)6,"PS");
    private static CidFontInfo slot204First = new CidFontInfo((short)44,(short)64,(short)5,(short)24,"PS");
    private static CidFontInfo slot205First = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    private static CidFontInfo slot205Second = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    private static CidFontInfo slot205Third = new CidFontInfo((short)38,(short)64,(short)5,(short)12,"PS");
    private static CidFontInfo slot205Fourth = new CidFontInfo((short)38,(short)64,(short)5,(short)12,"PS");
    private static CidFontInfo slot206First = new CidFontInfo((short)36,(short)64,(short)5,(short)8,"PS");
    /**
     * Font 206's bold record uses 42 against its regular record's 36, so the fourths are 20 and 8.
     */
    private static CidFontInfo slot206Second = new CidFontInfo((short)42,(short)64,(short)5,(short)20,"PS");
    private static CidFontInfo slot207First = new CidFontInfo((short)36,(short)64,(short)5,(short)8,"PS");
    private static CidFontInfo slot208First = new CidFontInfo((short)31,(short)32,(short)4,(short)30,"PS");
    private static CidFontInfo slot209First = new CidFontInfo((short)27,(short)32,(short)4,(short)22,"PS");
    private static CidFontInfo slot210First = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    private static CidFontInfo slot211First = new CidFontInfo((short)35,(short)64,(short)5,(short)6,"PS");
    private static CidFontInfo slot212First = new CidFontInfo((short)39,(short)64,(short)5,(short)14,"PS");
    private static CidFontInfo slot213First = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    private static CidFontInfo slot214First = new CidFontInfo((short)39,(short)64,(short)5,(short)14,"PS");
    private static CidFontInfo slot214Second = new CidFontInfo((short)39,(short)64,(short)5,(short)14,"PS");
    private static CidFontInfo slot214Third = new CidFontInfo((short)39,(short)64,(short)5,(short)14,"PS");
    private static CidFontInfo slot214Fourth = new CidFontInfo((short)39,(short)64,(short)5,(short)14,"PS");
    private static CidFontInfo slot215First = new CidFontInfo((short)43,(short)64,(short)5,(short)22,"PS");
    private static CidFontInfo slot216First = new CidFontInfo((short)72,(short)128,(short)6,(short)16,"PS");
    private static CidFontInfo slot216Second = new CidFontInfo((short)72,(short)128,(short)6,(short)16,"PS");
    private static CidFontInfo slot216Third = new CidFontInfo((short)72,(short)128,(short)6,(short)16,"PS");
    private static CidFontInfo slot216Fourth = new CidFontInfo((short)72,(short)128,(short)6,(short)16,"PS");
    private static CidFontInfo slot217First = new CidFontInfo((short)99,(short)128,(short)6,(short)70,"PS");
    private static CidFontInfo slot217Second = new CidFontInfo((short)99,(short)128,(short)6,(short)70,"PS");
    private static CidFontInfo slot217Third = new CidFontInfo((short)99,(short)128,(short)6,(short)70,"PS");
    private static CidFontInfo slot217Fourth = new CidFontInfo((short)99,(short)128,(short)6,(short)70,"PS");
    private static CidFontInfo slot218First = new CidFontInfo((short)36,(short)64,(short)5,(short)8,"PS");
    private static CidFontInfo slot218Second = new CidFontInfo((short)36,(short)64,(short)5,(short)8,"PS");
    private static CidFontInfo slot218Third = new CidFontInfo((short)36,(short)64,(short)5,(short)8,"PS");
    /**
     * Font 218's bold-italic record, 43, differs from its other three, which use 36, so its fourth
     * is 22 instead of 8.
     */
    private static CidFontInfo slot218Fourth = new CidFontInfo((short)43,(short)64,(short)5,(short)22,"PS");
    private static CidFontInfo slot219First = new CidFontInfo((short)39,(short)64,(short)5,(short)14,"PS");
    private static CidFontInfo slot219Second = new CidFontInfo((short)39,(short)64,(short)5,(short)14,"PS");
    private static CidFontInfo slot220First = new CidFontInfo((short)36,(short)64,(short)5,(short)8,"PS");
    private static CidFontInfo slot221First = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    private static CidFontInfo slot222First = new CidFontInfo((short)105,(short)128,(short)6,(short)82,"PS");
    private static CidFontInfo slot222Second = new CidFontInfo((short)105,(short)128,(short)6,(short)82,"PS");
    /**
     * 79 gives 158 minus 128, which is 30.
     */
    private static CidFontInfo slot223First = new CidFontInfo((short)79,(short)128,(short)6,(short)30,"PS");
    private static CidFontInfo slot223Second = new CidFontInfo((short)79,(short)128,(short)6,(short)30,"PS");
    /**
     * 132 and 117 straddle 128. Font 224's regular and bold records take 256, 7 and a fourth of 8,
     * while its italic and bold-italic records take 128, 6 and a fourth of 234 minus 128, which is
     * 106.
     */
    private static CidFontInfo slot224First = new CidFontInfo((short)132,(short)256,(short)7,(short)8,"PS");
    private static CidFontInfo slot224Second = new CidFontInfo((short)132,(short)256,(short)7,(short)8,"PS");
    private static CidFontInfo slot224Third = new CidFontInfo((short)117,(short)128,(short)6,(short)106,"PS");
    private static CidFontInfo slot224Fourth = new CidFontInfo((short)117,(short)128,(short)6,(short)106,"PS");
    private static CidFontInfo slot225First = new CidFontInfo((short)114,(short)128,(short)6,(short)100,"PS");
    private static CidFontInfo slot226First = new CidFontInfo((short)114,(short)128,(short)6,(short)100,"PS");
    private static CidFontInfo slot227First = new CidFontInfo((short)43,(short)64,(short)5,(short)22,"PS");
    private static CidFontInfo slot228First = new CidFontInfo((short)28,(short)32,(short)4,(short)24,"PS");
    private static CidFontInfo slot229First = new CidFontInfo((short)29,(short)32,(short)4,(short)26,"PS");
    private static CidFontInfo slot230First = new CidFontInfo((short)36,(short)64,(short)5,(short)8,"PS");
    private static CidFontInfo slot231First = new CidFontInfo((short)29,(short)32,(short)4,(short)26,"PS");
    /**
     * 10 gives 16, 3 and 20 minus 16, which is 4.
     */
    private static CidFontInfo slot232First = new CidFontInfo((short)10,(short)16,(short)3,(short)4,"PS");
    private static CidFontInfo slot233First = new CidFontInfo((short)29,(short)32,(short)4,(short)26,"PS");
    private static CidFontInfo slot234First = new CidFontInfo((short)67,(short)128,(short)6,(short)6,"PS");
    /**
     * 2 is the smallest first value in the table. As a power of two, it yields 4, 1 and a fourth
     * of 0.
     */
    private static CidFontInfo slot235First = new CidFontInfo((short)2,(short)4,(short)1,(short)0,"PS");
    /**
     * 127 is the top of the 64 to 127 band, giving that band's largest fourth, 254 minus 128,
     * which is 126.
     */
    private static CidFontInfo slot236First = new CidFontInfo((short)127,(short)128,(short)6,(short)126,"PS");
    private static CidFontInfo slot236Second = new CidFontInfo((short)127,(short)128,(short)6,(short)126,"PS");
    private static CidFontInfo slot237First = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    private static CidFontInfo slot238First = new CidFontInfo((short)155,(short)256,(short)7,(short)54,"PS");
    private static CidFontInfo slot238Second = new CidFontInfo((short)155,(short)256,(short)7,(short)54,"PS");
    private static CidFontInfo slot238Third = new CidFontInfo((short)139,(short)256,(short)7,(short)22,"PS");
    private static CidFontInfo slot238Fourth = new CidFontInfo((short)139,(short)256,(short)7,(short)22,"PS");
    /**
     * 60 gives 120 minus 64, which is 56.
     */
    private static CidFontInfo slot239First = new CidFontInfo((short)60,(short)64,(short)5,(short)56,"PS");
    private static CidFontInfo slot239Second = new CidFontInfo((short)60,(short)64,(short)5,(short)56,"PS");
    private static CidFontInfo slot239Third = new CidFontInfo((short)60,(short)64,(short)5,(short)56,"PS");
    private static CidFontInfo slot239Fourth = new CidFontInfo((short)60,(short)64,(short)5,(short)56,"PS");
    /**
     * 45 gives 90 minus 64, which is 26. It is used for all four styles of font 240 and two of
     * font 241.
     */
    private static CidFontInfo slot240First = new CidFontInfo((short)45,(short)64,(short)5,(short)26,"PS");
    private static CidFontInfo slot240Second = new CidFontInfo((short)45,(short)64,(short)5,(short)26,"PS");
    private static CidFontInfo slot240Third = new CidFontInfo((short)45,(short)64,(short)5,(short)26,"PS");
    private static CidFontInfo slot240Fourth = new CidFontInfo((short)45,(short)64,(short)5,(short)26,"PS");
    private static CidFontInfo slot241First = new CidFontInfo((short)45,(short)64,(short)5,(short)26,"PS");
    private static CidFontInfo slot241Second = new CidFontInfo((short)45,(short)64,(short)5,(short)26,"PS");
    private static CidFontInfo slot242First = new CidFontInfo((short)45,(short)64,(short)5,(short)26,"PS");
    /**
     * 103 gives 206 minus 128, which is 78. The 101 in font 244's record gives 74.
     */
    private static CidFontInfo slot243First = new CidFontInfo((short)103,(short)128,(short)6,(short)78,"PS");
    private static CidFontInfo slot243Second = new CidFontInfo((short)103,(short)128,(short)6,(short)78,"PS");
    private static CidFontInfo slot243Third = new CidFontInfo((short)103,(short)128,(short)6,(short)78,"PS");
    private static CidFontInfo slot243Fourth = new CidFontInfo((short)103,(short)128,(short)6,(short)78,"PS");
    private static CidFontInfo slot244First = new CidFontInfo((short)101,(short)128,(short)6,(short)74,"PS");
    private static CidFontInfo slot245First = new CidFontInfo((short)103,(short)128,(short)6,(short)78,"PS");
    private static CidFontInfo slot245Second = new CidFontInfo((short)103,(short)128,(short)6,(short)78,"PS");
    private static CidFontInfo slot245Third = new CidFontInfo((short)103,(short)128,(short)6,(short)78,"PS");
    private static CidFontInfo slot245Fourth = new CidFontInfo((short)103,(short)128,(short)6,(short)78,"PS");
    private static CidFontInfo slot246First = new CidFontInfo((short)36,(short)64,(short)5,(short)8,"PS");
    private static CidFontInfo slot247First = new CidFontInfo((short)29,(short)32,(short)4,(short)26,"PS");
    private static CidFontInfo slot248First = new CidFontInfo((short)36,(short)64,(short)5,(short)8,"PS");
    private static CidFontInfo slot249First = new CidFontInfo((short)29,(short)32,(short)4,(short)26,"PS");
    /**
     * 27 gives 54 minus 32, which is 22.
     */
    private static CidFontInfo slot250First = new CidFontInfo((short)27,(short)32,(short)4,(short)22,"PS");
    private static CidFontInfo slot250Second = new CidFontInfo((short)27,(short)32,(short)4,(short)22,"PS");
    private static CidFontInfo slot250Third = new CidFontInfo((short)27,(short)32,(short)4,(short)22,"PS");
    private static CidFontInfo slot250Fourth = new CidFontInfo((short)27,(short)32,(short)4,(short)22,"PS");
    private static CidFontInfo slot251First = new CidFontInfo((short)100,(short)128,(short)6,(short)72,"PS");
    private static CidFontInfo slot251Second = new CidFontInfo((short)100,(short)128,(short)6,(short)72,"PS");
    private static CidFontInfo slot251Third = new CidFontInfo((short)100,(short)128,(short)6,(short)72,"PS");
    private static CidFontInfo slot251Fourth = new CidFontInfo((short)100,(short)128,(short)6,(short)72,"PS");
    private static CidFontInfo slot252First = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    private static CidFontInfo slot253First = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    private static CidFontInfo slot254First = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    private static CidFontInfo slot255First = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    private static CidFontInfo slot255Second = new CidFontInfo((short)37,(short)64,(short)5,(short)10,"PS");
    /**
     * 3 lies between 2 and 3, giving 4, 1 and 6 minus 4, which is 2. Fonts 256 and 258 to 261 all
     * use these values.
     */
    private static CidFontInfo slot256First = new CidFontInfo((short)3,(short)4,(short)1,(short)2,"PS");
    private static CidFontInfo slot257First = new CidFontInfo((short)38,(short)64,(short)5,(short)12,"PS");
    private static CidFontInfo slot258First = new CidFontInfo((short)3,(short)4,(short)1,(short)2,"PS");
    private static CidFontInfo slot259First = new CidFontInfo((short)3,(short)4,(short)1,(short)2,"PS");
    private static CidFontInfo slot260First = new CidFontInfo((short)3,(short)4,(short)1,(short)2,"PS");
    /**
     * Font 261 is the last to receive a PS-tagged record. From font 262 on, every record in this
     * table carries the "CID" tag instead.
     */
    private static CidFontInfo slot261First = new CidFontInfo((short)3,(short)4,(short)1,(short)2,"PS");
    /**
     * First CID-tagged record: 287 lies between 256 and 511, so the second is 512, the third 8,
     * and the fourth 574 minus 512, which is 62. The tag is the only thing that separates this
     * half of the table from the first; the numeric rule is the same.
     */
    private static CidFontInfo slot262First = new CidFontInfo((short)287,(short)512,(short)8,(short)62,"CID");
    /**
     * 4962 lies between 4096 and 8191, so the second is 8192, the third 12, and the fourth 9924
     * minus 8192, which is 1732. The constructor takes shorts, whose largest value is 32767. A
     * first value of 16384 or more would need a second of 32768, and the (short) cast would
     * silently turn that into -32768 rather than fail.
     */
    private static CidFontInfo slot263First = new CidFontInfo((short)4962,(short)8192,(short)12,(short)1732,"CID");
    private static CidFontInfo slot264First = new CidFontInfo((short)4962,(short)8192,(short)12,(short)1732,"CID");
    private static CidFontInfo slot265First = new CidFontInfo((short)4962,(short)8192,(short)12,(short)1732,"CID");
    /**
     * 4248 gives 8496 minus 8192, which is 304, and 4255 in the next record gives 318. Fonts 266
     * to 277 cycle through these two in a repeating pattern of one 4248 followed by two 4255.
     */
    private static CidFontInfo slot266First = new CidFontInfo((short)4248,(short)8192,(short)12,(short)304,"CID");
    private static CidFontInfo slot267First = new CidFontInfo((short)4255,(short)8192,(short)12,(short)318,"CID");
    private static CidFontInfo slot268First = new CidFontInfo((short)4255,(short)8192,(short)12,(short)318,"CID");
    private static CidFontInfo slot269First = new CidFontInfo((short)4248,(short)8192,(short)12,(short)304,"CID");
    private static CidFontInfo slot270First = new CidFontInfo((short)4255,(short)8192,(short)12,(short)318,"CID");
    private static CidFontInfo slot271First = new CidFontInfo((short)4255,(short)8192,(short)12,(short)318,"CID");
    private static CidFontInfo slot272First = new CidFontInfo((short)4248,(short)8192,(short)12,(short)304,"CID");
    private static CidFontInfo slot273First = new CidFontInfo((short)4255,(short)8192,(short)12,(short)318,"CID");
    private static CidFontInfo slot274First = new CidFontInfo((short)4255,(short)8192,(short)12,(short)318,"CID");
    private static CidFontInfo slot275First = new CidFontInfo((short)4248,(short)8192,(short)12,(short)304,"CID");
    private static CidFontInfo slot276First = new CidFontInfo((short)4255,(short)8192,(short)12,(short)318,"CID");
    private static CidFontInfo slot277First = new CidFontInfo((short)4255,(short)8192,(short)12,(short)318,"CID");
    private static CidFontInfo slot278First = new CidFontInfo((short)4962,(short)8192,(short)12,(short)1732,"CID");
    private static CidFontInfo slot279First = new CidFontInfo((short)4962,(short)8192,(short)12,(short)1732,"CID");
    private static CidFontInfo slot280First = new CidFontInfo((short)4962,(short)8192,(short)12,(short)1732,"CID");
    private static CidFontInfo slot281First = new CidFontInfo((short)4248,(short)8192,(short)12,(short)304,"CID");
    private static CidFontInfo slot282First = new CidFontInfo((short)4255,(short)8192,(short)12,(short)318,"CID");
    private static CidFontInfo slot283First = new CidFontInfo((short)4255,(short)8192,(short)12,(short)318,"CID");
    private static CidFontInfo slot284First = new CidFontInfo((short)4248,(short)8192,(short)12,(short)304,"CID");
    private static CidFontInfo slot285First = new CidFontInfo((short)4255,(short)8192,(short)12,(short)318,"CID");
    private static CidFontInfo slot286First = new CidFontInfo((short)4255,(short)8192,(short)12,(short)318,"CID");
    private static CidFontInfo slot287First = new CidFontInfo((short)4962,(short)8192,(short)12,(short)1732,"CID");
    private static CidFontInfo slot288First = new CidFontInfo((short)4962,(short)8192,(short)12,(short)1732,"CID");
    private static CidFontInfo slot289First = new CidFontInfo((short)4962,(short)8192,(short)12,(short)1732,"CID");
    private static CidFontInfo slot290First = new CidFontInfo((short)4248,(short)8192,(short)12,(short)304,"CID");
    private static CidFontInfo slot291First = new CidFontInfo((short)4962,(short)8192,(short)12,(short)1732,"CID");
    /**
     * 4316 and 4351 give fourths of 8632 minus 8192, or 440, and 8702 minus 8192, or 510.
     */
    private static CidFontInfo slot292First = new CidFontInfo((short)4316,(short)8192,(short)12,(short)440,"CID");
    private static CidFontInfo slot293First = new CidFontInfo((short)4351,(short)8192,(short)12,(short)510,"CID");
    /**
     * Fonts 294 to 301 mix 4954 and 4947, with fourths of 1716 and 1702.
     */
    private static CidFontInfo slot294First = new CidFontInfo((short)4954,(short)8192,(short)12,(short)1716,"CID");
    private static CidFontInfo slot295First = new CidFontInfo((short)4954,(short)8192,(short)12,(short)1716,"CID");
    private static CidFontInfo slot296First = new CidFontInfo((short)4947,(short)8192,(short)12,(short)1702,"CID");
    private static CidFontInfo slot297First = new CidFontInfo((short)4954,(short)8192,(short)12,(short)1716,"CID");
    private static CidFontInfo slot298First = new CidFontInfo((short)4947,(short)8192,(short)12,(short)1702,"CID");
    private static CidFontInfo slot299First = new CidFontInfo((short)4954,(short)8192,(short)12,(short)1716,"CID");
    private static CidFontInfo slot300First = new CidFontInfo((short)4947,(short)8192,(short)12,(short)1702,"CID");
    private static CidFontInfo slot301First = new CidFontInfo((short)4954,(short)8192,(short)12,(short)1716,"CID");
    /**
     * 162 sits among much larger CID records but follows the same rule: 256, 7 and 324 minus 256,
     * which is 68.
     */
    private static CidFontInfo slot302First = new CidFontInfo((short)162,(short)256,(short)7,(short)68,"CID");
    private static CidFontInfo slot303First = new CidFontInfo((short)162,(short)256,(short)7,(short)68,"CID");
    private static CidFontInfo slot304First = new CidFontInfo((short)4961,(short)8192,(short)12,(short)1730,"CID");
    private static CidFontInfo slot305First = new CidFontInfo((short)4951,(short)8192,(short)12,(short)1710,"CID");
    /**
     * 5030 gives 10060 minus 8192, which is 1868. The 4997 three records further on gives 1802.
     */
    private static CidFontInfo slot306First = new CidFontInfo((short)5030,(short)8192,(short)12,(short)1868,"CID");
    private static CidFontInfo slot307First = new CidFontInfo((short)4961,(short)8192,(short)12,(short)1730,"CID");
    private static CidFontInfo slot308First = new CidFontInfo((short)4961,(short)8192,(short)12,(short)1730,"CID");
    private static CidFontInfo slot309First = new CidFontInfo((short)4997,(short)8192,(short)12,(short)1802,"CID");
    /**
     * 4250 and 4249 give fourths of 308 and 306, and 4273 two records on gives 354.
     */
    private static CidFontInfo slot310First = new CidFontInfo((short)4250,(short)8192,(short)12,(short)308,"CID");
    private static CidFontInfo slot311First = new CidFontInfo((short)4249,(short)8192,(short)12,(short)306,"CID");
    private static CidFontInfo slot312First = new CidFontInfo((short)4250,(short)8192,(short)12,(short)308,"CID");
    private static CidFontInfo slot313First = new CidFontInfo((short)4250,(short)8192,(short)12,(short)308,"CID");
    private static CidFontInfo slot314First = new CidFontInfo((short)4249,(short)8192,(short)12,(short)306,"CID");
    private static CidFontInfo slot315First = new CidFontInfo((short)4273,(short)8192,(short)12,(short)354,"CID");
    /**
     * 4674 gives 9348 minus 8192, which is 1156, and 4759 gives 9518 minus 8192, which is 1326.
     * Fonts 316 to 338 use these two in runs, with 4679 and fourth 1166 appearing once.
     */
    private static CidFontInfo slot316First = new CidFontInfo((short)4674,(short)8192,(short)12,(short)1156,"CID");
    private static CidFontInfo slot317First = new CidFontInfo((short)4674,(short)8192,(short)12,(short)1156,"CID");
    private static CidFontInfo slot318First = new CidFontInfo((short)4674,(short)8192,(short)12,(short)1156,"CID");
    private static CidFontInfo slot319First = new CidFontInfo((short)4674,(short)8192,(short)12,(short)1156,"CID");
    private static CidFontInfo slot320First = new CidFontInfo((short)4679,(short)8192,(short)12,(short)1166,"CID");
    private static CidFontInfo slot321First = new CidFontInfo((short)4759,(short)8192,(short)12,(short)1326,"CID");
    private static CidFontInfo slot322First = new CidFontInfo((short)4759,(short)8192,(short)12,(short)1326,"CID");
    private static CidFontInfo slot323First = new CidFontInfo((short)4759,(short)8192,(short)12,(short)1326,"CID");
    private static CidFontInfo slot324First = new CidFontInfo((short)4759,(short)8192,(short)12,(short)1326,"CID");
    private static CidFontInfo slot325First = new CidFontInfo((short)4759,(short)8192,(short)12,(short)1326,"CID");
    private static CidFontInfo slot326First = new CidFontInfo((short)4759,(short)8192,(short)12,(short)1326,"CID");
    private static CidFontInfo slot327First = new CidFontInfo((short)4674,(short)8192,(short)12,(short)1156,"CID");
    private static CidFontInfo slot328First = new CidFontInfo((short)4674,(short)8192,(short)12,(short)1156,"CID");
    private static CidFontInfo slot329First = new CidFontInfo((short)4674,(short)8192,(short)12,(short)1156,"CID");
    private static CidFontInfo slot330First = new CidFontInfo((short)4674,(short)8192,(short)12,(short)1156,"CID");
    private static CidFontInfo slot331First = new CidFontInfo((short)4674,(short)8192,(short)12,(short)1156,"CID");
    private static CidFontInfo slot332First = new CidFontInfo((short)4674,(short)8192,(short)12,(short)1156,"CID");
    private static CidFontInfo slot333First = new CidFontInfo((short)4759,(short)8192,(short)12,(short)1326,"CID");
    private static CidFontInfo slot334First = new CidFontInfo((short)4759,(short)8192,(short)12,(short)1326,"CID");
    private static CidFontInfo slot335First = new CidFontInfo((short)4759,(short)8192,(short)12,(short)1326,"CID");
    private static CidFontInfo slot336First = new CidFontInfo((short)4759,(short)8192,(short)12,(short)1326,"CID");
    private static CidFontInfo slot337First = new CidFontInfo((short)4759,(short)8192,(short)12,(short)1326,"CID");
    private static CidFontInfo slot338First = new CidFontInfo((short)4759,(short)8192,(short)12,(short)1326,"CID");
    /**
     * Fonts 339 and 340 are the only CID-tagged fonts given italic and bold-italic records. Font
     * 339's regular and bold records use 4420, with fourth 648, and its italic and bold-italic
     * records use 4419, with fourth 646.
     */
    private static CidFontInfo slot339First = new CidFontInfo((short)4420,(short)8192,(short)12,(short)648,"CID");
    private static CidFontInfo slot339Second = new CidFontInfo((short)4420,(short)8192,(short)12,(short)648,"CID");
    private static CidFontInfo slot339Third = new CidFontInfo((short)4419,(short)8192,(short)12,(short)646,"CID");
    private static CidFontInfo slot339Fourth = new CidFontInfo((short)4419,(short)8192,(short)12,(short)646,"CID");
    /**
     * Font 340 follows the same split one step lower: 4417 with fourth 642 for regular and bold,
     * and 4416 with fourth 640 for italic and bold-italic.
     */
    private static CidFontInfo slot340First = new CidFontInfo((short)4417,(short)8192,(short)12,(short)642,"CID");
    private static CidFontInfo slot340Second = new CidFontInfo((short)4417,(short)8192,(short)12,(short)642,"CID");
    private static CidFontInfo slot340Third = new CidFontInfo((short)4416,(short)8192,(short)12,(short)640,"CID");
    private static CidFontInfo slot340Fourth = new CidFontInfo((short)4416,(short)8192,(short)12,(short)640,"CID");
    private static CidFontInfo slot341First = new CidFontInfo((short)4306,(short)8192,(short)12,(short)420,"CID");
    private static CidFontInfo slot342First = new CidFontInfo((short)4247,(short)8192,(short)12,(short)302,"CID");
    private static CidFontInfo slot343First = new CidFontInfo((short)4247,(short)8192,(short)12,(short)302,"CID");
    private static CidFontInfo slot344First = new CidFontInfo((short)4358,(short)8192,(short)12,(short)524,"CID");
    private static CidFontInfo slot345First = new CidFontInfo((short)4358,(short)8192,(short)12,(short)524,"CID");
    private static CidFontInfo slot346First = new CidFontInfo((short)4362,(short)8192,(short)12,(short)532,"CID");
    private static CidFontInfo slot347First = new CidFontInfo((short)4362,(short)8192,(short)12,(short)532,"CID");
    private static CidFontInfo slot348First = new CidFontInfo((short)4362,(short)8192,(short)12,(short)532,"CID");
    /**
     * 4189 and 4188 give fourths of 186 and 184.
     */
    private static CidFontInfo slot349First = new CidFontInfo((short)4189,(short)8192,(short)12,(short)186,"CID");
    private static CidFontInfo slot350First = new CidFontInfo((short)4188,(short)8192,(short)12,(short)184,"CID");
    private static CidFontInfo slot351First = new CidFontInfo((short)4189,(short)8192,(short)12,(short)186,"CID");
    private static CidFontInfo slot352First = new CidFontInfo((short)4322,(short)8192,(short)12,(short)452,"CID");
    private static CidFontInfo slot353First = new CidFontInfo((short)4290,(short)8192,(short)12,(short)388,"CID");
    private static CidFontInfo slot354First = new CidFontInfo((short)4430,(short)8192,(short)12,(short)668,"CID");
    private static CidFontInfo slot355First = new CidFontInfo((short)4416,(short)8192,(short)12,(short)640,"CID");
    /**
     * 3790 lies between 2048 and 4095, so the second drops to 4096 and the third to 11; the fourth
     * is 7580 minus 4096, which is 3484. Records 356 to 359 alternate between this value and 2594,
     * which gives 5188 minus 4096, or 1092.
     */
    private static CidFontInfo slot356First = new CidFontInfo((short)3790,(short)4096,(short)11,(short)3484,"CID");
    private static CidFontInfo slot357First = new CidFontInfo((short)2594,(short)4096,(short)11,(short)1092,"CID");
    private static CidFontInfo slot358First = new CidFontInfo((short)3790,(short)4096,(short)11,(short)3484,"CID");
    private static CidFontInfo slot359First = new CidFontInfo((short)2594,(short)4096,(short)11,(short)1092,"CID");
    private static CidFontInfo slot360First = new CidFontInfo((short)3824,(short)4096,(short)11,(short)3552,"CID");
    /**
     * 191 gives 256, 7 and 382 minus 256, which is 126. The 168 in the next record gives 80.
     */
    private static CidFontInfo slot361First = new CidFontInfo((short)191,(short)256,(short)7,(short)126,"CID");
    private static CidFontInfo slot362First = new CidFontInfo((short)168,(short)256,(short)7,(short)80,"CID");
    private static CidFontInfo slot363First = new CidFontInfo((short)4876,(short)8192,(short)12,(short)1560,"CID");
    private static CidFontInfo slot364First = new CidFontInfo((short)4914,(short)8192,(short)12,(short)1636,"CID");
    private static CidFontInfo slot365First = new CidFontInfo((short)3656,(short)4096,(short)11,(short)3216,"CID");
    private static CidFontInfo slot366First = new CidFontInfo((short)168,(short)256,(short)7,(short)80,"CID");
    private static CidFontInfo slot367First = new CidFontInfo((short)141,(short)256,(short)7,(short)26,"CID");
    /**
     * 113 gives 128, 6 and 226 minus 128, which is 98.
     */
    private static CidFontInfo slot368First = new CidFontInfo((short)113,(short)128,(short)6,(short)98,"CID");
    /**
     * 395 lies between 256 and 511, giving 512, 8 and 790 minus 512, which is 278.
     */
    private static CidFontInfo slot369First = new CidFontInfo((short)395,(short)512,(short)8,(short)278,"CID");
    private static CidFontInfo slot370First = new CidFontInfo((short)175,(short)256,(short)7,(short)94,"CID");
    /**
     * 19 gives 32, 4 and 38 minus 32, which is 6.
     */
    private static CidFontInfo slot371First = new CidFontInfo((short)19,(short)32,(short)4,(short)6,"CID");
    private static CidFontInfo slot372First = new CidFontInfo((short)3543,(short)4096,(short)11,(short)2990,"CID");
    private static CidFontInfo slot373First = new CidFontInfo((short)19,(short)32,(short)4,(short)6,"CID");
    private static CidFontInfo slot374First = new CidFontInfo((short)144,(short)256,(short)7,(short)32,"CID");
    private static CidFontInfo slot375First = new CidFontInfo((short)144,(short)256,(short)7,(short)32,"CID");
    private static CidFontInfo slot376First = new CidFontInfo((short)160,(short)256,(short)7,(short)64,"CID");
    private static CidFontInfo slot377First = new CidFontInfo((short)191,(short)256,(short)7,(short)126,"CID");
    private static CidFontInfo slot378First = new CidFontInfo((short)19,(short)32,(short)4,(short)6,"CID");
    private static CidFontInfo slot379First = new CidFontInfo((short)168,(short)256,(short)7,(short)80,"CID");
    private static CidFontInfo slot380First = new CidFontInfo((short)160,(short)256,(short)7,(short)64,"CID");
    /**
     * 2 again, the smallest case, with 4, 1 and 0, now tagged CID.
     */
    private static CidFontInfo slot381First = new CidFontInfo((short)2,(short)4,(short)1,(short)0,"CID");
    private static CidFontInfo slot382First = new CidFontInfo((short)3636,(short)4096,(short)11,(short)3176,"CID");
    private static CidFontInfo slot383First = new CidFontInfo((short)152,(short)256,(short)7,(short)48,"CID");
    private static CidFontInfo slot384First = new CidFontInfo((short)3636,(short)4096,(short)11,(short)3176,"CID");
    private static CidFontInfo slot385First = new CidFontInfo((short)3636,(short)4096,(short)11,(short)3176,"CID");
    private static CidFontInfo slot386First = new CidFontInfo((short)152,(short)256,(short)7,(short)48,"CID");
    private static CidFontInfo slot387First = new CidFontInfo((short)3636,(short)4096,(short)11,(short)3176,"CID");
    private static CidFontInfo slot388First = new CidFontInfo((short)3636,(short)4096,(short)11,(short)3176,"CID");
    private static CidFontInfo slot389First = new CidFontInfo((short)152,(short)256,(short)7,(short)48,"CID");
    /**
     * 196, 197, 202 and 200 give fourths of 136, 138, 148 and 144.
     */
    private static CidFontInfo slot390First = new CidFontInfo((short)196,(short)256,(short)7,(short)136,"CID");
    private static CidFontInfo slot391First = new CidFontInfo((short)197,(short)256,(short)7,(short)138,"CID");
    private static CidFontInfo slot392First = new CidFontInfo((short)202,(short)256,(short)7,(short)148,"CID");
    private static CidFontInfo slot393First = new CidFontInfo((short)200,(short)256,(short)7,(short)144,"CID");
    private static CidFontInfo slot394First = new CidFontInfo((short)202,(short)256,(short)7,(short)148,"CID");
    private static CidFontInfo slot395First = new CidFontInfo((short)141,(short)256,(short)7,(short)26,"CID");
    /**
     * 5344 is the largest first value in the table. It still lies below 8192, so the second is
     * 8192, the third 12, and the fourth 10688 minus 8192, which is 2496.
     */
    private static CidFontInfo slot396First = new CidFontInfo((short)5344,(short)8192,(short)12,(short)2496,"CID");
    private static CidFontInfo slot397First = new CidFontInfo((short)3388,(short)4096,(short)11,(short)2680,"CID");
    private static CidFontInfo slot398First = new CidFontInfo((short)3388,(short)4096,(short)11,(short)2680,"CID");
    /**
     * 1578 lies between 1024 and 2047, giving 2048, 10 and 3156 minus 2048, which is 1108.
     */
    private static CidFontInfo slot399First = new CidFontInfo((short)1578,(short)2048,(short)10,(short)1108,"CID");
    private static CidFontInfo slot400First = new CidFontInfo((short)3388,(short)4096,(short)11,(short)2680,"CID");
    /**
     * Fonts 401 to 408 use 4401, 4426 and 4389, which give fourths of 610, 660 and 586.
     */
    private static CidFontInfo slot401First = new CidFontInfo((short)4401,(short)8192,(short)12,(short)610,"CID");
    private static CidFontInfo slot402First = new CidFontInfo((short)4426,(short)8192,(short)12,(short)660,"CID");
    private static CidFontInfo slot403First = new CidFontInfo((short)4401,(short)8192,(short)12,(short)610,"CID");
    private static CidFontInfo slot404First = new CidFontInfo((short)4426,(short)8192,(short)12,(short)660,"CID");
    private static CidFontInfo slot405First = new CidFontInfo((short)4389,(short)8192,(short)12,(short)586,"CID");
    private static CidFontInfo slot406First = new CidFontInfo((short)4426,(short)8192,(short)12,(short)660,"CID");
    private static CidFontInfo slot407First = new CidFontInfo((short)4401,(short)8192,(short)12,(short)610,"CID");
    private static CidFontInfo slot408First = new CidFontInfo((short)4426,(short)8192,(short)12,(short)660,"CID");
    private static CidFontInfo slot409First = new CidFontInfo((short)130,(short)256,(short)7,(short)4,"CID");
    /**
     * Font 410 is one of the few CID-tagged fonts given a bold record. Both of its records use
     * 3837, with a fourth of 7674 minus 4096, or 3578.
     */
    private static CidFontInfo slot410First = new CidFontInfo((short)3837,(short)4096,(short)11,(short)3578,"CID");
    private static CidFontInfo slot410Second = new CidFontInfo((short)3837,(short)4096,(short)11,(short)3578,"CID");
    private static CidFontInfo slot411First = new CidFontInfo((short)170,(short)256,(short)7,(short)84,"CID");
    private static CidFontInfo slot411Second = new CidFontInfo((short)170,(short)256,(short)7,(short)84,"CID");
    private static CidFontInfo slot412First = new CidFontInfo((short)3824,(short)4096,(short)11,(short)3552,"CID");
    private static CidFontInfo slot413First = new CidFontInfo((short)3824,(short)4096,(short)11,(short)3552,"CID");
    /**
     * 1845 gives 2048, 10 and 3690 minus 2048, which is 1642.
     */
    private static CidFontInfo slot414First = new CidFontInfo((short)1845,(short)2048,(short)10,(short)1642,"CID");
    private static CidFontInfo slot415First = new CidFontInfo((short)3378,(short)4096,(short)11,(short)2660,"CID");
    private static CidFontInfo slot416First = new CidFontInfo((short)145,(short)256,(short)7,(short)34,"CID");
    private static CidFontInfo slot417First = new CidFontInfo((short)140,(short)256,(short)7,(short)24,"CID");
    private static CidFontInfo slot418First = new CidFontInfo((short)3385,(short)4096,(short)11,(short)2674,"CID");
    private static CidFontInfo slot419First = new CidFontInfo((short)146,(short)256,(short)7,(short)36,"CID");
    private static CidFontInfo slot419Second = new CidFontInfo((short)146,(short)256,(short)7,(short)36,"CID");
    private static CidFontInfo slot420First = new CidFontInfo((short)3403,(short)4096,(short)11,(short)2710,"CID");
    /**
     * 112 gives 224 minus 128, which is 96.
     */
    private static CidFontInfo slot421First = new CidFontInfo((short)112,(short)128,(short)6,(short)96,"CID");
    private static CidFontInfo slot422First = new CidFontInfo((short)145,(short)256,(short)7,(short)34,"CID");
    private static CidFontInfo slot423First = new CidFontInfo((short)145,(short)256,(short)7,(short)34,"CID");
    private static CidFontInfo slot424First = new CidFontInfo((short)145,(short)256,(short)7,(short)34,"CID");
    private static CidFontInfo slot425First = new CidFontInfo((short)145,(short)256,(short)7,(short)34,"CID");
    private static CidFontInfo slot426First = new CidFontInfo((short)145,(short)256,(short)7,(short)34,"CID");
    private static CidFontInfo slot427First = new CidFontInfo((short)145,(short)256,(short)7,(short)34,"CID");
    private static CidFontInfo slot428First = new CidFontInfo((short)3402,(short)4096,(short)11,(short)2708,"CID");
    private static CidFontInfo slot429First = new CidFontInfo((short)3402,(short)4096,(short)11,(short)2708,"CID");
    /**
     * The last CID records return to small values. 36 gives the same numbers as the PS-tagged
     * record for font 0; only the tag differs.
     */
    private static CidFontInfo slot430First = new CidFontInfo((short)36,(short)64,(short)5,(short)8,"CID");
    private static CidFontInfo slot430Second = new CidFontInfo((short)36,(short)64,(short)5,(short)8,"CID");
    private static CidFontInfo slot431First = new CidFontInfo((short)36,(short)64,(short)5,(short)8,"CID");
    private static CidFontInfo slot431Second = new CidFontInfo((short)36,(short)64,(short)5,(short)8,"CID");
    private static CidFontInfo slot432First = new CidFontInfo((short)40,(short)64,(short)5,(short)16,"CID");
    /**
     * 9 gives 16, 3 and 2, as for font 15.
     */
    private static CidFontInfo slot433First = new CidFontInfo((short)9,(short)16,(short)3,(short)2,"CID");
    private static CidFontInfo slot434First = new CidFontInfo((short)35,(short)64,(short)5,(short)6,"CID");
    private static CidFontInfo slot434Second = new CidFontInfo((short)35,(short)64,(short)5,(short)6,"CID");
    /**
     * 7 gives 8, 2 and 14 minus 8, which is 6, the largest fourth possible with a second of 8.
     */
    private static CidFontInfo slot435First = new CidFontInfo((short)7,(short)8,(short)2,(short)6,"CID");
    /**
     * 14 gives 16, 3 and 28 minus 16, which is 12.
     */
    private static CidFontInfo slot436First = new CidFontInfo((short)14,(short)16,(short)3,(short)12,"CID");
    private static CidFontInfo slot436Second = new CidFontInfo((short)14,(short)16,(short)3,(short)12,"CID");
    /**
     * The last record, for font 437: 8 is a power of two, so it carries 16, 3 and a fourth of 0. A
     * record for a new font index also needs a matching setter call in applyMetrics, since nothing
     * iterates over these fields.
     */
    private static CidFontInfo slot437First = new CidFontInfo((short)8,(short)16,(short)3,(short)0,"CID");

    /**
     * Copies the table into the caller's array by direct indexing. For each font index it calls
     * setRegularMap, then whichever of setBoldMap, setItalicMap and setBoldItalicMap that index
     * has a record for. The array must be non-null, at least 438 long, and non-null at every index
     * from 0 to 437. Otherwise the call throws at the first bad access, and the fonts before it
     * stay updated because nothing is undone. Calling it twice, or on two arrays, hands over the
     * same record instances each time.
     */
    public static void applyMetrics(FontDefinition[] fonts) {
        // Every font index gets a regular record, always set before any other style for that
        // index, so the regular slot of each font from 0 to 437 is replaced by this method.
        fonts[  0].setRegularMap(slot0First);
        // applyMetrics takes no lock of its own, so two threads running it on the same array
        // interleave their setter calls. The static records are still set up only once, because
        // the JVM runs class initialization a single time even when several threads trigger it
        // together.
        fonts[  1].setRegularMap(slot1First);
        fonts[  2].setRegularMap(slot2First);
        // A font with a bold record gets it right after its regular one. For fonts without one,
        // such as 0 and 1, setBoldMap is never called here.
        fonts[  2].setBoldMap(slot2Second);
        fonts[  3].setRegularMap(slot3First);
        fonts[  4].setRegularMap(slot4First);
        fonts[  4].setBoldMap(slot4Second);
        fonts[  5].setRegularMap(slot5First);
        fonts[  5].setBoldMap(slot5Second);
        fonts[  6].setRegularMap(slot6First);
        fonts[  7].setRegularMap(slot7First);
        fonts[  8].setRegularMap(slot8First);
        fonts[  9].setRegularMap(slot9First);
        fonts[ 10].setRegularMap(slot10First);
        // Font 11 shows the full pattern: the four setters run in the order regular, bold, italic,
        // bold-italic, each with the field whose suffix matches, First, Second, Third and Fourth.
        // Every font that gets more than one style follows the same order, with absent styles
        // simply skipped.
        fonts[ 11].setRegularMap(slot11First);
        fonts[ 11].setBoldMap(slot11Second);
        fonts[ 11].setItalicMap(slot11Third);
        fonts[ 11].setBoldItalicMap(slot11Fourth);
        fonts[ 12].setRegularMap(slot12First);
        fonts[ 12].setBoldMap(slot12Second);
        fonts[ 13].setRegularMap(slot13First);
        fonts[ 13].setBoldMap(slot13Second);
        fonts[ 13].setItalicMap(slot13Third);
        fonts[ 13].setBoldItalicMap(slot13Fourth);
        fonts[ 14].setRegularMap(slot14First);
        fonts[ 15].setRegularMap(slot15First);
        fonts[ 16].setRegularMap(slot16First);
        fonts[ 16].setBoldMap(slot16Second);
        fonts[ 16].setItalicMap(slot16Third);
        fonts[ 16].setBoldItalicMap(slot16Fourth);
        fonts[ 17].setRegularMap(slot17First);
        fonts[ 18].setRegularMap(slot18First);
        // Italic without bold: font 18's bold slot is left as it was, so this method treats the
        // four style setters as independent of one another.
        fonts[ 18].setItalicMap(slot18Third);
        fonts[ 19].setRegularMap(slot19First);
        fonts[ 20].setRegularMap(slot20First);
        fonts[ 21].setRegularMap(slot21First);
        fonts[ 21].setBoldMap(slot21Second);
        fonts[ 21].setItalicMap(slot21Third);
        fonts[ 22].setRegularMap(slot22First);
        fonts[ 22].setBoldMap(slot22Second);
        fonts[ 23].setRegularMap(slot23First);
        fonts[ 24].setRegularMap(slot24First);
        fonts[ 25].setRegularMap(slot25First);
        fonts[ 26].setRegularMap(slot26First);
        fonts[ 27].setRegularMap(slot27First);
        fonts[ 28].setRegularMap(slot28First);
        fonts[ 28].setBoldMap(slot28Second);
        fonts[ 28].setItalicMap(slot28Third);
        fonts[ 28].setBoldItalicMap(slot28Fourth);
        fonts[ 29].setRegularMap(slot29First);
        fonts[ 29].setBoldMap(slot29Second);
        fonts[ 29].setItalicMap(slot29Third);
        fonts[ 29].setBoldItalicMap(slot29Fourth);
        fonts[ 30].setRegularMap(slot30First);
        fonts[ 30].setBoldMap(slot30Second);
        fonts[ 31].setRegularMap(slot31First);
        fonts[ 32].setRegularMap(slot32First);
        fonts[ 32].setBoldMap(slot32Second);
        fonts[ 32].setItalicMap(slot32Third);
        fonts[ 32].setBoldItalicMap(slot32Fourth);
        fonts[ 33].setRegularMap(slot33First);
        fonts[ 33].setBoldMap(slot33Second);
        fonts[ 33].setItalicMap(slot33Third);
        fonts[ 33].setBoldItalicMap(slot33Fourth);
        fonts[ 34].setRegularMap(slot34First);
        fonts[ 34].setBoldMap(slot34Second);
        fonts[ 34].setItalicMap(slot34Third);
        fonts[ 34].setBoldItalicMap(slot34Fourth);
        fonts[ 35].setRegularMap(slot35First);
        fonts[ 36].setRegularMap(slot36First);
        fonts[ 36].setBoldMap(slot36Second);
        fonts[ 36].setItalicMap(slot36Third);
        fonts[ 36].setBoldItalicMap(slot36Fourth);
        fonts[ 37].setRegularMap(slot37First);
        fonts[ 37].setBoldMap(slot37Second);
        fonts[ 37].setItalicMap(slot37Third);
        fonts[ 37].setBoldItalicMap(slot37Fourth);
        fonts[ 38].setRegularMap(slot38First);
        fonts[ 39].setRegularMap(slot39First);
        fonts[ 40].setRegularMap(slot40First);
        fonts[ 41].setRegularMap(slot41First);
        fonts[ 42].setRegularMap(slot42First);
        fonts[ 43].setRegularMap(slot43First);
        // Font 43 likewise gets an italic record but no bold one.
        fonts[ 43].setItalicMap(slot43Third);
        fonts[ 44].setRegularMap(slot44First);
        fonts[ 44].setBoldMap(slot44Second);
        fonts[ 44].setItalicMap(slot44Third);
        fonts[ 44].setBoldItalicMap(slot44Fourth);
        fonts[ 45].setRegularMap(slot45First);
        fonts[ 45].setBoldMap(slot45Second);
        fonts[ 45].setItalicMap(slot45Third);
        fonts[ 46].setRegularMap(slot46First);
        fonts[ 46].setBoldMap(slot46Second);
        fonts[ 46].setItalicMap(slot46Third);
        fonts[ 46].setBoldItalicMap(slot46Fourth);
        fonts[ 47].setRegularMap(slot47First);
        fonts[ 47].setBoldMap(slot47Second);
        fonts[ 47].setItalicMap(slot47Third);
        fonts[ 47].setBoldItalicMap(slot47Fourth);
        fonts[ 48].setRegularMap(slot48First);
        fonts[ 49].setRegularMap(slot49First);
        fonts[ 50].setRegularMap(slot50First);
        fonts[ 50].setBoldMap(slot50Second);
        fonts[ 50].setItalicMap(slot50Third);
        fonts[ 50].setBoldItalicMap(slot50Fourth);
        fonts[ 51].setRegularMap(slot51First);
        fonts[ 52].setRegularMap(slot52First);
        fonts[ 53].setRegularMap(slot53First);
        fonts[ 54].setRegularMap(slot54First);
        fonts[ 54].setBoldMap(slot54Second);
        fonts[ 54].setItalicMap(slot54Third);
        fonts[ 54].setBoldItalicMap(slot54Fourth);
        fonts[ 55].setRegularMap(slot55First);
        fonts[ 55].setBoldMap(slot55Second);
        fonts[ 55].setItalicMap(slot55Third);
        fonts[ 55].setBoldItalicMap(slot55Fourth);
        fonts[ 56].setRegularMap(slot56First);
        fonts[ 57].setRegularMap(slot57First);
        fonts[ 57].setBoldMap(slot57Second);
        fonts[ 58].setRegularMap(slot58First);
        fonts[ 59].setRegularMap(slot59First);
        fonts[ 60].setRegularMap(slot60First);
        fonts[ 61].setRegularMap(slot61First);
        fonts[ 62].setRegularMap(slot62First);
        fonts[ 62].setBoldMap(slot62Second);
        fonts[ 62].setItalicMap(slot62Third);
        fonts[ 63].setRegularMap(slot63First);
        fonts[ 64].setRegularMap(slot64First);
        fonts[ 64].setBoldMap(slot64Second);
        fonts[ 65].setRegularMap(slot65First);
        fonts[ 65].setBoldMap(slot65Second);
        fonts[ 65].setItalicMap(slot65Third);
        fonts[ 65].setBoldItalicMap(slot65Fourth);
        fonts[ 66].setRegularMap(slot66First);
        fonts[ 66].setBoldMap(slot66Second);
        fonts[ 66].setItalicMap(slot66Third);
        fonts[ 66].setBoldItalicMap(slot66Fourth);
        fonts[ 67].setRegularMap(slot67First);
        fonts[ 68].setRegularMap(slot68First);
        fonts[ 69].setRegularMap(slot69First);
        fonts[ 70].setRegularMap(slot70First);
        fonts[ 71].setRegularMap(slot71First);
        fonts[ 71].setBoldMap(slot71Second);
        fonts[ 71].setItalicMap(slot71Third);
        fonts[ 71].setBoldItalicMap(slot71Fourth);
        fonts[ 72].setRegularMap(slot72First);
        fonts[ 72].setBoldMap(slot72Second);
        fonts[ 72].setItalicMap(slot72Third);
        fonts[ 72].setBoldItalicMap(slot72Fourth);
        fonts[ 73].setRegularMap(slot73First);
        fonts[ 74].setRegularMap(slot74First);
        fonts[ 74].setBoldMap(slot74Second);
        fonts[ 74].setItalicMap(slot74Third);
        fonts[ 74].setBoldItalicMap(slot74Fourth);
        fonts[ 75].setRegularMap(slot75First);
        fonts[ 75].setBoldMap(slot75Second);
        fonts[ 75].setItalicMap(slot75Third);
        fonts[ 75].setBoldItalicMap(slot75Fourth);
        fonts[ 76].setRegularMap(slot76First);
        fonts[ 76].setBoldMap(slot76Second);
        fonts[ 76].setItalicMap(slot76Third);
        fonts[ 76].setBoldItalicMap(slot76Fourth);
        fonts[ 77].setRegularMap(slot77First);
        fonts[ 77].setBoldMap(slot77Second);
        fonts[ 77].setItalicMap(slot77Third);
        fonts[ 77].setBoldItalicMap(slot77Fourth);
        fonts[ 78].setRegularMap(slot78First);
        fonts[ 78].setBoldMap(slot78Second);
        fonts[ 78].setItalicMap(slot78Third);
        fonts[ 78].setBoldItalicMap(slot78Fourth);
        fonts[ 79].setRegularMap(slot79First);
        fonts[ 80].setRegularMap(slot80First);
        fonts[ 81].setRegularMap(slot81First);
        fonts[ 81].setBoldMap(slot81Second);
        fonts[ 81].setItalicMap(slot81Third);
        fonts[ 82].setRegularMap(slot82First);
        fonts[ 83].setRegularMap(slot83First);
        fonts[ 83].setBoldMap(slot83Second);
        fonts[ 84].setRegularMap(slot84First);
        fonts[ 85].setRegularMap(slot85First);
        fonts[ 85].setBoldMap(slot85Second);
        fonts[ 85].setItalicMap(slot85Third);
        fonts[ 85].setBoldItalicMap(slot85Fourth);
        fonts[ 86].setRegularMap(slot86First);
        fonts[ 86].setBoldMap(slot86Second);
        fonts[ 86].setItalicMap(slot86Third);
        fonts[ 86].setBoldItalicMap(slot86Fourth);
        fonts[ 87].setRegularMap(slot87First);
        fonts[ 88].setRegularMap(slot88First);
        // Font 88's italic record carries different values from its regular one, so the two slots
        // of one font are not interchangeable.
        fonts[ 88].setItalicMap(slot88Third);
        fonts[ 89].setRegularMap(slot89First);
        fonts[ 90].setRegularMap(slot90First);
        fonts[ 91].setRegularMap(slot91First);
        fonts[ 92].setRegularMap(slot92First);
        fonts[ 93].setRegularMap(slot93First);
        fonts[ 94].setRegularMap(slot94First);
        fonts[ 95].setRegularMap(slot95First);
        fonts[ 96].setRegularMap(slot96First);
        fonts[ 97].setRegularMap(slot97First);
        fonts[ 98].setRegularMap(slot98First);
        fonts[ 99].setRegularMap(slot99First);
        // Index 100 begins the three-digit indices. The bracketed index and the number in the
        // field name must match, because nothing else ties a record to its font.
        fonts[100].setRegularMap(slot100First);
        fonts[101].setRegularMap(slot101First);
        fonts[101].setItalicMap(slot101Third);
        fonts[102].setRegularMap(slot102First);
        fonts[102].setItalicMap(slot102Third);
        fonts[103].setRegularMap(slot103First);
        fonts[104].setRegularMap(slot104First);
        fonts[104].setItalicMap(slot104Third);
        fonts[105].setRegularMap(slot105First);
        fonts[105].setItalicMap(slot105Third);
        fonts[106].setRegularMap(slot106First);
        fonts[107].setRegularMap(slot107First);
        fonts[107].setBoldMap(slot107Second);
        fonts[107].setItalicMap(slot107Third);
        fonts[107].setBoldItalicMap(slot107Fourth);
        fonts[108].setRegularMap(slot108First);
        fonts[108].setBoldMap(slot108Second);
        fonts[108].setItalicMap(slot108Third);
        fonts[108].setBoldItalicMap(slot108Fourth);
        fonts[109].setRegularMap(slot109First);
        fonts[110].setRegularMap(slot110First);
        fonts[111].setRegularMap(slot111First);
        // Font 111 receives a bold-italic record with no bold or italic one.
        fonts[111].setBoldItalicMap(slot111Fourth);
        fonts[112].setRegularMap(slot112First);
        fonts[112].setBoldMap(slot112Second);
        fonts[113].setRegularMap(slot113First);
        fonts[114].setRegularMap(slot114First);
        fonts[114].setBoldMap(slot114Second);
        fonts[114].setItalicMap(slot114Third);
        fonts[115].setRegularMap(slot115First);
        fonts[116].setRegularMap(slot116First);
        fonts[116].setItalicMap(slot116Third);
        fonts[117].setRegularMap(slot117First);
        fonts[117].setBoldMap(slot117Second);
        fonts[117].setItalicMap(slot117Third);
        fonts[117].setBoldItalicMap(slot117Fourth);
        fonts[118].setRegularMap(slot118First);
        fonts[119].setRegularMap(slot119First);
        fonts[119].setBoldMap(slot119Second);
        fonts[119].setItalicMap(slot119Third);
        fonts[119].setBoldItalicMap(slot119Fourth);
        fonts[120].setRegularMap(slot120First);
        fonts[121].setRegularMap(slot121First);
        fonts[122].setRegularMap(slot122First);
        fonts[123].setRegularMap(slot123First);
        fonts[124].setRegularMap(slot124First);
        fonts[125].setRegularMap(slot125First);
        fonts[125].setBoldMap(slot125Second);
        fonts[125].setItalicMap(slot125Third);
        fonts[126].setRegularMap(slot126First);
        fonts[127].setRegularMap(slot127First);
        fonts[128].setRegularMap(slot128First);
        fonts[129].setRegularMap(slot129First);
        // Font 130 receives the PS-tagged record with the largest first value, 1631.
        fonts[130].setRegularMap(slot130First);
        fonts[131].setRegularMap(slot131First);
        fonts[131].setBoldMap(slot131Second);
        fonts[131].setItalicMap(slot131Third);
        fonts[131].setBoldItalicMap(slot131Fourth);
        fonts[132].setRegularMap(slot132First);
        fonts[132].setBoldMap(slot132Second);
        fonts[132].setItalicMap(slot132Third);
        fonts[132].setBoldItalicMap(slot132Fourth);
        fonts[133].setRegularMap(slot133First);
        fonts[134].setRegularMap(slot134First);
        fonts[135].setRegularMap(slot135First);
        fonts[135].setItalicMap(slot135Third);
        fonts[136].setRegularMap(slot136First);
        fonts[137].setRegularMap(slot137First);
        fonts[137].setItalicMap(slot137Third);
        fonts[138].setRegularMap(slot138First);
        fonts[139].setRegularMap(slot139First);
        fonts[139].setItalicMap(slot139Third);
        fonts[140].setRegularMap(slot140First);
        fonts[140].setBoldMap(slot140Second);
        fonts[140].setItalicMap(slot140Third);
        fonts[140].setBoldItalicMap(slot140Fourth);
        fonts[141].setRegularMap(slot141First);
        fonts[141].setItalicMap(slot141Third);
        // Font 142's regular, bold and italic slots get 64-based records, and its bold-italic slot
        // gets a 63-based one in a smaller band.
        fonts[142].setRegularMap(slot142First);
        fonts[142].setBoldMap(slot142Second);
        fonts[142].setItalicMap(slot142Third);
        fonts[142].setBoldItalicMap(slot142Fourth);
        fonts[143].setRegularMap(slot143First);
        fonts[143].setItalicMap(slot143Third);
        fonts[144].setRegularMap(slot144First);
        fonts[145].setRegularMap(slot145First);
        fonts[146].setRegularMap(slot146First);
        fonts[147].setRegularMap(slot147First);
        fonts[148].setRegularMap(slot148First);
        fonts[149].setRegularMap(slot149First);
        fonts[150].setRegularMap(slot150First);
        fonts[151].setRegularMap(slot151First);
        fonts[151].setBoldMap(slot151Second);
        fonts[151].setItalicMap(slot151Third);
        fonts[151].setBoldItalicMap(slot151Fourth);
        fonts[152].setRegularMap(slot152First);
        fonts[152].setBoldMap(slot152Second);
        fonts[152].setItalicMap(slot152Third);
        fonts[152].setBoldItalicMap(slot152Fourth);
        fonts[153].setRegularMap(slot153First);
        fonts[153].setBoldMap(slot153Second);
        fonts[153].setItalicMap(slot153Third);
        fonts[153].setBoldItalicMap(slot153Fourth);
        fonts[154].setRegularMap(slot154First);
        fonts[154].setBoldMap(slot154Second);
        fonts[154].setItalicMap(slot154Third);
        fonts[154].setBoldItalicMap(slot154Fourth);
        fonts[155].setRegularMap(slot155First);
        fonts[156].setRegularMap(slot156First);
        fonts[156].setBoldMap(slot156Second);
        fonts[156].setItalicMap(slot156Third);
        fonts[156].setBoldItalicMap(slot156Fourth);
        fonts[157].setRegularMap(slot157First);
        fonts[157].setItalicMap(slot157Third);
        fonts[158].setRegularMap(slot158First);
        fonts[159].setRegularMap(slot159First);
        fonts[159].setBoldMap(slot159Second);
        fonts[159].setItalicMap(slot159Third);
        fonts[159].setBoldItalicMap(slot159Fourth);
        fonts[160].setRegularMap(slot160First);
        fonts[160].setBoldMap(slot160Second);
        fonts[161].setRegularMap(slot161First);
        fonts[162].setRegularMap(slot162First);
        fonts[162].setBoldMap(slot162Second);
        fonts[162].setItalicMap(slot162Third);
        fonts[162].setBoldItalicMap(slot162Fourth);
        fonts[163].setRegularMap(slot163First);
        fonts[163].setBoldMap(slot163Second);
        fonts[163].setItalicMap(slot163Third);
        fonts[163].setBoldItalicMap(slot163Fourth);
        fonts[164].setRegularMap(slot164First);
        fonts[165].setRegularMap(slot165First);
        fonts[165].setBoldMap(slot165Second);
        fonts[165].setItalicMap(slot165Third);
        fonts[165].setBoldItalicMap(slot165Fourth);
        fonts[166].setRegularMap(slot166First);
        fonts[166].setBoldMap(slot166Second);
        fonts[166].setItalicMap(slot166Third);
        fonts[166].setBoldItalicMap(slot166Fourth);
        fonts[167].setRegularMap(slot167First);
        fonts[167].setBoldMap(slot167Second);
        fonts[167].setItalicMap(slot167Third);
        fonts[167].setBoldItalicMap(slot167Fourth);
        fonts[168].setRegularMap(slot168First);
        fonts[169].setRegularMap(slot169First);
        fonts[169].setBoldMap(slot169Second);
        fonts[169].setItalicMap(slot169Third);
        fonts[170].setRegularMap(slot170First);
        fonts[171].setRegularMap(slot171First);
        fonts[172].setRegularMap(slot172First);
        fonts[173].setRegularMap(slot173First);
        fonts[174].setRegularMap(slot174First);
        fonts[175].setRegularMap(slot175First);
        fonts[176].setRegularMap(slot176First);
        fonts[176].setBoldMap(slot176Second);
        fonts[176].setItalicMap(slot176Third);
        fonts[176].setBoldItalicMap(slot176Fourth);
        fonts[177].setRegularMap(slot177First);
        fonts[178].setRegularMap(slot178First);
        fonts[179].setRegularMap(slot179First);
        fonts[179].setBoldMap(slot179Second);
        fonts[179].setItalicMap(slot179Third);
        fonts[179].setBoldItalicMap(slot179Fourth);
        fonts[180].setRegularMap(slot180First);
        fonts[180].setBoldMap(slot180Second);
        fonts[180].setItalicMap(slot180Third);
        fonts[180].setBoldItalicMap(slot180Fourth);
        fonts[181].setRegularMap(slot181First);
        fonts[181].setBoldMap(slot181Second);
        fonts[181].setItalicMap(slot181Third);
        fonts[181].setBoldItalicMap(slot181Fourth);
        fonts[182].setRegularMap(slot182First);
        fonts[182].setBoldMap(slot182Second);
        fonts[182].setItalicMap(slot182Third);
        fonts[182].setBoldItalicMap(slot182Fourth);
        fonts[183].setRegularMap(slot183First);
        fonts[184].setRegularMap(slot184First);
        fonts[185].setRegularMap(slot185First);
        fonts[186].setRegularMap(slot186First);
        fonts[187].setRegularMap(slot187First);
        fonts[188].setRegularMap(slot188First);
        fonts[189].setRegularMap(slot189First);
        fonts[190].setRegularMap(slot190First);
        fonts[190].setBoldMap(slot190Second);
        fonts[190].setItalicMap(slot190Third);
        fonts[191].setRegularMap(slot191First);
        fonts[192].setRegularMap(slot192First);
        fonts[193].setRegularMap(slot193First);
        fonts[194].setRegularMap(slot194First);
        fonts[195].setRegularMap(slot195First);
        fonts[196].setRegularMap(slot196First);
        fonts[197].setRegularMap(slot197First);
        fonts[198].setRegularMap(slot198First);
        fonts[198].setBoldMap(slot198Second);
        fonts[198].setItalicMap(slot198Third);
        fonts[198].setBoldItalicMap(slot198Fourth);
        fonts[199].setRegularMap(slot199First);
        fonts[200].setRegularMap(slot200First);
        fonts[201].setRegularMap(slot201First);
        fonts[201].setBoldMap(slot201Second);
        fonts[201].setItalicMap(slot201Third);
        fonts[201].setBoldItalicMap(slot201Fourth);
        fonts[202].setRegularMap(slot202First);
        fonts[203].setRegularMap(slot203First);
        fonts[204].setRegularMap(slot204First);
        fonts[205].setRegularMap(slot205First);
        fonts[205].setBoldMap(slot205Second);
        fonts[205].setItalicMap(slot205Third);
        fonts[205].setBoldItalicMap(slot205Fourth);
        fonts[206].setRegularMap(slot206First);
        fonts[206].setBoldMap(slot206Second);
        fonts[207].setRegularMap(slot207First);
        fonts[208].setRegularMap(slot208First);
        fonts[209].setRegularMap(slot209First);
        fonts[210].setRegularMap(slot210First);
        fonts[211].setRegularMap(slot211First);
        fonts[212].setRegularMap(slot212First);
        fonts[213].setRegularMap(slot213First);
        fonts[214].setRegularMap(slot214First);
        fonts[214].setBoldMap(slot214Second);
        fonts[214].setItalicMap(slot214Third);
        fonts[214].setBoldItalicMap(slot214Fourth);
        fonts[215].setRegularMap(slot215First);
        fonts[216].setRegularMap(slot216First);
        fonts[216].setBoldMap(slot216Second);
        fonts[216].setItalicMap(slot216Third);
        fonts[216].setBoldItalicMap(slot216Fourth);
        fonts[217].setRegularMap(slot217First);
        fonts[217].setBoldMap(slot217Second);
        fonts[217].setItalicMap(slot217Third);
        fonts[217].setBoldItalicMap(slot217Fourth);
        fonts[218].setRegularMap(slot218First);
        fonts[218].setBoldMap(slot218Second);
        fonts[218].setItalicMap(slot218Third);
        fonts[218].setBoldItalicMap(slot218Fourth);
        fonts[219].setRegularMap(slot219First);
        fonts[219].setBoldMap(slot219Second);
        fonts[220].setRegularMap(slot220First);
        fonts[221].setRegularMap(slot221First);
        fonts[222].setRegularMap(slot222First);
        fonts[222].setBoldMap(slot222Second);
        fonts[223].setRegularMap(slot223First);
        fonts[223].setBoldMap(slot223Second);
        fonts[224].setRegularMap(slot224First);
        fonts[224].setBoldMap(slot224Second);
        fonts[224].setItalicMap(slot224Third);
        fonts[224].setBoldItalicMap(slot224Fourth);
        fonts[225].setRegularMap(slot225First);
        fonts[226].setRegularMap(slot226First);
        fonts[227].setRegularMap(slot227First);
        fonts[228].setRegularMap(slot228First);
        fonts[229].setRegularMap(slot229First);
        fonts[230].setRegularMap(slot230First);
        fonts[231].setRegularMap(slot231First);
        fonts[232].setRegularMap(slot232First);
        fonts[233].setRegularMap(slot233First);
        fonts[234].setRegularMap(slot234First);
        fonts[235].setRegularMap(slot235First);
        fonts[236].setRegularMap(slot236First);
        fonts[236].setBoldMap(slot236Second);
        fonts[237].setRegularMap(slot237First);
        fonts[238].setRegularMap(slot238First);
        fonts[238].setBoldMap(slot238Second);
        fonts[238].setItalicMap(slot238Third);
        fonts[238].setBoldItalicMap(slot238Fourth);
        fonts[239].setRegularMap(slot239First);
        fonts[239].setBoldMap(slot239Second);
        fonts[239].setItalicMap(slot239Third);
        fonts[239].setBoldItalicMap(slot239Fourth);
        fonts[240].setRegularMap(slot240First);
        fonts[240].setBoldMap(slot240Second);
        fonts[240].setItalicMap(slot240Third);
        fonts[240].setBoldItalicMap(slot240Fourth);
        fonts[241].setRegularMap(slot241First);
        fonts[241].setBoldMap(slot241Second);
        fonts[242].setRegularMap(slot242First);
        fonts[243].setRegularMap(slot243First);
        fonts[243].setBoldMap(slot243Second);
        fonts[243].setItalicMap(slot243Third);
        fonts[243].setBoldItalicMap(slot243Fourth);
        fonts[244].setRegularMap(slot244First);
        fonts[245].setRegularMap(slot245First);
        fonts[245].setBoldMap(slot245Second);
        fonts[245].setItalicMap(slot245Third);
        fonts[245].setBoldItalicMap(slot245Fourth);
        fonts[246].setRegularMap(slot246First);
        fonts[247].setRegularMap(slot247First);
        fonts[248].setRegularMap(slot248First);
        fonts[249].setRegularMap(slot249First);
        fonts[250].setRegularMap(slot250First);
        fonts[250].setBoldMap(slot250Second);
        fonts[250].setItalicMap(slot250Third);
        fonts[250].setBoldItalicMap(slot250Fourth);
        fonts[251].setRegularMap(slot251First);
        fonts[251].setBoldMap(slot251Second);
        fonts[251].setItalicMap(slot251Third);
        fonts[251].setBoldItalicMap(slot251Fourth);
        fonts[252].setRegularMap(slot252First);
        fonts[253].setRegularMap(slot253First);
        fonts[254].setRegularMap(slot254First);
        fonts[255].setRegularMap(slot255First);
        fonts[255].setBoldMap(slot255Second);
        fonts[256].setRegularMap(slot256First);
        fonts[257].setRegularMap(slot257First);
        fonts[258].setRegularMap(slot258First);
        fonts[259].setRegularMap(slot259First);
        fonts[260].setRegularMap(slot260First);
        fonts[261].setRegularMap(slot261First);
        // From index 262 on, the records carry the CID tag. The calls themselves are unchanged, so
        // the tag travels only inside the record.
        fonts[262].setRegularMap(slot262First);
        fonts[263].setRegularMap(slot263First);
        fonts[264].setRegularMap(slot264First);
        fonts[265].setRegularMap(slot265First);
        fonts[266].setRegularMap(slot266First);
        fonts[267].setRegularMap(slot267First);
        fonts[268].setRegularMap(slot268First);
        fonts[269].setRegularMap(slot269First);
        fonts[270].setRegularMap(slot270First);
        fonts[271].setRegularMap(slot271First);
        fonts[272].setRegularMap(slot272First);
        fonts[273].setRegularMap(slot273First);
        fonts[274].setRegularMap(slot274First);
        fonts[275].setRegularMap(slot275First);
        fonts[276].setRegularMap(slot276First);
        fonts[277].setRegularMap(slot277First);
        fonts[278].setRegularMap(slot278First);
        fonts[279].setRegularMap(slot279First);
        fonts[280].setRegularMap(slot280First);
        fonts[281].setRegularMap(slot281First);
        fonts[282].setRegularMap(slot282First);
        fonts[283].setRegularMap(slot283First);
        fonts[284].setRegularMap(slot284First);
        fonts[285].setRegularMap(slot285First);
        fonts[286].setRegularMap(slot286First);
        fonts[287].setRegularMap(slot287First);
        fonts[288].setRegularMap(slot288First);
        fonts[289].setRegularMap(slot289First);
        fonts[290].setRegularMap(slot290First);
        fonts[291].setRegularMap(slot291First);
        fonts[292].setRegularMap(slot292First);
        fonts[293].setRegularMap(slot293First);
        fonts[294].setRegularMap(slot294First);
        fonts[295].setRegularMap(slot295First);
        fonts[296].setRegularMap(slot296First);
        fonts[297].setRegularMap(slot297First);
        fonts[298].setRegularMap(slot298First);
        fonts[299].setRegularMap(slot299First);
        fonts[300].setRegularMap(slot300First);
        fonts[301].setRegularMap(slot301First);
        fonts[302].setRegularMap(slot302First);
        fonts[303].setRegularMap(slot303First);
        fonts[304].setRegularMap(slot304First);
        fonts[305].setRegularMap(slot305First);
        fonts[306].setRegularMap(slot306First);
        fonts[307].setRegularMap(slot307First);
        fonts[308].setRegularMap(slot308First);
        fonts[309].setRegularMap(slot309First);
        fonts[310].setRegularMap(slot310First);
        fonts[311].setRegularMap(slot311First);
        fonts[312].setRegularMap(slot312First);
        fonts[313].setRegularMap(slot313First);
        fonts[314].setRegularMap(slot314First);
        fonts[315].setRegularMap(slot315First);
        fonts[316].setRegularMap(slot316First);
        fonts[317].setRegularMap(slot317First);
        fonts[318].setRegularMap(slot318First);
        fonts[319].setRegularMap(slot319First);
        fonts[320].setRegularMap(slot320First);
        fonts[321].setRegularMap(slot321First);
        fonts[322].setRegularMap(slot322First);
        fonts[323].setRegularMap(slot323First);
        fonts[324].setRegularMap(slot324First);
        fonts[325].setRegularMap(slot325First);
        fonts[326].setRegularMap(slot326First);
        fonts[327].setRegularMap(slot327First);
        fonts[328].setRegularMap(slot328First);
        fonts[329].setRegularMap(slot329First);
        fonts[330].setRegularMap(slot330First);
        fonts[331].setRegularMap(slot331First);
        fonts[332].setRegularMap(slot332First);
        fonts[333].setRegularMap(slot333First);
        fonts[334].setRegularMap(slot334First);
        fonts[335].setRegularMap(slot335First);
        fonts[336].setRegularMap(slot336First);
        fonts[337].setRegularMap(slot337First);
        fonts[338].setRegularMap(slot338First);
        // Font 339 is one of only two CID-tagged fonts that get all four styles; the other is font
        // 340, which follows.
        fonts[339].setRegularMap(slot339First);
        fonts[339].setBoldMap(slot339Second);
        fonts[339].setItalicMap(slot339Third);
        fonts[339].setBoldItalicMap(slot339Fourth);
        fonts[340].setRegularMap(slot340First);
        fonts[340].setBoldMap(slot340Second);
        fonts[340].setItalicMap(slot340Third);
        fonts[340].setBoldItalicMap(slot340Fourth);
        fonts[341].setRegularMap(slot341First);
        fonts[342].setRegularMap(slot342First);
        fonts[343].setRegularMap(slot343First);
        fonts[344].setRegularMap(slot344First);
        fonts[345].setRegularMap(slot345First);
        fonts[346].setRegularMap(slot346First);
        fonts[347].setRegularMap(slot347First);
        fonts[348].setRegularMap(slot348First);
        fonts[349].setRegularMap(slot349First);
        fonts[350].setRegularMap(slot350First);
        fonts[351].setRegularMap(slot351First);
        fonts[352].setRegularMap(slot352First);
        fonts[353].setRegularMap(slot353First);
        fonts[354].setRegularMap(slot354First);
        fonts[355].setRegularMap(slot355First);
        fonts[356].setRegularMap(slot356First);
        fonts[357].setRegularMap(slot357First);
        fonts[358].setRegularMap(slot358First);
        fonts[359].setRegularMap(slot359First);
        fonts[360].setRegularMap(slot360First);
        fonts[361].setRegularMap(slot361First);
        fonts[362].setRegularMap(slot362First);
        fonts[363].setRegularMap(slot363First);
        fonts[364].setRegularMap(slot364First);
        fonts[365].setRegularMap(slot365First);
        fonts[366].setRegularMap(slot366First);
        fonts[367].setRegularMap(slot367First);
        fonts[368].setRegularMap(slot368First);
        fonts[369].setRegularMap(slot369First);
        fonts[370].setRegularMap(slot370First);
        fonts[371].setRegularMap(slot371First);
        fonts[372].setRegularMap(slot372First);
        fonts[373].setRegularMap(slot373First);
        fonts[374].setRegularMap(slot374First);
        fonts[375].setRegularMap(slot375First);
        fonts[376].setRegularMap(slot376First);
        fonts[377].setRegularMap(slot377First);
        fonts[378].setRegularMap(slot378First);
        fonts[379].setRegularMap(slot379First);
        fonts[380].setRegularMap(slot380First);
        fonts[381].setRegularMap(slot381First);
        fonts[382].setRegularMap(slot382First);
        fonts[383].setRegularMap(slot383First);
        fonts[384].setRegularMap(slot384First);
        fonts[385].setRegularMap(slot385First);
        fonts[386].setRegularMap(slot386First);
        fonts[387].setRegularMap(slot387First);
        fonts[388].setRegularMap(slot388First);
        fonts[389].setRegularMap(slot389First);
        fonts[390].setRegularMap(slot390First);
        fonts[391].setRegularMap(slot391First);
        fonts[392].setRegularMap(slot392First);
        fonts[393].setRegularMap(slot393First);
        fonts[394].setRegularMap(slot394First);
        fonts[395].setRegularMap(slot395First);
        fonts[396].setRegularMap(slot396First);
        fonts[397].setRegularMap(slot397First);
        fonts[398].setRegularMap(slot398First);
        fonts[399].setRegularMap(slot399First);
        fonts[400].setRegularMap(slot400First);
        fonts[401].setRegularMap(slot401First);
        fonts[402].setRegularMap(slot402First);
        fonts[403].setRegularMap(slot403First);
        fonts[404].setRegularMap(slot404First);
        fonts[405].setRegularMap(slot405First);
        fonts[406].setRegularMap(slot406First);
        fonts[407].setRegularMap(slot407First);
        fonts[408].setRegularMap(slot408First);
        fonts[409].setRegularMap(slot409First);
        // Fonts 410, 411, 419, 430, 431, 434 and 436 are the CID-tagged fonts given a bold record
        // without italic ones.
        fonts[410].setRegularMap(slot410First);
        fonts[410].setBoldMap(slot410Second);
        fonts[411].setRegularMap(slot411First);
        fonts[411].setBoldMap(slot411Second);
        fonts[412].setRegularMap(slot412First);
        fonts[413].setRegularMap(slot413First);
        fonts[414].setRegularMap(slot414First);
        fonts[415].setRegularMap(slot415First);
        fonts[416].setRegularMap(slot416First);
        fonts[417].setRegularMap(slot417First);
        fonts[418].setRegularMap(slot418First);
        fonts[419].setRegularMap(slot419First);
        fonts[419].setBoldMap(slot419Second);
        fonts[420].setRegularMap(slot420First);
        fonts[421].setRegularMap(slot421First);
        fonts[422].setRegularMap(slot422First);
        fonts[423].setRegularMap(slot423First);
        fonts[424].setRegularMap(slot424First);
        fonts[425].setRegularMap(slot425First);
        fonts[426].setRegularMap(slot426First);
        fonts[427].setRegularMap(slot427First);
        fonts[428].setRegularMap(slot428First);
        fonts[429].setRegularMap(slot429First);
        fonts[430].setRegularMap(slot430First);
        fonts[430].setBoldMap(slot430Second);
        fonts[431].setRegularMap(slot431First);
        fonts[431].setBoldMap(slot431Second);
        fonts[432].setRegularMap(slot432First);
        fonts[433].setRegularMap(slot433First);
        fonts[434].setRegularMap(slot434First);
        fonts[434].setBoldMap(slot434Second);
        fonts[435].setRegularMap(slot435First);
        fonts[436].setRegularMap(slot436First);
        fonts[436].setBoldMap(slot436Second);
        // The highest index used is 437, which is why the array must have at least 438 elements. A
        // shorter array throws ArrayIndexOutOfBoundsException at the first index past its end,
        // after all lower indices have already been set.
        fonts[437].setRegularMap(slot437First);
    }
}
