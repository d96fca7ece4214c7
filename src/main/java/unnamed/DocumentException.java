package unnamed;

/**
 * The document being printed could not be read or laid out.
 */
public class DocumentException extends Exception {

    public DocumentException() {
    }
}
