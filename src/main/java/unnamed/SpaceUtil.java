/*
 * String helpers that treat only the ASCII space character as blank, not tabs or other whitespace.
 */
package unnamed;

public final class SpaceUtil
{

    public SpaceUtil()
    {
    }

    /**
     * Returns the leading spaces plus the first run of non-space characters: "  ab cd" gives "
     * ab", null or empty input gives "", and a string of only spaces is returned whole.
     */
    public static String firstToken(String text)
    {
        int length = 0;
        int index = 0;
        String result = "";
        if(text != null)
        {
            length = text.length();
        }
        boolean skippedLeading = false;
        while(index < length && !skippedLeading)
        {
            if(text.charAt(index) == ' ')
            {
                result = result + text.charAt(index);
                index++;
            } else
            {
                skippedLeading = true;
            }
        }

        boolean tokenEnded = false;
        while(index < length && !tokenEnded)
        {
            if(text.charAt(index) != ' ')
            {
                result = result + text.charAt(index);
                index++;
            } else
            {
                tokenEnded = true;
            }
        }

        return result;
    }

    /**
     * Counts spaces backwards from the end: "ab  " gives 2, "   " gives 3 and "" gives 0, while
     * null throws NullPointerException.
     */
    public static int countTrailingSpaces(String text)
    {
        int count = 0;
        int index = text.length();
        while(index > 0 && text.charAt(index - 1) == ' ')
        {
            count++;
            index--;
        }
        return count;
    }
}
