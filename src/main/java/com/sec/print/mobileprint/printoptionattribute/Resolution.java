/*
 * Print option holding the horizontal and vertical resolution separately, so the two may differ.
 * Neither is checked for sign or range.
 */
package com.sec.print.mobileprint.printoptionattribute;

public class Resolution implements IPrintOptionAttribute {
    private int xResolution;
    private int yResolution;

    public Resolution(int xResolution, int yResolution) {
        this.xResolution = xResolution;
        this.yResolution = yResolution;
    }

    public int getXResolution() {
        return xResolution;
    }

    public int getYResolution() {
        return yResolution;
    }
}
