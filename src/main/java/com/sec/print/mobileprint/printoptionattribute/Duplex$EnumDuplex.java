package com.sec.print.mobileprint.printoptionattribute;

public enum Duplex$EnumDuplex {
    /**
     * Values must stay equal to ordinals because Duplex.getOrientation indexes by them.
     */
    DUPLEX_ONE_SIDE(0),
    DUPLEX_TWO_SIDE_LONG_EDGE(1),
    DUPLEX_TWO_SIDE_SHORT_EDGE(2),
    DUPLEX_PRINTER_DEFAULT(3);
    
    private int mValue;

    Duplex$EnumDuplex(int value) {
      this.mValue = value;
    }

    final public int getValue() { return mValue; }
}
