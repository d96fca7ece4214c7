package unnamed;

import java.util.Arrays;

/**
 * An array of this structures defines the color palette for an image
 */
public final class RgbQuad {
  /**
   * Four bytes in write order. The fourth is never assigned and stays zero.
   */
  private final byte [] components;

  /**
   * Default constructor for an empty quad all colors set to zero
   */
  public RgbQuad() {
    components = new byte [4];
  }

  public RgbQuad(int redValue, int greenValue, int blueValue) {
    components = new byte [4];
    setFirstComponent(redValue);
    setSecondComponent(greenValue);
    setThirdComponent(blueValue);
  }

  /**
   * @return the first color component
   */
  private byte getFirstComponent() {
    return components[0];
  }

  /**
   * @return the second color component
   */
  private byte getSecondComponent() {
    return components[1];
  }

  /**
   * @return the third color component
   */
  private byte getThirdComponent() {
    return components[2];
  }

  /**
   * Sets the first color component
   * @param red the new value of the first color component
   */
  private void setFirstComponent(int red) {
    setComponent(0, red);
  }
  
  /**
   * Sets the second color component
   * @param green the new value of the second color component
   */
  private void setSecondComponent(int green) {
    setComponent(1, green);
  }
  
  /**
   * Sets the third color component
   * @param blue the new value of the third color component
   */
  private void setThirdComponent(int blue) {
    setComponent(2, blue);
  }
  
  /**
   * Assigns a byte component of an rgb quad
   * @param offset position in the array
   * @param value value to be assigned
   */
  private final void setComponent(final int offset, final int value) {
    // Only the low 8 bits are kept: 300 becomes 44 and -1 becomes 0xFF.
    components[offset] = (byte) (value & 0xFF);
  }
  
  /**
   * Writes the complete set of components to the byte sink
   * An empty quad is written as 4 zero bytes
   * @param out the sink to which the data will be written
   */
  public final void writeTo(LittleEndianWriter out) {
    // Always writes exactly four bytes, with the first component at offset 0.
    out.write(components);
  }

  /* (non-Javadoc)
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public final boolean equals(Object obj) {
    boolean result = false;
    if (obj != null && obj instanceof RgbQuad) {
      RgbQuad that = (RgbQuad) obj;
      // The fourth byte is not compared; since it is always zero, hashCode over all four bytes
      // stays consistent with equals.
      result = that.getFirstComponent() == this.getFirstComponent()
          && that.getSecondComponent() == this.getSecondComponent()
          && that.getThirdComponent() == this.getThirdComponent();
    }
    return result;
  }
  
  /* (non-Javadoc)
   * @see java.lang.Object#hashCode()
   */
  public final int hashCode() {
    return Arrays.hashCode(components);
  }
}
