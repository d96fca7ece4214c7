package unnamed;

/**
 * Wraps a PDF string or name object (PdfNameValue extends this class).
 */
public class PdfStringValue extends PdfValue {

    String string;


    PdfStringValue(Object object) {
        super(object);
        if (object instanceof String)
            string = (String) object;
        else if (object instanceof PdfString)
            string = ((PdfString) object).getString();
    }

    /**
     * @return The string value of the wrapped PDF object.
     */
    public final String getString() {
        return string;
    }

    /**
     * @return The string value of the wrapped PDF object.
     */
    public String toString() {
        return string;
    }

    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (o instanceof PdfStringValue)
            return string != null && string.equals(((PdfStringValue) o).string);
        return o instanceof String ? string.equals(o) : false;
    }

    public int hashCode() {
        return string == null ? 0 : string.hashCode();
    }
}
