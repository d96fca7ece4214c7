package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A field of run content. Type 1 is a field whose text is worked out when its page is laid out
 * (runData holds its instruction, e.g. "PAGE \* roman"); other types keep the result stored in
 * the document.
 */
public abstract class EvaluatedRun implements RunEntry {
    protected byte runType;
    protected Object runData;

    /** The field's content for the page being laid out, as an element stream. */
    public abstract RunContentStore resolveStyle(PageRenderer pageRenderer);

    /**
     * The text of a type 1 field: PAGE gives the number of the page being laid out (arabic, or
     * with \* roman, ROMAN, alphabetic, ALPHABETIC), DATE and TIME the current date and time.
     * Null for any other instruction.
     */
    protected final String evaluate(Object data, PageRenderer pageRenderer) {
        if (!(data instanceof String)) {
            return null;
        }
        String[] words = ((String) data).trim().split("\\s+");
        if (words.length == 0) {
            return null;
        }
        String name = words[0].toUpperCase(Locale.ROOT);
        String format = null;
        for (int i = 0; i + 1 < words.length; i++) {
            if (words[i].equals("\\*")) {
                format = words[i + 1];
            }
        }
        if (name.equals("PAGE")) {
            int page = pageRenderer.getPageCount() + pageRenderer.pageNumberOffset;
            if ("roman".equals(format) || "ROMAN".equals(format)) {
                return UnitConverter.toRoman(page, "ROMAN".equals(format));
            }
            if ("alphabetic".equals(format) || "ALPHABETIC".equals(format)) {
                return UnitConverter.toLetters(page, "ALPHABETIC".equals(format));
            }
            return Integer.toString(page);
        }
        if (name.equals("DATE")) {
            return new SimpleDateFormat("M/d/yyyy", Locale.US).format(new Date());
        }
        if (name.equals("TIME")) {
            return new SimpleDateFormat("h:mm a", Locale.US).format(new Date());
        }
        return null;
    }
}
