package unnamed;

/**
 * An indirect reference "n g R". toString gives "n g R", which callers use as a map key.
 */
public final class PdfReference {

  private final int objectNumber;
  private final int generation;

  public PdfReference(int objectNumber, int generation) {
    this.objectNumber = objectNumber;
    this.generation = generation;
  }

  public int getObjectNumber() {
    return objectNumber;
  }

  public int getGeneration() {
    return generation;
  }

  public int getGenerationNumber() {
    return generation;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof PdfReference && ((PdfReference) o).objectNumber == objectNumber
        && ((PdfReference) o).generation == generation;
  }

  @Override
  public int hashCode() {
    return objectNumber * 31 + generation;
  }

  @Override
  public String toString() {
    return objectNumber + " " + generation + " R";
  }
}
