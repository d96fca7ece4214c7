package unnamed;

/**
 * DRIVER_INFO_6: cVersion, then pointers to name, environment, driver path, data file, config
 * file, help file, dependent files, monitor, default data type, previous names, the driver date
 * and version (8 bytes each), then manufacturer, OEM URL, hardware id and provider.
 */
final class PrinterEntry extends DriverInfo
{
  PrinterEntry(byte[] data)
  {
    super(data, 6);
  }

  /** The driver name. */
  final String getName()
  {
    return readString(4);
  }

  /** The hardware id, which the printer database matches beside the driver name. */
  final String getModelName()
  {
    return readString(68);
  }

  final String getDataFile()
  {
    return readString(16);
  }
}
