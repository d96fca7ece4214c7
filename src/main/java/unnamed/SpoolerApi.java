package unnamed;

import java.io.IOException;
import java.net.UnknownHostException;

import jcifs.dcerpc.DcerpcBinding;
import jcifs.dcerpc.DcerpcException;
import jcifs.dcerpc.DcerpcHandle;
import jcifs.dcerpc.DcerpcMessage;
import jcifs.dcerpc.ndr.NdrBuffer;
import jcifs.dcerpc.ndr.NdrException;
import jcifs.smb.SmbAuthException;

/**
 * Client of the Windows print spooler (MS-RPRN) over the \PIPE\spoolss named pipe of a host's
 * SMB server. Each call answers the Win32 result code the server returned (0 success, 122 buffer
 * too small, 234 more data, ...); failures of the connection itself throw.
 */
final class SpoolerApi
{
  /** A printer handle the server handed out (an RPC context handle). */
  static final class PrinterHandle
  {
    final byte[] data = new byte[20];
    private boolean closed;

    final boolean isClosed()
    {
      return closed;
    }
  }

  static {
    DcerpcBinding.addInterface("spoolss", "12345678-1234-abcd-ef00-0123456789ab:1.0");
  }

  /** PRINTER_ACCESS_USE */
  private static final int PRINTER_ACCESS_USE = 0x00000008;
  /** Bytes sent per WritePrinter call; a request must fit one SMB transaction buffer. */
  private static final int WRITE_CHUNK = 32768;

  private final String host;
  private final AuthContext auth;
  private DcerpcHandle rpc;

  SpoolerApi(String host, AuthContext auth)
  {
    this.host = host;
    this.auth = auth;
  }

  /**
   * Connects to the spooler pipe unless connected. A refused logon throws what WinRpcPrinter
   * throws for RpcOpenPrinter's ERROR_LOGON_FAILURE (1326), which the port reports as the
   * credentials status.
   */
  final synchronized void open()
      throws UnknownHostException, SmbException, AuthException, NtStatusException, ErrorCodeException
  {
    if (rpc == null) {
      try {
        DcerpcHandle handle = DcerpcHandle.getHandle("ncacn_np:" + host + "[\\PIPE\\spoolss]",
            auth.getAuthentication());
        try {
          handle.bind();
        }
        catch (IOException e) {
          handle.close();
          throw e;
        }
        rpc = handle;
      }
      catch (SmbAuthException e) {
        throw new ErrorCodeException(1326);
      }
      catch (IOException e) {
        throw map(e);
      }
    }
  }

  /** Drops the connection to the spooler pipe; does nothing when not connected. */
  final synchronized void close()
  {
    if (rpc != null) {
      try {
        rpc.close();
      }
      catch (IOException e) {
        ApplicationLog.logException(e);
      }
      rpc = null;
    }
  }

  /** The server as spooler calls name it: "\\host". */
  final String getServerName()
  {
    return "\\\\" + host;
  }

  /** RpcOpenPrinter for the queue name (a full "\\server\printer" name is used as it is). */
  final int openPrinter(String printerName, final PrinterHandleHolder holder)
      throws UnknownHostException, SmbException, AuthException, NtStatusException
  {
    final String name = printerName.startsWith("\\\\") ? printerName : getServerName() + "\\" + printerName;
    final PrinterHandle handle = new PrinterHandle();
    Call call = new Call(1) {
      @Override
      public void encode_in(NdrBuffer buf)
      {
        encodeUniqueString(buf, name);
        encodeUniqueString(buf, null);
        // DEVMODE_CONTAINER without a DEVMODE
        buf.enc_ndr_long(0);
        buf.enc_ndr_long(0);
        buf.enc_ndr_long(PRINTER_ACCESS_USE);
      }

      @Override
      public void decode_out(NdrBuffer buf) throws NdrException
      {
        decodeHandle(buf, handle);
        status = buf.dec_ndr_long();
      }
    };
    int result = call(call);
    if (result == 0)
      holder.value = handle;
    return result;
  }

  /** RpcClosePrinter */
  final int closePrinter(final PrinterHandle handle)
      throws UnknownHostException, SmbException, AuthException, NtStatusException
  {
    int result = call(new HandleCall(29, handle) {
      @Override
      public void decode_out(NdrBuffer buf) throws NdrException
      {
        decodeHandle(buf, new PrinterHandle());
        status = buf.dec_ndr_long();
      }
    });
    if (result == 0)
      handle.closed = true;
    return result;
  }

  /** RpcAbortPrinter */
  final int abortPrinter(PrinterHandle handle)
      throws UnknownHostException, SmbException, AuthException, NtStatusException
  {
    return call(new HandleCall(21, handle));
  }

