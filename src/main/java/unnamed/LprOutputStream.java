package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * <p><b>Line Printer Daemon (LPD) protocol print client</b></p>
 * <p>
 * The job header and control file are sent when the first data is written; the
 * data is then passed on to the remote LPD queue on TCP port 515.
 */
public final class LprOutputStream extends OutputStream {

    private final String dataFileName;
    private final String controlFileName;
    private final byte[] controlFileBytes;

    private final String host;
    private final String localHost;

    private boolean initialised;
    private boolean closed;
    private InputStream input;
    private OutputStream output;

    private Socket socket;

    private byte[] commandBuffer;
    /**
     * Shared by all instances, so each stream created takes the next job number.
     */
    private static int jobCounter;

    /**
     * Create an LPR print stream from a target host and local address
     *
     * @param host the target host
     * @param localHost the local host address to bind to, or {@code null} to use any default
     *
     * @throws UnknownHostException
     */
    LprOutputStream(final String host, final String localHost)
            throws UnknownHostException
    {

        // Store hosts
        this.host = host;
        // For example, counter 7 gives "007", job name "DOMPDoc007" and data file "dfA007"
        // followed by the host name.
        final String jobNumber = nextJobId();
        this.localHost = localHost;

        // Resolve the local host
        final InetAddress h = InetAddress.getByName(localHost);
        if (h == null) {
            throw new UnknownHostException();
        }

        // Cut to 15 characters, so a file name is at most 3 + 3 + 15 = 21 characters.
        String localHostName = h.getHostName();
        if (!(localHostName.length() <= 15)) {
            localHostName = localHostName.substring(0, 15);
        }

        final StringBuffer uuidBuf = new StringBuffer("DOMPDoc");
        uuidBuf.append(jobNumber);

        this.dataFileName = buildFileName("dfA", jobNumber, localHostName);
        this.controlFileName = buildFileName("cfA", jobNumber, localHostName);
        this.controlFileBytes = buildControlFile(localHostName, "DOMPUser", uuidBuf.toString(), dataFileName);
    }

    /**
     * Pads to three digits: 7 gives "007" and 42 gives "042". Past 999 it returns "000" and
     * restarts the counter at 1.
     */
    private static final synchronized String nextJobId() {
        final StringBuilder sbuf = new StringBuilder();

        if (jobCounter < 10) {
            sbuf.append("00");
            sbuf.append(jobCounter++);
        }
        else if (jobCounter < 100) {
            sbuf.append("0");
            sbuf.append(jobCounter++);
        }
        else if (jobCounter <= 999) {
            sbuf.append(jobCounter++);
        }
        else if (jobCounter > 999) {
            sbuf.append("000");
            jobCounter = 1;
        }

        return sbuf.toString();
    }

    private static final String buildFileName(final String filePrefix, final String jobNumber, final String localHostName) {
        final StringBuffer buf = new StringBuffer(filePrefix);
        buf.append(jobNumber);
        buf.append(localHostName);
        return buf.toString();
    }

    /**
     * All control file lines are terminated by a "\n" newline
     */
    private static byte[] buildControlFile(final String hostRef,
                                           final String username,
                                           final String jobRef,
                                           final String dataFileRef) {
        final StringBuffer buf = new StringBuffer();
        //Host name
        appendLine(buf, "H", hostRef);
        //User identification
        appendLine(buf, "P", username);
        //Job name
        appendLine(buf, "J", jobRef);
        //Print file leaving control characters
        appendLine(buf, "l", dataFileRef);
        //Unlink data file
        appendLine(buf, "U", dataFileRef);
        //Name of source file
        appendLine(buf, "N", jobRef);

        // Each char keeps only its low 8 bits, so host, user and job names should be plain ASCII.
        final int len = buf.length();
        // One extra byte for the trailing zero sent after the control file.
        final byte[] ascii = new byte[len + 1];
        for (int i = 0; i < len; i++) {
            ascii[i] = (byte) buf.charAt(i);
        }
        ascii[ascii.length - 1] = (byte) 0;
        return ascii;
    }

