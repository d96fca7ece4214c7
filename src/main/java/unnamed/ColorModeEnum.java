package unnamed;

/**
* Color modes, keyed by their XML values.
*/
public enum ColorModeEnum

{ 
  /**
   * Constant names differ from XML values. For example, GRAY_SCALE maps to grayScale.
   */
  COLOR("color"), 
  AUTO("auto"), 
  GRAY_SCALE("grayScale"), 
  LIGHT_GRAYSCALE("lightGrayscale"), 
  INVERSE_GRAY("inverseGray"), 
  GRAY_OUTLINE("grayOutline"), 
  HIGH_CONTRAST("highContrast"), 
  BLACK("black"), 
  WHITE("white"), 
  HIDE("hide"), 
  UNDRAWN("undrawn"), 
  BLACK_TEXT_AND_LINES("blackTextAndLines"); 
 
  private final String xmlValue; 
 
  ColorModeEnum( 
    String xmlValue) 
  { this.xmlValue = xmlValue; }

  // Looks up the constant by its XML value; unknown values throw IllegalArgumentException.
  public static ColorModeEnum fromXmlValue(
    String xmlValue) {
    
    // Lookup is a linear, case-sensitive equals scan. A null argument matches nothing and throws
    // IllegalArgumentException with a null message.
    ColorModeEnum[] modes = ColorModeEnum.values().clone(); 
    for(int i=0; i<modes.length; ++i) { 
      if(modes[i].xmlValue.equals(xmlValue)) { 
        return modes[i];} 
    } 
    throw new IllegalArgumentException(xmlValue); } 
 
}
