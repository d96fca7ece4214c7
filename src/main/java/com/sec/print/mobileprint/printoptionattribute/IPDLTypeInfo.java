/*
 * Empty marker interface that declares no methods.
 */
package com.sec.print.mobileprint.printoptionattribute;

public interface IPDLTypeInfo {
}
