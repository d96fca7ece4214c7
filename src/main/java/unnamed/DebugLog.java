/*
 * Provides a leveled debug logger that writes to one static OutputStream and drops everything
 * until setOutput supplies a stream. The many overloads only check whether their level is enabled
 * and build the text with String.format. They then pass it to emit. emit applies the level's
 * indent at each line start, wraps long lines, escapes characters above 0xFF and flushes after
 * every write. The column counter is shared by all levels and calls, so wrapping continues from
 * wherever the previous message stopped.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class DebugLog {
    private static OutputStream output = null;
    /**
     * Carries over between calls: a message logged after 100 characters on the current line wraps
     * after only 4 more.
     */
    private static int column = 0;
    private static int lineWidth = 104; // 0x68

    public static String prefix = "";
    /**
     * Number of spaces written at the start of each line for that level; valid levels are 0 to 15.
     */
    public static int[] indentLevels = new int[16];

    /**
     * Only setLevelEnabled changes this array, and it ignores levels 0 and 13 to 15, so those keep
     * their defaults here: level 1 on, all others off.
     */
    private static boolean[] levelEnabled = new boolean[16];
    static {
        levelEnabled[1] = true; // level 1 enabled by default
    }

    public static void setOutput(OutputStream os) {
        output = os;
    }

    // Writes the text with per-level indentation, line wrapping and \\u escapes above 0xFF
    private static void emit(int level, String line) {
        // With no stream set, the message is discarded and column is left unchanged.
        if (output == null) return;

        String result = "";
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);

            // A newline ends the line without indent or a column step; the indent goes before the
            // next character instead.
            if (c == '\n') {
                result += "\n";
                column = 0;
                continue;
            }

            // The wrap is checked before the character is added, so with width 104 the 105th
            // character starts a new line.
            if (column >= lineWidth) {
                result += "\n";
                column = 0;
            }

            // The indent spaces are not counted in column, so an indented line still holds 104
            // characters.
            if (column == 0) {
                for (int j = 0; j < indentLevels[level]; j++) {
                    result += " ";
                }
            }

            if (c > 255) {
                result += "\\u";
                result += "0123456789abcdef".charAt(c >> 12 & 0xF);
                result += "0123456789abcdef".charAt(c >> 8 & 0xF);
                result += "0123456789abcdef".charAt(c >> 4 & 0xF);
                result += "0123456789abcdef".charAt(c & 0xF);
            } else {
                result += c;
            }
            column++;
        }

        if (result.length() > 0) {
            try {
                // Uses the platform default charset, so bytes for characters 0x80 to 0xFF depend
                // on the JVM's settings.
                byte[] bytes = result.getBytes();
                // A write failure is swallowed, and column has already advanced as if the text had
                // been written.
                output.write(bytes, 0, bytes.length);
                output.flush();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    public static void log(int level, String message) {
        // A level outside 0 to 15 throws ArrayIndexOutOfBoundsException here instead of being
        // ignored.
        if (levelEnabled[level]) {
            emit(level, message);
        }
    }

    public static void log(int level, String format, Object... args) {
        if (levelEnabled[level]) {
            emit(level, String.format(format, args));
        }
    }

    public static void logf(int level, String format, Object... args) {
        log(level, format, args);
    }

    public static void logInt(int level, String format, int arg) {
        if (levelEnabled[level]) {
            emit(level, String.format(format, new Integer(arg)));
        }
    }

    public static void logIntInt(int level, String format, int a, int b) {
        if (levelEnabled[level]) {
            emit(level, String.format(format, new Integer(a), new Integer(b)));
        }
    }

    public static void logIntIntInt(int level, String format, int a, int b, int c) {
        if (levelEnabled[level]) {
            emit(level, String.format(format, new Integer(a), new Integer(b), new Integer(c)));
        }
    }

    public static void logIntIntIntInt(int level, String format, int a, int b, int c, int d) {
        if (levelEnabled[level]) {
            emit(level, String.format(format,
                    new Integer(a), new Integer(b), new Integer(c), new Integer(d)));
        }
    }

    public static void logDouble(int level, String format, double arg) {
        if (levelEnabled[level]) {
            emit(level, String.format(format, new Double(arg)));
        }
    }

    /**
     * The level is fixed at 0, unlike most overloads, which take it as an argument.
     */
    public static void logIntFloat(String format, int a, float f) {
        if (levelEnabled[0]) {
            emit(0, String.format(format, new Integer(a), new Float(f)));
        }
    }

    // Always logs at level 0; the level argument is not used
    public static void logIntDouble(int level, String format, int x, double y) {
        if (levelEnabled[0]) {
            emit(0, String.format(format, new Integer(x), new Double(y)));
        }
    }

    public static void logDoubleInt(String format, double a, int b) {
        if (levelEnabled[0]) {
            emit(0, String.format(format, new Double(a), new Integer(b)));
        }
    }

    /**
     * The level is fixed at 3.
     */
    public static void logFloatFloat(String format, float a, float b) {
        if (levelEnabled[3]) {
            emit(3, String.format(format, new Float(a), new Float(b)));
        }
    }

    public static void logFloatDouble(String format, float a, double b) {
        if (levelEnabled[3]) {
            emit(3, String.format(format, new Float(a), new Double(b)));
        }
    }

    public static void logDoubleDouble(int level, String format, double x, double y) {
        if (levelEnabled[level]) {
            emit(level, String.format(format, new Double(x), new Double(y)));
        }
    }

    public static void logDoubleIntDouble(String format, double x, int y, double z) {
        if (levelEnabled[0]) {
            emit(0, String.format(format, new Double(x), new Integer(y), new Double(z)));
        }
    }

    public static void logDoubleDoubleDouble(int level, String format, double x, double y, double z) {
        if (levelEnabled[level]) {
            emit(level, String.format(format, new Double(x), new Double(y), new Double(z)));
        }
    }

    public static void logIntDoubleDouble(int level, String format, int x, double y, double z) {
        if (levelEnabled[level]) {
            emit(level, String.format(format, new Integer(x), new Double(y), new Double(z)));
        }
    }

    public static void logIntIntDoubleDouble(String format, int a, int b, double x, double y) {
        if (levelEnabled[0]) {
            emit(0, String.format(format, new Integer(a), new Integer(b), new Double(x), new Double(y)));
        }
    }

    public static void logFourDoubles(int level, String format, double a, double b, double x, double y) {
        if (levelEnabled[level]) {
            emit(level, String.format(format, new Double(a), new Double(b), new Double(x), new Double(y)));
        }
    }

    /**
     * The level is fixed at 3.
     */
    public static void logDoubleDoubleInt(String format, double a, double b, int n) {
        if (levelEnabled[3]) {
            emit(3, String.format(format, new Double(a), new Double(b), new Integer(n)));
        }
    }

    public static void logString(int level, String format, String str) {
        if (levelEnabled[level]) {
            emit(level, String.format(format, str));
        }
    }

    public static void println(int level) {
        // Resets column to 0 through emit, but only when the level is enabled and an output is
        // set.
        log(level, "\n");
    }

    public static void setIndent(int level, int value) {
        indentLevels[level] = value;
    }

    public static void addIndent(int level, int delta) {
        // No bounds check: a negative result makes the indent loop write nothing.
        indentLevels[level] += delta;
    }

    public static void setLevelEnabled(int level, boolean enabled) {
        // Levels 0 and 13 to 15, and any other value, fall to default and are silently ignored, so
        // an out-of-range level never throws here.
        switch (level) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                levelEnabled[level] = enabled;
                break;
            default:
                break;
        }
    }
}
