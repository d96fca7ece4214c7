/*
 * Builds little-endian integers, doubles and ASCII or UTF-16 strings from one abstract byteAt
 * accessor, so any subclass that maps an offset to a byte gets all these readers. Multi-byte
 * values take their lowest byte from the lowest offset.
 */
package unnamed;

public abstract class LittleEndianReader
{
    public LittleEndianReader()
    {   super();
    }

    /**
     * Bytes 0x34 then 0x12 give 0x1234; the result always lies in 0..65535.
     */
    public final int readUnsignedShort(int offset)
    {
        return ((byteAt(offset)&0xff) | ((byteAt(offset+1)&0xff) << 8))&0xffff;
    }

    /**
     * The top byte lands in the sign bit, so bytes 00 00 00 80 give Integer.MIN_VALUE.
     */
    public final int readInt(int offset)
    {
        return (byteAt(offset)&0xff)
                | ((byteAt(offset+1)&0xff) << 8)
                | ((byteAt(offset+2)&0xff) << 16)
                | ((byteAt(offset+3)&0xff) << 24) ;
    }

    /**
     * The low word is built as a long so it stays unsigned, while the high word's sign carries
     * into the result; adding works because the low word is below 2 to the 32.
     */
    public final long readLong(int offset)
    {
        long lw, hw;
        lw = 0;
        lw = (byteAt(offset+3)&0xff);
        lw = (lw << 8)|(byteAt(offset+2)&0xff);
        lw = (lw << 8)|(byteAt(offset+1)&0xff);
        lw = (lw << 8)|(byteAt(offset+0)&0xff);
        hw = readInt(offset+4);
        return lw+(hw << 32);
    }

    /**
     * Reinterprets the eight bytes as IEEE 754 double bits.
     */
    public final double readDouble(int offset)
    {   return Double.longBitsToDouble(readLong(offset));
    }

    /**
     * Each byte becomes the char with the same code, up to but excluding the first zero byte.
     */
    public final String readAsciiZ(int offset)
    {   char aChar;
        String result = "";
        while (true)    // until nul
        {   aChar = (char)byteAt(offset);
            if (aChar == 0)
                break;
            result += aChar;
            offset++;
        }
        return result;
    }

    /**
     * Stops at a zero byte or after limit bytes, whichever comes first; a limit of 0 returns an
     * empty string.
     */
    public final String readAsciiBounded(int offset, int limit)
    {   char aChar;
        String result = "";
        for (int i = 0; i < limit; i++)
        {   aChar = (char)byteAt(offset);
            if (aChar == 0)
                break;
            result += aChar;
            offset++;
        }
        return result;
    }

    /**
     * Reads exactly length bytes and keeps any zero bytes as chars.
     */
    public final String readAscii(int offset, int length)
    {   String result = "";
        for (int i = 0; i < length; i++)
        {   result += (char) byteAt(offset);
            offset++;
        }
        return result;
    }

    /**
     * Each 16-bit unit becomes one char, so a surrogate pair stays as two chars.
     */
    public final String readUtf16Z(int offset)
    {   char aChar;
        String result = "";
        while (true)    // until nul
        {   aChar = (char)readUnsignedShort(offset);
            if (aChar == 0)
                break;
            result += aChar;
            offset += 2;
        }
        return result;
    }

    /**
     * limit counts characters, not bytes: a limit of 4 reads at most 8 bytes.
     */
    public final String readUtf16Bounded(int offset, int limit)
    {   char aChar;
        String result = "";
        for (int i = 0; i < limit; i++)
        {   aChar = (char)readUnsignedShort(offset);
            if (aChar == 0)
                break;
            result += aChar;
            offset += 2;
        }
        return result;
    }

    public final String readUtf16(int offset, int length)
    {   String result = "";
        for (int i = 0; i < length; i++)
        {   result += (char) readUnsignedShort(offset);
            offset += 2;
        }
        return result;
    }

    /**
     * Fills the target from index 0 with howMuch bytes taken from offset onward.
     */
    public final void readBytes(int offset, byte[] buffer, int howMuch)
    {   for (int i = 0; i < howMuch; i++)
        buffer[i+0] = (byte) byteAt(offset+i);
    }

    /**
     * Subclasses map an offset to a byte; the readers mask each result with 0xff themselves.
     */
    abstract int byteAt(int index);
}
