package unnamed;

/**
 * The page settings of one section of a document's element stream (w:sectPr: page size and
 * margins, columns, header and footer distances, title page); StyleRun adds the section's header
 * and footer references.
 */
public abstract class RunBase extends PageSettings {
}
