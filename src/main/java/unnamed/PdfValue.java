package unnamed;

/**
 * Wraps a PDF object and provides a type-safe view. The PdfValue subclass represents
 * the corresponding PDF type.
 */
public abstract class PdfValue {

    Object value;


    PdfValue(Object value) {
        this.value = value;
    }

    /**
     * @return The string representation of the wrapped PDF object.
     */
    public String toString() {
        return value.toString();
    }

    /**
     * Retrieve the PdfValue for the given PDF object.
     *
     * @param object The instance of a PDF object to be wrapped.
     * @return A PdfValue subclass instance. If the PDF object is not in
     * its core set, this method returns null.
     */
    public static PdfValue wrap(Object object) {
        if (object instanceof Boolean) return new PdfBooleanValue(object);
        if (object instanceof Integer || object instanceof Long) return new PdfIntegerValue(object);
        if (object instanceof Float || object instanceof Double) return new PdfRealValue(object);
        if (object instanceof String || object instanceof PdfString) {
            String string = null;
            if (object instanceof PdfString) {
                string = ((PdfString) object).getString();
            } else {
                string = (String) object;
            }
            return object instanceof String && string.charAt(0) == '/' ? new PdfNameValue(string) :
                    new PdfStringValue(string);
        }
        if (object instanceof PdfArray || object instanceof PdfDictionary)
            return PdfContainerValue.wrap(object);
        if (object instanceof PdfStream) {
            PdfStream stream = (PdfStream) object;
            if (stream instanceof FilteredStream) stream = new FilteredStreamAdapter((FilteredStream) object);
            else if (stream instanceof InlineStream) stream = new InlineStreamAdapter((InlineStream) object);
            return new PdfStreamValue(stream);
        }
        if (object instanceof PdfReference) return new PdfReferenceValue(object);

        return null;
    }
}
