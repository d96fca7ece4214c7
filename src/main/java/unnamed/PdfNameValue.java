package unnamed;

public final class PdfNameValue extends PdfStringValue {

    PdfNameValue(Object object) {
        super(object);
        if (getString().charAt(0) == '/') string = getString().substring(1);
    }

    /**
     * @return The PdfName string, including the leading '/'.
     */
    private String getName() {
        return '/' + getString();
    }

    /**
     * @return The name of the wrapped PDF name object, including the leading '/'
     * character (for example, /Type). To get the name without the leading '/',
     * use the inherited getString() method.
     */
    public final String toString() {
        return getName();
    }

    public final int hashCode() {
        return string.hashCode();
    }
}
