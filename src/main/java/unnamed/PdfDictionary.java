package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A PDF dictionary. Keys are names with their leading "/"; values are the objects the parser
 * makes (Boolean, Integer, Float, interned name String, PdfString, PdfArray, PdfDictionary,
 * PdfStream, PdfReference). lookup resolves references through the document the dictionary was
 * read from; get and getUnresolved give the stored value.
 */
public final class PdfDictionary {

  private final PdfObjectReader document;
  private final Map<String, Object> entries = new LinkedHashMap<String, Object>();

  public PdfDictionary(Object document) {
    this.document = document instanceof PdfObjectReader ? (PdfObjectReader) document : null;
  }

  public PdfObjectReader getDocument() {
    return document;
  }

  public Object lookup(String key) {
    Object value = entries.get(key);
    if (value instanceof PdfReference && document != null) {
      return document.resolve((PdfReference) value);
    }
    return value;
  }

  public Object getUnresolved(String key) {
    return entries.get(key);
  }

  public Object lookupUnresolved(String key) {
    return entries.get(key);
  }

  public Object get(String key) {
    return entries.get(key);
  }

  public void put(String key, Object value) {
    entries.put(key, value);
  }

  public void put(String key, int value) {
    entries.put(key, Integer.valueOf(value));
  }

  public Object remove(String key) {
    return entries.remove(key);
  }

  public Set<String> keySet() {
    return entries.keySet();
  }

  @Override
  public String toString() {
    return entries.toString();
  }
}
