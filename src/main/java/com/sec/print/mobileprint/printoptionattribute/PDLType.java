/*
 * Print option naming the page description language and its settings. The language is stored as
 * its number and mapped back to the enum on request.
 */
package com.sec.print.mobileprint.printoptionattribute;

public class PDLType implements IPrintOptionAttribute {
    private int pdlType;
    private IPDLTypeInfo typeInfo;

    public PDLType(EnumPDLType pdlType, IPDLTypeInfo typeInfo) {
        this.pdlType = pdlType.getValue();
        this.typeInfo = typeInfo;
    }

    public EnumPDLType getPDLType() {
        // Linear search for the constant whose number matches. Null comes back only if nothing
        // matches.
        for (EnumPDLType type : EnumPDLType.class.getEnumConstants()) {
            if (type.getValue() == pdlType)
                return type;
        }
        return null;
    }

    public IPDLTypeInfo getTypeInfo() {
        return typeInfo;
    }

    public static enum EnumPDLType {
        PDLTYPE_SPL(1);

        private int mValue;

        EnumPDLType(int value) {
          this.mValue = value;
        }

        final public int getValue() { return mValue; }
    }
}
