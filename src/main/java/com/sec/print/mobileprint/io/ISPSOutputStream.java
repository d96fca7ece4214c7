package com.sec.print.mobileprint.io;

/**
 * Output the SPL composer writes the job through. Each call reports success as a boolean.
 */
public interface ISPSOutputStream {
    boolean open();

    boolean close();

    boolean isConnect();

    boolean write(byte[] buffer, int size);

    void cancel();
}
