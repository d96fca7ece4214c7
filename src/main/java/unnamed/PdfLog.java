package unnamed;

/**
 * Log of the PDF engine: messages carry the byte position in the file or stream they concern, or
 * -1 where there is none.
 */
final class PdfLog {

  private PdfLog() {
  }

  static void warn(int pos, String message) {
    ApplicationLog.warn(pos < 0 ? message : message + " at " + pos);
  }

  static void log(int pos, String message) {
    ApplicationLog.debug(pos < 0 ? message : message + " at " + pos);
  }
}