  /** RpcStartDocPrinter with a DOC_INFO_1; the job id goes to jobId. */
  final int startDocPrinter(PrinterHandle handle, final DocInfo docInfo, final OutParam jobId)
      throws UnknownHostException, SmbException, AuthException, NtStatusException
  {
    return call(new HandleCall(17, handle) {
      @Override
      public void encode_in(NdrBuffer buf)
      {
        super.encode_in(buf);
        // DOC_INFO_CONTAINER: level, union arm 1, pointer to DOC_INFO_1
        buf.enc_ndr_long(1);
        buf.enc_ndr_long(1);
        buf.enc_ndr_long(nextReferent());
        String[] fields = { docInfo.documentName, docInfo.outputFile, docInfo.dataType };
        for (String field : fields)
          buf.enc_ndr_long(field == null ? 0 : nextReferent());
        for (String field : fields) {
          if (field != null)
            buf.enc_ndr_string(field);
        }
      }

      @Override
      public void decode_out(NdrBuffer buf) throws NdrException
      {
        jobId.value = buf.dec_ndr_long() & 0xFFFFFFFFL;
        status = buf.dec_ndr_long();
      }
    });
  }

  /** RpcStartPagePrinter */
  final int startPagePrinter(PrinterHandle handle)
      throws UnknownHostException, SmbException, AuthException, NtStatusException
  {
    return call(new HandleCall(18, handle));
  }

  /** RpcEndPagePrinter */
  final int endPagePrinter(PrinterHandle handle)
      throws UnknownHostException, SmbException, AuthException, NtStatusException
  {
    return call(new HandleCall(20, handle));
  }

  /** RpcEndDocPrinter */
  final int endDocPrinter(PrinterHandle handle)
      throws UnknownHostException, SmbException, AuthException, NtStatusException
  {
    return call(new HandleCall(23, handle));
  }

  /**
   * RpcWritePrinter, in pieces that fit one request; written gets the bytes the server took. Stops
   * at the first piece that fails or is taken short.
   */
  final int writePrinter(PrinterHandle handle, final byte[] bytes, int offset, int length, OutParam written)
      throws UnknownHostException, SmbException, AuthException, NtStatusException
  {
    written.value = 0;
    int result = 0;
    for (int done = 0; done < length && result == 0; ) {
      final int start = offset + done;
      final int count = Math.min(WRITE_CHUNK, length - done);
      final OutParam taken = new OutParam();
      result = call(new HandleCall(19, handle) {
        @Override
        public void encode_in(NdrBuffer buf)
        {
          super.encode_in(buf);
          buf.enc_ndr_long(count);
          buf.writeOctetArray(bytes, start, count);
          buf.enc_ndr_long(count);
        }

        @Override
        public void decode_out(NdrBuffer buf) throws NdrException
        {
          taken.value = buf.dec_ndr_long() & 0xFFFFFFFFL;
          status = buf.dec_ndr_long();
        }
      });
      written.value += taken.value;
      done += count;
      if (taken.value < count)
        break;
    }
    return result;
  }

  /** RpcGetPrinter: fills buffer (null asks only for the size) and needed. */
  final int getPrinter(PrinterHandle handle, final int level, final byte[] buffer, final OutParam needed)
      throws UnknownHostException, SmbException, AuthException, NtStatusException
  {
    return call(new HandleCall(8, handle) {
      @Override
      public void encode_in(NdrBuffer buf)
      {
        super.encode_in(buf);
        buf.enc_ndr_long(level);
        encodeBuffer(buf, buffer);
      }

      @Override
      public void decode_out(NdrBuffer buf) throws NdrException
      {
        decodeBuffer(buf, buffer);
        needed.value = buf.dec_ndr_long() & 0xFFFFFFFFL;
        status = buf.dec_ndr_long();
      }
    });
  }

  /**
   * RpcGetPrinterDriver2 for an environment ("Windows NT x86") and client version; the server's
   * version range goes to maxVersion and minVersion when given.
   */
  final int getPrinterDriver2(PrinterHandle handle, final String environment, final int level,
      final byte[] buffer, final OutParam needed, final int minorVersion, final int majorVersion,
      final OutParam maxVersion, final OutParam minVersion)
      throws UnknownHostException, SmbException, AuthException, NtStatusException
  {
    return call(new HandleCall(53, handle) {
      @Override
      public void encode_in(NdrBuffer buf)
      {
        super.encode_in(buf);
        encodeUniqueString(buf, environment);
        buf.enc_ndr_long(level);
        encodeBuffer(buf, buffer);
        buf.enc_ndr_long(majorVersion);
        buf.enc_ndr_long(minorVersion);
      }

      @Override
      public void decode_out(NdrBuffer buf) throws NdrException
      {
        decodeBuffer(buf, buffer);
        needed.value = buf.dec_ndr_long() & 0xFFFFFFFFL;
        int max = buf.dec_ndr_long();
        int min = buf.dec_ndr_long();
        if (maxVersion != null)
          maxVersion.value = max & 0xFFFFFFFFL;
        if (minVersion != null)
          minVersion.value = min & 0xFFFFFFFFL;
        status = buf.dec_ndr_long();
      }
    });
  }

