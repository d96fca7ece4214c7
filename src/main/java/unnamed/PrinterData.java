package unnamed;

/**
 * A printer data value that GetPrinterDataEx returns, with its registry type: 4 (REG_DWORD) gives
 * an IntProperty, 7 (REG_MULTI_SZ) a StringArrayProperty; other types keep only the bytes.
 */
class PrinterData
{
  final int type;
  private final byte[] data;

  PrinterData(byte[] data, int type)
  {
    this.data = data;
    this.type = type;
  }

  /** Null for no data. */
  static PrinterData fromBytes(byte[] data, int type)
  {
    if (data == null)
      return null;
    switch (type) {
      case 4:
        return new IntProperty(data);
      case 7:
        return new StringArrayProperty(data);
      default:
        return new PrinterData(data, type);
    }
  }

  final byte[] getData()
  {
    return data;
  }
}
