/*
 * Stores a printer reached through a shared queue and hands out port drivers for it through
 * hostAddress. Every driver gets the same AtomicBoolean, so a failure one driver records blocks
 * attribute reads and probes in the next until an open succeeds. setOptions and readVersion42 also
 * write that flag. writeState always writes version 4 under a fixed tag, and visitText accepts
 * versions 1 to 4.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Printer reached through a shared Windows queue. The inherited address holds the path, and
 * hostAddress says how to reach the host. pendingReset is handed to each created port as its failed
 * flag.
 */
public final class SharedPort extends AbstractPrinter
{
    private EncryptedValue listener;
    private PortAddress hostAddress;
    private final AtomicBoolean pendingReset = new AtomicBoolean();

    /**
     * Adds hostAddress to the superclass hash, matching equals.
     */
    @Override
    public final int hashCode()
    {
        int prime = 31;
        int result = super.hashCode();
        result = prime * result + (hostAddress == null ? 0 : hostAddress.hashCode());
        return result;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (!super.equals(obj))
            return false;
        if (getClass() != obj.getClass())
            return false;
        SharedPort other = (SharedPort) obj;
        if (hostAddress == null)
        {
            if (other.hostAddress != null)
                return false;
        }
        else if (!hostAddress.equals(other.hostAddress))
            return false;
        return true;
    }

    @Override
    public PortDriver createBackend()
    {
        // The share name parsed from address becomes the driver's queue name.
        return hostAddress.createPort(listener, getShareName(), pendingReset);
    }

    private final String getShareName()
    {
        // Removes every double backslash and then splits on single ones, so \\srv\queue becomes
        // srv\queue and gives queue. A path with more or fewer parts gives null.
        String[] parts = address.replace("\\\\", "").split("\\\\");

        return parts != null && parts.length == 2 ? parts[1] : null;
    }

    @Override
    public boolean isSameAs(Printer2 instance)
    {
        // Compares only the path, ignoring case and hostAddress, unlike equals.
        if (instance.getClass() == getClass())
        {
            SharedPort other = (SharedPort) instance;
            if (address != null && other.address != null && address.compareToIgnoreCase(other.address) == 0)
                return true;
        }

        return false;
    }

    @Override
    public final boolean isLocal()
    {
        return true;
    }

    @Override
    public final void visitImage(DataWriter output) throws IOException
    {
        writeState(output, true);
    }

    /**
     * Layout: tag, version 4, base state, hostAddress, listener flag and listener, pendingReset;
     * readVersion42 reads it back in this order. save passes false so the listener is never stored
     * there.
     */
    private void writeState(DataWriter output, boolean remember) throws IOException
    {
        PersistenceHelper.writeTagVersion(1380991817, 4, output);
        writeState(output);

        hostAddress.writeTo(output);

        // Only a listener whose primary value is set is written, and only when remember is true.
        boolean hasListener = remember && listener != null && listener.isPrimaryNull() == false;

        output.writeBoolean(hasListener);
        if (hasListener)
            ((EncryptedValueHolder) listener).visitImage(output);
        output.writeBoolean(pendingReset.get());
    }

    @Override
    public final void save(DataWriter output) throws IOException
    {
        writeState(output, false);
    }

    @Override
    public final void visitText(DataReader input) throws IOException
    {
        // The tag must match before the version picks the reader.
        TagVersion controlTag = PersistenceHelper.readTagVersion(input);

        switch (controlTag.tag)
        {
            case 1380991817:
                break;
            default:
                ApplicationLog.logError("Version tag missmatch");
                throw new IOException();
        }
        switch (controlTag.version)
        {
            case 4:
                readVersion42(input);
                break;
            case 3:
                readVersion33(input);
                break;
            case 2:
                readVersion23(input);
                break;
            case 1:
                readVersion13(input);
                break;
            default:
                ApplicationLog.logError("Cannot restore version: " + Integer.toString(controlTag.tag) + "_"
                        + Integer.toString(controlTag.version));
                throw new IOException();
        }
    }

    private final void readVersion13(DataReader input) throws IOException
    {
        readState(input);

        String hostNameOfPort = input.readString();
        // Version 1 stored just a host string. A dotted name becomes a SharedPortAddress without a
        // share name; anything else becomes a RemoteEndpoint.
        hostAddress = hostNameOfPort.contains(".") ? new SharedPortAddress(hostNameOfPort, null) : 
            new RemoteEndpoint(hostNameOfPort);

        readListener(input);
    }

    private final void readVersion23(DataReader input) throws IOException
    {
        readState(input);

        int nameType = input.readInt();
        // Version 2 has the address type but no share name.
        hostAddress = readAddress(input, nameType, null);

        readListener(input);
    }

    private final void readVersion33(DataReader input) throws IOException
    {
        readState(input);

        int nameType = input.readInt();
        // From version 3 on, the share name comes before the address, in the order
        // SharedPortAddress.writeTo writes them.
        hostAddress = readAddress(input, nameType, input.readNullableString());

        readListener(input);
    }

    private final void readVersion42(DataReader input) throws IOException
    {
        readState(input);
        int nameType = input.readInt();
        hostAddress = readAddress(input, nameType, input.readNullableString());
        readListener(input);
        // Only version 4 stores pendingReset; older data leaves it unchanged.
        pendingReset.set(input.readBoolean());
    }

    private final static PortAddress readAddress(DataReader input, int type, String shareName) throws IOException
    {        
        // Type 1 is a host name string and type 2 a name read with readName. Any other type
        // rejects the data.
        switch (type)
        {
            case 1:
                return new SharedPortAddress(input.readString(), shareName);
            case 2:
                return new RemoteEndpoint(input.readName(), shareName);
            default:
                throw new IOException();
        }
    }

    private final void readListener(DataReader input) throws IOException
    {
        // Without the flag, the current listener is kept.
        boolean hasListener = input.readBoolean();

        if (hasListener)
        {
            EncryptedValueHolder newOptions = new EncryptedValueHolder();
            newOptions.visitText(input);
            this.listener = newOptions;
        }
    }

    @Override
    public final String getName()
    {
        return "2FDE235A-635B-4e57-A74F-DD3BCA5415C3";
    }

    @Override
    public final void setOptions(EncryptedValue listener)
    {
        this.listener = listener;
        // An incomplete listener sets the shared flag, so drivers report 6 and skip attribute
        // reads until an open succeeds.
        pendingReset.set(listener.isComplete() == false);
    }

    @Override
    public final EncryptedValue getOptions()
    {
        return this.listener;
    }

    @Override
    public String getDriverName()
    {
        return this.address;
    }

    @Override
    public String getHostName()
    {
        return hostAddress.getHostName();
    }

    @Override
    public boolean isDefault()
    {
        return false;
    }

    @Override
    public boolean isBusy()
    {
        return true;
    }

    @Override
    public byte getTypeCode()
    {
        return (byte) 5;
    }

    @Override
    public ConnectionType getConnectionType()
    {
        return ConnectionType.WIN_RPC;
    }
}
