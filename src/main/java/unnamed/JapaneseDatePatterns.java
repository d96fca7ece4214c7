/*
 * Fills slots 0 to 17 of the inherited dateFormats table with Japanese-style patterns, in which
 * text in single quotes is copied as literal characters and "aaa" inserts the am/pm marker.
 * Several slots hold identical patterns (1, 2 and 8; 3, 7 and 17; 9 and 10), so those indexes give
 * the same output. CurrentDateFormatter installs this table for code 1041 and for the Japanese
 * locale constants.
 */
package unnamed;

import java.util.Locale;

public final class JapaneseDatePatterns extends LocalizedDateFormats {
    public JapaneseDatePatterns(Locale localeParam) {
        super(localeParam);
        dateFormats[0] = "yyyy/M/d";
        dateFormats[1] = "yyyy'年'M'月'd'日'(aaa)";
        dateFormats[2] = "yyyy'年'M'月'd'日'(aaa)";
        dateFormats[3] = "yyyy'年'M'月'd'日'";
        dateFormats[4] = "yyyy/MM/d";
        dateFormats[5] = "yyyy'年'O'月'A'日'";
        dateFormats[6] = "yyyy'年'O'月'A'日'(aaa)";
        dateFormats[7] = "yyyy'年'M'月'd'日'";
        dateFormats[8] = "yyyy'年'M'月'd'日'(aaa)";
        dateFormats[9] = "yyyy'年'M'月'";
        dateFormats[10] = "yyyy'年'M'月'";
        dateFormats[11] = "yy/MM/d HH'時'mm'分'";
        dateFormats[12] = "yy/MM/d HH'時'mm'分'ss'秒'";
        dateFormats[13] = "hh'時'mm'分' aa";
        dateFormats[14] = "HH'時'mm'分'ss'秒' aa";
        dateFormats[15] = "HH'時'mm'分'";
        dateFormats[16] = "HH'時'mm'分'ss'秒'";
        dateFormats[17] = "yyyy'年'M'月'd'日'";
    }
}
