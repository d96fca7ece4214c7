package unnamed;

/**
 * This class serves as the base for PdfArrayValue and PdfDictionaryValue.
 */
public abstract class PdfContainerValue extends PdfValue implements Iterable {

    PdfContainerValue(Object object) {
        super(object);
    }

    public static PdfValue wrap(Object object) {
        if (object instanceof PdfArray) return new PdfArrayValue(object);
        else if (object instanceof PdfDictionary) return new PdfDictionaryValue(object);

        return null;
    }
}
