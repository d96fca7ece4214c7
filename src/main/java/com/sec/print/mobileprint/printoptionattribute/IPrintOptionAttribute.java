/*
 * Empty marker interface for print option attributes such as Chromaticity and Duplex.
 */
package com.sec.print.mobileprint.printoptionattribute;

public interface IPrintOptionAttribute {
    
}
