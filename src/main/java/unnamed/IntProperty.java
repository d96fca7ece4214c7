/*
 * Decodes the stored bytes of a printer DWORD as an unsigned number.
 */
package unnamed;

/**
 * A REG_DWORD printer data value: little-endian, unsigned.
 */
final class IntProperty extends PrinterData
{
  IntProperty(byte[] data)
  {
    super(data, 4);
  }

  final long getValue()
  {
    byte[] data = getData();
    long value = 0;
    // Starts from the highest index, so bytes 01 02 00 00 give 0x0201 = 513.
    for (int i = Math.min(4, data.length) - 1; i >= 0; i--)
      value = value << 8 | (data[i] & 0xFF);
    return value;
  }
}
