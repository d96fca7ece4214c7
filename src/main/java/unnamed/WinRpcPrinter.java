package unnamed;

import java.io.IOException;
import java.net.UnknownHostException;

import lombok.SneakyThrows;

/**
 * Used to access a remote Windows printer using the MS proprietary SPoolSS protocl
 */
public final class WinRpcPrinter
{
  /** The printer name to be accessed */
  private final String printerName;
  /**
   * Created from the credentials and handed to the spooler in the constructor; nothing else in
   * this class uses it.
   */
  private final AuthContext rpcClient;
  /**
   * Contains a valid handle while connecting to the remote printer
   */
  private final PrinterHandleHolder handle = new PrinterHandleHolder();
  /**
   * Used to pass calls to the printing server
   */
  private final SpoolerApi spooler;
  
  /**
   * Contains the current job Identifier - if no active job is found, -1
   */
  private int docId = -1;

  /**
   * Pages started since the last startDocPrinter; endPagePrinter skips the remote call while
   * this is zero.
   */
  private int pageCount;

  /**
   * Creates a printer object
   * @param host the remote server to be accessed
   * @param printerName the printer name to be accessed
   * @param credentials the credentials used for authentication
   */
  public WinRpcPrinter(
          String host,
          String printerName,
          EncryptedValue credentials)
  {
    super();
    rpcClient = new AuthContext(credentials);
    spooler = new SpoolerApi(host, rpcClient);
    this.printerName = printerName;
  }

  /**
   * Closes the access handle
   */
  public final void close() {
    // The abort runs before the handle is closed because abortPrinter needs an open handle. Each
    // step logs its own failure, so the later steps still run.
    ApplicationLog.debug("WinRpcPrinter: close");
    // if there's a "current" document then we must abort it
    if (docId != -1)
      try { abortPrinter(); } catch (Throwable x) { ApplicationLog.error(x); }
    // make sure we don't leave the handle open
    try { closePrinter(); } catch (Throwable x) { ApplicationLog.error(x); }
    spooler.close();
  }

  /**
   * Opens the printer with the default handle
   * @throws UnknownHostException in case the hostname is unknown
   * @throws SmbException in case an IO error has occured
   * @throws NtStatusException if the result of the call is an NT status code
   * @throws AuthException in case of authentication failure
   * @throws ErrorCodeException if error code is returned by the function
   */
  @SneakyThrows
  public final synchronized void openPrinter() {
    ApplicationLog.debug("WinRpcPrinter: openPrinter");
    // The spooler connection is opened on every call, but a printer handle is requested only when
    // none is held, so repeated calls reuse it.
    spooler.open();
    if (handle.value == null) {
      // The handle is filled through the holder; the error branches call resetHandle in case a
      // value was left there.
      int _result = spooler.openPrinter(printerName, handle);
      switch (_result) {
        case 0:
          break;
        // These results raise ErrorCodeException; every other non-zero result raises
        // NtStatusException.
        case 5:
        case 1317:
        case 1326:
        case 1347:
        case 1355:
          // make sure, that there is no handle to be closed
          resetHandle();
          throw new ErrorCodeException(_result);
        default:
          // make sure, that there is no handle to be closed
          resetHandle();
          throw new NtStatusException(_result);
      }
    }
  }

  /**
   * Resets the handle object by closing it and setting it to the null value
   */
  private void resetHandle() {
    // Does nothing when no handle is held. A failing close is only logged and the handle is
    // cleared anyway, so openPrinter can always request a new one.
    if (handle.value != null) {
      try { spooler.closePrinter(handle.value); } catch (IOException x) { ApplicationLog.error(x); }
      handle.value = null;
    }
  }

  /**
   * Closes the printer
   * @throws UnknownHostException in case the hostname is unknown
   * @throws SmbException in case an IO error has occured
   * @throws AuthException in case of authentication failure
   * @throws ErrorCodeException if error code is returned by the function
   * @throws NtStatusException if the result of the call is an NT status code
   */
  private final synchronized void closePrinter()
    throws UnknownHostException, SmbException, AuthException, NtStatusException, ErrorCodeException
  {
    ApplicationLog.debug("WinRpcPrinter: closePrinter");
    // A missing or already closed handle makes this a no-op.
    if (handle.value != null && !handle.value.isClosed()) {
      int _result2 = spooler.closePrinter(handle.value);
      // The handle is cleared before the result is checked, so a failed close is never retried.
      // The spooler connection is closed in either case.
      handle.value = null;
      spooler.close();
  
      if (_result2 != 0)
        throw new NtStatusException(_result2);
    }
  }

