/*
 * Marks which meta tag form declares a combined document's charset.
 */
package unnamed;

enum DocumentType {
    XHTML, HTML;
}
