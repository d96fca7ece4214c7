package unnamed;

/**
 * DRIVER_INFO_n as the Windows spooler returns it (GetPrinterDriver2): pointers are offsets from
 * the start of the structure and strings are UTF-16LE. Level 6 gives a PrinterEntry.
 */
class DriverInfo extends PrinterInfo
{
  DriverInfo(byte[] data, int level)
  {
    super(data, level);
  }

  /** Null for no data. */
  public static DriverInfo fromBytes(byte[] data, int level)
  {
    if (data == null)
      return null;
    return level == 6 ? new PrinterEntry(data) : new DriverInfo(data, level);
  }
}