  /**
   * Emulates the GetPrinter function
   * @param level one of the Printer Information Levels PRINTER_INFO_x
   * @return an PrinterInfo object containing the printers data
   * @throws UnknownHostException in case the hostname is unknown
   * @throws SmbException in case an IO error has occured
   * @throws NtStatusException if the result of the call is an NT status code
   * @throws AuthException in case of authentication failure
   * @throws ErrorCodeException if error code is returned by the function
   */
  public final synchronized PrinterInfo getPrinterInfo(int level) 
          throws UnknownHostException, SmbException, AuthException, NtStatusException, ErrorCodeException
  {
    ApplicationLog.debug("WinRpcPrinter: getPrinter( " + Integer.toString(level) + ")");
    // Stays null when the printer is not open, and PrinterInfo.fromBytes then receives null.
    byte[] data = null;
    // The handle must have been opened first
    if (handle.value != null) {
      int _result1;
      OutParam needed = new OutParam();
      // first get the SIZE to be allocated 
      _result1 = spooler.getPrinter(handle.value, level, null, needed);
      // The size query has no buffer and must answer 122; any other result, including 0, throws.
      switch (_result1) {
        case 122:
          break;
        default:
          throw new NtStatusException(_result1);
      }
      // ...then get the real data
      while (_result1 == 122) {
        // The buffer is reallocated from needed on every pass, so a size that grows between calls
        // is used on the next try.
        data = new byte[(int) needed.value];
        _result1 = spooler.getPrinter(handle.value, level, data, needed);
        switch (_result1) {
          case 122:
            // continue re-checks the loop condition and retries with the new needed size.
            continue;
          case 0:
            // needed from the successful call may be smaller than the buffer; only that many bytes
            // are kept.
            data = trimArray(data, (int) needed.value);
            break;
          default:
            throw new NtStatusException(_result1);
        }
      }
    } else
      ApplicationLog.warn("getPrinter(): Printer is not open");
    PrinterInfo result = PrinterInfo.fromBytes(data, level);
    return result;
  }

  public final synchronized DriverInfo getPrinterDriver() 
       throws UnknownHostException, SmbException, AuthException, NtStatusException, ErrorCodeException 
  {
    // Driver information is always requested at level 6.
    ApplicationLog.debug("WinRpcPrinter: getPrinterDriver2( " + Integer.toString(6) + ")");
    DriverInfo result = null;
    // try each platform until the server returns driver information
    for (int i = 0, n = platforms.length; result == null && i < n; ++i) {
      // Entries are tried in array order. The first non-null result wins, and null is returned
      // only when every platform gives null.
      PlatformInfo platform = platforms[i];
      // getDriverInfo takes the minor version before the major one, the reverse of the
      // PlatformInfo constructor.
      result = getDriverInfo (platform.osName, 6, platform.minorVersion, platform.majorVersion);
    }
    return result;
  }

  /**
   * Returns the data type supported by this driver
   * @param printerName user defined printer name
   * @return one or several data type containing the supported data types
   * @throws UnknownHostException in case the hostname is unknown
   * @throws SmbException in case an IO error has occured
   * @throws NtStatusException if an <code>NtStatus</code> exception is raised
   * @throws AuthException in case of authentication failure
   * @throws ErrorCodeException if error code is returned by the function
   */
  public final synchronized String[] getDataTypes(String printerName)
    throws UnknownHostException, SmbException, AuthException, NtStatusException, ErrorCodeException 
  {
    ApplicationLog.debug("WinRpcPrinter: getDataTypes( " + printerName + ")");
    String[] _result = null;
    DataTypes _data = null;
    OutParam needed = new OutParam();
    int _result1;
    // The server is addressed by name rather than through the printer handle, so this call works
    // without openPrinter.
    String handleName = spooler.getServerName();
    // This follows the same two-call pattern as getPrinterInfo: a size query with no buffer that
    // must answer 122, then fetches until 0.
    _result1 = spooler.getDataTypes(handleName, printerName, null, needed);
    switch (_result1) {
      case 122:
        break;
      default:
        throw new NtStatusException (_result1);
    }
    // ...then get the real data
    while (_result1 == 122) {
      byte[] data = new byte[(int) needed.value];
      _result1 = spooler.getDataTypes(handleName, printerName, data, needed);
      switch (_result1) {
        case 122:
          continue;
        case 0:
          _data = new DataTypes(data);
          break;
        default:
          throw new NtStatusException(_result1);
      }
    }
    if (_data != null)
      _result = _data.getTypes ();
    return _result;
  }

