/*
 * Copies a reference's object number and generation; any other input leaves both at zero.
 */
package unnamed;

public final class PdfReferenceValue extends PdfValue {

    int objectNumber, generation;

    PdfReferenceValue(Object object) {
        super(object);
        if (object instanceof PdfReference) {
            objectNumber = ((PdfReference) object).getObjectNumber();
            generation = ((PdfReference) object).getGeneration();
        }
    }
}
