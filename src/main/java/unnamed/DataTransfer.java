package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.CRC32;

/**
 * Uploads a print-by-PC job's bytes: each write posts its bytes to the job's upload URL (on the
 * host address the session verified) in a background thread, which the caller polls with isDone.
 * The checksum is the CRC-32 of all bytes written.
 */
final class DataTransfer
{
  private static final int TIMEOUT_MS = 30000;

  private final URL uploadUrl;
  private final CRC32 checksum = new CRC32();
  private Thread sender;
  private IOException failure;
  private HttpURLConnection connection;
  private volatile boolean cancelled;

  DataTransfer(RemotePrinter printer, RemotePrintJob job, String hostAddress) throws IOException
  {
    URL control = printer.getControlUrl();
    if (job.getUploadUrl() == null)
      throw new IOException("No upload URL for the job");
    URL upload = new URL(control, job.getUploadUrl());
    this.uploadUrl = hostAddress == null ? upload
        : new URL(upload.getProtocol(), hostAddress, upload.getPort(), upload.getFile());
  }

  /** Starts sending; the bytes must stay as they are until isDone answers true. */
  final synchronized void write(final byte[] bytes, final int offset, final int length) throws IOException
  {
    if (cancelled)
      throw new IOException("Transfer cancelled");
    if (sender != null && sender.isAlive())
      throw new IOException("Previous write not done");
    checksum.update(bytes, offset, length);
    failure = null;
    sender = new Thread("PrintByProxyUpload") {
      @Override
      public void run()
      {
        try {
          post(bytes, offset, length);
        }
        catch (IOException e) {
          synchronized (DataTransfer.this) {
            failure = e;
          }
        }
      }
    };
    sender.start();
  }

  private void post(byte[] bytes, int offset, int length) throws IOException
  {
    HttpURLConnection http = (HttpURLConnection) uploadUrl.openConnection();
    synchronized (this) {
      connection = http;
    }
    try {
      http.setConnectTimeout(TIMEOUT_MS);
      http.setReadTimeout(TIMEOUT_MS);
      http.setDoOutput(true);
      http.setRequestMethod("POST");
      http.setRequestProperty("Content-Type", "application/octet-stream");
      http.setFixedLengthStreamingMode(length);
      OutputStream out = http.getOutputStream();
      out.write(bytes, offset, length);
      out.close();
      int code = http.getResponseCode();
      if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_NO_CONTENT)
        throw new IOException("Upload answered " + code);
      http.getInputStream().close();
    }
    finally {
      http.disconnect();
      synchronized (this) {
        connection = null;
      }
    }
  }

  /** True when the last write is sent; throws what made it fail. */
  final synchronized boolean isDone() throws IOException
  {
    if (sender != null && sender.isAlive())
      return false;
    if (failure != null)
      throw failure;
    if (cancelled)
      throw new IOException("Transfer cancelled");
    return true;
  }

  final synchronized long getChecksum()
  {
    return checksum.getValue();
  }

  /** Stops the transfer; a write in progress fails. */
  final synchronized void cancel()
  {
    cancelled = true;
    if (connection != null)
      connection.disconnect();
  }
}