  /**
   * Returns a DriverInfo object of level 6 for the given architecture
   * @param arch the architecture name
   * @param level not used, level 6 is always requested
   * @param minorVersion the minor version of the platform
   * @param majorVersion the major version of the platform
   * @return a DriverInfo object or null
   * @throws UnknownHostException in case the hostname is unknown
   * @throws SmbException in case an IO error has occured
   * @throws NtStatusException if an <code>NtStatus</code> exception is raised
   * @throws AuthException in case of an authentication failure
   * @throws ErrorCodeException in case an error code is returned by the function
   */
  private synchronized DriverInfo getDriverInfo(
        String arch,
        int level,
        int minorVersion,
        int majorVersion)
      throws UnknownHostException, SmbException, AuthException, NtStatusException, ErrorCodeException 
  {
    // The level argument is ignored and 6 is always passed on.
    return queryDriverInfo (arch, 6, minorVersion, majorVersion);
  }

  private final synchronized DriverInfo queryDriverInfo(
      String arch,
      int level,
      int minorVersion,
      int majorVersion)
    throws UnknownHostException, SmbException, AuthException, NtStatusException, ErrorCodeException 
  {
    ApplicationLog.debug("WinRpcPrinter: getPrinterDriver2()");

    byte[] data = null;

    if (handle.value != null) {
      OutParam needed = new OutParam();
      // First get the size to be allocated
      int _result = spooler.getPrinterDriver2(
          handle.value,
          arch,
          level, 
          null, 
          needed, 
          minorVersion,
          majorVersion,
          null,
          null);

      // 1797 is only logged and leaves data null, skipping the fetch loop, so DriverInfo.fromBytes
      // receives null for this platform.
      switch (_result) {
        case 122:
          break;
        case 1797:
          ApplicationLog.debug("Architecture or Version miss-match");
          break;
        default:
          throw new NtStatusException(_result);
      }
      // Then get the real data
      while (_result == 122) {
        data = new byte[((int) needed.value)];
        _result = spooler.getPrinterDriver2(
            handle.value, 
            arch, 
            level, 
            data, 
            needed, 
            minorVersion, 
            majorVersion, 
            null,
            null);

        switch (_result) {
          case 0:
            data = trimArray(data, (int) needed.value);
            break;
          // break leaves only the switch; the while condition then retries with the updated needed
          // size.
          case 122:
            break;
          default:
            throw new NtStatusException(_result);
        }
      }
    } else
      ApplicationLog.warn("getPrinterDriver2(): Printer is not open");
    return DriverInfo.fromBytes(data, level);
  }

