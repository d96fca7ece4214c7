/*
 * Walks from a starting field up its parent chain, yielding the start field first and stopping
 * after a field with no parent. It is its own Iterable, so it serves only one pass, and remove
 * does nothing.
 */
package unnamed;

import java.util.Iterator;

public final class FormFieldParentIterator implements Iterable, Iterator {

    final FormField field;

    private FormField nextField;

    public FormFieldParentIterator(FormField field, FormField f) {
        this.field = field;
        nextField = f;
    }

    public final boolean hasNext() {
        return nextField != null;
    }

    public final Object next() {
        FormField ret = nextField;
        nextField = nextField.getParent();
        return ret;
    }

    public final void remove() {
    }

    public final Iterator iterator() {
        return this;
    }
}
