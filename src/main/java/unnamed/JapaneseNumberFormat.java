/*
 * Detects Japanese-style number format codes in a list of format lines and then renders numbers
 * and strings through a ChineseNumberFormatter. hasJapaneseFormat should run first on inputLines,
 * because it sets dbNumIndex and yenIndex, which every later mapping call passes to the formatter.
 * Those indexes stay set until another matching line replaces them. The static helpers build
 * era-prefixed year strings and return a fixed weekday word without touching instance state.
 */
package unnamed;

public final class JapaneseNumberFormat
{
    private static String[] dbNumNames = {"DBNum1", "DBNum2", "DBNum3"};
    private static String[] yenNames = {"$-804", "$-411", "$-412"};
    public static char yenSign = '\u00A5';
    private static String[] eraLongNames = {"\u660e\u6cbb", "\u5927\u6b63", "\u662d\u548c", "\u5e73\u6210"};
    private static String[] eraShortNames = {"M", "T", "S", "H"};
    /**
     * Format lines supplied by the caller and scanned by hasJapaneseFormat; the array may be null,
     * but each element is dereferenced.
     */
    public String[] inputLines;
    private ChineseNumberFormatter digitMapper = new ChineseNumberFormatter();
    private int dbNumIndex = 0;
    private int yenIndex = 0;

    public final boolean hasJapaneseFormat()
    {
        boolean yenFound = false;
        boolean dbFound = false;
        if(inputLines != null)
        {
            for(int index = 0; index < inputLines.length; index++)
            {
                String line = inputLines[index];
                // Lines of three characters or fewer are skipped, so the three-character prefix
                // checks below never run past the end.
                if(line.length() <= 3)
                {
                    continue;
                }
                if(line.substring(0, 3).equalsIgnoreCase("[DB"))
                {
                    // The leading '[' is dropped and the rest is compared whole, ignoring case;
                    // for example "[dbnum2" sets dbNumIndex to 1, and "[$-411" sets yenIndex to 1.
                    // A later matching line overrides an earlier one.
                    String token = line.substring(1);
                    boolean found = false;
                    for(int i = 0; i < dbNumNames.length; i++)
                    {
                        if(token.equalsIgnoreCase(dbNumNames[i]))
                        {
                            dbNumIndex = i;
                            found = true;
                            break;
                        }
                    }

                    if(found)
                    {
                        dbFound = true;
                    }
                }
                if(line.substring(0, 3).equalsIgnoreCase("[$-"))
                {
                    String token = line.substring(1);
                    boolean found = false;
                    for(int i = 0; i < yenNames.length; i++)
                    {
                        if(token.equalsIgnoreCase(yenNames[i]))
                        {
                            yenIndex = i;
                            found = true;
                            break;
                        }
                    }

                    if(found)
                    {
                        yenFound = true;
                    }
                }
            }

        }
        if(dbFound || yenFound)
        {
            return true;
        } else
        {
            return false;
        }
    }

    private String mapDigits(String text)
    {
        StringBuffer buffer = new StringBuffer();
        for(int index = 0; index < text.length(); index++)
        {
            // Each character is mapped on its own by formatDigit with the current yenIndex and
            // dbNumIndex, and the pieces are joined in order.
            buffer.append(digitMapper.formatDigit(yenIndex, text.charAt(index), dbNumIndex));
        }

        return buffer.toString();
    }

    public static String weekdayName()
    {
        return "\u661f\u671f"; // 星期 (week)
    }

    public static String formatEra(int year, int date, int style)
    {
        int base = year;
        String result = Integer.toString(base);
        // Era 3 is used when the day number exceeds every threshold below, and it keeps the year
        // already reduced to year minus 1988.
        int era = 3;
        year -= 1989;
        year++;
        // Thresholds are tested in ascending order, so the first one the day number does not
        // exceed picks the era, and each era then subtracts its own offset from the original year.
        if(date <= 4594)
        {
            era = 0;
        } else
        if(date <= 9855)
        {
            era = 1;
        } else
        if(date <= 32515)
        {
            era = 2;
        }
        switch(era)
        {
        case 0:
            year = base - 1867;
            break;

        case 1:
            year = base - 1911;
            break;

        case 2:
            year = base - 1925;
            break;
        }
        // Style 0 prefixes the long era name, style 1 the short letter, and any other style gives
        // the bare number; for example, year 2000 with day 40000 and style 1 gives era 3, year 12
        // and "H12".
        switch(style)
        {
        case 0:
            result = eraLongNames[era] + Integer.toString(year);
            break;

        case 1:
            result = eraShortNames[era] + Integer.toString(year);
            break;

        default:
            result = Integer.toString(year);
            break;
        }
        return result;
    }

    public final String formatNumber(int number)
    {
        String text = Integer.toString(number);
        // Returns plain decimal only when yenIndex is 3; otherwise every digit goes through the
        // formatter.
        if(yenIndex == 3)
        {
            return Integer.toString(number);
        } else
        {
            return mapDigits(text);
        }
    }

    public final String formatString(String text)
    {
        return mapDigits(text);
    }

    public final String formatNumberAlt(int number)
    {
        String text = Integer.toString(number);
        // The opposite gate: only yenIndex 0 maps the digits, and any other index returns plain
        // decimal.
        if(yenIndex == 0)
        {
            return mapDigits(text);
        } else
        {
            return Integer.toString(number);
        }
    }

    public final String interleaveDigits(String text)
    {
        StringBuffer buffer = new StringBuffer(text);
        int offset = 0;
        // An empty string is returned as given.
        if(text.length() > 0)
        {
            // Inserts from the end toward the start so that earlier positions are not shifted,
            // with offset counting up from the right. For "123" the result is 1, piece 2, 2, piece
            // 1, 3, piece 0, where piece n is what formatNumber returns for offset n.
            for(int index = text.length(); index > 0; index--)
            {
                buffer.insert(index, digitMapper.formatNumber(yenIndex, offset++, dbNumIndex));
            }

            text = buffer.toString();
        }
        return text;
    }
}