  /**
   * Returns the printer data stored under the given key and value name
   * @param keyName the key of the printer data
   * @param valueName the name of the value
   * @return the printer data
   * @throws NtStatusException if the function returns a non-zero value,
   * @throws UnknownHostException in case the hostname is unknown
   * @throws SmbException in case an IO error has occured
   * @throws AuthException in case of authentication failure
   * @throws ErrorCodeException if error code is returned by the function
   */
  public final synchronized PrinterData getPrinterData(String keyName, String valueName) 
       throws UnknownHostException, SmbException, AuthException, NtStatusException, ErrorCodeException 
  {
    ApplicationLog.debug("WinRpcPrinter: getPrinterDataEx()");
    // The remote call fills this with the value's type, which is passed to PrinterData.fromBytes
    // together with the bytes.
    OutParam valueType = new OutParam ();
    byte[] result = null;
    if (handle.value != null) {
      OutParam needed = new OutParam();
      // A size query with no buffer. 234 leads to the fetch loop, 2 goes on with null bytes, and
      // anything else throws.
      int _result1 = spooler.getPrinterDataEx(handle.value, keyName, valueName, null, valueType, needed);
      switch (_result1) {
        case 234:
          while (_result1 == 234) {
            result = new byte[(int) needed.value];
            _result1 = spooler.getPrinterDataEx(handle.value, keyName, valueName, result, valueType, needed);
            switch (_result1) {
              case 234:
                break;
              case 0:
                result = trimArray(result, (int) needed.value);
                break;
              default:
                throw new NtStatusException(_result1);
            }
            if (_result1 != 0 && _result1 != 234) {
              throw new NtStatusException(_result1);
            }
          }
          break;
        case 2:
          break;
        default:
          throw new NtStatusException(_result1);
      }
    } else
      ApplicationLog.warn("getPrinterDataEx(): Printer is not open");
    // result is null when the printer is not open or the size query answered 2.
    PrinterData _data = PrinterData.fromBytes(result, (int) valueType.value);
    return _data;
  }

  /**
   * Tells the printer that a new print job will start
   * @param documentName the name of the document to be printed
   * @param dataType the data type of the document
   * @return the identifier of the new job
   * @throws UnknownHostException in case the hostname is unknown
   * @throws SmbException in case an IO error has occured
   * @throws NtStatusException if the result of the call is an NT status code
   * @throws AuthException in case of authentication failure
   * @throws ErrorCodeException if error code is returned by the function
   */
  public final synchronized int startDocPrinter(String documentName, String dataType) 
          throws UnknownHostException, SmbException, AuthException, NtStatusException, ErrorCodeException
  {
    ApplicationLog.debug("WinRpcPrinter: startDocPrinter()");
    // reset page counter
    pageCount = 0;
    // prepare DocInfo Structure for startDocPrinter
    DocInfo lpDocInfo;
    // This local OutParam shadows the field of the same name; the field is assigned from it below.
    OutParam docId = new OutParam();
    if (handle.value != null) {
      lpDocInfo = new DocInfo(documentName, null, dataType);
      int _result1 = spooler.startDocPrinter(handle.value, lpDocInfo, docId);
      if (_result1 != 0)
        throw new NtStatusException(_result1);
    } else
      ApplicationLog.warn("startDocPrinter(): Printer is not open");
    // A docId other than -1 marks an active job, which close() aborts.
    this.docId = (int) docId.value;
    return this.docId;
  }

  /**
   * Tells the printer, that a new page of the active print job will start
   * @throws UnknownHostException in case the hostname is unknown
   * @throws SmbException in case an IO error has occured
   * @throws NtStatusException if the result of the call is an NT status code
   * @throws AuthException in case of authentication failure
   * @throws ErrorCodeException if error code is returned by the function
   */
  public final synchronized void startPagePrinter() 
          throws UnknownHostException, SmbException, AuthException, NtStatusException, ErrorCodeException
  {
    ApplicationLog.debug("WinRpcPrinter: startPagePrinter()");
    if (handle.value != null) {
      int _result1 = spooler.startPagePrinter(handle.value);
      if (_result1 != 0)
        throw new NtStatusException(_result1);
    } else
      ApplicationLog.warn("startPagePrinter(): Printer is not open");
    // The count lets endPagePrinter tell whether any page of this document was started.
    pageCount += 1;
  }

  /**
   * Tells the printer, that the active print job has ended
   * This ignores any error
   */
  public final synchronized void endDocPrinter() {
    // docId is cleared before the remote call, so close() never aborts a job whose end was already
    // sent, even if this call fails.
    ApplicationLog.debug("WinRpcPrinter: endDocPrinter()");
    // reset document id (no active document any more)
    docId = -1;
    // check for open handle
    try {
      if (handle.value != null) {
        int result = spooler.endDocPrinter(handle.value);
        if (result != 0)
          ApplicationLog.warn("Failed end doc printer");
      } else
        ApplicationLog.warn("endDocPrinter(): Printer is not open");
    }
    catch (IOException x1) {
      // Errors are only logged, so callers get no sign that ending the job failed.
      ApplicationLog.error(x1);
    }
  }

