package com.sec.print.mobileprint.printoptionattribute;

public enum Chromaticity$EnumChromaticity {
    /**
     * Values start at 1, so each is one more than its ordinal.
     */
    MONOCHROME(1), COLOR(2); 
    
    private int mValue;

    Chromaticity$EnumChromaticity(int value) {
      this.mValue = value;
    }

    final public int getValue() { return mValue; }
}
