/*
 * Print option attribute holding the colour mode as the int value of an EnumChromaticity constant.
 * It converts back to the enum by matching values, not by position.
 */
package com.sec.print.mobileprint.printoptionattribute;

public class Chromaticity implements IPrintOptionAttribute {
    private int chromaticityType;
    
    public Chromaticity(EnumChromaticity chromaticity) {
        chromaticityType = chromaticity.getValue();
    }
    
    public void setChromaticity(EnumChromaticity chromaticity){
        chromaticityType = chromaticity.getValue();
    }

    public EnumChromaticity getChromaticity(){
        // chromaticityType holds the enum's value, not its ordinal
        for (EnumChromaticity chromaticity : EnumChromaticity.class.getEnumConstants()) {
            if (chromaticity.getValue() == chromaticityType)
                return chromaticity;
        }
        // Only reached if the stored int matches no constant, which the enum-only setters never
        // allow.
        return null;
    }
    

    public static enum EnumChromaticity {
        MONOCHROME(1), COLOR(2); 

        private int mValue;

        EnumChromaticity(int value) {
          this.mValue = value;
        }

        final public int getValue() { return mValue; }
    }
}
