package unnamed;

public final class PdfRealValue extends PdfValue {

    double value2;

    PdfRealValue(Object object) {
        super(object);
        if (object instanceof Float)
            value2 = ((Float) object).floatValue();
        else if (object instanceof Double)
            value2 = ((Double) object).doubleValue();
    }

    /**
     * @return The string representation of the wrapped PDF object, as a double value.
     */
    public final String toString() {
        return Double.toString(value2);
    }
}
