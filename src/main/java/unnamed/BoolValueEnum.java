package unnamed;

/**
* 
*       Enumeration of boolean values.
*     
*/
public enum BoolValueEnum

{ 
  /**
   * Short and long forms are separate constants, so t and true are distinct values with the same
   * meaning.
   */
  T("t"), 

  /**
  * 
  *         True
  *       
  */
  _TRUE_("true"), 
  F("f"), 

  /**
  * 
  *         False
  *       
  */
  _FALSE_("false"); 
 
  private final String xmlValue; 
 
  BoolValueEnum( 
    String xmlValue) 
  { this.xmlValue = xmlValue; }

  // Looks up the constant by its XML value; unknown values throw IllegalArgumentException.
  public static BoolValueEnum fromXmlValue(
    String xmlValue) {
    
    // Matching is case-sensitive. TRUE or a null argument throws IllegalArgumentException.
    BoolValueEnum[] bools = BoolValueEnum.values().clone(); 
    for(int i=0; i<bools.length; ++i) { 
      if(bools[i].xmlValue.equals(xmlValue)) { 
        return bools[i];} 
    } 
    throw new IllegalArgumentException(xmlValue); } 
 
}
