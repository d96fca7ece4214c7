package unnamed;

import java.util.ArrayList;

/**
 * A PDF array. get resolves references through the document the array was read from;
 * getUnresolved and getRaw give the stored value. An index past the end gives null.
 */
public final class PdfArray {

  private final PdfObjectReader document;
  private final ArrayList<Object> items = new ArrayList<Object>();

  public PdfArray(Object document) {
    this.document = document instanceof PdfObjectReader ? (PdfObjectReader) document : null;
  }

  public int getLength() {
    return items.size();
  }

  public void add(Object value) {
    items.add(value);
  }

  public Object get(int index) {
    Object value = getUnresolved(index);
    if (value instanceof PdfReference && document != null) {
      return document.resolve((PdfReference) value);
    }
    return value;
  }

  public Object getUnresolved(int index) {
    return index >= 0 && index < items.size() ? items.get(index) : null;
  }

  public Object getRaw(int index) {
    return getUnresolved(index);
  }

  /** The numbers of the array as floats; null unless every item is a number. */
  public float[] toFloats() {
    float[] values = new float[items.size()];
    for (int i = 0; i < values.length; i++) {
      Object value = get(i);
      if (!(value instanceof Number)) {
        return null;
      }
      values[i] = ((Number) value).floatValue();
    }
    return values;
  }

  @Override
  public String toString() {
    return items.toString();
  }
}
