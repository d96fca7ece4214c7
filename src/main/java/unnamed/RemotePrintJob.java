package unnamed;

/**
 * A job on a print-by-PC host (RemotePrinter.createJob). Its actions, with the job's JobId:
 * <ul>
 * <li>StartJob(DeviceId, DocumentName, Orientation, PaperSize, Duplex, Collate, Copies,
 * PageRange): Started</li>
 * <li>GetCapabilities(DeviceId): Quality, Color, Duplex, InputTray, OutputTray, MediaType</li>
 * <li>GetPaperSizes(DeviceId): PaperSize (one paper code each)</li>
 * <li>EndJob: Checksum, the CRC-32 of the bytes the host received</li>
 * </ul>
 * The document's bytes are posted to the job's upload URL (DataTransfer).
 */
final class RemotePrintJob
{
  private static final int TIMEOUT_MS = 10000;

  private final RemotePrinter printer;
  private final String jobId;
  private final String uploadUrl;

  RemotePrintJob(RemotePrinter printer, String jobId, String uploadUrl)
  {
    this.printer = printer;
    this.jobId = jobId;
    this.uploadUrl = uploadUrl;
  }

  final String getUploadUrl()
  {
    return uploadUrl;
  }

  final boolean start(String deviceId, String documentName, int orientation, short paperSize, int duplexMode,
      boolean collate, int copies, String pageRange)
  {
    XmlElement answer = printer.invoke("StartJob", new String[] {
      "JobId", jobId,
      "DeviceId", deviceId,
      "DocumentName", documentName,
      "Orientation", Integer.toString(orientation),
      "PaperSize", Integer.toString(paperSize),
      "Duplex", Integer.toString(duplexMode),
      "Collate", collate ? "1" : "0",
      "Copies", Integer.toString(copies),
      "PageRange", pageRange }, TIMEOUT_MS);
    return answer != null && RemotePrinter.isTrue(answer, "Started");
  }

  /** Fills the flags that are given (null ones are skipped). */
  final boolean getCapabilities(PrinterInfo printerInfo, BooleanRef quality, BooleanRef color,
      BooleanRef duplex, BooleanRef inputTray, BooleanRef outputTray, BooleanRef mediaType)
  {
    XmlElement answer = printer.invoke("GetCapabilities", new String[] {
      "JobId", jobId,
      "DeviceId", printerInfo == null ? null : printerInfo.getDeviceId() }, TIMEOUT_MS);
    if (answer == null)
      return false;
    String[] names = { "Quality", "Color", "Duplex", "InputTray", "OutputTray", "MediaType" };
    BooleanRef[] flags = { quality, color, duplex, inputTray, outputTray, mediaType };
    for (int i = 0; i < names.length; i++) {
      if (flags[i] != null)
        flags[i].value = RemotePrinter.isTrue(answer, names[i]);
    }
    return true;
  }

  /** The printer's paper codes; null when the host does not answer. */
  final int[] getPaperSizes(PrinterInfo printerInfo)
  {
    XmlElement answer = printer.invoke("GetPaperSizes", new String[] {
      "JobId", jobId,
      "DeviceId", printerInfo == null ? null : printerInfo.getDeviceId() }, TIMEOUT_MS);
    if (answer == null)
      return null;
    String[] codes = DeviceDescriptor.getTexts(answer, "PaperSize");
    int[] sizes = new int[codes.length];
    for (int i = 0; i < codes.length; i++)
      sizes[i] = Integer.parseInt(codes[i].trim());
    return sizes;
  }

  /** Ends the job; true when the host received bytes with that checksum. */
  final boolean verifyChecksum(long checksum)
  {
    XmlElement answer = printer.invoke("EndJob", new String[] { "JobId", jobId }, TIMEOUT_MS);
    String received = answer == null ? null : DeviceDescriptor.getText(answer, "Checksum");
    return received != null && Long.parseLong(received.trim()) == checksum;
  }
}
