/*
 * Adds little-endian helpers over the single-byte put: put16 writes the low byte first (0x1234
 * becomes 34 12), and put32 writes four bytes from low to high.
 */
package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

import java.io.OutputStream;

/**
 * HBPL形式のライター.
 */
public class HBPLWriter extends PrintStreamWriter implements HBPL {
    static private final String TAG = "PrintUtil.HBPLWriter";

    public HBPLWriter(OutputStream ost) {
        super(ost);
    }

    protected void put8(int i)
    {
        put(i);
    }

    protected void put16(int i)
    {
        put8((i>>0)&0xff);
        put8((i>>8)&0xff);
    }

    protected void put32(long i)
    {
        put8((int)((i>>0)&0xffl));
        put8((int)((i>>8)&0xffl));
        put8((int)((i>>16)&0xffl));
        put8((int)((i>>24)&0xffl));
    }

    protected void put32(float i)
    {
        // Writes the raw IEEE 754 bits; the int argument resolves to put32(long), because long is
        // more specific than float.
        put32(Float.floatToRawIntBits(i));
    }
}
