package com.sec.print.mobileprint.printoptionattribute;

import java.util.ArrayList;

/**
 * Options of one job, in the order they were added.
 */
public class PrintOptionAttributeSet {
    private ArrayList attributes = new ArrayList();

    public void add(IPrintOptionAttribute attribute) {
        attributes.add(attribute);
    }

    public int size() {
        return attributes.size();
    }

    public IPrintOptionAttribute get(int index) {
        return (IPrintOptionAttribute) attributes.get(index);
    }
}
