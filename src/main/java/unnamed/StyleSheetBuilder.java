package unnamed;

/**
 * Receives what a styles part reader (StylesHandler) finds: the document default paragraph and run
 * properties, each style, and the end of the part.
 */
public interface StyleSheetBuilder {

    void setDeltas(ParagraphPropertyList paragraphDeltas, MarkedPropertyList runDeltas);

    void addStyle(StyleDefinition style);

    void end();
}
