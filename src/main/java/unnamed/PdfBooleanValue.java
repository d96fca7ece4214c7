package unnamed;

/**
 * Wraps a PDF boolean object and provides a type-safe view.
 */
public final class PdfBooleanValue extends PdfValue {

    boolean flag;

    PdfBooleanValue(Object object) {
        super(object);
        if (object instanceof Boolean)
            flag = ((Boolean) object).booleanValue();
    }

    /**
     * @return The string representation of the wrapped PDF object.
     */
    public final String toString() {
        return flag ? "true" : "false";
    }
}
