/*
 * Sends channel 0 values through a PatternTileWriter to a PrintStream, scaled by 65536 and
 * rounded, so 0.5 becomes 32768. Any other channel throws UnsupportedOperationException.
 */
package unnamed;

import java.io.IOException;
import java.io.PrintStream;

public final class PrinterOutputBridge implements PrinterOutput {
  private PrintStream printStream;
  private final PatternTileWriter bits = new PatternTileWriter();

  public final void setDeviceRgb(boolean deviceRgb) {
    bits.setDeviceRgb(deviceRgb);
  }

  public final void setStream(PrintStream stream) {
    printStream = stream;
  }

  public final void write(int channel, float value) {
    switch (channel) {
      case 0:
        try {
          if (printStream == null) {
            // A missing stream, or a stream whose checkError reports a failure after the flush,
            // raises IOException. sneakyThrow rethrows it unchanged, without a throws clause.
            throw new IOException();
          } else {
            int fixedValue = Math.round(value * 65536);

            bits.writeTile(printStream, fixedValue);
            printStream.flush();
            if (printStream.checkError()) {
              throw new IOException();
            }
          }
        } catch (Throwable e) {
          throw PrinterOutputBridge.<RuntimeException>sneakyThrow(e);
        }
        return;

      default:
        throw new UnsupportedOperationException("Not supported yet.");
    }
  }

  // rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
