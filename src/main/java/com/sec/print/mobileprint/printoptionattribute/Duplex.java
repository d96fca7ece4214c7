package com.sec.print.mobileprint.printoptionattribute;

public class Duplex implements IPrintOptionAttribute {
    private int duplexValue;

    
    public Duplex(Duplex$EnumDuplex duplex) {
        this.duplexValue = duplex.getValue();
    }
    
    public void setOrientation(Duplex$EnumDuplex duplex){
        this.duplexValue = duplex.getValue();
    }
    
    public Duplex$EnumDuplex getOrientation(){
        // Indexes by stored value, valid only while each value equals its ordinal, 0 to 3.
        return Duplex$EnumDuplex.class.getEnumConstants()[duplexValue];
    }
    
}
