package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Wraps a PDF array and provides a type-safe view. This class can also be iterated.
 */
public final class PdfArrayValue extends PdfContainerValue {

    List items = new ArrayList();

    PdfArrayValue(Object object) {
        super(object);
        if (object instanceof PdfArray) {
            PdfArray array = (PdfArray) object;
            for (int i = 0; i < array.getLength(); ++i)
                addItem(PdfValue.wrap(array.getUnresolved(i)));
        }
    }

    /**
     * @return The string representation of the wrapped PDF object.
     */
    @Override
    public final String toString() {
        return Joiner.join("[", "]", items, ", ");
    }

    private void addItem(PdfValue value) {
        items.add(value);
    }

    /**
     * Iteration is on the wrapped items in the array.
     */
    @Override
    public final Iterator iterator() {
        return items.iterator();
    }
}
