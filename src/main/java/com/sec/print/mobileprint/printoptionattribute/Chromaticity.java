package com.sec.print.mobileprint.printoptionattribute;

public class Chromaticity implements IPrintOptionAttribute {
    private int chromaticityType;
    
    /**
     * A null chromaticity throws NullPointerException from getValue.
     */
    public Chromaticity(Chromaticity$EnumChromaticity chromaticity) {
        chromaticityType = chromaticity.getValue();
    }
    
    public void setChromaticity(Chromaticity$EnumChromaticity chromaticity){
        chromaticityType = chromaticity.getValue();
    }

    public Chromaticity$EnumChromaticity getChromaticity(){
        // chromaticityType holds the enum's value, not its ordinal
        for (Chromaticity$EnumChromaticity chromaticity : Chromaticity$EnumChromaticity.class.getEnumConstants()) {
            if (chromaticity.getValue() == chromaticityType)
                return chromaticity;
        }
        // Reached only if chromaticityType matches no constant; the constructor and setter always
        // store a listed value.
        return null;
    }
    
}