    /**
     * Flushes this stream
     */
    @Override
    public final void flush() {
        try {
            if (this.output != null) {
                this.output.flush();
            }
        }
        catch (IOException ex) {
            ApplicationLog.exception(ex);
        }
    }

    /**
     * Closes this stream.
     */
    @Override
    public final void close() {
        // Marked closed before disconnecting, so ensureConnected makes no further attempts.
        this.closed = true;
        disconnect();
    }

    /**
     * Connects on the first write and flushes after every write. Once the stream is closed the
     * output is null, so later bytes are dropped without an error.
     */
    @Override
    public final void write(final int b)
            throws IOException {
        // Throws IOException if the job could not be started, including when the stream was closed
        // before any data was written.
        ensureConnected();
        if (this.output != null) {
            this.output.write(b);
        }
        if (this.output != null) {
            this.output.flush();
        }
    }

    @Override
    public final void write(final byte[] b, final int off, final int len)
            throws IOException {
        ensureConnected();
        if (this.output != null) {
            this.output.write(b, off, len);
        }
        if (this.output != null) {
            this.output.flush();
        }
    }

    /**
     * Only acknowledgement failures are retried; a refused or timed-out connection propagates at
     * once. 90 attempts two seconds apart wait about three minutes at most.
     */
    private final void ensureConnected()
            throws IOException {
        if (!this.initialised) {
            // Up to 90 attempts, two seconds apart
            for (int attempt = 90; (!this.closed && attempt-- > 0);) {
                try {
                    sendJob();
                    this.initialised = true;
                    break;
                }
                catch (LprAcknowledgementException ex) {
                    disconnect();
                    ApplicationLog.exception(ex);
                    try {
                        Thread.sleep(2000L);
                    }
                    catch (InterruptedException iex) {
                        ApplicationLog.exception(iex);
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
            }
            if (!this.initialised) {
                throw new IOException("Unable to initialise to LPR");
            }
        }
    }

    /**
     * The LPD protocol fixes this order: queue selection, control file subcommand, control file
     * bytes, then data file subcommand. Each step waits for an acknowledgement byte before the
     * next. After the last one, this stream's own writes carry the data file.
     */
    private final void sendJob()
            throws IOException {
        // Establish a connection to the remote LPR host
        connect();

        // Select the printer queue
        sendCommand((byte) 0x02, new String[]{"DOMPQueue"});

        // Send the control file
        sendCommand((byte) 0x02, new String[]{Integer.toString(this.controlFileBytes.length - 1), this.controlFileName});
        // The trailing zero byte goes out with the file as its end marker but is left out of the
        // announced count. For example, a 61-byte array is announced as "60".
        sendBytes(this.controlFileBytes);

        // Announce the data file
        sendCommand((byte) 0x03, new String[]{"125899906843000", this.dataFileName});
    }

    private final void connect()
            throws IOException {
        // Drops any socket left by a failed attempt before opening a new one.
        disconnect();

        final InetSocketAddress host = new InetSocketAddress(this.host, 515);
        this.socket = new Socket();
        this.socket.setKeepAlive(true);

        // Use specific IP, if provided
        if (this.localHost != null) {
            // Port 0 lets the system pick the local port; only the address is fixed.
            this.socket.bind(new InetSocketAddress(this.localHost, 0));
        }

        this.socket.connect(host, 5000);

        this.output = this.socket.getOutputStream();
        this.input = this.socket.getInputStream();
    }

    /**
     * Each step logs its own failure so the later steps still run. Fields are nulled, so a second
     * call does nothing.
     */
    private final void disconnect() {
        if (this.socket != null) {
            try {
                this.socket.shutdownOutput();
            }
            catch (IOException ex) {
                ApplicationLog.exception(ex);
            }

            try {
                this.socket.shutdownInput();
            }
            catch (IOException ex) {
                ApplicationLog.exception(ex);
            }
        }

        IoUtil.closeQuietly(this.output);
        this.output = null;

        IoUtil.closeQuietly(this.input);
        this.input = null;

        if (this.socket != null) {
            try {
                this.socket.close();
            }
            catch (IOException ex) {
                ApplicationLog.exception(ex);
            }
            this.socket = null;
        }
    }

    private final void sendCommand(final byte commandCode, final String[] commandParams)
            throws IOException {
        final LprCommand command = buildCommand(commandCode, commandParams);
        writeAndAcknowledge(command.data, command.length);
    }

    /**
     * Layout is the code byte, the params separated by single spaces, then LF. For example, 0x02
     * with {"60", "cfA007host"} fills 1 + 2 + 1 + 10 + 1 = 15 bytes. params must hold at least one
     * entry.
     */
    private final LprCommand buildCommand(final byte commandCode, final String[] params) {
        // Sum up the required length of the buffer
        final int requiredLength = commandLength(params);

        // Get a buffer large enough
        final byte[] paramData = ensureCommandBuffer(requiredLength);

        // Add the command code
        int pos = 0;
        paramData[pos++] = commandCode;

        // Add all the params, with just spaces in between the params, and terminated with a <LF>
        final int lastParamIx = params.length - 1;
        for (int i = 0, p = lastParamIx; i < p; i++) {
            final String param = params[i];
            final int endParamPos = putString(paramData, pos, param);
            paramData[endParamPos] = (byte) ' ';
            pos = endParamPos + 1;
        }
        // The last param is a bit special as it ends with a <LF>
        final String param = params[lastParamIx];
        final int endPos = putString(paramData, pos, param);
        paramData[endPos] = (byte) '\n';

        // The buffer is reused and may be longer than this command, so the valid byte count
        // travels with it.
        return new LprCommand(paramData, endPos + 1);
    }

    private final void writeAndAcknowledge(final byte[] data, final int length)
            throws IOException {
        if (this.output != null) {
            this.output.write(data, 0, length);
        }
        if (this.output != null) {
            this.output.flush();
        }
        checkAcknowledgement();
    }

    private final void sendBytes(final byte[] data)
            throws IOException {
        writeAndAcknowledge(data, data.length);
    }

    /**
     * The single byte read is 0 on success; end of stream (-1) or any non-zero byte fails the step.
     */
    private final void checkAcknowledgement()
            throws IOException {
        // 0 means the remote printer has received the command/data bytes
        boolean acknowledged = true;
        if (this.input != null) {
            final int read = this.input.read();
            acknowledged = (read == 0);
        }

        if (!acknowledged) {
            ApplicationLog.error("Failed acknowledgement from LPD");
            throw new LprAcknowledgementException();
        }
    }

    /**
     * Code byte, one space between each pair of params, and LF: 1 + (n - 1) + 1 plus the param
     * lengths.
     */
    private static final int commandLength(final String[] params) {
        int commandLength = 1 + 1; // Command + line feed
        if (params != null) {
            commandLength += (params.length - 1); // add spaces
            for (int i = 0; i < params.length; i++) {
                String param = params[i];
                if (param != null) {
                    commandLength += param.length();
                }
            }
        }
        return commandLength;
    }

    /**
     * Grows only; a shorter command reuses the larger buffer from an earlier one.
     */
    private final byte[] ensureCommandBuffer(final int requiredLength) {
        if (this.commandBuffer == null) {
            this.commandBuffer = new byte[requiredLength];
        }
        else if (requiredLength > this.commandBuffer.length) {
            this.commandBuffer = new byte[requiredLength];
        }
        return this.commandBuffer;
    }

    /**
     * Convenience method to append LPR control file lines
     */
    private static final void appendLine(final StringBuffer buf, final String typeCode, final String value) {
        buf.append(typeCode);
        buf.append(value);
        buf.append("\n");
    }

    /**
     * Writes each char's low byte starting at position and returns the index just past the last
     * char, where the caller puts the separator.
     */
    private static final int putString(final byte[] data, final int position, final String value) {
        final int len = position + value.length();
        if (len > data.length) {
            throw new ArrayIndexOutOfBoundsException();
        }
        for (int c = 0, i = position; i < len; c++, i++) {
            data[i] = (byte) value.charAt(c);
        }
        return len;
    }
}
