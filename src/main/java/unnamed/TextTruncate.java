package unnamed;

/**
 * Cuts text to a maximum number of characters.
 */
public final class TextTruncate {

    private TextTruncate() {
    }

    /**
     * Returns text unchanged when it is null or no longer than max, else its first max characters.
     */
    public static String truncate(String text, int max) {
        if (text == null || text.length() <= max) {
            return text;
        }
        return text.substring(0, max);
    }
}
