/*
 * Abstract driver that sends a finished spool file to a PrintStik device over a connection
 * supplied by subclasses through connect, disconnect and the two stream getters. Most driver
 * callbacks are empty or report fixed capabilities, and raw writes are refused. The real work
 * happens in setOutputTarget, which streams the file in 864-byte chunks through PrintStikProtocol.
 * A synchronized sending flag lets createSpool report whether a transfer is under way, and shared
 * jobs are recorded so endJob or abortJob can delete their spools; beginDocument clears that
 * record.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import lombok.SneakyThrows;

public abstract class PrintStikDriverBase extends PortDriver
{

  public PrintStikDriverBase(String targetName)
  {
    bytesWritten = 0L;
    copies = 1;
    status = new JobError();
    sentJobIds = new ArrayList();
    deviceName = targetName;
  }

  private synchronized void setSending(boolean flag)
  {
    sending = flag;
  }

  private synchronized boolean isSending()
  {
    return sending;
  }

  @Override
  public final void setFonts(List fonts)
  {
  }

  @Override
  public final void setImages(List images)
  {
    images.add(new BoolOption(false));
  }

  @Override
  public final void setColorSpaces(List colorspaces)
  {
    colorspaces.add(new CopiesOption(0));
  }

  @Override
  public final void setResources(List resources)
  {
    // Starts at 1, so paperSizes[0] is never offered; each entry's index becomes the short id of
    // its PaperSize.
    for(short i = 1; i < MediaRegistry.paperSizes.length; i++)
      resources.add(new PaperSize(i, MediaRegistry.paperSizes[i]));

  }

  @Override
  public final void setOptions(EncryptedValue options)
  {
  }

  @Override
  public final void setHosts(List hosts)
  {
    hosts.add(new CapabilityEntry(53, ""));
  }

  @Override
  public final void beginDocument(String userName, String jobName, PrintResource resource)
  {
    // Tries to turn Bluetooth on only when it is off; a failure is only logged and the document
    // still proceeds. Clearing sentJobIds starts a fresh list of spools for endJob to delete.
    if(!BluetoothSupport.isEnabled() && !BluetoothSupport.enable())
      ApplicationLog.logWarning("PrintStik: Could not enable Bluetooth when sending image");
    sentJobIds.clear();
  }

  @Override
  public final void writeBytes(byte rawBytes[], int offset, int len)
      throws IOException
  {
    // Any non-empty write throws, since output goes only through setOutputTarget; a zero-length
    // write is accepted as a no-op.
    if(len > 0)
      throw new IOException("PrintStikPortDriver does not support sendData()!");
    else
      return;
  }

  @Override
  public int writeRows(int startRow, int numRows)
      throws IOException
  {
    return 0;
  }

  @Override
  public final void startPage()
  {
  }

  @Override
  public final void endPage()
  {
  }

  @Override
  public final void skipRows(int start, int num)
  {
  }

  @Override
  public final void flush()
  {
  }

  @Override
  public final void reset()
  {
  }

  @Override
  public final void finish()
  {
  }

  @Override
  public final void abortJob()
  {
    endJob();
  }

  @Override
  public final void endJob()
  {
    // Deletes the spool of every job recorded as shared in setOutputTarget, whether or not its
    // send succeeded, because the id is added in a finally block.
    for(Integer jobId : (List<Integer>)sentJobIds)
      SpoolFeeder.deleteSpool(jobId);
  }

  @Override
  public final JobError createSpool()
  {
    // The same status object is refilled and returned on each call, so a caller holding an earlier
    // result sees it change: code 507 while idle, 20001 while a file is being sent.
    if(!isSending())
    {
      status.type = 1;
      status.code = 507;
      status.detail = 0;
    } else
    {
      status.type = 1;
      status.code = 20001;
      status.detail = 0;
    }
    return status;
  }

  @Override
  public final boolean isOnline()
  {
    return true;
  }

  @Override
  public final Collection filter(Collection ranges)
  {
    return ranges;
  }

  @Override
  public final ByteRange getProgress()
  {
    return null;
  }

  @Override
  public final boolean isReady()
  {
    return true;
  }

  @Override
  @SneakyThrows
  public final void setOutputTarget(String spoolFile, int jobId, boolean shared)
  {
    FileInputStream spoolStream = null;
    try
    {
      setSending(true);
      spoolStream = new FileInputStream(spoolFile);
      try
      {
        // If connect returns false, nothing is sent and no error is raised, but the finally block
        // still calls disconnect.
        if(connect())
        {
          PrintStikProtocol protocol = new PrintStikProtocol(getInputStream(), getOutputStream());
          // Setup command 81 with data length 78; its reply is not checked, unlike the data
          // commands below.
          protocol.sendCommand((byte)81, (byte)78, null);
          byte chunk[] = new byte[864];
          while(readChunk(spoolStream, chunk))
          {
            if(!protocol.sendCommand((byte)80, (byte)0, chunk))
              throw new IOException("sendData failed");
          }
          protocol.sendBlankPage();
        }
      }
      finally
      {
        disconnect();
      }
    }
    catch(IOException ioexception)
    {
      ApplicationLog.logException("PrintStik sendFile IOException", ioexception);
      throw ioexception;
    }
    catch(Exception exception)
    {
      ApplicationLog.logException("PrintStik sendFile Exception", exception);
      throw new IOException(exception);
    }
    finally
    {
      if(spoolStream != null)
        spoolStream.close();
      if(shared)
        sentJobIds.add(Integer.valueOf(jobId));
      setSending(false);
    }
  }

  // Fills the whole buffer; returns false if the stream ends first.
  private static boolean readChunk(FileInputStream inputStream, byte buffer[])
      throws IOException
  {
    int offset = 0;
    while(offset < buffer.length)
    {
      int read = inputStream.read(buffer, offset, buffer.length - offset);
      if(read <= 0)
        return false;
      offset += read;
    }
    return true;
  }

  @Override
  public final void setPatterns(List patterns)
  {
    patterns.add(new ConfigEntry(DuplexMode.Default));
  }

  public abstract boolean connect();

  public abstract void disconnect();

  public abstract InputStream getInputStream();

  public abstract OutputStream getOutputStream();

  protected long bytesWritten;
  protected int copies;
  final JobError status;
  private final List sentJobIds;
  protected String deviceName;
  private boolean sending;
  protected static int timeoutMillis = 5000;

}
