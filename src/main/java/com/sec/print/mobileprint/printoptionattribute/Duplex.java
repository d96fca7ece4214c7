/*
 * Print option attribute holding a duplex mode as the int value of an EnumDuplex constant. The
 * getter turns that value back into the enum.
 */
package com.sec.print.mobileprint.printoptionattribute;

public class Duplex implements IPrintOptionAttribute {
    private int duplexValue;

    
    public Duplex(EnumDuplex duplex) {
        this.duplexValue = duplex.getValue();
    }
    
    public void setOrientation(EnumDuplex duplex){
        this.duplexValue = duplex.getValue();
    }
    
    public EnumDuplex getOrientation(){
        // Uses the stored value as an array index, which works because every EnumDuplex value
        // equals its ordinal, 0 to 3.
        return EnumDuplex.class.getEnumConstants()[duplexValue];
    }
    

    public static enum EnumDuplex {
        DUPLEX_ONE_SIDE(0),
        DUPLEX_TWO_SIDE_LONG_EDGE(1),
        DUPLEX_TWO_SIDE_SHORT_EDGE(2),
        DUPLEX_PRINTER_DEFAULT(3);

        private int mValue;

        EnumDuplex(int value) {
          this.mValue = value;
        }

        final public int getValue() { return mValue; }
    }
}
