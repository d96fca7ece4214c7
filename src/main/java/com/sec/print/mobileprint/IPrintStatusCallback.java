/*
 * Callback interface that is told of each print status change as an integer status type and value.
 */
package com.sec.print.mobileprint;

public interface IPrintStatusCallback {
    public void statusChanged(int statusType, int value);
}
