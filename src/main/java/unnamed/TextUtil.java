/*
 * String helpers that format a 0–255 colour component as a decimal fraction and normalise line
 * endings.
 */
package unnamed;

public final class TextUtil {
    /**
     * Null input gives an empty string; otherwise every occurrence of target is replaced, scanning
     * left to right without overlap.
     */
    private static String replaceAll(String str, String target, String replacement) {
        if (null == str) return "";
        final int targetLen = target.length();
        StringBuffer str2 = new StringBuffer();
        int pos = 0;

        for (int index = str.indexOf(target, pos);
             -1 != index;
             index = str.indexOf(target, pos)) {
            str2.append(str.substring(pos, index));
            str2.append(replacement);
            pos = index + targetLen;
        }

        str2.append(str.substring(pos));
        return str2.toString();
    }

    /**
     * 255 gives "1.0" and then "1". Colour 0 gives "0.0" from formatFloat, and the trailing ".0"
     * is removed, giving "0".
     */
    static String formatComponent(int color) {
        String rval = TextUtil.toUnitString(color, 10, 0xFF);
        return rval.endsWith(".0") ? rval.substring(0, rval.indexOf('.')) : rval;
    }

    private static String toUnitString(int color, int lim1, int lim2) {
        return color == 0xFF ? "1.0" : formatFloat(color / 255f, 10);
    }

    /**
     * Keeps at most limit digits after the point and cuts the string where the first run of two
     * zeros begins. For "0.2500003", start is 2, the zeros at indexes 4 and 5 stop the loop at pos
     * 6, pos drops to 4, and "0.25" is returned. If every digit is cut, one digit is kept, so
     * "0.0" stays "0.0".
     */
    private static String formatFloat(float value, int limit) {
        String rval = Float.toString(value);
        int len = rval.length();
        int start = 1 + rval.indexOf('.');
        int end = Math.min(len, limit + start);
        int zeroes = 0;
        int pos;

        for (pos = start; pos < end; pos++) {
            char ch = rval.charAt(pos);

            if (ch == '0') {
                zeroes++;
            } else {
                zeroes = 0;
            }

            if (zeroes == 2) {
                pos++;
                break;
            }
        }

        pos -= zeroes;
        return rval.substring(0, pos != start ? pos : 1 + pos);
    }

    public static String normalizeNewlines(String text) {
        if (null != text) {
            /* A leading UTF-16BE byte order mark: combine the following byte pairs into chars. */
            if (text.startsWith("þÿ")) {
                StringBuffer buff = new StringBuffer();

                for (int idx = 2; idx < text.length(); idx += 2) {
                    buff.append((char) (((((int) text.charAt(idx)) & 0xFF) << 8) | (((int) text.charAt(idx + 1)) & 0xFF)));
                }

                text = buff.toString();
            }

            // CRLF pairs are replaced before single CRs, so each CRLF becomes one newline rather
            // than two.
            text = TextUtil.replaceAll(text, "\r\n", "\n");
            text = TextUtil.replaceAll(text, "\r", "\n");
        }

        return text;
    }
}