  /** RpcGetPrinterDataEx: fills buffer (null asks only for the size), the value's type and needed. */
  final int getPrinterDataEx(PrinterHandle handle, final String keyName, final String valueName,
      final byte[] buffer, final OutParam valueType, final OutParam needed)
      throws UnknownHostException, SmbException, AuthException, NtStatusException
  {
    return call(new HandleCall(78, handle) {
      @Override
      public void encode_in(NdrBuffer buf)
      {
        super.encode_in(buf);
        buf.enc_ndr_string(keyName);
        buf.enc_ndr_string(valueName);
        buf.enc_ndr_long(buffer == null ? 0 : buffer.length);
      }

      @Override
      public void decode_out(NdrBuffer buf) throws NdrException
      {
        valueType.value = buf.dec_ndr_long() & 0xFFFFFFFFL;
        readBytes(buf, buffer);
        needed.value = buf.dec_ndr_long() & 0xFFFFFFFFL;
        status = buf.dec_ndr_long();
      }
    });
  }

  /** RpcEnumPrintProcessorDatatypes at level 1 for a print processor of the server. */
  final int getDataTypes(final String serverName, final String printProcessor, final byte[] buffer,
      final OutParam needed)
      throws UnknownHostException, SmbException, AuthException, NtStatusException
  {
    return call(new Call(51) {
      @Override
      public void encode_in(NdrBuffer buf)
      {
        encodeUniqueString(buf, serverName);
        encodeUniqueString(buf, printProcessor);
        buf.enc_ndr_long(1);
        encodeBuffer(buf, buffer);
      }

      @Override
      public void decode_out(NdrBuffer buf) throws NdrException
      {
        decodeBuffer(buf, buffer);
        needed.value = buf.dec_ndr_long() & 0xFFFFFFFFL;
        buf.dec_ndr_long();
        status = buf.dec_ndr_long();
      }
    });
  }

  /** Sends one request on the open connection and answers its Win32 result. */
  private synchronized int call(Call call)
      throws UnknownHostException, SmbException, AuthException, NtStatusException
  {
    if (rpc == null)
      throw new SmbException("Spooler pipe is not open");
    try {
      rpc.sendrecv(call);
    }
    catch (IOException e) {
      throw map(e);
    }
    return call.status;
  }

  /** Throws the project's exception for a failure of jcifs; the plain SMB failure is returned. */
  private static SmbException map(IOException e)
      throws UnknownHostException, SmbException, AuthException, NtStatusException
  {
    if (e instanceof UnknownHostException)
      throw (UnknownHostException) e;
    if (e instanceof SmbAuthException)
      throw new AuthException(e.getMessage());
    if (e instanceof DcerpcException && ((DcerpcException) e).getErrorCode() != 0)
      throw new NtStatusException(((DcerpcException) e).getErrorCode());
    throw new SmbException(e.getMessage(), e);
  }

  /** One spooler request; decode_out leaves the call's Win32 result in status. */
  private abstract static class Call extends DcerpcMessage
  {
    private final int opnum;
    private int referent = 0x00020000;
    int status;

    Call(int opnum)
    {
      this.opnum = opnum;
      ptype = 0;
      flags = DCERPC_FIRST_FRAG | DCERPC_LAST_FRAG;
    }

    @Override
    public int getOpnum()
    {
      return opnum;
    }

    final int nextReferent()
    {
      referent += 4;
      return referent;
    }

    final void encodeUniqueString(NdrBuffer buf, String value)
    {
      if (value == null)
        buf.enc_ndr_long(0);
      else {
        buf.enc_ndr_long(nextReferent());
        buf.enc_ndr_string(value);
      }
    }

    /** A [unique, size_is(cbBuf)] buffer followed by cbBuf; null is a null pointer and 0. */
    final void encodeBuffer(NdrBuffer buf, byte[] buffer)
    {
      if (buffer == null) {
        buf.enc_ndr_long(0);
        buf.enc_ndr_long(0);
      }
      else {
        buf.enc_ndr_long(nextReferent());
        buf.enc_ndr_long(buffer.length);
        buf.writeOctetArray(buffer, 0, buffer.length);
        buf.enc_ndr_long(buffer.length);
      }
    }

    final static void decodeBuffer(NdrBuffer buf, byte[] buffer)
    {
      if (buf.dec_ndr_long() != 0)
        readBytes(buf, buffer);
    }

    /** A conformant byte array: its size, then the bytes; what buffer can't hold is skipped. */
    final static void readBytes(NdrBuffer buf, byte[] buffer)
    {
      int size = buf.dec_ndr_long();
      int kept = buffer == null ? 0 : Math.min(size, buffer.length);
      if (kept > 0)
        buf.readOctetArray(buffer, 0, kept);
      buf.advance(size - kept);
    }

    final static void decodeHandle(NdrBuffer buf, PrinterHandle handle)
    {
      buf.align(4);
      buf.readOctetArray(handle.data, 0, handle.data.length);
    }

    @Override
    public void decode_out(NdrBuffer buf) throws NdrException
    {
      status = buf.dec_ndr_long();
    }
  }

  /** A request whose first argument is the printer handle. */
  private static class HandleCall extends Call
  {
    private final PrinterHandle handle;

    HandleCall(int opnum, PrinterHandle handle)
    {
      super(opnum);
      this.handle = handle;
    }

    @Override
    public void encode_in(NdrBuffer buf)
    {
      buf.align(4);
      buf.writeOctetArray(handle.data, 0, handle.data.length);
    }
  }
}
