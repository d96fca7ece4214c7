package unnamed;

public final class PdfIntegerValue extends PdfValue {

    long value3;

    PdfIntegerValue(Object object) {
        super(object);
        if (object instanceof Integer)
            value3 = ((Integer) object).intValue();
        else if (object instanceof Long)
            value3 = ((Long) object).longValue();
    }

    /**
     * @return The string representation of the wrapped PDF object, converted
     * to a java.lang.Long value.
     */
    public final String toString() {
        return Long.toString(value3);
    }
}
