package unnamed;

import com.sec.print.mobileprint.io.ISPSOutputStream;

import java.io.IOException;

/**
 * Simple SPS output stream that delivers output chunks directly to the
 * output stream provided by the controller.
 */
public final class SplOutputStream implements ISPSOutputStream {
    /**
     * Creates new output stream.  Contains and caches the output stream provided by
     * the printer controller
     * @param printStream cached output stream
     */
    public SplOutputStream(PrintOutput printStream) {
        // The wrapped output is not opened or closed here; its lifecycle stays with the caller.
        this.printStream = printStream;
    }

    /** Wrapped print output */
    private final PrintOutput printStream;

    /** Only logs the call */
    @Override
    public final void cancel() {
        ApplicationLog.debug("SPLOutputStream.cancel()");
    }

    /** Only logs the call */
    @Override
    public final boolean close() {
        // This reports success without closing printStream.
        ApplicationLog.debug("SPLOutputStream.close()");
        return true;
    }

    /** Only logs the call */
    @Override
    public final boolean isConnect() {
        ApplicationLog.debug("SPLOutputStream.isConnect()");
        return true;
    }

    /** Only logs the call */
    @Override
    public final boolean open() {
        ApplicationLog.debug("SPLOutputStream.open()");
        return true;
    }

    /** Simply writes to the wrapped print output */
    @Override
    public final boolean write(byte[] buffer, int size) {
        boolean wroteOk = false;
        try {
            // The interface reports errors as a boolean, so an IOException is logged and becomes
            // false.
            printStream.writeBytes(buffer, size);
            wroteOk = true;
        }
        catch(IOException e) {
            ApplicationLog.logException(e);
        }
        return wroteOk;
    }
}
