package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Client of the print service of a print-by-PC host. The host describes itself with a UPnP device
 * description (DeviceDescriptor); its first service takes SOAP 1.1 requests at its control URL
 * (HTTP POST, SOAPAction "serviceType#Action"). Actions and the elements of their answers:
 * <ul>
 * <li>GetPrinterName: Name (the host's computer name), Printer (one per printer it shares)</li>
 * <li>GetPrinterStatus(PrinterName, User, Domain, Password): Found, Authorized, JobActive, Error
 * (booleans), Status (the printer's PRINTER_STATUS word), DeviceId</li>
 * <li>GetCapabilityCodes(PrinterName, User, Domain, Password): Code (one per capability)</li>
 * <li>CreateJob(PrinterName, User, Domain, Password): JobId, UploadURL</li>
 * <li>StartJob, GetCapabilities, GetPaperSizes, EndJob: see RemotePrintJob</li>
 * </ul>
 * A request that fails, or is answered with a SOAP fault, counts as no answer.
 */
final class RemotePrinter
{
  private static final int TIMEOUT_MS = 10000;

  private final DeviceDescriptor descriptor;

  RemotePrinter(DeviceDescriptor descriptor)
  {
    this.descriptor = descriptor;
  }

  final DeviceDescriptor getDescriptor()
  {
    return descriptor;
  }

  /** The host's computer name and its printers (one per line). */
  final boolean readPrinterName(StringBuffer hostName, StringBuffer printers)
  {
    XmlElement answer = invoke("GetPrinterName", new String[0], TIMEOUT_MS);
    if (answer == null)
      return false;
    String name = DeviceDescriptor.getText(answer, "Name");
    hostName.append(name == null ? "" : name);
    for (String printer : DeviceDescriptor.getTexts(answer, "Printer")) {
      if (printers.length() > 0)
        printers.append('\n');
      printers.append(printer);
    }
    return true;
  }

  /** Whether the host shares a printer of that name (case ignored). */
  final boolean hasPrinter(String printerName)
  {
    StringBuffer host = new StringBuffer();
    StringBuffer printers = new StringBuffer();
    if (printerName != null && readPrinterName(host, printers)) {
      for (String printer : printers.toString().split("\n")) {
        if (printer.equalsIgnoreCase(printerName))
          return true;
      }
    }
    return false;
  }

  /**
   * True when the printer is there, the credentials are taken, no other job is active and it
   * reports no error; the flags say which of these failed. The device id the host reports goes to
   * printerInfo.
   */
  final boolean queryStatus(String printerName, EncryptedValue credentials, PrinterInfo printerInfo,
      int timeoutMs, BooleanRef jobActive, BooleanRef notFound, BooleanRef authFailed, BooleanRef error)
  {
    XmlElement answer = invoke("GetPrinterStatus", printerArgs(printerName, credentials), timeoutMs);
    if (answer == null) {
      notFound.value = true;
      return false;
    }
    notFound.value = !isTrue(answer, "Found");
    authFailed.value = !notFound.value && !isTrue(answer, "Authorized");
    jobActive.value = isTrue(answer, "JobActive");
    error.value = isTrue(answer, "Error");
    String deviceId = DeviceDescriptor.getText(answer, "DeviceId");
    if (printerInfo != null && deviceId != null)
      printerInfo.deviceId = deviceId;
    return !notFound.value && !authFailed.value && !jobActive.value && !error.value;
  }

  /** Adds the printer's capability codes (Integer) to codes. */
  final boolean readCapabilityCodes(String printerName, EncryptedValue credentials, List codes)
  {
    XmlElement answer = invoke("GetCapabilityCodes", printerArgs(printerName, credentials), TIMEOUT_MS);
    if (answer == null)
      return false;
    for (String code : DeviceDescriptor.getTexts(answer, "Code"))
      codes.add(Integer.valueOf(code.trim()));
    return true;
  }

  /** The printer's PRINTER_STATUS word; -1 when the host does not answer it. */
  final int readStatusCode(String printerName, EncryptedValue credentials, PrinterInfo printerInfo)
  {
    XmlElement answer = invoke("GetPrinterStatus", printerArgs(printerName, credentials), TIMEOUT_MS);
    String status = answer == null ? null : DeviceDescriptor.getText(answer, "Status");
    if (status == null)
      return -1;
    String deviceId = DeviceDescriptor.getText(answer, "DeviceId");
    if (printerInfo != null && deviceId != null)
      printerInfo.deviceId = deviceId;
    return (int) Long.parseLong(status.trim());
  }

  /** A new job on the printer; null, with error set, when the host refuses it. */
  final RemotePrintJob createJob(String printerName, EncryptedValue credentials, BooleanRef error)
  {
    XmlElement answer = invoke("CreateJob", printerArgs(printerName, credentials), TIMEOUT_MS);
    String jobId = answer == null ? null : DeviceDescriptor.getText(answer, "JobId");
    if (jobId == null) {
      error.value = true;
      return null;
    }
    return new RemotePrintJob(this, jobId, DeviceDescriptor.getText(answer, "UploadURL"));
  }

  private static String[] printerArgs(String printerName, EncryptedValue credentials)
  {
    boolean given = credentials != null && !credentials.isPrimaryNull();
    return new String[] {
      "PrinterName", printerName,
      "User", given ? credentials.getPrimaryString() : null,
      "Domain", given ? credentials.getSecondaryString() : null,
      "Password", given ? credentials.getTertiaryString() : null };
  }

  static boolean isTrue(XmlElement answer, String name)
  {
    String value = DeviceDescriptor.getText(answer, name);
    return value != null && (value.trim().equals("1") || value.trim().equalsIgnoreCase("true"));
  }

  /** The control URL of the print service, resolved against the description's URL. */
  final URL getControlUrl() throws IOException
  {
    String control = DeviceDescriptor.getText(descriptor.getService(), "controlURL");
    if (descriptor.getBaseUrl() == null || control == null)
      throw new IOException("No print service in the description");
    return new URL(new URL(descriptor.getBaseUrl()), control);
  }

  /**
   * Sends one action with its arguments (name, value pairs; null values are left out) and answers
   * the action's response element, or null.
   */
  final XmlElement invoke(String action, String[] args, int timeoutMs)
  {
    try {
      String serviceType = DeviceDescriptor.getText(descriptor.getService(), "serviceType");
      StringBuilder body = new StringBuilder();
      body.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
          .append("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"")
          .append(" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>")
          .append("<u:").append(action).append(" xmlns:u=\"").append(escape(serviceType)).append("\">");
      for (int i = 0; i + 1 < args.length; i += 2) {
        if (args[i + 1] != null)
          body.append('<').append(args[i]).append('>').append(escape(args[i + 1])).append("</")
              .append(args[i]).append('>');
      }
      body.append("</u:").append(action).append("></s:Body></s:Envelope>");

      HttpURLConnection connection = (HttpURLConnection) getControlUrl().openConnection();
      connection.setConnectTimeout(timeoutMs);
      connection.setReadTimeout(timeoutMs);
      connection.setDoOutput(true);
      connection.setRequestMethod("POST");
      connection.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
      connection.setRequestProperty("SOAPAction", "\"" + serviceType + "#" + action + "\"");
      byte[] request = body.toString().getBytes(StandardCharsets.UTF_8);
      connection.setFixedLengthStreamingMode(request.length);
      try {
        OutputStream out = connection.getOutputStream();
        out.write(request);
        out.close();
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
          ApplicationLog.warn("Print-by-PC host answered " + connection.getResponseCode() + " to " + action);
          return null;
        }
        XmlElement envelope = XmlParserFactory.getInstance().parse(
            new ByteArrayInputStream(readAll(connection.getInputStream())));
        XmlElement soapBody = envelope.getChild("Body");
        return soapBody == null ? null : soapBody.getChild(action + "Response");
      }
      finally {
        connection.disconnect();
      }
    }
    catch (IOException e) {
      ApplicationLog.logException(e);
    }
    catch (XmlException e) {
      ApplicationLog.logException(e);
    }
    return null;
  }

  private static byte[] readAll(InputStream in) throws IOException
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    for (int n = in.read(buffer); n != -1; n = in.read(buffer))
      out.write(buffer, 0, n);
    in.close();
    return out.toByteArray();
  }

  private static String escape(String text)
  {
    if (text == null)
      return "";
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
}
