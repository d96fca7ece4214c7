/*
 * Speaks an 8-byte framed command protocol over a pair of streams. Each command frame starts with
 * 22 and ends with 3, carries the command code in byte 1 and an id in byte 2, and a data command
 * is followed by its payload. sendCommand writes a frame, reads an 8-byte reply, and counts it as
 * success when the reply starts with 6 and 65 and repeats the id.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public final class PrintStikProtocol
{
  public PrintStikProtocol(InputStream in, OutputStream out)
  {
    input = in;
    output = out;
    commandStatus = 0;
  }

  private static byte[] buildSetupCommand(byte id, byte dataSize)
  {
    return (new byte[] {
      22, 81, id, 0, dataSize, 0, 0, 3
    });
  }

  private static byte[] buildStatusCommand(byte id)
  {
    return (new byte[] {
      22, 73, id, 0, 0, 0, 0, 3
    });
  }

  private static byte[] buildDataHeader(byte id)
  {
    // Bytes 5 and 6, read low byte first in the way hasPayload reads a length, give 96 + 3 * 256 =
    // 864, the size of the data rows sent after this header.
    return (new byte[] {
      22, 80, id, 4, 0, 96, 3, 3
    });
  }

  private static boolean isAckFor(byte id, byte response[])
  {
    return response[0] == 6 && response[1] == 65 && response[2] == id;
  }

  private byte[] readResponse()
    throws IOException
  {
    byte buffer[] = new byte[8];
    // One whole-buffer read (a single transfer on USB), then reads the rest until 8 bytes arrive
    // or the stream ends. Bytes not received stay 0.
    int n = input.read(buffer), r;
    while(n > 0 && n < buffer.length && (r = input.read(buffer, n, buffer.length - n)) > 0)
      n += r;
    return buffer;
  }

  public final void sendBlankPage()
  {
    // Same length as the chunks PrintStikDriverBase sends.
    byte[] row = new byte[864];
    Arrays.fill(row, (byte)0);
    sendCommand((byte)80, (byte)0, row);
  }

  public final boolean sendCommand(byte cmd, byte dataLen, byte data[])
  {
    boolean result = false;
    try
    {
      switch(cmd)
      {
      case 73:
        writeBuffer(buildStatusCommand(getCommand()));
        break;
      case 80:
        writeBuffer(buildDataHeader(getCommand()));
        writeBuffer(data);
        break;
      case 81:
        writeBuffer(buildSetupCommand(getCommand(), dataLen));
        break;
      default:
        return result;
      }
      // A reply cut short keeps zeros, so response[0] is not 6 and the command counts as failed;
      // write errors swallowed by writeBuffer show up the same way.
      byte[] response = readResponse();
      if(isAckFor(getCommand(), response))
        result = cmd == 73 ? hasPayload(response) : true;
    }
    catch(Exception exception)
    {
      ApplicationLog.logException("sendCommand", exception);
    }
    resetCommand();
    return result;
  }

  private boolean hasPayload(byte response[])
    throws IOException
  {
    // A two-byte length, low byte first: bytes 0x20 and 0x01 give 32 + 1 * 256 = 288. readBytes
    // always returns an array of exactly that length, so the result is true whenever the length is
    // non-zero, however many bytes actually arrived.
    int length = (response[5] & 0xFF) + (response[6] & 0xFF) * 256;
    return readBytes(length).length > 0;
  }

  private byte[] readBytes(int count)
    throws IOException
  {
    byte bytes[] = new byte[count];
    int i = 0;
    do
    {
      if(input.available() <= 0 || i >= bytes.length)
        break;
      int value = input.read();
      if(value != -1)
      {
        bytes[i] = (byte)value;
        i++;
      }
    } while(true);
    return bytes;
  }

  private void writeBuffer(byte buffer[])
  {
    try
    {
      output.write(buffer);
      output.flush();
    }
    catch(IOException ioexception)
    {
      ApplicationLog.logException("writeBuffer", ioexception);
    }
  }

  private synchronized void resetCommand()
  {
    commandStatus = 0;
  }

  private synchronized byte getCommand()
  {
    return commandStatus;
  }

  InputStream  input;
  OutputStream output;
  byte commandStatus;
}
