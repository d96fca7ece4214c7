package unnamed;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Converts calendar input into a rendered template file.
 */
public final class CalendarFormatHandler extends FormatHandler {
    /**
     * Template sources, selected by the parsed date mode.
     */
    public static InputStreamSource defaultStyle, secondStyle, firstStyle;

    /**
     * Default constructor
     */
    public CalendarFormatHandler() {
        // The types differ, so createJob always calls convert, and the result is printed as type
        // 4. The print class is read when the handler is constructed, after PrintManager.create
        // has set it.
        super(29, null,
                4, PrintManager.getPrintClass());
    }

    /* ===================================================================== *
      * Operations
      * ===================================================================== */
    /**
     * @return the file rendered from the parsed input file using the
     *         template for its date mode
     */
    @Override
    public final String convert(final String filePath,
                                final JobSettings settings,
                                final PrintDevice job,
                                final PrintService smgr) throws IOException,
            RRuleException {
        final CalendarParser parser = parseFile(filePath);
        int mode = parser.getDateMode();
        // Mode 2 selects secondStyle, mode 1 selects firstStyle, and any other mode selects
        // defaultStyle.
        String output = TemplateRenderer.renderTemplate(
                mode == 2 ? secondStyle :
                        (mode == 1 ? firstStyle : defaultStyle),
                parser.createProvider(), settings);
        return output;
    }

    /**
     * Parses the input file.
     *
     * @param filePath The input file
     * @throws RRuleException
     * @throws IOException
     */
    private static CalendarParser parseFile(final String filePath)
            throws IOException, RRuleException {
        FileInputStream in = null;

        try {
            in = new FileInputStream(filePath);
            // The stream is closed in finally as soon as the constructor returns. The parser
            // cannot read from it afterwards.
            return new CalendarParser(in);
        } catch (final IOException error) {
            ApplicationLog.logException(error);
            // IOException is logged and rethrown. RRuleException passes through without logging.
            throw error;
        } finally {
            if (in != null) {
                IoUtils.closeQuietly(in);
            }
        }
    }
}
