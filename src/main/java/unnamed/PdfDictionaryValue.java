/*
 * Copies a PdfDictionary into a HashMap of wrapped values keyed by name text. Both toString and
 * iteration therefore follow hash order, not the order of the source dictionary.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class PdfDictionaryValue extends PdfContainerValue {

    Map map = new HashMap();

    PdfDictionaryValue(Object object) {
        super(object);

        if (object instanceof PdfDictionary) {
            PdfDictionary dict = (PdfDictionary) object;

            for (Iterator i = dict.keySet().iterator(); i.hasNext(); ) {
                String key = (String) i.next();
                // PdfNameValue strips a leading '/', so the key "/Type" is stored as "Type". A
                // value whose type wrap does not handle is stored as null.
                putEntry(new PdfNameValue(key), PdfValue.wrap(dict.get(key)));
            }
        }
    }

    /**
     * Returns the string representation of the entire dictionary.
     */
    @Override
    public final String toString() {
        StringBuffer s = new StringBuffer("{");
        Joiner sd = new Joiner(", ");

        for (Iterator iter = map.keySet().iterator(); iter.hasNext(); ) {
            String key = (String) iter.next();
            // The Joiner built with ", " is appended ahead of each entry, and keys print without
            // their '/'.
            s.append(sd);
            s.append(key);
            s.append(":");
            s.append(((PdfValue) map.get(key)).toString());
        }

        return s.append("}").toString();
    }

    private void putEntry(PdfNameValue key, PdfValue value) {
        map.put(key.string, value);
    }

    /**
     * Iteration is on the wrapped values of the dictionary.
     */
    @Override
    public final Iterator iterator() {
        return map.values().iterator();
    }
}