  /**
   * Tells the printer, that the active page has ended
   * Throws any error as NtStatusException
   * @throws UnknownHostException in case the hostname is unknown
   * @throws SmbException in case an IO error has occured
   * @throws NtStatusException if the result of the call is an NT status code
   * @throws AuthException in case of authentication failure
   * @throws ErrorCodeException if error code is returned by the function
   */
  public final synchronized void endPagePrinter() 
          throws UnknownHostException, SmbException, AuthException, NtStatusException, ErrorCodeException
  {
    ApplicationLog.debug("WinRpcPrinter: endPagePrinter()");
    // pageCount only guards against ending a page before any page of this document was started.
    if (pageCount > 0) {
      if (handle.value != null) {
        int result = spooler.endPagePrinter(handle.value);
        if (result != 0)
          throw new NtStatusException(result);
      } else
        ApplicationLog.warn("endPagePrinter(): Printer is not open");
    }
    else ApplicationLog.warn("Page is not open");
  }

  /**
   * Cancels any active print job
   * Throws any error as NtStatusException
   * @throws UnknownHostException in case the hostname is unknown
   * @throws SmbException in case an IO error has occured
   * @throws NtStatusException if the result of the call is an NT status code
   * @throws AuthException in case of authentication failure
   * @throws ErrorCodeException if error code is returned by the function
   */
  public final synchronized void abortPrinter() 
          throws UnknownHostException, SmbException, AuthException, NtStatusException, ErrorCodeException
  {
    ApplicationLog.debug("WinRpcPrinter: abortPrinter()");
    if (handle.value != null) {
      int result = spooler.abortPrinter(handle.value);
      if (result != 0)
        throw new NtStatusException(result);
    } else
      ApplicationLog.warn("abortPrinter(): Printer is not open");
  }

  /**
   * Sends data to the printer. The method operates the same way as the local file
   * write method
   * @param bytes reference to a byte buffer
   * @param offset offset within the buffer at which th first byte is located
   * @param length number of bytes to write to the remote file
   * @return the number of bytes passed to the printer
   * @throws UnknownHostException in case the hostname is unknown
   * @throws SmbException in case an IO error has occured
   * @throws NtStatusException if the result of the call is an NT status code
   * @throws AuthException in case of authentication failure
   * @throws ErrorCodeException if error code is returned by the function
   */
  public final synchronized long writePrinter(byte[] bytes, int offset, int length) 
          throws UnknownHostException, SmbException, AuthException, NtStatusException, ErrorCodeException
  {
    ApplicationLog.debug("WinRpcPrinter: writePrinter()");
    OutParam written = new OutParam();
    // A zero or negative length sends nothing and returns written untouched.
    if ((length > 0)) {
      if (handle.value != null) {
        int result = spooler.writePrinter(handle.value, bytes, offset, length, written);
        if (result != 0)
          throw new NtStatusException(result);
      } else
        ApplicationLog.warn("writePrinter(): Printer is not open");
    }
    // Reports the count returned by the server, not the requested length.
    return written.value;
  }

  /**
   * Trims the input byte array to the new length
   * @param data the array to be trimmed
   * @param length new length
   * @return reference to the new trimmed array or the original
   * array if it is not longer than the new length
   */
  private final static byte[] trimArray(byte[] data, int length) {
    // A null array, or one no longer than length, is returned unchanged. For example, a 512-byte
    // buffer with length 300 becomes a new 300-byte copy.
    if (data != null && data.length > length) {
      byte[] b = new byte[length];
      System.arraycopy(data, 0, b, 0, length);
      data = b;
    }
    return data;
  }

  /**
   * This sets the lookup order for getPrinterDriver. Constructor arguments are name, major
   * version, minor version.
   */
  private static PlatformInfo[] platforms = {
          new PlatformInfo("Windows NT x86", 6, 0),
          new PlatformInfo("Windows NT x86", 5, 1),
          new PlatformInfo("Windows NT x86", 5, 2),
          new PlatformInfo("Windows NT x86", 5, 0),
          new PlatformInfo("Windows NT x86", 4, 0),
          new PlatformInfo("Windows x64", 6, 0),
          new PlatformInfo("Windows x64", 5, 0),
          new PlatformInfo("Windows x64", 5, 2)
  };
}
